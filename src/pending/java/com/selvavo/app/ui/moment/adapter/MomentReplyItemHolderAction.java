/*
 * Holds a MomentComment and a MomentReplyItemHolder as a deferred reply-row action behind Kotlin's
 * no-argument function type, forwarding both to a static holder handler and returning its result.
 */
package com.selvavo.app.ui.moment.adapter;

import com.fennonia.net.response.MomentComment;

import kotlin.jvm.functions.Function0;

public final class MomentReplyItemHolderAction implements Function0 {
    public final int type;
    public final MomentComment comment;
    public final MomentReplyAdapter.MomentReplyItemHolder holder;

    /**
     * Comment-first parameter order fixes code 0, the translation toggle.
     */
    public MomentReplyItemHolderAction(MomentComment momentComment, MomentReplyAdapter.MomentReplyItemHolder momentReplyItemHolder) {
        this.type = 0;
        this.comment = momentComment;
        this.holder = momentReplyItemHolder;
    }

    /**
     * Holder-first parameter order fixes code 1, which opens user details; the type field is final
     * and set only by these two constructors, so 0 and 1 are the only codes an instance can hold.
     */
    public MomentReplyItemHolderAction(MomentReplyAdapter.MomentReplyItemHolder momentReplyItemHolder, MomentComment momentComment) {
        this.type = 1;
        this.holder = momentReplyItemHolder;
        this.comment = momentComment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return MomentReplyAdapter.MomentReplyItemHolder.toggleTranslation(this.comment, this.holder);
            default:
                return MomentReplyAdapter.MomentReplyItemHolder.openUserDetails(this.comment, this.holder);
        }
    }
}

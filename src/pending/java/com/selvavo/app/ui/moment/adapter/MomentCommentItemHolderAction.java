/*
 * Keeps a MomentComment and its MomentCommentItemHolder for deferred row actions invoked as a
 * Kotlin no-argument function. No code parameter exists; the code follows from which constructor
 * is used.
 */
package com.selvavo.app.ui.moment.adapter;

import com.fennonia.net.response.MomentComment;

import kotlin.jvm.functions.Function0;

public final class MomentCommentItemHolderAction implements Function0 {
    public final int type;
    public final MomentCommentAdapter.MomentCommentItemHolder holder;
    public final MomentComment comment;

    /**
     * Comment-first parameter order selects code 0, so invoke toggles translation.
     */
    public MomentCommentItemHolderAction(MomentComment momentComment, MomentCommentAdapter.MomentCommentItemHolder momentCommentItemHolder) {
        this.type = 0;
        this.comment = momentComment;
        this.holder = momentCommentItemHolder;
    }

    /**
     * Holder-first parameter order selects code 1, so invoke opens user details.
     */
    public MomentCommentItemHolderAction(MomentCommentAdapter.MomentCommentItemHolder momentCommentItemHolder, MomentComment momentComment) {
        this.type = 1;
        this.holder = momentCommentItemHolder;
        this.comment = momentComment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return MomentCommentAdapter.MomentCommentItemHolder.toggleTranslation(this.comment, this.holder);
            default:
                return MomentCommentAdapter.MomentCommentItemHolder.openUserDetails(this.comment, this.holder);
        }
    }
}

/*
 * Captures only a MomentComment, with no holder or view, and on invoke passes it to a static tap
 * handler: the comment holder's reply tap for code 0, or the reply holder's tap-reply event for
 * any other code.
 */
package com.selvavo.app.ui.moment.adapter;

import com.fennonia.net.response.MomentComment;

import kotlin.jvm.functions.Function0;

public final class MomentCommentBindAction implements Function0 {
    public final int type;
    public final MomentComment comment;

    public MomentCommentBindAction(MomentComment momentComment, int i) {
        this.type = i;
        this.comment = momentComment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return MomentCommentAdapter.MomentCommentItemHolder.onReplyTap(this.comment);
            default:
                return MomentReplyAdapter.MomentReplyItemHolder.postTapReplyEvent(this.comment);
        }
    }
}

/*
 * Wraps a no-argument action for one comment row that passes the comment and its item holder to
 * the reply, like or more handler. The comment is captured at construction, so the action built
 * for a row keeps targeting that row's comment.
 */
package com.selvavo.app.ui.garden.comment;

import com.fennonia.net.response.GardenComment;

import kotlin.jvm.functions.Function0;

/** Runs a comment item-holder action, chosen by case index. */
public final class GardenCommentItemAction implements Function0 {
    public final int caseIndex;
    public final GardenComment comment;
    public final GardenCommentAdapter.GardenCommentItemHolder holder;

    /**
     * With an explicit index, 0 means reply, 1 means like, and anything else means more.
     */
    public GardenCommentItemAction(GardenComment gardenComment, GardenCommentAdapter.GardenCommentItemHolder gardenCommentItemHolder, int i) {
        this.caseIndex = i;
        this.comment = gardenComment;
        this.holder = gardenCommentItemHolder;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        GardenComment gardenComment = this.comment;
        GardenCommentAdapter.GardenCommentItemHolder gardenCommentItemHolder = this.holder;
        // The handlers take the comment first and the holder second, the same order the
        // three-argument constructor uses.
        switch (i) {
            case 0:
                return GardenCommentAdapter.GardenCommentItemHolder.onReplyClick(gardenComment, gardenCommentItemHolder);
            case 1:
                return GardenCommentAdapter.GardenCommentItemHolder.onLikeClick(gardenComment, gardenCommentItemHolder);
            default:
                return GardenCommentAdapter.GardenCommentItemHolder.onMoreClick(gardenComment, gardenCommentItemHolder);
        }
    }

    /**
     * The two-argument form fixes index 2, so it always builds the more-menu action.
     */
    public GardenCommentItemAction(GardenComment gardenComment, GardenCommentAdapter.GardenCommentItemHolder gardenCommentItemHolder) {
        this.caseIndex = 2;
        this.holder = gardenCommentItemHolder;
        this.comment = gardenComment;
    }
}

/*
 * Bridges the feedback screen's observers to FeedbackActivity: kind 0 submits with uploaded
 * images, any other kind reports a status change.
 */
package com.selvavo.app.ui.setting;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class FeedbackAction implements Function1 {
    public final int kind;
    public final FeedbackActivity activity;

    public FeedbackAction(FeedbackActivity feedbackActivity, int i) {
        this.kind = i;
        this.activity = feedbackActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is a List for kind 0 and an Integer otherwise; the cast fails at call time
        // if kind and value disagree.
        switch (this.kind) {
            case 0:
                return FeedbackActivity.submitFeedbackWithImages(this.activity, (List) obj);
            default:
                return FeedbackActivity.handleStatusChange(this.activity, (Integer) obj);
        }
    }
}

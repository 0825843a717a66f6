/*
 * Lets AnswerCallVideoView hand out two of its static methods as Kotlin Function0 instances bound
 * to one view. invoke forwards the stored view to the method ending in $lambda$3 for id 0, or to
 * the one ending in $lambda$0 for any other id, and returns that method's result.
 */
package com.selvavo.app.ui.call.widget;

import kotlin.jvm.functions.Function0;

public final class AnswerCallVideoThunk implements Function0 {
    // Selects which view callback this instance forwards to.
    public final int lambdaId;
    public final AnswerCallVideoView view;

    public AnswerCallVideoThunk(AnswerCallVideoView answerCallVideoView, int i) {
        this.lambdaId = i;
        this.view = answerCallVideoView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return AnswerCallVideoView.onShortClickedListener$lambda$11$lambda$7$lambda$8$lambda$5$lambda$6$lambda$4$lambda$1$lambda$0$lambda$3(this.view);
            default:
                return AnswerCallVideoView.onShortClickedListener$lambda$11$lambda$7$lambda$8$lambda$5$lambda$6$lambda$4$lambda$1$lambda$0(this.view);
        }
    }
}

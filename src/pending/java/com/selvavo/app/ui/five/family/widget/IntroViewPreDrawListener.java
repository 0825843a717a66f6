/*
 * Acts as a pre-draw listener for one of two intro views. Each pre-draw pass goes to a static
 * method whose boolean becomes the listener's answer.
 */
package com.selvavo.app.ui.five.family.widget;

import android.view.ViewTreeObserver;

import com.ixteren.wang.common.widget.BaseCustomView;
import com.selvavo.app.ui.personal.widget.UserIntroView;

public final class IntroViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final BaseCustomView target;

    public IntroViewPreDrawListener(BaseCustomView baseCustomView, int i) {
        this.kind = i;
        this.target = baseCustomView;
    }

    /**
     * Kind 0 expects a FamilyDetailsIntroductionView and other kinds expect a UserIntroView. A
     * target of the other type throws ClassCastException.
     */
    public final boolean onPreDraw() {
        switch (this.kind) {
            case 0:
                return FamilyDetailsIntroductionView.checkIntroductionLines((FamilyDetailsIntroductionView) this.target);
            default:
                return UserIntroView.updateArrowVisibility((UserIntroView) this.target);
        }
    }
}

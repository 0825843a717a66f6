/*
 * Wraps a custom view into a one-argument function that receives a UserLabel and passes it to that
 * view's label handler.
 */
package com.selvavo.app.ui.adapter;

import com.ixteren.wang.common.widget.BaseCustomView;
import com.fennonia.net.response.UserLabel;

import kotlin.jvm.functions.Function1;

public final class UserLabelBinder implements Function1 {
    public final BaseCustomView view;
    public final int caseIndex;

    public UserLabelBinder(BaseCustomView baseCustomView, int i) {
        this.caseIndex = i;
        this.view = baseCustomView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Index 0 expects a BarrageLabelView and any other value a BarrageUserView; the view is
        // cast on each call.
        switch (this.caseIndex) {
            case 0:
                return BarrageLabelView.handleLabelClick((BarrageLabelView) this.view, (UserLabel) obj);
            default:
                return BarrageUserView.handleLabelTap((BarrageUserView) this.view, (UserLabel) obj);
        }
    }
}

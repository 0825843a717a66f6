/*
 * Routes one-argument callbacks from the contribute list to static handlers. Kind 0 gets an
 * Integer selection, kinds 1 to 3 get a tapped UserContribute on a ContributeListView, and any
 * other kind hands the UserContribute to a ContributeDialogFragment.
 */
package com.selvavo.app.ui.talk.contribute;

import com.fennonia.net.response.UserContribute;

import kotlin.jvm.functions.Function1;

public final class ContributeListFunction implements Function1 {
    public final int kind;
    public final Object target;

    public ContributeListFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind and target class must agree; for example, kind 4 with a ContributeListView target
        // fails the cast in the default branch.
        switch (this.kind) {
            case 0:
                // The Integer stays boxed, so a null argument reaches the handler as null instead
                // of failing here.
                return ContributeListView.selectTypeLambda((ContributeListView) this.target, (Integer) obj);
            case 1:
                return ContributeListView.invokeUserTapLambda((ContributeListView) this.target, (UserContribute) obj);
            case 2:
                return ContributeListView.invokeUserTapForFormatLambda((ContributeListView) this.target, (UserContribute) obj);
            case 3:
                return ContributeListView.invokeUserTapForDataLambda((ContributeListView) this.target, (UserContribute) obj);
            default:
                return ContributeDialogFragment.invokeUserTapLambda((ContributeDialogFragment) this.target, (UserContribute) obj);
        }
    }
}

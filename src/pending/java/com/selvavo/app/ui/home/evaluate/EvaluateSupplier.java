/*
 * Forwards a tab tap on the evaluation screen: code 0 calls the good-review tab handler, and any
 * other code calls the bad-review one, returning the handler's result.
 */
package com.selvavo.app.ui.home.evaluate;

import kotlin.jvm.functions.Function0;

public final class EvaluateSupplier implements Function0 {
    public final int action;
    public final EvaluateActivity owner;

    public EvaluateSupplier(EvaluateActivity evaluateActivity, int i) {
        this.action = i;
        this.owner = evaluateActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return EvaluateActivity.onGoodTabTap(this.owner);
            default:
                return EvaluateActivity.onBadTabTap(this.owner);
        }
    }
}

/*
 * Routes one callback value to the evaluation activity. Codes 0–2 serve the good-review tab, and
 * codes 3, 4 and any other value serve the bad-review tab; each tab gets a list replacement, a
 * count and a load state.
 */
package com.selvavo.app.ui.home.evaluate;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class EvaluateConsumer implements Function1 {
    public final int action;
    public final EvaluateActivity owner;

    public EvaluateConsumer(EvaluateActivity evaluateActivity, int i) {
        this.action = i;
        this.owner = evaluateActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each code casts the argument differently, so the code given at construction must match
        // what the source emits; for example, a List sent with code 1 throws ClassCastException.
        switch (action) {
            case 0:
                return EvaluateActivity.replaceGoodList(this.owner, (List) obj);
            case 1:
                return EvaluateActivity.updateGoodEvaNum(this.owner, (Integer) obj);
            case 2:
                return EvaluateActivity.updateGoodLoadState(this.owner, (Integer) obj);
            case 3:
                return EvaluateActivity.replaceBadList(this.owner, (List) obj);
            case 4:
                return EvaluateActivity.updateBadEvaNum(this.owner, (Integer) obj);
            default:
                return EvaluateActivity.updateBadLoadState(this.owner, (Integer) obj);
        }
    }
}

/*
 * Exposes three setup steps of one ContributeTabView as Kotlin Function0 values that share the
 * view and differ only by kind.
 */
package com.selvavo.app.ui.talk.contribute;

import kotlin.jvm.functions.Function0;

public final class ContributeTabSupplier implements Function0 {
    public final int kind;
    public final ContributeTabView target;

    public ContributeTabSupplier(ContributeTabView contributeTabView, int i) {
        this.kind = i;
        this.target = contributeTabView;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 map to initLambda1 and initLambda2, while every other value, including 2,
        // runs initLambda0.
        switch (this.kind) {
            case 0:
                return ContributeTabView.initLambda1(this.target);
            case 1:
                return ContributeTabView.initLambda2(this.target);
            default:
                return ContributeTabView.initLambda0(this.target);
        }
    }
}

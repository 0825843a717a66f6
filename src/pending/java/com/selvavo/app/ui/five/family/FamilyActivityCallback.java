/*
 * Forwards either a family list or a load-state code to FamilyActivity through one Kotlin
 * one-argument function, with the selector from the constructor deciding which.
 */
package com.selvavo.app.ui.five.family;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class FamilyActivityCallback implements Function1 {

    public final int selector;
    public final FamilyActivity activity;

    public FamilyActivityCallback(FamilyActivity familyActivity, int i) {
        this.selector = i;
        this.activity = familyActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any selector except 0 treats the argument as an Integer load state.
        switch (this.selector) {
            case 0:
                return FamilyActivity.replaceFamilyList(this.activity, (List) obj);
            default:
                return FamilyActivity.showLoadState(this.activity, (Integer) obj);
        }
    }
}

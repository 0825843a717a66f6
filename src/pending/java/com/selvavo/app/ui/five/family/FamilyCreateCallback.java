/*
 * Lets FamilyCreateActivity register one Kotlin one-argument function for either a WalletConfig
 * result or a boolean flag, picking the handler by the constructor's selector.
 */
package com.selvavo.app.ui.five.family;

import com.fennonia.net.response.WalletConfig;

import kotlin.jvm.functions.Function1;

public final class FamilyCreateCallback implements Function1 {

    public final int selector;
    public final FamilyCreateActivity activity;

    public FamilyCreateCallback(FamilyCreateActivity familyCreateActivity, int i) {
        this.selector = i;
        this.activity = familyCreateActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return FamilyCreateActivity.applyCreateCoin(this.activity, (WalletConfig) obj);
            default:
                // Unboxing here means a null argument throws NullPointerException before the
                // save-button handler runs; every selector other than 0 reaches this branch.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return FamilyCreateActivity.setSaveButtonEnabled(this.activity, booleanValue);
        }
    }
}

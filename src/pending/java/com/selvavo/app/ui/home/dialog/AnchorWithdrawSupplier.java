/*
 * Forwards a no-argument callback to the withdraw dialog fragment: code 0 shows the diamond
 * balance, code 1 handles confirm, and 2 or any other code hides the keyboard.
 */
package com.selvavo.app.ui.home.dialog;

import kotlin.jvm.functions.Function0;

public final class AnchorWithdrawSupplier implements Function0 {
    public final int action;
    public final AnchorWithdrawDialogFragment owner;

    public AnchorWithdrawSupplier(AnchorWithdrawDialogFragment anchorWithdrawDialogFragment, int i) {
        this.action = i;
        this.owner = anchorWithdrawDialogFragment;
    }

    @Override
    public final Object invoke() {
        // The handler's return value goes back to the caller unchanged.
        switch (action) {
            case 0:
                return AnchorWithdrawDialogFragment.showDiamondBalance(this.owner);
            case 1:
                return AnchorWithdrawDialogFragment.onConfirmClick(this.owner);
            default:
                return AnchorWithdrawDialogFragment.hideKeyboard(this.owner);
        }
    }
}

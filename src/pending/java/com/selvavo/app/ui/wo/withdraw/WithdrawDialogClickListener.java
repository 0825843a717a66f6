/*
 * Routes clicks to one of three WithdrawDialogFragment handlers through a single
 * View.OnClickListener class, passing the fragment and the clicked view.
 */
package com.selvavo.app.ui.wo.withdraw;

import android.view.View;

public final class WithdrawDialogClickListener implements View.OnClickListener {
    public final int index;
    public final WithdrawDialogFragment fragment;

    public WithdrawDialogClickListener(WithdrawDialogFragment withdrawDialogFragment, int index) {
        this.index = index;
        this.fragment = withdrawDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0 and 1 each select their own handler. 2 and any other value share the default,
        // so a listener built with 5 acts like one built with 2.
        switch (this.index) {
            case 0:
                WithdrawDialogFragment.c(this.fragment, view);
                return;
            case 1:
                WithdrawDialogFragment.d(this.fragment, view);
                return;
            default:
                WithdrawDialogFragment.b(this.fragment, view);
                return;
        }
    }
}

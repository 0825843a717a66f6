/*
 * Lets one View.OnClickListener class serve two WithdrawActivity click handlers. The index given
 * at construction picks which handler receives the activity and the clicked view.
 */
package com.selvavo.app.ui.wo.withdraw;

import android.view.View;

public final class WithdrawClickListener implements View.OnClickListener {
    public final int index;
    public final WithdrawActivity activity;

    public WithdrawClickListener(WithdrawActivity withdrawActivity, int index) {
        this.index = index;
        this.activity = withdrawActivity;
    }

    @Override
    public final void onClick(View view) {
        // Any index but 0 takes the default.
        switch (this.index) {
            case 0:
                WithdrawActivity.q(this.activity, view);
                return;
            default:
                WithdrawActivity.k(this.activity, view);
                return;
        }
    }
}

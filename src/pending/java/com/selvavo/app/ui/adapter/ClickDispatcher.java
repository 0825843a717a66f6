/*
 * Turns a view click into a call on one of five handlers, each receiving a target object, an int
 * and the clicked view. The index fixed at construction picks both the handler and the type the
 * target is cast to.
 */
package com.selvavo.app.ui.adapter;

import android.view.View;

import com.selvavo.app.ui.call.compat.CallCompat;
import com.selvavo.app.ui.garden.publish.DialogPublishGardenFragment;
import com.selvavo.app.ui.garden.publish.SelectTagAdapter;
import com.selvavo.app.ui.wo.withdraw.WithdrawActivity;

public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int position;
    public final int caseIndex;

    /**
     * This constructor always sets index 1, so the String and the int go to CallCompat's confirm
     * handler.
     */
    public ClickDispatcher(int i, String str) {
        this.caseIndex = 1;
        this.position = i;
        this.target = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Index 0 targets LabelAdapter, 2 the publish dialog's ChooseTagAdapter and 3
        // SelectTagAdapter; any other value targets WithdrawActivity.
        switch (this.caseIndex) {
            case 0:
                LabelAdapter.onItemClicked((LabelAdapter) this.target, this.position, view);
                return;
            case 1:
                String pkgName = (String) this.target;
                CallCompat.onConfirmCallCanceled(this.position, pkgName, view);
                return;
            case 2:
                DialogPublishGardenFragment.ChooseTagAdapter.onItemTapped((DialogPublishGardenFragment.ChooseTagAdapter) this.target, this.position, view);
                return;
            case 3:
                SelectTagAdapter.onTagClicked((SelectTagAdapter) this.target, this.position, view);
                return;
            default:
                WithdrawActivity.confirmWithdraw((WithdrawActivity) this.target, this.position, view);
                return;
        }
    }

    /**
     * This is the general constructor, and the caller must pass a target whose type matches the
     * index.
     */
    public ClickDispatcher(Object obj, int i, int i2) {
        this.caseIndex = i2;
        this.target = obj;
        this.position = i;
    }
}

/*
 * Turns a stored Kotlin no-argument function into a View click listener. On each click, id 0 hands
 * the function and the clicked view to StickersCompat.onCheckoutClick, and any other id hands them
 * to WindowCompat.invokeCancelCallback.
 */
package com.selvavo.app.ui.live.stickers;

import android.view.View;

import com.selvavo.app.window.WindowCompat;

import kotlin.jvm.functions.Function0;

public final class FunctionClickListener implements View.OnClickListener {
    public final int caseId;
    /**
     * Passed on as is. Whether and when it runs is decided by the helper that caseId chooses.
     */
    public final Function0 function;

    public FunctionClickListener(Function0 function0, int i) {
        this.caseId = i;
        this.function = function0;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                StickersCompat.onCheckoutClick(this.function, view);
                return;
            default:
                WindowCompat.invokeCancelCallback(this.function, view);
                return;
        }
    }
}

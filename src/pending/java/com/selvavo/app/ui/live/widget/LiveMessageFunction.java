/*
 * Routes five one-argument LiveMessageView callbacks through a single Function1 class. The
 * argument is a tapped menu item, an activity for the more and gift dialogs, or an int result from
 * the link menu list or link settings. kind picks the branch, and the target view is fixed at
 * construction.
 */
package com.selvavo.app.ui.live.widget;

import androidx.fragment.app.FragmentActivity;

import com.selvavo.app.ui.live.menu.MenuData;

import kotlin.jvm.functions.Function1;

public final class LiveMessageFunction implements Function1 {

    // Selects which callback invoke() runs.
    public final int kind;

    public final LiveMessageView target;

    public LiveMessageFunction(LiveMessageView liveMessageView, int kind) {
        this.kind = kind;
        this.target = liveMessageView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return LiveMessageView.onMenuDataTapped(this.target, (MenuData) obj);
            case 1:
                return LiveMessageView.showMoreDialog(this.target, (FragmentActivity) obj);
            case 2:
                // Unboxes the Integer, so a null result throws NullPointerException here. Every
                // kind outside 0 to 3 unboxes the same way in the default branch.
                int intValue = ((Integer) obj).intValue();
                return LiveMessageView.onLinkMenuListResult(this.target, intValue);
            case 3:
                return LiveMessageView.showGiftDialog(this.target, (FragmentActivity) obj);
            default:
                int intValue2 = ((Integer) obj).intValue();
                return LiveMessageView.onLinkSettingResult(this.target, intValue2);
        }
    }
}

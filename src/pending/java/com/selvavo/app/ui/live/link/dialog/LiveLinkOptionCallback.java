package com.selvavo.app.ui.live.link.dialog;

import com.selvavo.app.ui.live.menu.MenuData;

import kotlin.jvm.functions.Function1;

/**
 * Adapts four LiveLinkOptionDialogFragment handlers into one Function1. It unboxes or casts the
 * argument to the type the selected handler takes, then calls that handler with the bound
 * fragment.
 */
public final class LiveLinkOptionCallback implements Function1 {
    public final int index;
    public final LiveLinkOptionDialogFragment owner;

    public LiveLinkOptionCallback(LiveLinkOptionDialogFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        // Indices 0 to 2 expect a Boolean, and any other index expects a MenuData.
        switch (index) {
            case 0:
                {
                    // Unboxing throws NullPointerException on null and ClassCastException on a
                    // non-Boolean, so the handler never runs for bad input.
                    boolean booleanValue = (Boolean) value;
                    return LiveLinkOptionDialogFragment.onFollowConfirm(owner, booleanValue);
                }
            case 1:
                {
                    boolean booleanValue = (Boolean) value;
                    return LiveLinkOptionDialogFragment.onFollowStateChanged(owner, booleanValue);
                }
            case 2:
                {
                    boolean booleanValue = (Boolean) value;
                    return LiveLinkOptionDialogFragment.onOutLinkConfirm(owner, booleanValue);
                }
            default:
                // A non-MenuData argument throws ClassCastException here, while null is passed on
                // to onMenuItemTap.
                return LiveLinkOptionDialogFragment.onMenuItemTap(owner, (MenuData) value);
        }
    }
}

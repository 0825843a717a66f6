/*
 * Turns seven LiveLinkConsoleDialogFragment handlers into Function0 values that share one class.
 * The constructor binds a fragment and an index, and invoke later passes that fragment to the
 * handler the index selects.
 */
package com.selvavo.app.ui.live.link.dialog;

import kotlin.jvm.functions.Function0;

public final class LiveLinkConsoleCallback implements Function0 {
    public final int index;
    public final LiveLinkConsoleDialogFragment owner;

    public LiveLinkConsoleCallback(LiveLinkConsoleDialogFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Indices 0 to 5 select one handler each in the order listed. Values 6 and above, and
        // negatives, all reach onStartPkTap, so an unexpected index runs that handler instead of
        // throwing.
        switch (index) {
            case 0:
                return LiveLinkConsoleDialogFragment.onEndLinkDismiss(owner);
            case 1:
                return LiveLinkConsoleDialogFragment.onCloseTap(owner);
            case 2:
                return LiveLinkConsoleDialogFragment.onUserListTap(owner);
            case 3:
                return LiveLinkConsoleDialogFragment.onPkHistoryTap(owner);
            case 4:
                return LiveLinkConsoleDialogFragment.onSettingTap(owner);
            case 5:
                return LiveLinkConsoleDialogFragment.onEndLinkTap(owner);
            default:
                return LiveLinkConsoleDialogFragment.onStartPkTap(owner);
        }
    }
}

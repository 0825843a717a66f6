/*
 * Maps a no-argument callback onto one of ten static AnchorMenuListView menu actions on the stored
 * view. The int given at construction chooses which action runs, and the action's result becomes
 * the callback's result.
 */
package com.selvavo.app.ui.five.widget;

import kotlin.jvm.functions.Function0;

public final class AnchorMenuListViewTask implements Function0 {
    /**
     * Fixed at construction, this value alone decides the action, since invoke takes no argument.
     */
    public final int kind;
    public final AnchorMenuListView target;

    public AnchorMenuListViewTask(AnchorMenuListView anchorMenuListView, int i) {
        this.kind = i;
        this.target = anchorMenuListView;
    }

    public final Object invoke() {
        // Kinds 0 to 8 each select one action. Nine and any other value, whether negative or too
        // large, fall through to openBeauty.
        switch (this.kind) {
            case 0:
                return AnchorMenuListView.toggleBeautyOrStopMatching(this.target);
            case 1:
                return AnchorMenuListView.openFamily(this.target);
            case 2:
                return AnchorMenuListView.openPropStore(this.target);
            case 3:
                return AnchorMenuListView.openBackpack(this.target);
            case 4:
                return AnchorMenuListView.openGiftRecords(this.target);
            case 5:
                return AnchorMenuListView.openMusicList(this.target);
            case 6:
                return AnchorMenuListView.openSettings(this.target);
            case 7:
                return AnchorMenuListView.requestCameraPermission(this.target);
            case 8:
                return AnchorMenuListView.openMoment(this.target);
            default:
                return AnchorMenuListView.openBeauty(this.target);
        }
    }
}

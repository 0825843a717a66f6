/*
 * Maps nineteen no-argument actions of a LiveSettingActivity onto one Kotlin callback type, chosen
 * by id. The actions cover the cover image, wish coin and wish gift switches, beauty, network
 * checks and live-call settings. invoke calls the matching static method with the stored activity
 * and returns its result.
 */
package com.selvavo.app.ui.live.open;

import kotlin.jvm.functions.Function0;

public final class LiveSettingActivitySupplier implements Function0 {
    public final int id;
    public final LiveSettingActivity target;

    public LiveSettingActivitySupplier(LiveSettingActivity liveSettingActivity, int i) {
        this.id = i;
        this.target = liveSettingActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 17 each have their own case. For example, id 12 calls checkLiveNetwork and id
        // 13 calls requestImagePermission.
        switch (this.id) {
            case 0:
                return LiveSettingActivity.previewCover(this.target);
            case 1:
                return LiveSettingActivity.toggleWishCoinSwitch(this.target);
            case 2:
                return LiveSettingActivity.setCoinGoalTap(this.target);
            case 3:
                return LiveSettingActivity.toggleWishGiftSwitch(this.target);
            case 4:
                return LiveSettingActivity.showLastmileProbe(this.target);
            case 5:
                return LiveSettingActivity.chooseCoverImage(this.target);
            case 6:
                return LiveSettingActivity.runSetLiveCall(this.target);
            case 7:
                // Id 7 refreshes the wish-gift UI, while id 3 toggles the matching switch. The two
                // are separate entries, so callers must pick the id that matches their intent.
                return LiveSettingActivity.refreshWishGiftUi(this.target);
            case 8:
                return LiveSettingActivity.openWishDialog(this.target);
            case 9:
                return LiveSettingActivity.openBeautyPage(this.target);
            case 10:
                return LiveSettingActivity.refreshWishCoinUi(this.target);
            case 11:
                // Id 11 goes through requestCameraForBeauty, and id 9 opens the beauty page
                // directly. The two are distinct routes into the same feature.
                return LiveSettingActivity.requestCameraForBeauty(this.target);
            case 12:
                return LiveSettingActivity.checkLiveNetwork(this.target);
            case 13:
                return LiveSettingActivity.requestImagePermission(this.target);
            case 14:
                return LiveSettingActivity.resetCoverTap(this.target);
            case 15:
                return LiveSettingActivity.toggle1v1Switch(this.target);
            case 16:
                return LiveSettingActivity.showLiveCallMessageDialog(this.target);
            case 17:
                return LiveSettingActivity.toggleLiveCallSwitch(this.target);
            // Id 18, as well as any larger or negative id, reaches setLiveCallFromTap.
            default:
                return LiveSettingActivity.setLiveCallFromTap(this.target);
        }
    }
}

/*
 * No-argument callback on a FandomSettingActivity with three branches: kind 0 shows the level
 * dialog, kind 1 toggles notifications, and any other kind toggles open joining, each returning
 * its handler's result.
 */
package com.selvavo.app.ui.message.fandom;

import kotlin.jvm.functions.Function0;

public final class FandomSettingCallback implements Function0 {
    public final int kind;
    public final FandomSettingActivity activity;

    public FandomSettingCallback(FandomSettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FandomSettingActivity.showLevelDialog(this.activity);
            case 1:
                return FandomSettingActivity.toggleNotification(this.activity);
            default:
                return FandomSettingActivity.toggleOpenJoin(this.activity);
        }
    }
}

/*
 * Gives each entry of the settings screen its own no-argument Kotlin function, all backed by this
 * one class: the stored kind picks which SettingActivity action runs.
 */
package com.selvavo.app.ui.setting;

import kotlin.jvm.functions.Function0;

public final class SettingAction implements Function0 {
    public final int kind;
    public final SettingActivity activity;

    public SettingAction(SettingActivity settingActivity, int i) {
        this.kind = i;
        this.activity = settingActivity;
    }

    @Override
    public final Object invoke() {
        // 0 blocklist, 1 logout, 2 about us, 3 feedback, 4 language; 5 and any value outside 0 to
        // 4 open general settings.
        switch (this.kind) {
            case 0:
                return SettingActivity.openBlocklist(this.activity);
            case 1:
                return SettingActivity.onLogoutClicked(this.activity);
            case 2:
                return SettingActivity.openAboutUs(this.activity);
            case 3:
                return SettingActivity.openFeedback(this.activity);
            case 4:
                return SettingActivity.openLanguage(this.activity);
            default:
                return SettingActivity.openGeneralSettings(this.activity);
        }
    }
}

/*
 * Turns one of the about-us links into a no-argument Kotlin function by storing the activity and a
 * kind that picks the page to open.
 */
package com.selvavo.app.ui.setting;

import kotlin.jvm.functions.Function0;

public final class AboutUsAction implements Function0 {
    public final int kind;
    public final AboutUsActivity activity;

    public AboutUsAction(AboutUsActivity aboutUsActivity, int i) {
        this.kind = i;
        this.activity = aboutUsActivity;
    }

    @Override
    public final Object invoke() {
        // 0 opens the user agreement and 1 the privacy policy; 2 or any other value opens the code
        // of conduct.
        switch (this.kind) {
            case 0:
                return AboutUsActivity.openUserAgreement(this.activity);
            case 1:
                return AboutUsActivity.openPrivacyPolicy(this.activity);
            default:
                return AboutUsActivity.openCodeOfConduct(this.activity);
        }
    }
}

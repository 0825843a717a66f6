/*
 * Wraps an ImSettingsActivity as a Kotlin no-argument function. Invoke forwards to one of three
 * static activity methods, chosen by the id set at construction.
 */
package com.selvavo.app.im.ui.settings;

import kotlin.jvm.functions.Function0;

public final class ImSettingsAction implements Function0 {
    public final int id;
    public final ImSettingsActivity activity;

    public ImSettingsAction(ImSettingsActivity imSettingsActivity, int i) {
        this.id = i;
        this.activity = imSettingsActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 and 1 are matched directly. Any other id, such as 2 or 5, runs thirdCreateAction.
        switch (this.id) {
            case 0:
                return ImSettingsActivity.firstCreateAction(this.activity);
            case 1:
                return ImSettingsActivity.secondCreateAction(this.activity);
            default:
                return ImSettingsActivity.thirdCreateAction(this.activity);
        }
    }
}

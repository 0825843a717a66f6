/*
 * Wraps two RoomBackpackActivity actions as no-argument Kotlin functions: kind 0 opens the image
 * chooser, anything else handles the add tap.
 */
package com.selvavo.app.ui.talk.backpack;

import kotlin.jvm.functions.Function0;

public final class RoomBackpackAction implements Function0 {
    public final int kind;
    public final RoomBackpackActivity activity;

    public RoomBackpackAction(RoomBackpackActivity roomBackpackActivity, int i) {
        this.kind = i;
        this.activity = roomBackpackActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return RoomBackpackActivity.launchImageChooser(this.activity);
            default:
                return RoomBackpackActivity.handleAddTap(this.activity);
        }
    }
}

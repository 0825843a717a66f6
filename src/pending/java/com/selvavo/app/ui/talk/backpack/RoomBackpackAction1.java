/*
 * Routes backpack selection, deletion, updates, upload progress and status into
 * RoomBackpackActivity through one one-argument Kotlin function, with kind choosing both the
 * handler and the argument's cast.
 */
package com.selvavo.app.ui.talk.backpack;

import com.fennonia.net.response.RoomBackpack;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class RoomBackpackAction1 implements Function1 {
    public final int kind;
    public final RoomBackpackActivity activity;

    public RoomBackpackAction1(RoomBackpackActivity roomBackpackActivity, int i) {
        this.kind = i;
        this.activity = roomBackpackActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0, 1 and 3 take a RoomBackpack; kind 2 takes a List for upload progress; 4 and
        // above take an Integer for the empty state.
        switch (this.kind) {
            case 0:
                return RoomBackpackActivity.onBackpackSelected(this.activity, (RoomBackpack) obj);
            case 1:
                return RoomBackpackActivity.deleteBackpack(this.activity, (RoomBackpack) obj);
            case 2:
                return RoomBackpackActivity.updateUploadProgress(this.activity, (List) obj);
            case 3:
                return RoomBackpackActivity.updateBackpack(this.activity, (RoomBackpack) obj);
            default:
                return RoomBackpackActivity.showEmptyState(this.activity, (Integer) obj);
        }
    }
}

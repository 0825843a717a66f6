/*
 * Binds one RoomBackpack item and its adapter into a no-argument callback that either selects or
 * removes that item.
 */
package com.selvavo.app.ui.talk.backpack;

import com.fennonia.net.response.RoomBackpack;

import kotlin.jvm.functions.Function0;

public final class RoomBackpackItemAction implements Function0 {
    public final int kind;
    public final RoomBackpack backpack;
    public final RoomBackpackAdapter adapter;

    /**
     * Putting the item first sets kind 0, so invoke selects the item.
     */
    public RoomBackpackItemAction(RoomBackpack data, RoomBackpackAdapter adapter) {
        this.kind = 0;
        this.backpack = data;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        // Only the two constructors set kind, to 0 or 1, so default here always means removeItem.
        switch (this.kind) {
            case 0:
                return RoomBackpackAdapter.RoomBackpackItemHolder.selectItem(this.backpack, this.adapter);
            default:
                return RoomBackpackAdapter.RoomBackpackItemHolder.removeItem(this.backpack, this.adapter);
        }
    }

    // Argument order selects the second action.
    public RoomBackpackItemAction(RoomBackpackAdapter adapter, RoomBackpack data) {
        this.kind = 1;
        this.adapter = adapter;
        this.backpack = data;
    }
}

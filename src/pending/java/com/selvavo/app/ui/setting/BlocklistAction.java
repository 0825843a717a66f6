/*
 * Feeds blocklist data and status updates into BlocklistActivity through one one-argument Kotlin
 * function class, where kind fixes both the target handler and the type the argument is cast to.
 */
package com.selvavo.app.ui.setting;

import com.fennonia.net.response.SimpleUser;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BlocklistAction implements Function1 {
    public final int kind;
    public final BlocklistActivity activity;

    public BlocklistAction(BlocklistActivity blocklistActivity, int i) {
        this.kind = i;
        this.activity = blocklistActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 and 1 take a List, for the first page and appended pages; kind 2 takes the
        // SimpleUser to remove; 3 and above take an Integer status.
        switch (this.kind) {
            case 0:
                return BlocklistActivity.showBlocklist(this.activity, (List) obj);
            case 1:
                return BlocklistActivity.appendBlocklist(this.activity, (List) obj);
            case 2:
                return BlocklistActivity.removeBlockedUser(this.activity, (SimpleUser) obj);
            default:
                return BlocklistActivity.handleStatus(this.activity, (Integer) obj);
        }
    }
}

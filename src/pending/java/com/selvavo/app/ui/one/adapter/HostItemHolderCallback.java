/*
 * Holds one HostUser and its HostItemHolder so invoke can later run one of four static holder
 * actions on that pair, with the action fixed by type. Both constructors set the same three fields
 * and differ only in argument order.
 */
package com.selvavo.app.ui.one.adapter;

import com.fennonia.net.response.HostUser;

import kotlin.jvm.functions.Function0;

public final class HostItemHolderCallback implements Function0 {
    // Selects which callback runs.
    public final int type;
    public final HostUser user;
    public final HostAdapter.HostItemHolder holder;

    public HostItemHolderCallback(HostUser hostUser, HostAdapter.HostItemHolder hostItemHolder, int i) {
        this.type = i;
        this.user = hostUser;
        this.holder = hostItemHolder;
    }

    @Override
    public final Object invoke() {
        // 0 starts a conversation, 1 opens details, 2 handles the group click, and any other value
        // marks the application as sent.
        switch (this.type) {
            case 0:
                return HostAdapter.HostItemHolder.startConversation(this.user, this.holder);
            case 1:
                return HostAdapter.HostItemHolder.openUserDetails(this.user, this.holder);
            case 2:
                return HostAdapter.HostItemHolder.handleGroupClick(this.user, this.holder);
            default:
                return HostAdapter.HostItemHolder.markApplicationSent(this.user, this.holder);
        }
    }

    /**
     * Same effect as the constructor above, with the user and holder arguments swapped.
     */
    public HostItemHolderCallback(HostAdapter.HostItemHolder hostItemHolder, HostUser hostUser, int i) {
        this.type = i;
        this.holder = hostItemHolder;
        this.user = hostUser;
    }
}

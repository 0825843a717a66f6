/*
 * Binds a UserItemHolder to one UserHome entry captured at construction, so a later invoke passes
 * that same entry, alongside the holder, to the chosen static method.
 */
package com.selvavo.app.ui.one;

import com.fennonia.net.response.UserHome;

import kotlin.jvm.functions.Function0;

public final class UserItemHolderCallback implements Function0 {
    // Selects which callback runs.
    public final int type;
    public final UserItemHolder holder;
    public final UserHome home;

    @Override
    public final Object invoke() {
        // Type 0 opens a conversation with the captured user; any other value opens that user's
        // details.
        switch (this.type) {
            case 0:
                return UserItemHolder.openConversation(this.holder, this.home);
            default:
                return UserItemHolder.openUserDetails(this.holder, this.home);
        }
    }

    public UserItemHolderCallback(UserItemHolder userItemHolder, UserHome userHome, int i) {
        this.type = i;
        this.holder = userItemHolder;
        this.home = userHome;
    }
}

/*
 * Turns three navigation actions of UserHomeFragment into a Kotlin no-argument function, each
 * instance fixed to one action by the type given at construction.
 */
package com.selvavo.app.ui.one;

import kotlin.jvm.functions.Function0;

public final class UserHomeCallback implements Function0 {
    // Selects which callback runs.
    public final int type;
    public final UserHomeFragment fragment;

    @Override
    public final Object invoke() {
        // 0 opens friend search, 1 opens the rank screen, and every other value opens the task web
        // page.
        switch (this.type) {
            case 0:
                return UserHomeFragment.openSearchFriend(this.fragment);
            case 1:
                return UserHomeFragment.openRank(this.fragment);
            default:
                return UserHomeFragment.openTaskWeb(this.fragment);
        }
    }

    public UserHomeCallback(UserHomeFragment userHomeFragment, int i) {
        this.type = i;
        this.fragment = userHomeFragment;
    }
}

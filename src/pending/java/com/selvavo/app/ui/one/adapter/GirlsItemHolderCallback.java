/*
 * Captures one Girls item and its GirlsItemHolder so a later invoke runs one of three static
 * holder actions on that pair. Two constructors exist, taking their arguments in opposite orders.
 */
package com.selvavo.app.ui.one.adapter;

import com.fennonia.net.response.Girls;

import kotlin.jvm.functions.Function0;

public final class GirlsItemHolderCallback implements Function0 {
    // Selects which callback runs.
    public final int type;
    public final Girls girls;
    public final GirlsAdapter.GirlsItemHolder holder;

    /**
     * This form fixes type to 2, so invoke reaches the default branch and runs
     * markApplicationSent.
     */
    public GirlsItemHolderCallback(Girls girls, GirlsAdapter.GirlsItemHolder girlsItemHolder) {
        this.type = 2;
        this.girls = girls;
        this.holder = girlsItemHolder;
    }

    @Override
    public final Object invoke() {
        // 0 starts a conversation, 1 opens user details; 2 and any other value mark the
        // application as sent.
        switch (this.type) {
            case 0:
                return GirlsAdapter.GirlsItemHolder.startConversation(this.girls, this.holder);
            case 1:
                return GirlsAdapter.GirlsItemHolder.openUserDetails(this.girls, this.holder);
            default:
                return GirlsAdapter.GirlsItemHolder.markApplicationSent(this.girls, this.holder);
        }
    }

    /**
     * Holder comes first here, unlike the two-argument form, and the caller picks the type.
     */
    public GirlsItemHolderCallback(GirlsAdapter.GirlsItemHolder girlsItemHolder, Girls girls, int i) {
        this.type = i;
        this.holder = girlsItemHolder;
        this.girls = girls;
    }
}

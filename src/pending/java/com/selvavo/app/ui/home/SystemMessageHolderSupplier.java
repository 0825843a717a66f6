/*
 * Binds one system message and its item holder into a no-argument callback that either opens the
 * user details or opens the task web page for the message type.
 */
package com.selvavo.app.ui.home;

import com.fennonia.net.response.SystemMessage;

import kotlin.jvm.functions.Function0;

public final class SystemMessageHolderSupplier implements Function0 {
    /**
     * Never passed in: whichever constructor is used sets it, so the argument order alone picks
     * the branch.
     */
    public final int action;
    public final SystemMessage message;
    public final SystemMessageAdapter.SystemMessageItemHolder holder;

    /**
     * Passing the message first sets action 1, the task-web branch.
     */
    public SystemMessageHolderSupplier(SystemMessage systemMessage, SystemMessageAdapter.SystemMessageItemHolder systemMessageItemHolder) {
        this.action = 1;
        this.message = systemMessage;
        this.holder = systemMessageItemHolder;
    }

    /**
     * Passing the holder first sets action 0, the user-details branch, so swapping the arguments
     * at a call site switches the behavior without any error.
     */
    public SystemMessageHolderSupplier(SystemMessageAdapter.SystemMessageItemHolder systemMessageItemHolder, SystemMessage systemMessage) {
        this.action = 0;
        this.holder = systemMessageItemHolder;
        this.message = systemMessage;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return SystemMessageAdapter.SystemMessageItemHolder.openUserDetails(this.message, this.holder);
            default:
                return SystemMessageAdapter.SystemMessageItemHolder.openTaskWebForType(this.message, this.holder);
        }
    }
}

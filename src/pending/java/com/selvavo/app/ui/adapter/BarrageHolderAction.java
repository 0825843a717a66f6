/*
 * Holds an owner and an item as plain Objects. When invoked, it casts both to the pair the index
 * selects: a chat holder with a LiveChat, or a UserLabelAdapter with a UserLabel.
 */
package com.selvavo.app.ui.adapter;

import com.fennonia.net.response.LiveChat;
import com.fennonia.net.response.UserLabel;

import kotlin.jvm.functions.Function0;

public final class BarrageHolderAction implements Function0 {
    public final int caseIndex;
    public final Object owner;
    public final Object item;

    public BarrageHolderAction(int i, Object owner, Object item) {
        this.caseIndex = i;
        this.owner = owner;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 0 starts translation on the chat holder, and any other index dispatches a label
        // click. Types that do not match the index throw ClassCastException.
        switch (this.caseIndex) {
            case 0:
                return BarrageMessageAdapter.ItemBarrageChatHolder.startTranslate((BarrageMessageAdapter.ItemBarrageChatHolder) this.owner, (LiveChat) this.item);
            default:
                return UserLabelAdapter.dispatchItemClick((UserLabelAdapter) this.owner, (UserLabel) this.item);
        }
    }
}

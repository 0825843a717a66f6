/*
 * Handles a long press on a barrage item view by forwarding the bound item and the pressed view to
 * one holder's long-press handler, chosen by a fixed index. The item is stored untyped because the
 * welcome holder takes a LiveUser while the others take a LiveChat.
 */
package com.selvavo.app.ui.adapter;

import android.view.View;

import com.fennonia.net.response.LiveChat;
import com.fennonia.net.response.LiveUser;

public final class BarrageLongClickListener implements View.OnLongClickListener {
    public final Object item;
    public final int caseIndex;

    public BarrageLongClickListener(Object obj, int i) {
        this.caseIndex = i;
        this.item = obj;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Indexes 0 to 3 cast the item to LiveChat for the chat, fandom, gift and notify holders;
        // any other value casts it to LiveUser. The handler's boolean is returned as the
        // long-click-consumed flag.
        switch (this.caseIndex) {
            case 0:
                return BarrageMessageAdapter.ItemBarrageChatHolder.onLongPressOpenInput((LiveChat) this.item, view);
            case 1:
                return BarrageMessageAdapter.ItemBarrageFandomHolder.onLongPressOpenInput((LiveChat) this.item, view);
            case 2:
                return BarrageMessageAdapter.ItemBarrageGiftHolder.onLongPressOpenInput((LiveChat) this.item, view);
            case 3:
                return BarrageMessageAdapter.ItemBarrageNotifyHolder.onLongPressOpenInput((LiveChat) this.item, view);
            default:
                return BarrageMessageAdapter.ItemBarrageWelcomeHolder.onLongPressOpenInput((LiveUser) this.item, view);
        }
    }
}

/*
 * Defers a tap on a barrage message to a static handler on one of the BarrageMessageAdapter item
 * holders. The adapter and the LiveChat are bound when the action is created, and the handler is
 * called when the action is invoked with no arguments. Every case passes the same two values, so
 * the index alone decides which holder and which tap variant runs.
 */
package com.selvavo.app.ui.adapter;

import com.fennonia.net.response.LiveChat;

import kotlin.jvm.functions.Function0;

public final class BarrageChatAction implements Function0 {
    public final int caseIndex;
    public final BarrageMessageAdapter adapter;
    public final LiveChat chat;

    public BarrageChatAction(BarrageMessageAdapter barrageMessageAdapter, LiveChat liveChat, int i) {
        this.caseIndex = i;
        this.adapter = barrageMessageAdapter;
        this.chat = liveChat;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The tap and tap-again variants do not follow a fixed order. For the chat, fandom and
        // notify holders the lower index is tap-again, while for the gift holder it is the plain
        // tap. Any index above 9 or below 0 reaches the welcome holder with the chat value.
        switch (this.caseIndex) {
            case 0:
                return BarrageMessageAdapter.ItemBarrageChatHolder.invokeUserTapAgain(this.adapter, this.chat);
            case 1:
                return BarrageMessageAdapter.ItemBarrageChatHolder.invokeUserTap(this.adapter, this.chat);
            case 2:
                return BarrageMessageAdapter.ItemBarrageFandomHolder.invokeUserTapAgain(this.adapter, this.chat);
            case 3:
                return BarrageMessageAdapter.ItemBarrageFandomHolder.invokeUserTap(this.adapter, this.chat);
            case 4:
                return BarrageMessageAdapter.ItemBarrageFollowHolder.invokeUserTap(this.adapter, this.chat);
            case 5:
                return BarrageMessageAdapter.ItemBarrageGiftHolder.invokeUserTap(this.adapter, this.chat);
            case 6:
                return BarrageMessageAdapter.ItemBarrageGiftHolder.invokeUserTapAgain(this.adapter, this.chat);
            case 7:
                return BarrageMessageAdapter.ItemBarrageInviteGameHolder.invokeInviteGameTap(this.adapter, this.chat);
            case 8:
                return BarrageMessageAdapter.ItemBarrageNotifyHolder.invokeUserTapAgain(this.adapter, this.chat);
            case 9:
                return BarrageMessageAdapter.ItemBarrageNotifyHolder.invokeUserTap(this.adapter, this.chat);
            default:
                return BarrageMessageAdapter.ItemBarrageWelcomeHolder.invokeUserTapFromChat(this.adapter, this.chat);
        }
    }
}

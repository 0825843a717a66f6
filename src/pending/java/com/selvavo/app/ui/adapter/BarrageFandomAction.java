/*
 * Binds a LiveChat and the fandom item holder that shows it into a no-argument function. When
 * invoked, it either marks a join as applied or requests a fandom join.
 */
package com.selvavo.app.ui.adapter;

import com.fennonia.net.response.LiveChat;

import kotlin.jvm.functions.Function0;

public final class BarrageFandomAction implements Function0 {
    public final int caseIndex;
    public final LiveChat chat;
    public final BarrageMessageAdapter.ItemBarrageFandomHolder holder;

    public BarrageFandomAction(LiveChat liveChat, BarrageMessageAdapter.ItemBarrageFandomHolder itemBarrageFandomHolder, int i) {
        this.caseIndex = i;
        this.chat = liveChat;
        this.holder = itemBarrageFandomHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 0 marks the join as applied; every other value requests the join, so 0 is the only
        // index that differs.
        switch (this.caseIndex) {
            case 0:
                return BarrageMessageAdapter.ItemBarrageFandomHolder.markJoinApplied(this.chat, this.holder);
            default:
                return BarrageMessageAdapter.ItemBarrageFandomHolder.requestFandomJoin(this.chat, this.holder);
        }
    }
}

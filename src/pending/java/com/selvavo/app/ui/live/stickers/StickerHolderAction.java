/*
 * Defers clearing one sticker slot on an item view holder. It captures the holder and the sticker,
 * and on invoke id 0 calls clearGiftSticker while any other id calls clearDynamicSticker,
 * returning that handler's result.
 */
package com.selvavo.app.ui.live.stickers;

import com.fennonia.net.dao.sticker.LiveSticker;

import kotlin.jvm.functions.Function0;

public final class StickerHolderAction implements Function0 {
    public final int caseId;
    /**
     * Both holder and sticker are final and captured at construction, so invoke acts on the pair
     * bound then, even if the holder is later rebound to another item.
     */
    public final LiveStickersItemAdapter.LiveStickersItemViewHolder holder;
    public final LiveSticker sticker;

    public StickerHolderAction(LiveStickersItemAdapter.LiveStickersItemViewHolder liveStickersItemViewHolder, LiveSticker liveSticker, int i) {
        this.caseId = i;
        this.holder = liveStickersItemViewHolder;
        this.sticker = liveSticker;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return LiveStickersItemAdapter.LiveStickersItemViewHolder.clearGiftSticker(this.holder, this.sticker);
            default:
                return LiveStickersItemAdapter.LiveStickersItemViewHolder.clearDynamicSticker(this.holder, this.sticker);
        }
    }
}

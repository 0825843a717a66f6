/*
 * Captures a sticker and its adapter so that a later no-argument call can hand both to a static
 * handler on the adapter's item view holder. Id 0 routes to notifyGiftClick, id 1 to
 * notifyDynamicClick, and anything else to notifyInputTap.
 */
package com.selvavo.app.ui.live.stickers;

import com.fennonia.net.dao.sticker.LiveSticker;

import kotlin.jvm.functions.Function0;

public final class StickerAdapterAction implements Function0 {
    public final int caseId;
    public final LiveStickersItemAdapter adapter;
    public final LiveSticker sticker;

    /**
     * This three-argument form lets the caller choose the handler by id.
     */
    public StickerAdapterAction(LiveSticker liveSticker, LiveStickersItemAdapter liveStickersItemAdapter, int i) {
        this.caseId = i;
        this.sticker = liveSticker;
        this.adapter = liveStickersItemAdapter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return LiveStickersItemAdapter.LiveStickersItemViewHolder.notifyGiftClick(this.sticker, this.adapter);
            case 1:
                return LiveStickersItemAdapter.LiveStickersItemViewHolder.notifyDynamicClick(this.sticker, this.adapter);
            // Reached by id 2, the fixed id of the two-argument constructor, and by any other
            // unlisted id.
            default:
                return LiveStickersItemAdapter.LiveStickersItemViewHolder.notifyInputTap(this.sticker, this.adapter);
        }
    }

    /**
     * Shorthand that fixes caseId at 2, so invoke on such an instance always calls notifyInputTap.
     */
    public StickerAdapterAction(LiveSticker liveSticker, LiveStickersItemAdapter liveStickersItemAdapter) {
        this.caseId = 2;
        this.sticker = liveSticker;
        this.adapter = liveStickersItemAdapter;
    }
}

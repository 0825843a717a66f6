/*
 * Lets a LiveStickersItemView act on a sticker supplied later through Kotlin's one-argument
 * function type. Id 0 routes to openGiftPicker, id 1 to openDynamicPicker, and any other id to
 * openInputDialog. Each handler receives the view and the argument cast to LiveSticker.
 */
package com.selvavo.app.ui.live.stickers;

import com.fennonia.net.dao.sticker.LiveSticker;

import kotlin.jvm.functions.Function1;

public final class StickerItemViewCallback implements Function1 {
    public final int caseId;
    public final LiveStickersItemView itemView;

    public StickerItemViewCallback(LiveStickersItemView liveStickersItemView, int i) {
        this.caseId = i;
        this.itemView = liveStickersItemView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                return LiveStickersItemView.openGiftPicker(this.itemView, (LiveSticker) obj);
            case 1:
                return LiveStickersItemView.openDynamicPicker(this.itemView, (LiveSticker) obj);
            default:
                return LiveStickersItemView.openInputDialog(this.itemView, (LiveSticker) obj);
        }
    }
}

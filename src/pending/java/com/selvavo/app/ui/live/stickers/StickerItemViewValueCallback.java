/*
 * Applies a value chosen elsewhere to a captured sticker through Kotlin's one-argument function
 * type. The argument's expected type depends on the id. Id 0 takes a String for applyContent, id 1
 * a Gift for applyGift, and any other id a StickersDynamic for applyDynamicSticker.
 */
package com.selvavo.app.ui.live.stickers;

import com.fennonia.net.dao.sticker.LiveSticker;
import com.fennonia.net.response.Gift;
import com.fennonia.net.response.StickersDynamic;

import kotlin.jvm.functions.Function1;

public final class StickerItemViewValueCallback implements Function1 {
    public final int caseId;
    public final LiveSticker sticker;

    public StickerItemViewValueCallback(LiveSticker liveSticker, int i) {
        this.caseId = i;
        this.sticker = liveSticker;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                // A null argument passes any of these casts and reaches the handler as null. A
                // non-null value of the wrong type throws ClassCastException.
                return LiveStickersItemView.applyContent(this.sticker, (String) obj);
            case 1:
                return LiveStickersItemView.applyGift(this.sticker, (Gift) obj);
            default:
                return LiveStickersItemView.applyDynamicSticker(this.sticker, (StickersDynamic) obj);
        }
    }
}

/*
 * Wraps a no-argument action that either reports a tag click to a tag adapter or starts playback
 * of a media item from a video-view holder. Owner and value are stored untyped, so their real
 * types depend on the index.
 */
package com.selvavo.app.ui.garden;

import com.fennonia.net.response.Label;
import com.fennonia.net.response.Media;

import kotlin.jvm.functions.Function0;

/** Runs a tag click or a media click, chosen by case index. */
public final class TagAndMediaAction implements Function0 {
    public final int caseIndex;
    public final Object owner;
    public final Object value;

    /**
     * For index 0, pass a TagAdapter and a Label. For any other index, pass the video holder and a
     * Media. A wrong pairing is not caught here; invoke throws ClassCastException later.
     */
    public TagAndMediaAction(int i, Object obj, Object obj2) {
        this.caseIndex = i;
        this.owner = obj;
        this.value = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return TagAdapter.TagItemHolder.onTagClick((TagAdapter) this.owner, (Label) this.value);
            default:
                return GirlGardenAdapter$GirlGardenItemHolder$initVideoView$adapter$1$onCreateViewHolder$1.playVideo(
                        (GirlGardenAdapter$GirlGardenItemHolder$initVideoView$adapter$1$onCreateViewHolder$1) this.owner,
                        (Media) this.value);
        }
    }
}

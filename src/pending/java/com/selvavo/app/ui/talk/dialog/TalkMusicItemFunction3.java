/*
 * Gives the music search view and the music list item view one shared Kotlin Function3 class for
 * adapter item clicks.
 */
package com.selvavo.app.ui.talk.dialog;

import com.common.base.common.widget.BaseEventView;
import com.fennonia.net.response.LiveMusic;

import kotlin.jvm.functions.Function3;

public final class TalkMusicItemFunction3 implements Function3 {
    public final int kind;
    /**
     * Kind 0 needs a MusicSearchView, and any other kind needs a TalkMusicListItemView.
     */
    public final BaseEventView target;

    public TalkMusicItemFunction3(BaseEventView baseEventView, int i) {
        this.kind = i;
        this.target = baseEventView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                // The Integers stay boxed here, so a null is passed on rather than failing in this
                // class.
                return MusicSearchView.setAdapterItemClickLambda((MusicSearchView) this.target, (Integer) obj, (LiveMusic) obj2, (Integer) obj3);
            default:
                return TalkMusicListItemView.setAdapterItemClickLambda((TalkMusicListItemView) this.target, (Integer) obj, (LiveMusic) obj2, (Integer) obj3);
        }
    }
}

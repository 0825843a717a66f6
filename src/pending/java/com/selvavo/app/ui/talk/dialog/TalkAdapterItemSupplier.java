/*
 * Binds an adapter or holder to one item so that a tap can later be handled by a no-argument call.
 * Kind chooses the emoji, menu or music-list handler.
 */
package com.selvavo.app.ui.talk.dialog;

import com.fennonia.net.response.Emoji;
import com.fennonia.net.response.LiveMusic;

import kotlin.jvm.functions.Function0;

public final class TalkAdapterItemSupplier implements Function0 {
    public final int kind;
    public final Object target;
    /**
     * The item captured at construction: an Emoji, a TalkMenu or a LiveMusic, depending on kind.
     */
    public final Object value;

    /**
     * Unlike the sibling suppliers, this constructor takes kind first, then the owner, then the
     * item.
     */
    public TalkAdapterItemSupplier(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.value = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return EmojiAdapter.ItemEmojiHolder.invokeTapLambda((EmojiAdapter) this.target, (Emoji) this.value);
            case 1:
                return TalkMenuAdapter.ItemTalkMenuHolder.onMenuItemTapLambda((TalkMenuAdapter) this.target, (TalkMenu) this.value);
            default:
                // Any kind other than 0 or 1 expects target to be the music-list holder itself,
                // not an adapter.
                return TalkMusicListAdapter.ItemLiveMusicListHolder.invokeFavClickLambda((TalkMusicListAdapter.ItemLiveMusicListHolder) this.target, (LiveMusic) this.value);
        }
    }
}

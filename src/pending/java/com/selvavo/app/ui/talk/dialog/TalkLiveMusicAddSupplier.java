/*
 * Captures the arguments for one of two deferred calls and replays them when invoked as a Kotlin
 * Function0. Each constructor sets kind itself, so the field layout always matches the branch that
 * reads it.
 */
package com.selvavo.app.ui.talk.dialog;

import com.fennonia.net.response.LiveMusic;

import kotlin.jvm.functions.Function0;

public final class TalkLiveMusicAddSupplier implements Function0 {
    public final int kind;
    /**
     * Both forms share these fields: value holds the owner, second and extra hold object or string
     * arguments, and third holds the int.
     */
    public final Object second;
    public final int third;
    public final Object value;
    public final Object extra;

    /**
     * Music-row form sets kind 0: value is the holder, second the LiveMusic, extra the adapter and
     * third the int i.
     */
    public TalkLiveMusicAddSupplier(TalkMusicListAdapter.ItemLiveMusicListHolder itemLiveMusicListHolder, LiveMusic liveMusic, TalkMusicListAdapter talkMusicListAdapter, int i) {
        this.kind = 0;
        this.value = itemLiveMusicListHolder;
        this.second = liveMusic;
        this.extra = talkMusicListAdapter;
        this.third = i;
    }

    /**
     * Create-room form sets kind 1: the int goes to third, while the two strings go to second and
     * extra in that order.
     */
    public TalkLiveMusicAddSupplier(TalkCreateRoomDialogFragment talkCreateRoomDialogFragment, String str, int i, String str2) {
        this.kind = 1;
        this.value = talkCreateRoomDialogFragment;
        this.second = str;
        this.third = i;
        this.extra = str2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TalkMusicListAdapter.ItemLiveMusicListHolder.setBindViewLambda((TalkMusicListAdapter.ItemLiveMusicListHolder) this.value, (LiveMusic) this.second, (TalkMusicListAdapter) this.extra, this.third);
            default:
                return TalkCreateRoomDialogFragment.openVideoTypeLambda((TalkCreateRoomDialogFragment) this.value, (String) this.second, this.third, (String) this.extra);
        }
    }
}

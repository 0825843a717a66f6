/*
 * Gives LiveRoomMusicView two one-argument callbacks that take a FragmentActivity and open a music
 * dialog. Kind 0 calls showLiveMusicDialog and any other kind calls showLiveMusicDialogAlt.
 */
package com.selvavo.app.ui.live.widget;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

public final class LiveRoomMusicFunction implements Function1 {

    // Selects which callback invoke() runs.
    public final int kind;

    public final LiveRoomMusicView target;

    public LiveRoomMusicFunction(LiveRoomMusicView liveRoomMusicView, int kind) {
        this.kind = kind;
        this.target = liveRoomMusicView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument is cast without a null check, so a null activity is passed through
                // to the handler.
                return LiveRoomMusicView.showLiveMusicDialog(this.target, (FragmentActivity) obj);
            default:
                return LiveRoomMusicView.showLiveMusicDialogAlt(this.target, (FragmentActivity) obj);
        }
    }
}

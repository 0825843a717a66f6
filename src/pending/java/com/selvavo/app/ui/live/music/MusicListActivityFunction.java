/*
 * Turns a MusicListActivity into one of three single-argument callbacks chosen by id. Id 0 takes a
 * List, id 1 an Integer status, and any other id a LiveMusic item. Each branch casts the incoming
 * value, so an argument of the wrong type throws ClassCastException.
 */
package com.selvavo.app.ui.live.music;

import com.fennonia.net.response.LiveMusic;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MusicListActivityFunction implements Function1 {
    public final int id;
    public final MusicListActivity target;

    public MusicListActivityFunction(MusicListActivity musicListActivity, int i) {
        this.id = i;
        this.target = musicListActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return MusicListActivity.updateMusicList(this.target, (List) obj);
            case 1:
                // The Integer stays boxed, so a null value reaches handleStatusChange without
                // being unboxed here.
                return MusicListActivity.handleStatusChange(this.target, (Integer) obj);
            default:
                return MusicListActivity.deleteMusicItem(this.target, (LiveMusic) obj);
        }
    }
}

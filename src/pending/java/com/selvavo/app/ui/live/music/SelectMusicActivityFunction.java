/*
 * Wraps a SelectMusicActivity as a one-argument callback. Id 0 receives a loaded ArrayList, and
 * any other id receives a single AudioBean. The forwarded method's return value becomes invoke's
 * result.
 */
package com.selvavo.app.ui.live.music;

import com.selvavo.app.audio.AudioBean;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class SelectMusicActivityFunction implements Function1 {
    public final int id;
    public final SelectMusicActivity target;

    public SelectMusicActivityFunction(SelectMusicActivity selectMusicActivity, int i) {
        this.id = i;
        this.target = selectMusicActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return SelectMusicActivity.onAudioListLoaded(this.target, (ArrayList) obj);
            // Ids such as 1 or 7 both end up here, so only id 0 reaches the list-loading branch.
            default:
                return SelectMusicActivity.onMusicPicked(this.target, (AudioBean) obj);
        }
    }
}

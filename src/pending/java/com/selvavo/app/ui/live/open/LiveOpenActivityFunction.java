/*
 * Adapts a LiveOpenActivity to seven one-argument callbacks selected by id. The ids cover a loaded
 * or updated LiveBean, list results, Boolean state changes and MatchData. Each branch casts the
 * untyped argument to the type its handler needs and returns the handler's result.
 */
package com.selvavo.app.ui.live.open;

import com.fennonia.net.response.LiveBean;
import com.fennonia.net.response.MatchData;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LiveOpenActivityFunction implements Function1 {
    public final int id;
    public final LiveOpenActivity target;

    public LiveOpenActivityFunction(LiveOpenActivity liveOpenActivity, int i) {
        this.id = i;
        this.target = liveOpenActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return LiveOpenActivity.onLiveBeanLoaded(this.target, (LiveBean) obj);
            case 1:
                // The Boolean is passed boxed, so a null here reaches onLiveStateChanged without
                // failing in this class.
                return LiveOpenActivity.onLiveStateChanged(this.target, (Boolean) obj);
            case 2:
                return LiveOpenActivity.onListLoaded(this.target, (List) obj);
            case 3:
                return LiveOpenActivity.onListRefreshed(this.target, (List) obj);
            case 4:
                return LiveOpenActivity.onLiveBeanUpdated(this.target, (LiveBean) obj);
            case 5:
                // Unlike case 1, this branch unboxes the Boolean with booleanValue(), so a null
                // argument throws NullPointerException here.
                return LiveOpenActivity.onToggleChanged(this.target, ((Boolean) obj).booleanValue());
            default:
                // Any id outside 0 to 5 reaches this branch, and the argument must then be
                // MatchData.
                return LiveOpenActivity.onMatchDataLoaded(this.target, (MatchData) obj);
        }
    }
}

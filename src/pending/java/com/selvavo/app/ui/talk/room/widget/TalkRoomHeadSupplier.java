/*
 * Lets a no-argument Function0 call reach one of ten TalkRoomHeadView handlers. The constructor
 * fixes the view and an index, and invoke returns the chosen handler's result.
 */
package com.selvavo.app.ui.talk.room.widget;

import kotlin.jvm.functions.Function0;

/**
 * Forwards a no-argument callback to the TalkRoomHeadView handler selected by index.
 */
public final class TalkRoomHeadSupplier implements Function0 {
    public final int index;
    /**
     * The only object each handler receives.
     */
    public final TalkRoomHeadView view;

    public TalkRoomHeadSupplier(TalkRoomHeadView instance, int idx) {
        this.index = idx;
        this.view = instance;
    }

    @Override
    public final Object invoke() {
        // There are nine explicit cases, 0 to 8. Index 9 and any unlisted value, negatives
        // included, reach onChatClick.
        switch (this.index) {
            case 0:
                return TalkRoomHeadView.access$onViewerTap(this.view);
            case 1:
                return TalkRoomHeadView.access$onViewerAnim(this.view);
            case 2:
                return TalkRoomHeadView.access$onCloseTap(this.view);
            case 3:
                return TalkRoomHeadView.access$onMoreTap(this.view);
            case 4:
                return TalkRoomHeadView.access$onNotifyTap(this.view);
            case 5:
                return TalkRoomHeadView.access$onShareTap(this.view);
            case 6:
                return TalkRoomHeadView.access$onFloatChange(this.view);
            case 7:
                return TalkRoomHeadView.access$onHeadTap(this.view);
            case 8:
                return TalkRoomHeadView.access$onFamilyTap(this.view);
            default:
                return TalkRoomHeadView.access$onChatClick(this.view);
        }
    }
}

/*
 * Lets a no-argument call reach one of six handlers in different widget classes. The captured view
 * is cast in the branch that the index picks, and invoke returns the handler's result.
 */
package com.selvavo.app.ui.talk.room.widget;

import com.ixteren.wang.common.widget.BaseCustomView;

import kotlin.jvm.functions.Function0;

/**
 * Forwards a no-argument callback to the widget handler selected by index;
 * the captured view is cast to the widget type that handler expects.
 */
public final class TalkViewSupplier implements Function0 {
    public final int index;
    /**
     * Its runtime class must match the cast in the chosen branch, or invoke throws
     * ClassCastException.
     */
    public final BaseCustomView view;

    public TalkViewSupplier(BaseCustomView instance, int idx) {
        this.index = idx;
        this.view = instance;
    }

    @Override
    public final Object invoke() {
        // Index 2 casts to TalkGameView and 4 casts to TalkMessageView. Index 5 and any unlisted
        // value cast to TalkRoomLockView and call onTap.
        switch (this.index) {
            case 0:
                return TalkFirstGuideView.access$onGuideTap((TalkFirstGuideView) this.view);
            case 1:
                return TalkGameListView.access$onCloseTap((TalkGameListView) this.view);
            case 2:
                return TalkGameView.closeGame((TalkGameView) this.view);
            case 3:
                return TalkImMessageView.access$onTap((TalkImMessageView) this.view);
            case 4:
                return TalkMessageView.resetScrollPosition((TalkMessageView) this.view);
            default:
                return TalkRoomLockView.access$onTap((TalkRoomLockView) this.view);
        }
    }
}

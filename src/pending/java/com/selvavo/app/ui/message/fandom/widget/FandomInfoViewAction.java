/*
 * Lets a FandomInfoView expose three actions through one Kotlin no-argument function class; the
 * int code given with the view picks open-chat (0), the join click (1) or, for any other code, the
 * join-applied handler.
 */
package com.selvavo.app.ui.message.fandom.widget;

import kotlin.jvm.functions.Function0;

public final class FandomInfoViewAction implements Function0 {
    public final int type;
    public final FandomInfoView view;

    public FandomInfoViewAction(FandomInfoView fandomInfoView, int i) {
        this.type = i;
        this.view = fandomInfoView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return FandomInfoView.onOpenChatClick(this.view);
            case 1:
                return FandomInfoView.handleJoinClick(this.view);
            default:
                return FandomInfoView.onJoinApplied(this.view);
        }
    }
}

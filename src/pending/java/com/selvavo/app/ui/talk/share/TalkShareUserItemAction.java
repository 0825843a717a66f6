/*
 * Wraps a share-list user row holder and the user it shows as a no-argument callback, so the row's
 * click handler can reach both when it fires.
 */
package com.selvavo.app.ui.talk.share;

import com.fennonia.net.response.Personal;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class TalkShareUserItemAction implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Personal personal;
    public final /* synthetic */ TalkShareUserAdapter.TalkShareUserItemHolder holder;

    public /* synthetic */ TalkShareUserItemAction(TalkShareUserAdapter.TalkShareUserItemHolder talkShareUserItemHolder, Personal personal, int i) {
        this.kind = i;
        this.holder = talkShareUserItemHolder;
        this.personal = personal;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 toggles the normal share for this user, and any other value, not just 1, toggles
        // the family share. The holder method's return value is passed straight back.
        switch (this.kind) {
            case 0:
                return TalkShareUserAdapter.TalkShareUserItemHolder.sendShareToggle(this.holder, this.personal);
            default:
                return TalkShareUserAdapter.TalkShareUserItemHolder.sendFamilyShareToggle(this.holder, this.personal);
        }
    }
}

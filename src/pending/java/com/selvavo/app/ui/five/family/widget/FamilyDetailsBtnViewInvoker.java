/*
 * Turns a no-argument callback into a call to one of FamilyDetailsBtnView's static click handlers
 * for the stored view, and returns that handler's result.
 */
package com.selvavo.app.ui.five.family.widget;

import kotlin.jvm.functions.Function0;

public final class FamilyDetailsBtnViewInvoker implements Function0 {
    public final int kind;
    public final FamilyDetailsBtnView target;

    public FamilyDetailsBtnViewInvoker(FamilyDetailsBtnView familyDetailsBtnView, int i) {
        this.kind = i;
        this.target = familyDetailsBtnView;
    }

    public final Object invoke() {
        // Kinds 0 to 2 map to waiting, invite and join. Every other value, such as 3 or -1,
        // reaches the enter-room handler.
        switch (this.kind) {
            case 0:
                return FamilyDetailsBtnView.onWaitingClick(this.target);
            case 1:
                return FamilyDetailsBtnView.onInviteClick(this.target);
            case 2:
                return FamilyDetailsBtnView.onJoinFamilyClick(this.target);
            default:
                return FamilyDetailsBtnView.onEnterRoomClick(this.target);
        }
    }
}

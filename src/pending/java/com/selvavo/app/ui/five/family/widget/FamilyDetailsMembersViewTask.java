/*
 * Maps a no-argument callback onto one of two static FamilyDetailsMembersView methods run on the
 * stored view, and returns their result.
 */
package com.selvavo.app.ui.five.family.widget;

import kotlin.jvm.functions.Function0;

public final class FamilyDetailsMembersViewTask implements Function0 {
    public final int kind;
    public final FamilyDetailsMembersView target;

    public FamilyDetailsMembersViewTask(FamilyDetailsMembersView familyDetailsMembersView, int i) {
        this.kind = i;
        this.target = familyDetailsMembersView;
    }

    public final Object invoke() {
        // Kind 0 runs onMembersMoreClick; every other value runs openMembersActivity.
        switch (this.kind) {
            case 0:
                return FamilyDetailsMembersView.onMembersMoreClick(this.target);
            default:
                return FamilyDetailsMembersView.openMembersActivity(this.target);
        }
    }
}

/*
 * Feeds FamilyMembersActivity one Kotlin one-argument function for a member to kick, a member list
 * to submit, or a load-state code, selected by the constructor's selector.
 */
package com.selvavo.app.ui.five.family;

import com.fennonia.net.response.FamilyMembers;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class FamilyMembersCallback implements Function1 {

    public final int selector;
    public final FamilyMembersActivity activity;

    public FamilyMembersCallback(FamilyMembersActivity familyMembersActivity, int i) {
        this.selector = i;
        this.activity = familyMembersActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Selector 2, and any value other than 0 or 1, casts to Integer; a mismatched argument
        // fails here with ClassCastException.
        switch (this.selector) {
            case 0:
                return FamilyMembersActivity.showKickDialog(this.activity, (FamilyMembers) obj);
            case 1:
                return FamilyMembersActivity.submitMembers(this.activity, (List) obj);
            default:
                return FamilyMembersActivity.handleLoadState(this.activity, (Integer) obj);
        }
    }
}

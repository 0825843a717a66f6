/*
 * Captures one FamilyMembers entry with FamilyMembersActivity so the kick flow can run later as a
 * Kotlin Function0, either confirming the kick or reacting once it is done, per the selector.
 */
package com.selvavo.app.ui.five.family;

import com.fennonia.net.response.FamilyMembers;

import kotlin.jvm.functions.Function0;

public final class FamilyMembersSupplier implements Function0 {

    public final int selector;
    public final FamilyMembersActivity activity;
    public final FamilyMembers members;

    public FamilyMembersSupplier(FamilyMembersActivity familyMembersActivity, FamilyMembers familyMembers, int i) {
        this.selector = i;
        this.activity = familyMembersActivity;
        this.members = familyMembers;
    }

    @Override
    public final Object invoke() {
        // Any selector except 0 runs the confirmation step on the member captured at construction.
        switch (this.selector) {
            case 0:
                return FamilyMembersActivity.onMemberKicked(this.activity, this.members);
            default:
                return FamilyMembersActivity.confirmKickMember(this.activity, this.members);
        }
    }
}

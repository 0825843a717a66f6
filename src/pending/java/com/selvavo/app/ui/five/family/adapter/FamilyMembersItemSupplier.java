/*
 * Stores three untyped objects, a position and a selector so that a confirmation for a family
 * member or fandom member can run later as a Kotlin Function0; the selector decides how the
 * objects are cast.
 */
package com.selvavo.app.ui.five.family.adapter;

import androidx.fragment.app.FragmentActivity;

import com.fennonia.net.response.FamilyMembers;
import com.fennonia.net.response.Member;
import com.selvavo.app.ui.message.fandom.adapter.FandomMemberAdapter;

import kotlin.jvm.functions.Function0;

public final class FamilyMembersItemSupplier implements Function0 {

    public final int selector;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int position;

    /**
     * Arguments run first, second, third, position, then selector; the objects must match the
     * casts of the branch the selector picks, or invoke throws ClassCastException.
     */
    public FamilyMembersItemSupplier(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.selector = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.position = i;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return FamilyMembersAdapter.FamilyMembersViewHolder.onFamilyActionConfirm(
                        (FragmentActivity) this.first, (FamilyMembersAdapter) this.second,
                        (FamilyMembers) this.third, this.position);
            default:
                // Any selector except 0 treats first as the holder, second as the Member and third
                // as the adapter.
                return FandomMemberAdapter.FandomMemberItemHolder.confirmAdminChange(
                        (FandomMemberAdapter.FandomMemberItemHolder) this.first,
                        (Member) this.second, (FandomMemberAdapter) this.third, this.position);
        }
    }
}

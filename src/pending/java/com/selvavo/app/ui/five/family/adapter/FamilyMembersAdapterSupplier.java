/*
 * Defers admin-role and related actions as a Kotlin Function0 by storing two untyped objects, a
 * position and a selector; invoke casts the objects by selector, so a mismatch throws
 * ClassCastException when run, not when built.
 */
package com.selvavo.app.ui.five.family.adapter;

import com.fennonia.net.response.FamilyMembers;
import com.fennonia.net.response.Member;
import com.selvavo.app.ui.message.fandom.adapter.FandomMemberAdapter;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.EnumDescriptor;

public final class FamilyMembersAdapterSupplier implements Function0 {

    public final int selector;
    public final Object first;
    public final Object second;
    public final int position;

    /**
     * General form: the position comes first and the selector third, and the caller must pass
     * objects that suit that selector's casts.
     */
    public FamilyMembersAdapterSupplier(int i, Object obj, int i2, Object obj2) {
        this.selector = i2;
        this.first = obj;
        this.second = obj2;
        this.position = i;
    }

    /**
     * Fixes the selector at 3, which lands in the default branch with the string as first and the
     * descriptor as second.
     */
    public FamilyMembersAdapterSupplier(int i, String str, EnumDescriptor enumDescriptor) {
        this.selector = 3;
        this.position = i;
        this.first = str;
        this.second = enumDescriptor;
    }

    /**
     * Fixes the selector at 1; the adapter goes into first and the member into second, matching
     * the case 1 casts.
     */
    public FamilyMembersAdapterSupplier(FamilyMembers familyMembers,
                                        FamilyMembersAdapter familyMembersAdapter, int i) {
        this.selector = 1;
        this.second = familyMembers;
        this.first = familyMembersAdapter;
        this.position = i;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return FamilyMembersAdapter.FamilyMembersViewHolder.invokeSetFamilyAdmin(
                        (FamilyMembersAdapter.FamilyMembersViewHolder) this.first,
                        (FamilyMembers) this.second, this.position);
            case 1:
                return FamilyMembersAdapter.FamilyMembersViewHolder.toggleAdminRole(
                        (FamilyMembers) this.second,
                        (FamilyMembersAdapter) this.first, this.position);
            case 2:
                // Here first holds the Member and second the adapter, the reverse of the layout
                // cases 0 and 1 use.
                return FandomMemberAdapter.FandomMemberItemHolder.applyAdminRole(
                        (Member) this.first,
                        (FandomMemberAdapter) this.second, this.position);
            default:
                return EnumDescriptor.e(this.position, (String) this.first, (EnumDescriptor) this.second);
        }
    }
}

/*
 * Routes family details, a member list or an integer menu value to FamilyDetailsActivity through
 * one Kotlin one-argument function; unlike most siblings, the constructor takes the selector
 * before the activity.
 */
package com.selvavo.app.ui.five.family;

import com.fennonia.net.response.FamilyDetails;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class FamilyDetailsCallback implements Function1 {

    public final int selector;
    public final FamilyDetailsActivity activity;

    public FamilyDetailsCallback(int i, FamilyDetailsActivity familyDetailsActivity) {
        this.selector = i;
        this.activity = familyDetailsActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return FamilyDetailsActivity.applyFamilyDetails(this.activity, (FamilyDetails) obj);
            case 1:
                return FamilyDetailsActivity.updateMemberList(this.activity, (List) obj);
            default:
                // The default branch passes the Integer first and the activity second, matching
                // triggerMoreMenu's parameter order.
                return FamilyDetailsActivity.triggerMoreMenu((Integer) obj, this.activity);
        }
    }
}

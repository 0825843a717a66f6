/*
 * Adapts a one-argument callback into a call to one of FamilyDetailsExclusiveView's static dialog
 * methods, passing the stored view and the argument cast to FragmentActivity.
 */
package com.selvavo.app.ui.five.family.widget;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

public final class FamilyDetailsExclusiveViewAction implements Function1 {
    public final int kind;
    public final FamilyDetailsExclusiveView target;

    public FamilyDetailsExclusiveViewAction(FamilyDetailsExclusiveView familyDetailsExclusiveView, int i) {
        this.kind = i;
        this.target = familyDetailsExclusiveView;
    }

    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // An argument that is not a FragmentActivity throws ClassCastException here, but a
                // null argument passes the cast.
                return FamilyDetailsExclusiveView.showMarkDialog(this.target, (FragmentActivity) obj);
            default:
                return FamilyDetailsExclusiveView.showTaskDialog(this.target, (FragmentActivity) obj);
        }
    }
}

/*
 * Wraps a GroupManageDialogFragment as a no-argument Kotlin function so one class can provide four
 * fragment callbacks; invoke passes the fragment to the static helper chosen by the kind fixed at
 * construction and returns that helper's result.
 */
package com.selvavo.app.ui.group.dialog;

import kotlin.jvm.functions.Function0;

public final class GroupManageDialogSupplier implements Function0 {
    /** Selects which fragment callback this function runs. */
    public final int kind;
    public final GroupManageDialogFragment fragment;

    public GroupManageDialogSupplier(GroupManageDialogFragment groupManageDialogFragment, int i) {
        this.kind = i;
        this.fragment = groupManageDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0, 1 and 2 are matched; kind 3 and every other value run the fourth helper.
        switch (this.kind) {
            case 0:
                return GroupManageDialogFragment.onCancelClicked$lambda$6$lambda$2(this.fragment);
            case 1:
                return GroupManageDialogFragment.onRemoveClicked$lambda$6$lambda$5(this.fragment);
            case 2:
                return GroupManageDialogFragment.onMuteClicked$lambda$6$lambda$4(this.fragment);
            default:
                return GroupManageDialogFragment.onViewProfileClicked$lambda$6$lambda$3(this.fragment);
        }
    }
}

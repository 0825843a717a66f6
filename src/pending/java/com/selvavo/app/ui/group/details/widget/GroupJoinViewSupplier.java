/*
 * Wraps a GroupJoinView as a no-argument Kotlin function so one class can supply four view
 * callbacks; the kind set at construction picks which static view helper invoke calls, and its
 * result is returned unchanged.
 */
package com.selvavo.app.ui.group.details.widget;

import kotlin.jvm.functions.Function0;

public final class GroupJoinViewSupplier implements Function0 {
    /** Selects which view callback this function runs. */
    public final int kind;
    public final GroupJoinView view;

    public GroupJoinViewSupplier(GroupJoinView groupJoinView, int i) {
        this.kind = i;
        this.view = groupJoinView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 3 and any value outside 0 to 2 reach the last helper.
        switch (this.kind) {
            case 0:
                return GroupJoinView.openGroupProfile$lambda$3(this.view);
            case 1:
                return GroupJoinView.toggleNotifyLevel$lambda$6(this.view);
            case 2:
                return GroupJoinView.openMemberList$lambda$2(this.view);
            default:
                return GroupJoinView.openNotifyList$lambda$4(this.view);
        }
    }
}

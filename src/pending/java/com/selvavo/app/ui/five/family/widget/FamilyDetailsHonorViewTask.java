/*
 * Runs FamilyDetailsHonorView's daily or weekly rank handler for the stored view when the
 * no-argument callback is invoked, and returns its result.
 */
package com.selvavo.app.ui.five.family.widget;

import kotlin.jvm.functions.Function0;

public final class FamilyDetailsHonorViewTask implements Function0 {
    public final int kind;
    public final FamilyDetailsHonorView target;

    public FamilyDetailsHonorViewTask(FamilyDetailsHonorView familyDetailsHonorView, int i) {
        this.kind = i;
        this.target = familyDetailsHonorView;
    }

    public final Object invoke() {
        // Kind 0 is daily; any nonzero kind, not just 1, opens weekly.
        switch (this.kind) {
            case 0:
                return FamilyDetailsHonorView.onDailyRankClick(this.target);
            default:
                return FamilyDetailsHonorView.onWeeklyRankClick(this.target);
        }
    }
}

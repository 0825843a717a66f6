/*
 * Wraps one of two ReportActivity actions as a no-argument Kotlin function, so one class serves as
 * both the post-report and the add-image callback.
 */
package com.selvavo.app.ui.report;

import kotlin.jvm.functions.Function0;

public final class ReportActivityAction implements Function0 {
    public final int kind;
    public final ReportActivity activity;

    public ReportActivityAction(ReportActivity reportActivity, int i) {
        this.kind = i;
        this.activity = reportActivity;
    }

    @Override
    public final Object invoke() {
        // Kind 0 posts the report; every other value falls to the add-image handler.
        switch (this.kind) {
            case 0:
                return ReportActivity.runPostReport(this.activity);
            default:
                return ReportActivity$initView$1.onAddImage(this.activity);
        }
    }
}

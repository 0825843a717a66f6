/*
 * Adapts three ReportActivity handlers to a one-argument Kotlin function, choosing the handler by
 * kind and casting the untyped argument to the type that handler takes.
 */
package com.selvavo.app.ui.report;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ReportActivityAction1 implements Function1 {
    public final int kind;
    public final ReportActivity activity;

    public ReportActivityAction1(ReportActivity reportActivity, int i) {
        this.kind = i;
        this.activity = reportActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 needs an Integer status and kind 1 a List of labels; any other kind treats the
        // argument as the uploaded image List.
        switch (this.kind) {
            case 0:
                return ReportActivity.onReportStatusChanged(this.activity, (Integer) obj);
            case 1:
                return ReportActivity.applyLabels(this.activity, (List) obj);
            default:
                return ReportActivity.onImagesUploaded(this.activity, (List) obj);
        }
    }
}

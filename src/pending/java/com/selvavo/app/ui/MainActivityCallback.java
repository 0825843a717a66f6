/*
 * Adapts one MainActivity handler to Kotlin's one-argument function type so it can be passed as a
 * callback, with the handler picked by an index fixed at construction. The incoming value is cast
 * to the type that handler expects, and the handler's result is returned unchanged.
 */
package com.selvavo.app.ui;

import android.graphics.Point;

import com.fennonia.net.response.AnchorBan;
import com.fennonia.net.response.AnchorCenter;
import com.fennonia.net.response.UpdateApp;

import kotlin.jvm.functions.Function1;

public final class MainActivityCallback implements Function1 {
    public final MainActivity activity;
    public final int caseIndex;

    public MainActivityCallback(MainActivity mainActivity, int i) {
        this.caseIndex = i;
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Index 0 takes a Point, 1 an UpdateApp, 2 an AnchorBan and 3 an AnchorCenter. Any other
        // index expects an Integer, so a value of the wrong type throws ClassCastException.
        switch (this.caseIndex) {
            case 0:
                return MainActivity.applyBottomInset(this.activity, (Point) obj);
            case 1:
                return MainActivity.showUpdateDialog(this.activity, (UpdateApp) obj);
            case 2:
                return MainActivity.handleAnchorBan(this.activity, (AnchorBan) obj);
            case 3:
                return MainActivity.handleAnchorCenter(this.activity, (AnchorCenter) obj);
            default:
                return MainActivity.handleStatusCode(this.activity, (Integer) obj);
        }
    }
}

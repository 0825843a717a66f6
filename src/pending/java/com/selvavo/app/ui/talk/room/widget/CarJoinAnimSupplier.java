/*
 * Holds a CarJoinAnimView and an index so that a no-argument call can reach one of two view
 * handlers and return its result.
 */
package com.selvavo.app.ui.talk.room.widget;

import kotlin.jvm.functions.Function0;

/**
 * Forwards a no-argument callback to the CarJoinAnimView handler selected by index.
 */
public final class CarJoinAnimSupplier implements Function0 {
    public final int index;
    public final CarJoinAnimView view;

    public CarJoinAnimSupplier(CarJoinAnimView instance, int idx) {
        this.index = idx;
        this.view = instance;
    }

    @Override
    public final Object invoke() {
        // Index 0 calls playCurrentCar; every other value, negatives included, calls
        // refreshUserView.
        switch (this.index) {
            case 0:
                return CarJoinAnimView.playCurrentCar(this.view);
            default:
                return CarJoinAnimView.refreshUserView(this.view);
        }
    }
}

/*
 * Stateless one-argument callback that casts its argument to Integer and returns what
 * VolumeChangeReceiverKt.onVolumeChanged returns.
 */
package com.selvavo.app.ui.live.open;

import kotlin.jvm.functions.Function1;

public final class VolumeChangeFunction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return VolumeChangeReceiverKt.onVolumeChanged((Integer) obj);
    }
}

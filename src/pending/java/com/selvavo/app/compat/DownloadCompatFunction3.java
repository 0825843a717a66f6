/*
 * Adapts a three-argument callback into a call to DownloadCompat.onLocalOrNetCheck, adding the
 * captured two-argument callback.
 */
package com.selvavo.app.compat;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Forwards a download check result together with the captured callback.
 */
public final class DownloadCompatFunction3 implements Function3 {

    public final Function2 callback;

    public DownloadCompatFunction3(
            Function2 callback
    ) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // The arguments are reordered: p2 goes first, then the callback, then p1 and p3. So
        // invoke(true, a, b) becomes onLocalOrNetCheck(a, callback, true, b).
        return DownloadCompat.onLocalOrNetCheck((String) p2, callback, (Boolean) p1, (String) p3);
    }
}

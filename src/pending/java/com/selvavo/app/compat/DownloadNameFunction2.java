/*
 * Binds a name to a two-argument progress callback, so each call forwards both values plus the
 * name to DownloadCompat.onDownloadProgress.
 */
package com.selvavo.app.compat;

import kotlin.jvm.functions.Function2;

/**
 * Forwards download progress for the captured name.
 */
public final class DownloadNameFunction2 implements Function2 {

    public final String name;

    public DownloadNameFunction2(
            String name
    ) {
        this.name = name;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Both arguments must be Long; an Integer would fail the cast.
        return DownloadCompat.onDownloadProgress((Long) p1, (Long) p2, name);
    }
}

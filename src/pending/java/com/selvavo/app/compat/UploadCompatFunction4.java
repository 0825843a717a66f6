/*
 * A stateless four-argument callback that casts its arguments to Integer, Long, Long and String,
 * in that order, and forwards them to UploadCompat.onUploadResult.
 */
package com.selvavo.app.compat;

import kotlin.jvm.functions.Function4;

/**
 * Forwards an upload result.
 */
public final class UploadCompatFunction4 implements Function4 {

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        return UploadCompat.onUploadResult((Integer) p1, (Long) p2, (Long) p3, (String) p4);
    }
}

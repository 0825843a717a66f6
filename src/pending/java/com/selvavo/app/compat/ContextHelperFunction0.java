/*
 * Defers a permission request as a no-argument Kotlin function. It captures the context and an
 * action, and invoke passes both to the request method that kind selects.
 */
package com.selvavo.app.compat;

import android.content.Context;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of the permission requests selected by {@code kind}, passing the captured action.
 */
public final class ContextHelperFunction0 implements Function0 {

    public final int kind;

    public final Context context;

    /**
     * Passed unchanged to the request method, which decides whether and when it runs.
     */
    public final Function0 action;

    public ContextHelperFunction0(
            Context context,
            Function0 action,
            int kind
    ) {
        this.kind = kind;
        this.context = context;
        this.action = action;
    }

    @Override
    public Object invoke() {
        // Kind 0 goes to the audio request and 1 to the camera request; any other value goes to
        // the combined camera and audio request.
        switch (kind) {
            case 0: {
                return HelperCompatKt.requestAudioPermission(context, action);
            }

            case 1: {
                return HelperCompatKt.requestCameraPermission(context, action);
            }

            default:
                return HelperCompatKt.requestCameraAudioPermission(context, action);
        }
    }
}

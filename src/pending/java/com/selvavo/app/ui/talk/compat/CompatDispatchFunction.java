/*
 * Adapts three unrelated one-argument callbacks to Kotlin's Function1, so one class can be handed
 * to any code that expects such a lambda. The stored kind picks which static handler gets the
 * stored target and the call's argument.
 */
package com.selvavo.app.ui.talk.compat;

import android.content.Context;

import com.fennonia.net.response.AudioH5;
import com.fennonia.net.response.LiveBean;

import kotlin.jvm.functions.Function1;

public final class CompatDispatchFunction implements Function1 {
    public final int kind;
    public final Object target;

    public CompatDispatchFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any kind other than 0 or 1 goes to the audio handler, so an unknown kind casts target to
        // AudioH5 and the argument to Integer.
        switch (this.kind) {
            case 0:
                return ChatroomCompat$joinRoom$1$2.joinRoomLambda((Context) this.target, (LiveBean) obj);
            case 1:
                return ChatroomCompat.onSuccessBroadcastNoPassword((Context) this.target, (LiveBean) obj);
            default:
                return GameAudioCompat.loadRemoteAudioLambda((AudioH5) this.target, (Integer) obj);
        }
    }
}

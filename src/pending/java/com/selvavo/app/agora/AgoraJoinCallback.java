/*
 * Adapts two kinds of join result to a one-argument Kotlin function. Each constructor fixes kind
 * and the captured target. invoke then casts the incoming value to the type its branch expects, a
 * String for kind 0 and a JoinChatRoomResponse otherwise, and forwards it with the captured flag.
 */
package com.selvavo.app.agora;

import com.selvavo.app.ui.live.widget.LiveView;

import io.agora.rtc2.RtcConnection;
import io.rong.imlib.model.JoinChatRoomResponse;

import kotlin.jvm.functions.Function1;

/**
 * Join callback; {@code kind} 0 handles a channel join on a connection,
 * any other value a chat room join on a {@link LiveView}.
 */
public final class AgoraJoinCallback implements Function1 {

    public final int kind;

    /**
     * Holds either an RtcConnection or a LiveView, depending on which constructor ran; invoke
     * relies on kind matching that choice for its cast to succeed.
     */
    public final Object target;

    public final boolean flag;

    public AgoraJoinCallback(
            boolean flag,
            RtcConnection connection
    ) {
        kind = 0;

        this.flag = flag;
        target = connection;
    }

    public AgoraJoinCallback(
            LiveView target,
            boolean flag
    ) {
        kind = 1;

        this.target = target;
        this.flag = flag;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0: {
                return AgoraCompatEx$joinChannelEx$2.rejoinChannel(flag, (RtcConnection) target, (String) value);
            }

            default:
                return LiveView.runJoinChatroom((LiveView) target, flag, (JoinChatRoomResponse) value);
        }
    }
}

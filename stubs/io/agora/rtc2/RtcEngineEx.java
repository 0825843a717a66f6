// Stand-in for the Agora RTC 4.x SDK (its native library and Agora servers cannot run here): the
// engine with extra connections, each joined to its own channel under its own uid and reporting
// to its own event handler, through the same in-process channel registry as RtcEngine.
package io.agora.rtc2;

import io.agora.rtc2.video.VideoCanvas;

import java.util.HashMap;
import java.util.Map;

public class RtcEngineEx extends RtcEngine {
    private final Map<String, Member> connections = new HashMap<>();

    RtcEngineEx(RtcEngineConfig config) {
        super(config);
    }

    private static String key(RtcConnection connection) {
        return connection.channelId + "\n" + connection.localUid;
    }

    public int joinChannelEx(String token, RtcConnection connection, ChannelMediaOptions options,
                             IRtcEngineEventHandler eventHandler) {
        if (connection == null || connection.channelId == null || connection.channelId.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        Member member;
        synchronized (this) {
            if (connections.containsKey(key(connection))) return ERR_JOIN_CHANNEL_REJECTED;
            member = new Member(this, connection.channelId, connection.localUid, eventHandler, true,
                    Constants.CLIENT_ROLE_AUDIENCE);
            member.apply(options);
            connections.put(key(connection), member);
        }
        join(member);
        return ERR_OK;
    }

    public int leaveChannelEx(RtcConnection connection) {
        if (connection == null) return ERR_INVALID_ARGUMENT;
        Member member;
        synchronized (this) {
            member = connections.remove(key(connection));
        }
        if (member != null) leave(member);
        return ERR_OK;
    }

    public int updateChannelMediaOptionsEx(ChannelMediaOptions options, RtcConnection connection) {
        if (connection == null || options == null) return ERR_INVALID_ARGUMENT;
        Member member;
        boolean wasVisible;
        synchronized (this) {
            member = connections.get(key(connection));
            if (member == null) return ERR_NOT_READY;
            wasVisible = member.visible();
            member.apply(options);
            if (options.token != null) token = options.token;
        }
        changeVisibility(member, wasVisible);
        return ERR_OK;
    }

    public synchronized int muteRemoteAudioStreamEx(int uid, boolean muted, RtcConnection connection) {
        if (connection == null) return ERR_INVALID_ARGUMENT;
        Member member = connections.get(key(connection));
        if (member == null) return ERR_NOT_READY;
        if (muted) member.remoteAudioMuted.add(uid);
        else member.remoteAudioMuted.remove(uid);
        return ERR_OK;
    }

    public synchronized int setupRemoteVideoEx(VideoCanvas canvas, RtcConnection connection) {
        if (canvas == null || connection == null) return ERR_INVALID_ARGUMENT;
        // The connection is only checked for null: the canvas goes into the engine-wide map keyed
        // by uid alone, so one uid on two connections shares a canvas, while the Agora SDK binds
        // the view to the given connection.
        remoteCanvases.put(canvas.uid, canvas);
        return ERR_OK;
    }
}

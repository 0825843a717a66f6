// Stand-in for the Agora RTC 4.x SDK (its native library and Agora servers cannot run here).
// Engines created in this process meet in an in-process channel registry: a join reports
// onJoinChannelSuccess to the joiner, and the users who see each other (everyone in a
// communication channel, broadcasters in a live channel) get onUserJoined, the start of each
// other's video (onRemoteVideoStateChanged, onFirstRemoteVideoFrame) and, on leave or on
// becoming audience, onUserOffline; a user the app's backend kicks out (kick) gets the banned-by-server
// connection state and leaves the channel. Roles, mutes, data-stream messages, audio mixing and effects
// keep their state and report their events; while joined the engine reports onRtcStats and the
// local network quality every 2 s and, once enabled, audio volumes (0: nothing is captured here).
// All events are posted to the main thread. No audio or video is captured, sent or rendered.
package io.agora.rtc2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import io.agora.mediaplayer.IMediaPlayer;
import io.agora.rtc2.internal.LastmileProbeConfig;
import io.agora.rtc2.internal.MediaSources;
import io.agora.rtc2.video.CameraCapturerConfiguration;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class RtcEngine {
    static final int ERR_OK = 0;
    static final int ERR_INVALID_ARGUMENT = -2;
    static final int ERR_NOT_READY = -3;
    static final int ERR_NOT_SUPPORTED = -4;
    static final int ERR_REFUSED = -5;
    static final int ERR_JOIN_CHANNEL_REJECTED = -17;

    static final int CONNECTION_STATE_DISCONNECTED = 1;
    static final int CONNECTION_STATE_CONNECTING = 2;
    static final int CONNECTION_STATE_CONNECTED = 3;
    static final int CONNECTION_STATE_FAILED = 5;
    static final int CONNECTION_CHANGED_CONNECTING = 0;
    static final int CONNECTION_CHANGED_JOIN_SUCCESS = 1;
    static final int CONNECTION_CHANGED_BANNED_BY_SERVER = 3;
    static final int CONNECTION_CHANGED_LEAVE_CHANNEL = 5;

    static final int USER_OFFLINE_QUIT = 0;
    static final int USER_OFFLINE_BECOME_AUDIENCE = 2;

    static final int REMOTE_VIDEO_STATE_DECODING = 2;
    static final int REMOTE_VIDEO_REASON_INTERNAL = 0;
    static final int REMOTE_VIDEO_REASON_REMOTE_MUTED = 5;
    static final int REMOTE_VIDEO_REASON_REMOTE_UNMUTED = 6;
    static final int REMOTE_VIDEO_REASON_REMOTE_OFFLINE = 7;

    static final int AUDIO_MIXING_STATE_STOPPED = 713;
    static final int AUDIO_MIXING_STATE_FAILED = 714;
    static final int AUDIO_MIXING_REASON_OK = 0;
    static final int AUDIO_MIXING_REASON_CAN_NOT_OPEN = 701;
    static final int AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED = 723;

    static final int QUALITY_EXCELLENT = 1;
    static final int STATS_INTERVAL_MS = 2000;

    /** The in-process channels: channel name to the users joined to it. */
    static final Map<String, List<Member>> CHANNELS = new HashMap<>();
    private static final Random RANDOM = new Random();

    final Handler main = new Handler(Looper.getMainLooper());
    final Context context;
    final String appId;
    final IRtcEngineEventHandler eventHandler;

    int channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING;
    int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    boolean audioEnabled = true;
    boolean videoEnabled;
    boolean localVideoEnabled = true;
    boolean localAudioMuted;
    boolean localVideoMuted;
    boolean allRemoteAudioMuted;
    boolean allRemoteVideoMuted;
    final Set<Integer> remoteAudioMuted = new HashSet<>();
    final Set<Integer> remoteVideoMuted = new HashSet<>();
    final Map<Integer, Integer> playbackVolumes = new HashMap<>();
    final Map<String, String> parameters = new HashMap<>();
    final Map<Integer, Effect> effects = new HashMap<>();
    int[] audioAllowlist;
    int recordingVolume = 100;
    int mixingPlayoutVolume = 100;
    int mixingPublishVolume = 100;
    int audioProfile;
    int audioScenario;
    int volumeIndicationInterval;
    int nextStreamId;
    boolean previewing;
    boolean faceDetection;
    String token;
    VideoEncoderConfiguration encoderConfiguration;
    LocalTranscoderConfiguration transcoderConfiguration;
    VideoCanvas localCanvas;
    final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    Member member;
    private int mixingGeneration;
    private int statsGeneration;

    protected RtcEngine(RtcEngineConfig config) {
        this.context = config.mContext;
        this.appId = config.mAppId;
        this.eventHandler = config.mEventHandler;
    }

    public static RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config == null || config.mContext == null) {
            throw new IllegalArgumentException("RtcEngine.create: a context is required");
        }
        return new RtcEngineEx(config);
    }

    // ---------------------------------------------------------------- channel

    public synchronized int setChannelProfile(int profile) {
        if (member != null) return ERR_REFUSED;
        channelProfile = profile;
        return ERR_OK;
    }

    public int setClientRole(int role) {
        return setClientRole(role, null);
    }

    public int setClientRole(int role, ClientRoleOptions options) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return ERR_INVALID_ARGUMENT;
        }
        Member self;
        int oldRole;
        synchronized (this) {
            oldRole = clientRole;
            clientRole = role;
            self = member;
            if (self != null) self.role = role;
        }
        if (self != null && oldRole != role) {
            dispatch(eventHandler, h -> h.onClientRoleChanged(oldRole, role, options));
            changeVisibility(self, oldRole == Constants.CLIENT_ROLE_BROADCASTER || channelProfile != Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        }
        return ERR_OK;
    }

    public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        if (channelId == null || channelId.isEmpty()) return ERR_INVALID_ARGUMENT;
        Member self;
        synchronized (this) {
            if (member != null) return ERR_JOIN_CHANNEL_REJECTED;
            // The token is only stored here, so any token, null included, joins, while the SDK has
            // Agora's servers check it and fails the connection on an invalid one.
            this.token = token;
            if (options != null && options.clientRoleType != null) clientRole = options.clientRoleType;
            self = new Member(this, channelId, uid != 0 ? uid : 1 + RANDOM.nextInt(Integer.MAX_VALUE - 1),
                    eventHandler, false, clientRole);
            self.apply(options);
            member = self;
        }
        join(self);
        startStats(self);
        return ERR_OK;
    }

    public int leaveChannel() {
        Member self;
        synchronized (this) {
            self = member;
            member = null;
            statsGeneration++;
        }
        if (self != null) leave(self);
        return ERR_OK;
    }

    public int preloadChannel(String token, String channelId, int uid) {
        return channelId == null || channelId.isEmpty() ? ERR_INVALID_ARGUMENT : ERR_OK;
    }

    public synchronized int renewToken(String token) {
        if (token == null || token.isEmpty()) return ERR_INVALID_ARGUMENT;
        // Only stored; no token expires here, so onTokenPrivilegeWillExpire and onRequestToken are
        // never raised, unlike in the SDK.
        this.token = token;
        return ERR_OK;
    }

    // ---------------------------------------------------------------- audio and video switches

    public synchronized int enableAudio() {
        audioEnabled = true;
        return ERR_OK;
    }

    public synchronized int enableVideo() {
        videoEnabled = true;
        return ERR_OK;
    }

    public synchronized int enableLocalVideo(boolean enabled) {
        localVideoEnabled = enabled;
        return ERR_OK;
    }

    public synchronized int setAudioProfile(int profile) {
        audioProfile = profile;
        return ERR_OK;
    }

    public synchronized int setAudioScenario(int scenario) {
        audioScenario = scenario;
        return ERR_OK;
    }

    public synchronized int setParameters(String parameters) {
        if (parameters == null) return ERR_INVALID_ARGUMENT;
        // The string is stored as its own key and never read, while the SDK parses it as JSON and
        // applies each setting.
        this.parameters.put(parameters, parameters);
        return ERR_OK;
    }

    /** Extensions are native plug-ins, which this stand-in does not have. */
    public int enableExtension(String provider, String extension, boolean enable) {
        return ERR_NOT_SUPPORTED;
    }

    /** There is no device to measure here, so no score can be given. */
    public int queryDeviceScore() {
        return ERR_NOT_SUPPORTED;
    }

    /**
     * Both arguments are ignored here, while the SDK turns AI noise suppression on or off in the
     * given mode.
     */
    public synchronized int setAINSMode(boolean enabled, int mode) {
        return ERR_OK;
    }

    public synchronized int enableFaceDetection(boolean enabled) {
        // Only recorded: onFacePositionChanged is never raised here, while the SDK reports the
        // detected faces while detection is on.
        faceDetection = enabled;
        return ERR_OK;
    }

    public int muteLocalAudioStream(boolean muted) {
        synchronized (this) {
            // Only recorded: the other users get no event, while in the SDK they are told this
            // user's audio stream stopped.
            localAudioMuted = muted;
        }
        return ERR_OK;
    }

    public int muteLocalVideoStream(boolean muted) {
        Member self;
        boolean wasPublishing;
        synchronized (this) {
            self = member;
            wasPublishing = self != null && self.publishesVideo();
            localVideoMuted = muted;
        }
        if (self != null && wasPublishing != self.publishesVideo()) {
            for (Member other : others(self)) {
                if (!other.receivesVideoFrom(self)) continue;
                if (muted) videoStopped(other, self, REMOTE_VIDEO_REASON_REMOTE_MUTED);
                else videoStarted(other, self, REMOTE_VIDEO_REASON_REMOTE_UNMUTED);
            }
        }
        return ERR_OK;
    }

    public synchronized int muteAllRemoteAudioStreams(boolean muted) {
        allRemoteAudioMuted = muted;
        return ERR_OK;
    }

    public synchronized int muteAllRemoteVideoStreams(boolean muted) {
        // Only recorded, and read only when a later video start is decided; the SDK also reports
        // already started remote streams as stopped.
        allRemoteVideoMuted = muted;
        return ERR_OK;
    }

    public synchronized int muteRemoteAudioStream(int uid, boolean muted) {
        if (muted) remoteAudioMuted.add(uid);
        else remoteAudioMuted.remove(uid);
        return ERR_OK;
    }

    public synchronized int muteRemoteVideoStream(int uid, boolean muted) {
        if (muted) remoteVideoMuted.add(uid);
        else remoteVideoMuted.remove(uid);
        return ERR_OK;
    }

    public synchronized int setSubscribeAudioAllowlist(int... uidList) {
        // Stored but never consulted here, while in the SDK only the listed users' audio is
        // subscribed.
        audioAllowlist = uidList;
        return ERR_OK;
    }

    public synchronized int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) return ERR_INVALID_ARGUMENT;
        recordingVolume = volume;
        return ERR_OK;
    }

    public synchronized int adjustUserPlaybackSignalVolume(int uid, int volume) {
        if (volume < 0 || volume > 100) return ERR_INVALID_ARGUMENT;
        playbackVolumes.put(uid, volume);
        return ERR_OK;
    }

    /** Reports the local user's volume and the volumes of the remote speakers every interval ms. */
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        final int generation;
        synchronized (this) {
            volumeIndicationInterval = interval <= 0 ? 0 : Math.max(100, interval);
            generation = ++statsGeneration;
        }
        Member self = member;
        if (self != null) startStats(self, generation);
        return ERR_OK;
    }

    // ---------------------------------------------------------------- video setup (nothing is rendered)

    public synchronized int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        encoderConfiguration = config;
        return ERR_OK;
    }

    public synchronized int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return ERR_OK;
    }

    public synchronized int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas == null) return ERR_INVALID_ARGUMENT;
        remoteCanvases.put(canvas.uid, canvas);
        return ERR_OK;
    }

    public synchronized int startPreview() {
        previewing = true;
        return ERR_OK;
    }

    public synchronized int startPreview(Constants.VideoSourceType sourceType) {
        previewing = true;
        return ERR_OK;
    }

    public synchronized int stopPreview() {
        previewing = false;
        return ERR_OK;
    }

    /**
     * Does nothing here, as there is no camera, while the SDK switches between the front and rear
     * cameras.
     */
    public int switchCamera() {
        return ERR_OK;
    }

    /**
     * Both arguments are ignored and no capture starts, while the SDK opens the configured camera
     * as the named source.
     */
    public int startCameraCapture(Constants.VideoSourceType sourceType, CameraCapturerConfiguration config) {
        return ERR_OK;
    }

    public synchronized int startLocalVideoTranscoder(LocalTranscoderConfiguration config) {
        if (config == null) return ERR_INVALID_ARGUMENT;
        // Only stored: no composed stream is produced and onLocalVideoTranscoderError is never
        // raised here.
        transcoderConfiguration = config;
        return ERR_OK;
    }

    public synchronized int updateLocalTranscoderConfiguration(LocalTranscoderConfiguration config) {
        if (config == null) return ERR_INVALID_ARGUMENT;
        if (transcoderConfiguration == null) return ERR_NOT_READY;
        transcoderConfiguration = config;
        return ERR_OK;
    }

    public synchronized int stopLocalVideoTranscoder() {
        transcoderConfiguration = null;
        return ERR_OK;
    }

    // ---------------------------------------------------------------- network probe

    /** Every peer of this stand-in is in-process, so the last mile is as good as it gets. */
    public int startLastmileProbeTest(LastmileProbeConfig config) {
        if (config == null) return ERR_INVALID_ARGUMENT;
        // Both results are posted at once and the config's fields are ignored, while the SDK
        // reports onLastmileQuality about two seconds after the start and onLastmileProbeResult
        // about thirty seconds after.
        dispatch(eventHandler, h -> h.onLastmileQuality(QUALITY_EXCELLENT));
        dispatch(eventHandler, h -> h.onLastmileProbeResult(new IRtcEngineEventHandler.LastmileProbeResult()));
        return ERR_OK;
    }

    public int stopLastmileProbeTest() {
        return ERR_OK;
    }

    // ---------------------------------------------------------------- data streams

    public synchronized int createDataStream(boolean reliable, boolean ordered) {
        // Ids grow without limit and both flags are ignored here, while the SDK lets each user
        // create at most five data streams.
        return ++nextStreamId;
    }

    /** Delivers the message to every other user of the channel as onStreamMessage. */
    public int sendStreamMessage(int streamId, byte[] message) {
        Member self = member;
        if (self == null) return ERR_REFUSED;
        // No size or rate check is made here, while the SDK caps a message at 1 KB and a user at
        // 30 messages a second.
        if (message == null || streamId <= 0 || streamId > nextStreamId) return ERR_INVALID_ARGUMENT;
        for (Member other : others(self)) {
            byte[] copy = message.clone();
            dispatch(other.handler, h -> h.onStreamMessage(self.uid, streamId, copy));
        }
        return ERR_OK;
    }

    // ---------------------------------------------------------------- media player and recorder

    public IMediaPlayer createMediaPlayer() {
        return new MediaPlayerImpl(context);
    }

    public AgoraMediaRecorder createMediaRecorder(RecorderStreamInfo info) {
        return info == null ? null : new AgoraMediaRecorder(info);
    }

    public int destroyMediaRecorder(AgoraMediaRecorder recorder) {
        if (recorder != null) recorder.release();
        return ERR_OK;
    }

    // ---------------------------------------------------------------- audio mixing

    /** Reports playing; with a readable duration and a positive cycle it stops after that many plays. */
    public int startAudioMixing(String filePath, boolean loopback, int cycle, int startPos) {
        final int generation;
        synchronized (this) {
            generation = ++mixingGeneration;
        }
        if (!MediaSources.isOpenable(context, filePath)) {
            mixingState(AUDIO_MIXING_STATE_FAILED, AUDIO_MIXING_REASON_CAN_NOT_OPEN);
            return ERR_OK;
        }
        mixingState(Constants.AUDIO_MIXING_STATE_PLAYING, AUDIO_MIXING_REASON_OK);
        long duration = MediaSources.durationMs(filePath);
        // With an unreadable duration playing is reported and no end ever follows, while the SDK
        // ends the mix once the file has played.
        if (cycle > 0 && duration >= 0) {
            long total = Math.max(0, duration * cycle - Math.max(0, startPos));
            main.postDelayed(() -> {
                synchronized (this) {
                    if (generation != mixingGeneration) return;
                }
                mixingState(AUDIO_MIXING_STATE_STOPPED, AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED);
            }, total);
        }
        return ERR_OK;
    }

    public int pauseAudioMixing() {
        mixingState(Constants.AUDIO_MIXING_STATE_PAUSED, AUDIO_MIXING_REASON_OK);
        return ERR_OK;
    }

    public int resumeAudioMixing() {
        mixingState(Constants.AUDIO_MIXING_STATE_PLAYING, AUDIO_MIXING_REASON_OK);
        return ERR_OK;
    }

    public int stopAudioMixing() {
        synchronized (this) {
            mixingGeneration++;
        }
        mixingState(AUDIO_MIXING_STATE_STOPPED, AUDIO_MIXING_REASON_OK);
        return ERR_OK;
    }

    public synchronized int adjustAudioMixingPlayoutVolume(int volume) {
        // No range check here, for this or the publish volume below, while the SDK takes 0 to 100
        // for both.
        mixingPlayoutVolume = volume;
        return ERR_OK;
    }

    public synchronized int adjustAudioMixingPublishVolume(int volume) {
        mixingPublishVolume = volume;
        return ERR_OK;
    }

    private void mixingState(int state, int reason) {
        dispatch(eventHandler, h -> h.onAudioMixingStateChanged(state, reason));
    }

    // ---------------------------------------------------------------- effects

    /** With a readable duration and loopCount >= 0, onAudioEffectFinished follows the last loop. */
    public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain,
                          boolean publish) {
        // pitch, pan and publish are ignored here and gain is kept as the effect's volume, while
        // the SDK applies all of them.
        if (!MediaSources.isOpenable(context, filePath)) return ERR_INVALID_ARGUMENT;
        Effect effect = new Effect(soundId, gain);
        long duration = MediaSources.durationMs(filePath);
        effect.remainingMs = loopCount < 0 || duration < 0 ? -1 : duration * (loopCount + 1L);
        synchronized (this) {
            Effect old = effects.put(soundId, effect);
            if (old != null) old.cancelled = true;
        }
        effect.resume();
        return ERR_OK;
    }

    public int pauseEffect(int soundId) {
        Effect effect;
        synchronized (this) {
            effect = effects.get(soundId);
        }
        if (effect == null) return ERR_INVALID_ARGUMENT;
        effect.pause();
        return ERR_OK;
    }

    public int resumeEffect(int soundId) {
        Effect effect;
        synchronized (this) {
            effect = effects.get(soundId);
        }
        if (effect == null) return ERR_INVALID_ARGUMENT;
        effect.resume();
        return ERR_OK;
    }

    public synchronized int setVolumeOfEffect(int soundId, double volume) {
        Effect effect = effects.get(soundId);
        if (effect == null) return ERR_INVALID_ARGUMENT;
        effect.volume = volume;
        return ERR_OK;
    }

    public synchronized int stopEffect(int soundId) {
        Effect effect = effects.remove(soundId);
        if (effect != null) effect.cancelled = true;
        return ERR_OK;
    }

    final class Effect {
        final int soundId;
        double volume;
        long remainingMs;
        long startedAt;
        boolean paused = true;
        volatile boolean cancelled;
        int generation;

        Effect(int soundId, double volume) {
            this.soundId = soundId;
            this.volume = volume;
        }

        synchronized void resume() {
            if (!paused || cancelled) return;
            paused = false;
            startedAt = SystemClock.uptimeMillis();
            if (remainingMs < 0) return;
            final int gen = ++generation;
            main.postDelayed(() -> finish(gen), remainingMs);
        }

        synchronized void pause() {
            if (paused) return;
            paused = true;
            generation++;
            if (remainingMs >= 0) {
                remainingMs = Math.max(0, remainingMs - (SystemClock.uptimeMillis() - startedAt));
            }
        }

        private void finish(int gen) {
            synchronized (this) {
                if (gen != generation || cancelled || paused) return;
                cancelled = true;
            }
            synchronized (RtcEngine.this) {
                if (effects.get(soundId) == this) effects.remove(soundId);
            }
            dispatch(eventHandler, h -> h.onAudioEffectFinished(soundId));
        }
    }

    // ---------------------------------------------------------------- the in-process channels

    interface Event {
        void send(IRtcEngineEventHandler handler);
    }

    void dispatch(IRtcEngineEventHandler handler, Event event) {
        if (handler == null) return;
        main.post(() -> event.send(handler));
    }

    /** A user joined to a channel: the engine's own connection, or one of its *Ex connections. */
    static final class Member {
        final RtcEngine engine;
        final String channel;
        final int uid;
        final IRtcEngineEventHandler handler;
        final boolean ex;
        int role;
        long joinedAt;
        Boolean autoSubscribeAudio;
        Boolean autoSubscribeVideo;
        final Set<Integer> remoteAudioMuted = new HashSet<>();

        Member(RtcEngine engine, String channel, int uid, IRtcEngineEventHandler handler, boolean ex, int role) {
            this.engine = engine;
            this.channel = channel;
            this.uid = uid;
            this.handler = handler;
            this.ex = ex;
            this.role = role;
        }

        void apply(ChannelMediaOptions options) {
            if (options == null) return;
            if (options.autoSubscribeAudio != null) autoSubscribeAudio = options.autoSubscribeAudio;
            if (options.autoSubscribeVideo != null) autoSubscribeVideo = options.autoSubscribeVideo;
            if (options.clientRoleType != null) role = options.clientRoleType;
        }

        /** Whether the other users of the channel see this one. */
        boolean visible() {
            return engine.channelProfile != Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
                    || role == Constants.CLIENT_ROLE_BROADCASTER;
        }

        boolean publishesVideo() {
            synchronized (engine) {
                // An *Ex connection never counts as publishing video here, whatever its options
                // say, while in the SDK a connection publishes the tracks its ChannelMediaOptions
                // enable.
                return !ex && visible() && engine.videoEnabled && engine.localVideoEnabled && !engine.localVideoMuted;
            }
        }

        boolean receivesVideoFrom(Member other) {
            synchronized (engine) {
                if (Boolean.FALSE.equals(autoSubscribeVideo)) return false;
                return ex || (!engine.allRemoteVideoMuted && !engine.remoteVideoMuted.contains(other.uid));
            }
        }

        int elapsed() {
            return (int) (SystemClock.uptimeMillis() - joinedAt);
        }
    }

    static List<Member> others(Member self) {
        synchronized (CHANNELS) {
            List<Member> list = CHANNELS.get(self.channel);
            List<Member> result = new ArrayList<>();
            if (list != null) {
                for (Member m : list) if (m != self) result.add(m);
            }
            return result;
        }
    }

    static void join(Member self) {
        self.joinedAt = SystemClock.uptimeMillis();
        List<Member> others;
        synchronized (CHANNELS) {
            others = others(self);
            List<Member> list = CHANNELS.get(self.channel);
            if (list == null) CHANNELS.put(self.channel, list = new ArrayList<>());
            list.add(self);
        }
        RtcEngine engine = self.engine;
        engine.dispatch(self.handler, h -> h.onConnectionStateChanged(CONNECTION_STATE_CONNECTING, CONNECTION_CHANGED_CONNECTING));
        engine.dispatch(self.handler, h -> h.onJoinChannelSuccess(self.channel, self.uid, self.elapsed()));
        engine.dispatch(self.handler, h -> h.onConnectionStateChanged(CONNECTION_STATE_CONNECTED, CONNECTION_CHANGED_JOIN_SUCCESS));
        // Only video start events pass between users who see each other; onFirstRemoteAudioFrame
        // and other remote audio events are never raised here, unlike in the SDK.
        for (Member other : others) {
            if (other.visible()) {
                engine.dispatch(self.handler, h -> h.onUserJoined(other.uid, 0));
                if (other.publishesVideo() && self.receivesVideoFrom(other)) {
                    videoStarted(self, other, REMOTE_VIDEO_REASON_INTERNAL);
                }
            }
            if (self.visible()) {
                other.engine.dispatch(other.handler, h -> h.onUserJoined(self.uid, other.elapsed()));
                if (self.publishesVideo() && other.receivesVideoFrom(self)) {
                    videoStarted(other, self, REMOTE_VIDEO_REASON_INTERNAL);
                }
            }
        }
    }

    static void leave(Member self) {
        List<Member> others = dropOut(self);
        if (others == null) return;
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = self.elapsed() / 1000;
        stats.users = others.size() + 1;
        self.engine.dispatch(self.handler, h -> h.onLeaveChannel(stats));
        self.engine.dispatch(self.handler, h -> h.onConnectionStateChanged(CONNECTION_STATE_DISCONNECTED, CONNECTION_CHANGED_LEAVE_CHANNEL));
        goneFrom(others, self);
    }

    /**
     * What Agora's server does when the app's backend kicks a user out of a channel: each of the
     * user's connections to it is dropped and reports CONNECTION_STATE_FAILED for
     * CONNECTION_CHANGED_BANNED_BY_SERVER; the others see the user go offline.
     */
    public static void kick(String channel, int uid) {
        List<Member> kicked = new ArrayList<>();
        synchronized (CHANNELS) {
            for (Member m : CHANNELS.getOrDefault(channel, new ArrayList<>())) if (m.uid == uid) kicked.add(m);
        }
        for (Member m : kicked) {
            synchronized (m.engine) {
                if (m.engine.member == m) {
                    m.engine.member = null;
                    m.engine.statsGeneration++;
                }
            }
            List<Member> others = dropOut(m);
            if (others == null) continue;
            m.engine.dispatch(m.handler, h -> h.onConnectionStateChanged(CONNECTION_STATE_FAILED, CONNECTION_CHANGED_BANNED_BY_SERVER));
            goneFrom(others, m);
        }
    }

    /** Takes the user off the channel's list; returns the users left in it (null: it wasn't on it). */
    private static List<Member> dropOut(Member self) {
        synchronized (CHANNELS) {
            List<Member> list = CHANNELS.get(self.channel);
            if (list == null || !list.remove(self)) return null;
            if (list.isEmpty()) CHANNELS.remove(self.channel);
            return new ArrayList<>(list);
        }
    }

    /** Tells [others] who saw the user that it went offline. */
    private static void goneFrom(List<Member> others, Member self) {
        if (!self.visible()) return;
        for (Member other : others) {
            if (self.publishesVideo() && other.receivesVideoFrom(self)) {
                videoStopped(other, self, REMOTE_VIDEO_REASON_REMOTE_OFFLINE);
            }
            other.engine.dispatch(other.handler, h -> h.onUserOffline(self.uid, USER_OFFLINE_QUIT));
        }
    }

    /** Tells the others that the user became seen (broadcaster) or unseen (audience). */
    void changeVisibility(Member self, boolean wasVisible) {
        boolean visible = self.visible();
        if (visible == wasVisible) return;
        for (Member other : others(self)) {
            if (visible) {
                other.engine.dispatch(other.handler, h -> h.onUserJoined(self.uid, other.elapsed()));
                if (self.publishesVideo() && other.receivesVideoFrom(self)) {
                    videoStarted(other, self, REMOTE_VIDEO_REASON_INTERNAL);
                }
            } else {
                if (self.engine.videoEnabled && other.receivesVideoFrom(self)) {
                    videoStopped(other, self, REMOTE_VIDEO_REASON_REMOTE_OFFLINE);
                }
                other.engine.dispatch(other.handler, h -> h.onUserOffline(self.uid, USER_OFFLINE_BECOME_AUDIENCE));
            }
        }
    }

    /**
     * The frame size is the publisher's encoder dimensions, 0 by 0 when none is set, rather than
     * the size of a decoded frame as in the SDK; all three events share one elapsed value.
     */
    static void videoStarted(Member receiver, Member publisher, int reason) {
        int width = 0;
        int height = 0;
        synchronized (publisher.engine) {
            VideoEncoderConfiguration config = publisher.engine.encoderConfiguration;
            if (config != null && config.dimensions != null) {
                width = config.dimensions.width;
                height = config.dimensions.height;
            }
        }
        final int w = width;
        final int h = height;
        final int elapsed = receiver.elapsed();
        receiver.engine.dispatch(receiver.handler,
                e -> e.onRemoteVideoStateChanged(publisher.uid, Constants.REMOTE_VIDEO_STATE_STARTING, reason, elapsed));
        receiver.engine.dispatch(receiver.handler, e -> e.onFirstRemoteVideoFrame(publisher.uid, w, h, elapsed));
        receiver.engine.dispatch(receiver.handler,
                e -> e.onRemoteVideoStateChanged(publisher.uid, REMOTE_VIDEO_STATE_DECODING, reason, elapsed));
    }

    static void videoStopped(Member receiver, Member publisher, int reason) {
        final int elapsed = receiver.elapsed();
        receiver.engine.dispatch(receiver.handler,
                e -> e.onRemoteVideoStateChanged(publisher.uid, Constants.REMOTE_VIDEO_STATE_STOPPED, reason, elapsed));
    }

    // ---------------------------------------------------------------- periodic reports

    private void startStats(Member self) {
        int generation;
        synchronized (this) {
            generation = ++statsGeneration;
        }
        startStats(self, generation);
    }

    private void startStats(Member self, int generation) {
        main.postDelayed(() -> statsTick(self, generation), STATS_INTERVAL_MS);
        int interval;
        synchronized (this) {
            interval = volumeIndicationInterval;
        }
        if (interval > 0) main.postDelayed(() -> volumeTick(self, generation, interval), interval);
    }

    private boolean current(Member self, int generation) {
        synchronized (this) {
            return member == self && generation == statsGeneration;
        }
    }

    private void statsTick(Member self, int generation) {
        if (eventHandler == null || !current(self, generation)) return;
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = self.elapsed() / 1000;
        stats.users = others(self).size() + 1;
        eventHandler.onRtcStats(stats);
        if (!current(self, generation)) return;
        // Only the local user's quality, under uid 0, is reported here, while the SDK also reports
        // it for each remote user in the channel.
        eventHandler.onNetworkQuality(0, QUALITY_EXCELLENT, QUALITY_EXCELLENT);
        main.postDelayed(() -> statsTick(self, generation), STATS_INTERVAL_MS);
    }

    private void volumeTick(Member self, int generation, int interval) {
        if (eventHandler == null || !current(self, generation)) return;
        IRtcEngineEventHandler.AudioVolumeInfo local = new IRtcEngineEventHandler.AudioVolumeInfo();
        local.uid = 0;
        eventHandler.onAudioVolumeIndication(new IRtcEngineEventHandler.AudioVolumeInfo[]{local}, 0);
        List<IRtcEngineEventHandler.AudioVolumeInfo> speakers = new ArrayList<>();
        for (Member other : others(self)) {
            // Every visible user is listed here at volume 0, while the SDK lists at most the three
            // loudest speakers.
            if (!other.visible()) continue;
            IRtcEngineEventHandler.AudioVolumeInfo info = new IRtcEngineEventHandler.AudioVolumeInfo();
            info.uid = other.uid;
            speakers.add(info);
        }
        if (!speakers.isEmpty() && current(self, generation)) {
            eventHandler.onAudioVolumeIndication(speakers.toArray(new IRtcEngineEventHandler.AudioVolumeInfo[0]), 0);
        }
        main.postDelayed(() -> volumeTick(self, generation, interval), interval);
    }
}

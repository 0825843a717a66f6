// Stand-in for the Agora RTM 2.x SDK (native library and Agora servers can't run here):
// clients created in this process log in under their user id, subscribe to message channels
// and publish to a channel or to one user; a message reaches the listeners of the other local
// clients that receive it. Results and events are reported on the main thread.
package io.agora.rtm;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class RtmClient {
    /** Error codes of this stand-in. */
    private static final int ERR_NOT_LOGGED_IN = -10001;
    private static final int ERR_INVALID_ARGUMENT = -10002;
    private static final int ERR_USER_OFFLINE = -10003;

    /** Every client created in this process that has not been released. */
    private static final List<RtmClient> CLIENTS = new CopyOnWriteArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final RtmConfig config;
    private final Set<String> subscribed = new HashSet<>();
    private volatile boolean loggedIn;
    private String token;

    private RtmClient(RtmConfig config) {
        this.config = config;
    }

    public static RtmClient create(RtmConfig config) throws Exception {
        if (config == null || TextUtils.isEmpty(config.getUserId())) {
            throw new Exception("RtmClient.create: a user id is required");
        }
        RtmClient client = new RtmClient(config);
        CLIENTS.add(client);
        return client;
    }

    /** Releases every client of this process: they are logged out and receive nothing more. */
    public static synchronized int release() {
        for (RtmClient client : CLIENTS) {
            client.loggedIn = false;
        }
        CLIENTS.clear();
        return 0;
    }

    public synchronized void login(String token, ResultCallback<Void> callback) {
        if (!CLIENTS.contains(this)) {
            fail(callback, ERR_INVALID_ARGUMENT, "client released", "login");
            return;
        }
        this.token = token;
        loggedIn = true;
        succeed(callback);
    }

    public synchronized void logout(ResultCallback<Void> callback) {
        loggedIn = false;
        subscribed.clear();
        succeed(callback);
    }

    public synchronized void renewToken(String token, ResultCallback<Void> callback) {
        this.token = token;
        succeed(callback);
    }

    public synchronized void subscribe(String channelName, SubscribeOptions options, ResultCallback<Void> callback) {
        if (!loggedIn) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in", "subscribe");
            return;
        }
        subscribed.add(channelName);
        succeed(callback);
    }

    /**
     * A USER channel type sends to the user named by channelName; any other type sends to the
     * clients subscribed to channelName.
     */
    public void publish(String channelName, String message, PublishOptions options, ResultCallback<Void> callback) {
        if (!loggedIn) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in", "publish");
            return;
        }
        if (TextUtils.isEmpty(channelName)) {
            fail(callback, ERR_INVALID_ARGUMENT, "empty channel name", "publish");
            return;
        }
        PublishOptions publishOptions = options == null ? new PublishOptions() : options;
        int channelType = (int) publishOptions.getChannelType();
        boolean toUser = channelType == RtmConstants.RtmChannelType.getValue(RtmConstants.RtmChannelType.USER);
        List<RtmClient> receivers = new ArrayList<>();
        for (RtmClient client : CLIENTS) {
            if (client == this || !client.loggedIn) continue;
            boolean receives = toUser
                    ? TextUtils.equals(client.config.getUserId(), channelName)
                    : client.isSubscribed(channelName);
            if (receives) receivers.add(client);
        }
        if (toUser && receivers.isEmpty()) {
            fail(callback, ERR_USER_OFFLINE, "user " + channelName + " is not online", "publish");
            return;
        }
        // A user message is seen by the receiver as coming from the channel named by the sender.
        String eventChannel = toUser ? config.getUserId() : channelName;
        long timestamp = System.currentTimeMillis();
        for (RtmClient client : receivers) {
            MessageEvent event = new MessageEvent(channelType, eventChannel, null, new RtmMessage(message),
                    config.getUserId(), publishOptions.getCustomType(), timestamp);
            client.deliver(event);
        }
        succeed(callback);
    }

    private synchronized boolean isSubscribed(String channelName) {
        return subscribed.contains(channelName);
    }

    private void deliver(MessageEvent event) {
        MAIN.post(() -> {
            RtmEventListener listener = config.getEventListener();
            if (loggedIn && listener != null) listener.onMessageEvent(event);
        });
    }

    private static void succeed(ResultCallback<Void> callback) {
        if (callback != null) MAIN.post(() -> callback.onSuccess(null));
    }

    private static void fail(ResultCallback<Void> callback, int code, String reason, String operation) {
        if (callback != null) MAIN.post(() -> callback.onFailure(new ErrorInfo(code, reason, operation)));
    }
}

// Stand-in for the Agora RTM 2.x SDK (native library and Agora servers can't run here): one of
// the SDK's data classes, as the tree held it (moved here from src/main/java/io/agora/rtm).
package io.agora.rtm;

import androidx.annotation.NonNull;

import io.agora.rtm.internal.CalledByNative;

/**
 * <p> The options that describe how to join a channel.</p>
 */
public class JoinChannelOptions
{
    /**
     * Whether to join quietly.
     */
    private boolean beQuiet;
    /**
     * The token used when joining the channel.
     */
    private String token = "";
    /**
     * Whether to join channel with presence service
     */
    private boolean withPresence = true;
    /**
     * Whether to join channel with metadata service
     */
    private boolean withMetadata = false;
    /**
     * Whether to join channel with user lock service
     */
    private boolean withLock = false;

    /**
     * Defaults: empty token, presence on, metadata and lock off, not quiet.
     */
    public JoinChannelOptions() {}

    public JoinChannelOptions(String token, boolean withPresence,
                              boolean withMetadata, boolean withLock, boolean beQuiet) {
        // No null check: a null token is stored and getToken returns null.
        this.token = token;
        this.withPresence = withPresence;
        this.withMetadata = withMetadata;
        this.withLock = withLock;
        this.beQuiet = beQuiet;
    }

    @CalledByNative
    public String getToken() {
        return token;
    }

    @CalledByNative
    public boolean getWithLock() {
        return withLock;
    }

    @CalledByNative
    public boolean getWithMetadata() {
        return withMetadata;
    }

    @CalledByNative
    public boolean getWithPresence() {
        return withPresence;
    }

    @CalledByNative
    public boolean isBeQuiet() {
        return beQuiet;
    }

    /**
     * Setters take effect only for options read after the change.
     */
    public void setBeQuiet(boolean beQuiet) {
        this.beQuiet = beQuiet;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setWithLock(boolean withLock) {
        this.withLock = withLock;
    }

    public void setWithMetadata(boolean withMetadata) {
        this.withMetadata = withMetadata;
    }

    public void setWithPresence(boolean withPresence) {
        this.withPresence = withPresence;
    }

    @NonNull
    @Override
    public String toString() {
        return "JoinChannelOptions {" +
                "token: " + token +
                ", withPresence: " + withPresence +
                ", withMetadata: " + withMetadata +
                ", withLock: " + withLock +
                ", beQuiet: " + beQuiet+
                '}';
    }
}

// Stand-in for the Agora RTM 2.x SDK (native library and Agora servers can't run here): one of
// the SDK's data classes, as the tree held it (moved here from src/main/java/io/agora/rtm).
package io.agora.rtm;

import io.agora.rtm.internal.CalledByNative;

/**
 * The SubscribeOptions structure.
 */
public class SubscribeOptions {
    /**
     * Whether to subscribe to message events.
     * <p>Defaults to true.</p>
     */
    private boolean withMessage;
    /**
     * Whether to subscribe to presence events.
     * <p>Defaults to true.</p>
     */
    private boolean withPresence;
    /**
     * Whether to subscribe to metadata events.
     * <p>Defaults to false.</p>
     */
    private boolean withMetadata;
    /**
     * Whether to subscribe to lock events.
     * <p>Defaults to false.</p>
     */
    private boolean withLock;
    /**
     * Whether to subscribe receive Message, Presence, Lock, Metadata events are silent.
     * false: receive message, presence, lock and metadata event callbacks triggered by server;
     * true: do not receive message, presence, lock, metadata event callbacks triggered by server.
     *<p>Defaults to false.</p>
     */
    private boolean beQuiet;

    /**
     * Message and presence events are on by default. Metadata and lock events are off, and beQuiet
     * is false.
     */
    public SubscribeOptions(){
        withMessage = true;
        withPresence = true;
        withMetadata = false;
        withLock = false;
        beQuiet = false;
    }

    public String toString() {
        return "SubscribeOptions {" +
                "withMessage: " + withMessage + ", " +
                "withPresence: " + withPresence + ", " +
                "withMetadata: " + withMetadata + ", " +
                "withLock: " + withLock + ", " +
                "beQuiet: " + beQuiet + "}";
    }

    /**
     * All five parameters are booleans given by position. Passing them in the wrong order still
     * compiles, but it turns on different event kinds.
     */
    public SubscribeOptions(boolean withMessage, boolean withPresence, boolean withMetadata, boolean withLock, boolean beQuiet) {
        this.withMessage = withMessage;
        this.withPresence = withPresence;
        this.withMetadata = withMetadata;
        this.withLock = withLock;
        this.beQuiet = beQuiet;
    }

    /**
     * Gets whether to subscribe to lock events.
     * @return the whether to subscribe to lock events.
     */
    @CalledByNative
    public boolean getWithLock(){
        // Native code reads these flags through the annotated getters, so their names and return
        // types must stay fixed.
        return withLock;
    }

    /**
     * Gets whether to subscribe to message events.
     * @return the whether to subscribe to message events.
     */
    @CalledByNative
    public boolean getWithMessage(){
        return withMessage;
    }

    /**
     * Gets whether to subscribe to metadata events communications.
     * @return the whether to subscribe to metadata events communications.
     */
    @CalledByNative
    public boolean getWithMetadata(){
        return withMetadata;
    }

     /**
     * Gets whether to subscribe to presence events communications.
     * @return the whether to subscribe to presence events communications.
     */
    @CalledByNative
    public boolean getWithPresence(){
        return withPresence;
    }

    /**
     * Gets whether to subscribe receive Message, Presence, Lock, Metadata events are silent.
     * @return the whether to subscribe receive Message, Presence, Lock, Metadata events are silent.
     */
    @CalledByNative
    public boolean isBeQuiet(){
        // This getter is named isBeQuiet and not getBeQuiet. Native code looks it up under this
        // name.
        return beQuiet;
    }

    /**
     * Sets whether events are received silently.
     */
    public void setBeQuiet(boolean beQuiet){
        // Changes only beQuiet. The four with* flags keep their own values.
        this.beQuiet = beQuiet;
    }

    /**
     * Sets whether to subscribe to lock events.
     */
    public void setWithLock(boolean withLock){
        this.withLock = withLock;
    }

    /**
     * Sets whether to subscribe to message events.
     */
    public void setWithMessage(boolean withMessage){
        this.withMessage = withMessage;
    }

    /**
     * Sets whether to subscribe to metadata events.
     */
    public void setWithMetadata(boolean withMetadata){
       this.withMetadata = withMetadata;
    }

    /**
     * Sets whether to subscribe to presence events.
     */
    public void setWithPresence(boolean withPresence){
        this.withPresence = withPresence;
    }


}

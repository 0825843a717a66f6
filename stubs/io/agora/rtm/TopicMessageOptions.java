// Stand-in for the Agora RTM 2.x SDK (native library and Agora servers can't run here): one of
// the SDK's data classes, as the tree held it (moved here from src/main/java/io/agora/rtm).
package io.agora.rtm;

import io.agora.rtm.internal.CalledByNative;

/**
 * The TopicMessageOptions structure.
 */
public class TopicMessageOptions {
    /**
     * The user-defined message type.
     * <p>Defaults to empty.</p>
     */
    private String customType;
    /**
     * Timestamp indicating when the message was sent.
     * <p>Defaults to 0.</p>
     */
    private long sendTs;

    /**
     * The defaults are an empty custom type and a send timestamp of 0.
     */
    public TopicMessageOptions() {
        customType = "";
        sendTs = 0;
    }

    public String toString() {
        return "TopicMessageOptions {" +
                "sendTs: " + sendTs + ", " +
                "customType: " + customType + "}";
    }

    /**
     * sendTs is not assigned here, so it keeps Java's default of 0, the same value the no-argument
     * constructor sets.
     */
    public  TopicMessageOptions(String customType){
        this.customType = customType;
    }

    public TopicMessageOptions(String customType, long sendTs) {
        this.customType = customType;
        this.sendTs = sendTs;
    }

    /**
     * Gets the user-defined message type.
     * @return customType The user-defined message type.
     */
    @CalledByNative
    public String getCustomType(){
        // Native code reads these options through the annotated getters, so their names and return
        // types must stay fixed.
        return customType;
    }

    /**
     * Gets the timestamp when the message was sent.
     * @return sendTs The timestamp when the message was sent.
     */
    @CalledByNative
    public long getSendTs(){
        return sendTs;
    }

    /**
     * Sets the user-defined message type.
     * @param customType The user-defined message type.
     */
    public void setCustomType(String customType){
        this.customType = customType;
    }

    /**
     * Sets the timestamp when the message was sent.
     * @param sendTs The timestamp when the message was sent.
     */
    public void setSendTs(long sendTs){
        this.sendTs = sendTs;
    }
}

// Stand-in for the Agora RTM 2.x SDK (native library and Agora servers can't run here): one of
// the SDK's data classes, as the tree held it (moved here from src/main/java/io/agora/rtm).
package io.agora.rtm;

import io.agora.rtm.internal.CalledByNative;

/**
 * The PublishOptions structure.
 */
public class PublishOptions {
    /**
     * The type of channel where the message is being sent, described by {@link RtmConstants.RtmChannelType}.
     * <p>Defaults to message.</p>
     */
    private RtmConstants.RtmChannelType channelType;
    /**
     * The user-defined message type.
     * <p>Defaults to empty.</p>
     */
    private String customType;
    /**
     * Boolean determines whether to cache the message on the server, where it can be queried later.
     * <p>Defaults to false.</p>
     */
    private boolean storeInHistory;

    /**
     * The defaults are the MESSAGE channel type, an empty custom type, and not storing in history.
     */
    public PublishOptions() {
        customType = "";
        storeInHistory = false;
        channelType = RtmConstants.RtmChannelType.MESSAGE;
        storeInHistory = false;
    }

    public  String toString() {
        return "PublishOptions {" +
                "channelType: " + channelType + ", " +
                "customType: " + customType + ", " +
                "storeInHistory: " + storeInHistory + "}";
    }

    /**
     * All three values are stored as given. A null channel type is not replaced by MESSAGE.
     */
    public  PublishOptions(RtmConstants.RtmChannelType channelType, String customType, boolean storeInHistory) {
        this.channelType = channelType;
        this.customType = customType;
        this.storeInHistory = storeInHistory;
    }

    /**
     * Gets the type of channel.
     * @return the type of channel.
     */
    @CalledByNative
    public long getChannelType() {
        // Native code receives the numeric code from getValue, not the enum. The long return type
        // is part of the signature that native looks up.
        return RtmConstants.RtmChannelType.getValue(channelType);
    }

    /**
     * Gets the user-defined message type.
     * @return the user-defined message type.
     */
    @CalledByNative
    public String getCustomType() {
        return customType;
    }

    /**
     * Gets whether to cache the message on the server, where it can be queried later.
     * @return the whether to cache the message on the server, where it can be queried later.
     */
    @CalledByNative
    public boolean getStoreInHistory() {
        return storeInHistory;
    }

    /**
     * Sets the type of channel.
     * @param channelType The type of channel.
     */
    public void setChannelType(RtmConstants.RtmChannelType channelType) {
        // Any enum value is accepted here. The conversion to a code happens only later, in
        // getChannelType.
        this.channelType = channelType;
    }

    /**
     * Sets the user-defined message type.
     * @param customType   The user-defined message type.
     */
    public void setCustomType(String customType) {
        this.customType = customType;
    }

    /**
     * Sets whether to cache the message on the server.
     * @param storeInHistory   Whether to cache the message on the server, where it can be queried later.
     */
    public void setStoreInHistory(boolean storeInHistory) {
        this.storeInHistory = storeInHistory;
    }
}

// Stand-in for the Agora RTM 2.x SDK (native library and Agora servers can't run here): one of
// the SDK's data classes, as the tree held it (moved here from src/main/java/io/agora/rtm).
package io.agora.rtm;

import io.agora.rtm.internal.CalledByNative;

/**
 * The MessageEvent structure.
 */
public class MessageEvent {
    /**
     * The type of channel.
     */
    private final RtmConstants.RtmChannelType channelType;
    /**
     * The name of the channel where the event happened.
     */
    private final String channelName;
    /**
     * The name of the topic where the event happened.
     */
    private final String topicName;
    /**
     * The received message.
     */
    private final RtmMessage message;
    /**
     * The user ID of the message publisher.
     */
    private final String publisher;
    /**
     * The custom type of the message.
     */
    private final String customType;
    /**
     * The timestamp when the message event happened.
     */
    private final long timestamp;

    public String toString() {
        return "MessageEvent {" +
                "channelType: " + channelType + ", " +
                "channelName: " + channelName + ", " +
                "topicName: " + topicName + ", " +
                "message: " + message + ", " +
                "publisher: " + publisher + ", " +
                "customType: " + customType + ", " +
                "timestamp: " + timestamp + "}";
    }

    /**
     * Native code calls this constructor. Only channelType arrives as an int code and is mapped by
     * getEnum. The message and strings are kept exactly as passed.
     */
    @CalledByNative
    public MessageEvent(int channelType,String channelName,String topicName , RtmMessage message, String publisher, String customType,
                        long timestamp  ){
        // The channel type code goes through getEnum here. The other six arguments are assigned
        // directly, with no null checks.
        this.channelType = RtmConstants.RtmChannelType.getEnum(channelType);
        this.channelName = channelName;
        this.topicName = topicName;
        this.message = message;
        this.publisher = publisher;
        this.customType = customType;
        this.timestamp = timestamp;
    }

    /**
    * The name of the channel where the message event happened.
    */
    public String getChannelName(){
        return channelName;
    }

    /**
    * The type of channel.
    */
    public RtmConstants.RtmChannelType getChannelType(){
        return channelType;
    }

    /**
    * The custom type of the message.
    */
    public String getCustomType(){
        return customType;
    }

    /**
    * The received message.
    */
    public RtmMessage getMessage(){
        return message;
    }

    /**
    * The user ID of the message publisher.
    */
    public String getPublisherId(){
        // The field is named publisher, but the public getter is getPublisherId. Renaming one does
        // not rename the other.
        return publisher;
    }

    /**
    * The timestamp when the message event happened.
    */
    public long getTimestamp(){
        return timestamp;
    }

    /**
     * The name of the topic where the message event happened.
     */
    public String getTopicName() {
        return topicName;
    }
}

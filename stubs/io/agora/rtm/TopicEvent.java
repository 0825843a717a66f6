// Stand-in for the Agora RTM 2.x SDK (native library and Agora servers can't run here): one of
// the SDK's data classes, as the tree held it (moved here from src/main/java/io/agora/rtm).
package io.agora.rtm;

import io.agora.rtm.internal.CalledByNative;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The TopicEvent structure.
 */
public class TopicEvent {
    /**
     * The type of topic event.
     */
    private final RtmConstants.RtmTopicEventType type;
    /**
     * The name of the channel where the event happened.
     */
    private final String channelName;
    /**
     * The user ID of the topic publisher.
     */
    private final String publisher;
    /**
     * A list of TopicInfo struct.
     */
    private final ArrayList<TopicInfo> topicInfos;
    /**
     * The timestamp when the topic event happened.
     */
    private final long timestamp;

    public String toString() {
        return "TopicEvent {" +
                "channelName: " + channelName + ", " +
                "type: " + type + ", " +
                "publisher: " + publisher + ", " +
                "topicInfos: " + topicInfos + ", " +
                "timestamp: " + timestamp + "}";
    }

    /**
     * Native code calls this constructor. Here the channel name comes first and the event type
     * code second, and the ts argument is stored as timestamp.
     */
    @CalledByNative
    public TopicEvent(String channelName, int eventType, String publisher, TopicInfo[] topicInfos, long ts){
        this.type = RtmConstants.RtmTopicEventType.getEnum(eventType);
        this.channelName = channelName;
        this.publisher = publisher;
        // Copies the array into a new list, so later writes to the caller's array do not reach
        // this event. A null array throws NullPointerException in Arrays.asList.
        this.topicInfos = new ArrayList<>(Arrays.asList(topicInfos));
        this.timestamp = ts;
    }

    /**
    * The name of the channel where the event happened.
    */
    public String getChannelName(){
        return channelName;
    }

    /**
    * The user ID of the topic publisher.
    */
    public String getPublisher(){
        return publisher;
    }

    /**
    * The timestamp when the topic event happened.
    */
    public long getTimestamp(){
        return timestamp;
    }

    /**
    * A list of TopicInfo struct.
    */
    public ArrayList<TopicInfo> getTopicInfos(){
        // Returns the stored list itself, not a copy. Changes made by the caller show up in this
        // event.
        return topicInfos;
    }

    /**
    * The type of topic event, described by {@link RtmConstants.RtmTopicEventType}.
    */
    public RtmConstants.RtmTopicEventType getType(){
        return type;
    }
}

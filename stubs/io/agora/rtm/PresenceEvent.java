// Stand-in for the Agora RTM 2.x SDK (native library and Agora servers can't run here): one of
// the SDK's data classes, as the tree held it (moved here from src/main/java/io/agora/rtm).
package io.agora.rtm;

import io.agora.rtm.internal.CalledByNative;

import java.util.HashMap;

/**
 * The PresenceEvent structure.
 */
public class PresenceEvent {
    /**
     * The type of channel.
     */
    private final RtmConstants.RtmChannelType channelType;

    /**
     * The event type, described by {@link RtmConstants.RtmPresenceEventType}.
     */
    private final RtmConstants.RtmPresenceEventType eventType;

    /**
     * The name of the channel where the event happened.
     */
    private final String channelName;

    /**
     * The user ID of the user who published the presence event .
     */
    private final String publisher;

    /**
     * A hash map of key/value pairs that provide extra state information for users.
     */
    private final HashMap<String, String> stateItems;

    /**
     * The details of the interval event.
     */
    private final IntervalInfo interval;

    /**
     * The details of the user state and status.
     */
    private final SnapshotInfo snapshot;

    /**
     * The timestamp when the presence event happened.
     */
    private final long timestamp;

    public String toString() {
        return "PresenceEvent {" +
                "eventType: " + eventType + ", " +
                "channelType: " + channelType + ", " +
                "channelName: " + channelName + ", " +
                "publisher: " + publisher + ", " +
                "stateItems: " + stateItems + ", " +
                "interval: " + interval + ", " +
                "snapshot: " + snapshot + ", " +
                "timestamp: " + timestamp + "}";
    }

    /**
     * The argument order differs from LockEvent: the event type code comes before the channel type
     * code. Swapping the two would map each code through the wrong enum.
     */
    @CalledByNative
    public PresenceEvent(int eventType, int channelType, String channelName, String publisher, HashMap<String, String> stateItems,IntervalInfo interval,  SnapshotInfo snapshot ,long timestamp    ){
        this.eventType = RtmConstants.RtmPresenceEventType.getEnum(eventType);
        this.channelType = RtmConstants.RtmChannelType.getEnum(channelType);
        this.channelName = channelName;
        this.publisher = publisher;
        // The map is stored by reference and not copied, unlike the arrays that LockEvent and
        // TopicEvent copy into lists.
        this.stateItems = stateItems;
        this.interval = interval;
        this.snapshot = snapshot;
        this.timestamp = timestamp;

    }

    /**
     * The name of the channel where the event happened.
     */
    public String getChannelName() {
        return channelName;
    }

    /**
     * The type of channel.
     */
    public RtmConstants.RtmChannelType getChannelType() {
        return channelType;
    }

    /**
     * The event type, described by {@link RtmConstants.RtmPresenceEventType}.
     */
    public RtmConstants.RtmPresenceEventType getEventType() {
        return eventType;
    }

    /**
     * The details of the interval event.
     */
    public IntervalInfo getInterval() {
        return interval;
    }

    /**
     * The user ID of the user who published the presence event.
     */
    public String getPublisherId() {
        return publisher;
    }

    /**
     * The details of the user state and status.
     */
    public SnapshotInfo getSnapshot() {
        return snapshot;
    }

    /**
     * A hash map of key/value pairs that provide extra state information for users.
     */
    public HashMap<String, String> getStateItems() {
        // Returns the stored map itself. Changes made by the caller show up in this event and in
        // any other holder of the same map.
        return stateItems;
    }

    /**
     * The timestamp when the presence event happened.
     */
    public long getTimestamp() {
        return timestamp;
    }

}

// Stand-in for the Agora RTM 2.x SDK (native library and Agora servers can't run here): one of
// the SDK's data classes, as the tree held it (moved here from src/main/java/io/agora/rtm).
package io.agora.rtm;

import io.agora.rtm.internal.CalledByNative;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The LockEvent structure.
 */
public class LockEvent {
    /**
     * The name of the channel where the event happened.
     */
    private final String channelName;
    /**
     * The type of channel.
     */
    private final RtmConstants.RtmChannelType channelType;
    /**
     * The event type, described by {@link RtmConstants.RtmLockEventType}.
     */
    private final RtmConstants.RtmLockEventType eventType;
    /**
     * A list of lock details.
     */
    private final ArrayList<LockDetail> lockDetailList;
    /**
     * The timestamp when the lock event happened.
     */
    private final long timestamp;

    public String toString() {
        return "LockEvent {" +
                "channelName: " + channelName + ", " +
                "channelType: " + channelType + ", " +
                "eventType: " + eventType + ", " +
                "lockDetailList: " + lockDetailList + ", " +
                "timestamp: " + timestamp + "}";
    }

    /**
     * Native code calls this constructor. The int codes are turned into enums by getEnum before
     * they are stored, so the getters never return raw codes.
     */
    @CalledByNative
    public LockEvent(String channelName, int channelType, int eventType,LockDetail[] lockDetailList, long timestamp){
        this.channelType = RtmConstants.RtmChannelType.getEnum(channelType);
        this.eventType = RtmConstants.RtmLockEventType.getEnum(eventType);
        this.channelName = channelName;
        // Copies the array into a new list, so later writes to the caller's array do not reach
        // this event. A null array throws NullPointerException in Arrays.asList.
        this.lockDetailList = new ArrayList<>(Arrays.asList(lockDetailList));
        this.timestamp = timestamp;
    }

    /**
    * The name of the channel where the lock event happened.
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
    * The event type, described by {@link RtmConstants.RtmLockEventType}.
    */
    public RtmConstants.RtmLockEventType getEventType(){
        return eventType;
    }

    /**
    * A list of lock details.
    */
    public ArrayList<LockDetail> getLockDetailList(){
        // Returns the stored list itself, not a copy. Changes made by the caller show up in this
        // event.
        return lockDetailList;
    }

    /**
    * The timestamp when the lock event happened.
    */
    public long getTimestamp(){
        return timestamp;
    }
}

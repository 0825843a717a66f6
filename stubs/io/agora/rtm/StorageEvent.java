// Stand-in for the Agora RTM 2.x SDK (native library and Agora servers can't run here): one of
// the SDK's data classes, as the tree held it (moved here from src/main/java/io/agora/rtm).
package io.agora.rtm;

import io.agora.rtm.internal.CalledByNative;

/**
 * The StorageEvent structure.
 */
public class StorageEvent {
    /**
     * The type of channel.
     */
    private final RtmConstants.RtmChannelType channelType;
    /**
     * The type of storage.
     */
    private final RtmConstants.RtmStorageType storageType;
    /**
     * The event type.
     */
    private final RtmConstants.RtmStorageEventType eventType;
    /**
     * The target of the storage event.
     */
    private final String target;
    /**
     * The object will contain all metadata related to the specific storage type.
     */
    private final Metadata data;
    /**
     * The timestamp when the storage event happened.
     */
    private final long timestamp;

    public String toString() {
        return "StorageEvent {" +
                "channelType: " + channelType + ", " +
                "storageType: " + storageType + ", " +
                "eventType: " + eventType + ", " +
                "target: " + target + ", " +
                "data: " + data + ", " +
                "timestamp: " + timestamp + "}";
    }

    /**
     * Native code calls this constructor. Three int codes arrive in the order channel, storage,
     * event, and each is mapped by its own enum's getEnum. Passing them in a different order would
     * map them to the wrong types.
     */
    @CalledByNative
    public StorageEvent(int channelType,int storageType, int eventType, String target, Metadata data, long timestamp){
        this.channelType = RtmConstants.RtmChannelType.getEnum(channelType);
        this.storageType = RtmConstants.RtmStorageType.getEnum(storageType);
        this.eventType = RtmConstants.RtmStorageEventType.getEnum(eventType);
        this.target = target;
        // The metadata object is kept by reference, and getData returns that same object.
        this.data = data;
        this.timestamp = timestamp;
    }

    /**
     * The type of channel.
     */
    public RtmConstants.RtmChannelType getChannelType(){
        return channelType;
    }

    /**
     * The object will contain all metadata related to the specific storage type.
     */
    public  Metadata getData(){
        return data;
    }

    /**
     * The event type.
     */
    public RtmConstants.RtmStorageEventType getEventType(){
        return eventType;
    }

    /**
     * The type of storage.
     */
    public RtmConstants.RtmStorageType getStorageType(){
        return storageType;
    }

    /**
     * The target of the storage event.
     */
    public String getTarget(){
        return target;
    }

    /**
     * The timestamp when the storage event happened.
     */
    public long getTimestamp(){
        return timestamp;
    }
}

// Stand-in for the Agora RTM 2.x SDK (native library and Agora servers can't run here): one of
// the SDK's data classes, as the tree held it (moved here from src/main/java/io/agora/rtm).
package io.agora.rtm;

import io.agora.rtm.internal.CalledByNative;

/**
 * Holds a token event built by native code: its type, a reason string, the affected resources and
 * a timestamp. The fields are final and there are no setters.
 */
public class TokenEvent {
    private final RtmConstants.RtmTokenEventType eventType;
    private final String reason;
    private final AffectedResources affectedResources;
    private final long timestamp;

    public String toString() {
        return "TokenEvent {" +
                "eventType: " + eventType + ", " +
                "reason: " + reason + ", " +
                "affectedResources: " + affectedResources+ ", " +
                "timestamp: " + timestamp + "}";
    }

    /**
     * The event type arrives as an int code and is mapped by getEnum. The reason, the affected
     * resources and the timestamp are stored as passed.
     */
    @CalledByNative
    public TokenEvent(int eventType , String reason, AffectedResources affectedResources ,long timestamp   ){
        this.eventType = RtmConstants.RtmTokenEventType.getEnum(eventType);
        this.reason = reason;
        this.affectedResources = affectedResources;
        this.timestamp = timestamp;
    }

    public AffectedResources getAffectedResources() {
        return affectedResources;
    }

    public RtmConstants.RtmTokenEventType getEventType() {
        return eventType;
    }

    public String getReason() {
        return reason;
    }

    public long getTimestamp() {
        return timestamp;
    }
}

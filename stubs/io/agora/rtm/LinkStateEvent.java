// Stand-in for the Agora RTM 2.x SDK (native library and Agora servers can't run here): one of
// the SDK's data classes, as the tree held it (moved here from src/main/java/io/agora/rtm).
package io.agora.rtm;

import androidx.annotation.NonNull;

import io.agora.rtm.internal.CalledByNative;

import java.util.ArrayList;
import java.util.Arrays;

/*******************
 RTM LINK STATE EVENT CLASS
 *******************/
/**
 * {@code LinkStateEvent} is an event that informs {@code RtmClient} object's connection state has changed to the specified state.
 * <p>This class provides information that describes the state change.</p>
 */
public class LinkStateEvent
{
    /**
     * The current connection state that the {@code RtmClient} object is/would be in.
     */
    private final RtmConstants.RtmLinkState currentState;
    /**
     * The previous connection state of the {@code RtmClient} object.
     */
    private final RtmConstants.RtmLinkState previousState;
    /**
     * The service type that triggers the link state event.
     */
    private final RtmConstants.RtmServiceType serviceType;
    /**
     * The operation that triggers the link state event.
     */
    private final RtmConstants.RtmLinkOperation operation;
    /**
     * The reason why the {@code RtmClient} object's connection state has changed to the specified state.
     */
    private final RtmConstants.RtmLinkStateChangeReason reasonCode;
    /**
     * The detailed reason why the {@code RtmClient} object's connection state has changed to the specified state.
     */
    private final String reason;
    /**
     * The channel names affected by this operation.
     */
    private final ArrayList<String> affectedChannels;
    /**
     * The channel names that have not been restored.
     */
    private final ArrayList<String> unrestoredChannels;
    /**
     * If the link state was resumed.
     */
    private final boolean isResumed;
    /**
     * The timestamp at the link state action.
     */
    private final long timestamp;

    @Override
    @NonNull
    public String toString() {
        // Channel lists print in ArrayList form, e.g. "[a, b]"; an empty list prints "[]".
        return "LinkStateEvent {" +
                "currentState: " + currentState +
                ", previousState: " + previousState +
                ", serviceType: " + serviceType +
                ", operation: " + operation +
                ", reasonCode: " + reasonCode +
                ", reason: " + reason +
                ", affectedChannels: " + affectedChannels +
                ", unrestoredChannels: " + unrestoredChannels +
                ", isResumed: " + isResumed +
                ", timestamp: " + timestamp +
                '}';
    }

    /**
     * Initializes a LinkStateEvent
     */
    @CalledByNative
    public LinkStateEvent(int currentState, int previousState, int serviceType, int operation, int reasonCode, String reason,
                          String[] affectedChannels, String[] unrestoredChannels, boolean isResumed, long timestamp) {
        // Native code passes plain ints; each is mapped to its enum through getEnum.
        this.currentState = RtmConstants.RtmLinkState.getEnum(currentState);
        this.previousState = RtmConstants.RtmLinkState.getEnum(previousState);
        this.serviceType = RtmConstants.RtmServiceType.getEnum(serviceType);
        this.operation = RtmConstants.RtmLinkOperation.getEnum(operation);
        this.reasonCode = RtmConstants.RtmLinkStateChangeReason.getEnum(reasonCode);
        this.reason = reason;
        // Arrays.asList throws NullPointerException on a null array, so native code must pass an
        // empty array when no channels apply. The copy keeps the list apart from the passed array.
        this.affectedChannels = new ArrayList<>(Arrays.asList(affectedChannels));
        // Same rule: a null array throws, an empty one gives an empty list.
        this.unrestoredChannels = new ArrayList<>(Arrays.asList(unrestoredChannels));
        this.isResumed = isResumed;
        // The timestamp is stored as passed, with no conversion.
        this.timestamp = timestamp;
    }

    /**
     * <h2>Description:</h2>
     * <p>Gets the affected channel names.</p>
     *
     * @return The affected channel name list.
     */
    public ArrayList<String> getAffectedChannels() {
        // Returns the internal list, so a caller's changes are seen by every other reader of this
        // event.
        return affectedChannels;
    }

    /**
     * <h2>Description:</h2>
     * <p>Gets the current connection state of the RTM client.</p>
     *
     * @return The current connection state of the RTM client.
     */
    public RtmConstants.RtmLinkState getCurrentState() {
        // Set once at construction from the native int through getEnum.
        return currentState;
    }

    /**
     * <h2>Description:</h2>
     * <p>Gets whether the link state was resumed.</p>
     *
     * @return Whether the link state was resumed.
     */
    public boolean getIsResumed() {
        // Named getIsResumed rather than isResumed.
        return isResumed;
    }

    /**
     * <h2>Description:</h2>
     * <p>Gets the operation that triggers the link state event.</p>
     *
     * @return The operation that triggers the link state event.
     */
    public RtmConstants.RtmLinkOperation getOperation() {
        return operation;
    }

    /**
     * <h2>Description:</h2>
     * <p>Gets the previous connection state of the RTM client.</p>
     *
     * @return The previous connection state of the RTM client.
     */
    public RtmConstants.RtmLinkState getPreviousState() {
        return previousState;
    }

    /**
     * <h2>Description:</h2>
     * <p>Gets the detailed reason that triggers the link state event.</p>
     *
     * @return The detailed reason that triggers the link state event.
     */
    public String getReason() {
        return reason;
    }

    /**
     * <h2>Description:</h2>
     * <p>Gets the reason that triggers the link state event.</p>
     *
     * @return The reason that triggers the link state event.
     */
    public RtmConstants.RtmLinkStateChangeReason getReasonCode() {
        return reasonCode;
    }

    /**
     * <h2>Description:</h2>
     * <p>Gets the service type that triggers the link state event.</p>
     *
     * @return The service type that triggers the link state event.
     */
    public RtmConstants.RtmServiceType getServiceType() {
        return serviceType;
    }

    /**
     * <h2>Description:</h2>
     * <p>Gets the timestamp of the link state action.</p>
     *
     * @return The timestamp of the link state action.
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * <h2>Description:</h2>
     * <p>Gets the channel names that have not been restored.</p>
     *
     * @return The unrestored channel name list.
     */
    public ArrayList<String> getUnrestoredChannels() {
        // Returns the internal list, so a caller's changes are seen by every other reader of this
        // event.
        return unrestoredChannels;
    }
}

// Stand-in for the Agora RTM 2.x SDK (native library and Agora servers can't run here): one of
// the SDK's data classes, as the tree held it (moved here from src/main/java/io/agora/rtm).
package io.agora.rtm;

import androidx.annotation.NonNull;

import io.agora.rtm.internal.CalledByNative;

/**
 * Defines the history message.
 */
public class HistoryMessage
{
    /**
     * <p> The content of history message. </p>
     */
    private final RtmMessage message;

    /**
     * <p> The publisher of history message. </p>
     */
    private final String publisher;

    /**
     * <p> The message type. </p>
     */
    private final String customType;

    /**
     * <p>  The timestamp of history message. </p>
     */
    private final long timestamp;

    @Override
    @NonNull
    public String toString() {
        // message prints through its own toString; a null field prints as "null".
        return "HistoryMessage {" +
                " message: " + message +
                ", publisher: " + publisher +
                ", customType: " + customType +
                ", timestamp: " + timestamp +
                '}';
    }

    /**
     * Initializes a HistoryMessage
     */
    @CalledByNative
    public HistoryMessage(RtmMessage message, String publisher, String customType, long timestamp) {
        // Built by native code; the fields are final and never reassigned after construction.
        this.message = message;
        this.publisher = publisher;
        this.customType = customType;
        this.timestamp = timestamp;
    }


    /**
     * <h2>Description:</h2>
     * <p>Gets the message type.</p>
     *
     * @return The message type.
     */
    public String getCustomType() {
        // May be null if native code passed null; no check is made here.
        return customType;
    }

    /**
     * <h2>Description:</h2>
     * <p>Gets the message.</p>
     *
     * @return The message.
     */
    public RtmMessage getMessage() {
        return message;
    }

    /**
     * <h2>Description:</h2>
     * <p>Gets the publisher of the history message.</p>
     *
     * @return The publisher.
     */
    public String getPublisher() {
        return publisher;
    }

    /**
     * <h2>Description:</h2>
     * <p>Gets the timestamp of the history message.</p>
     *
     * @return The timestamp.
     */
    public long getTimestamp() {
        return timestamp;
    }
}

// Stand-in for the Agora RTM 2.x SDK (native library and Agora servers can't run here): one of
// the SDK's data classes, as the tree held it (moved here from src/main/java/io/agora/rtm).
package io.agora.rtm;

import androidx.annotation.NonNull;

import io.agora.rtm.internal.CalledByNative;

/***
 * <p>The options for fetching historical message.</p>
 */
public class GetHistoryMessagesOptions
{
    /**
     * <p> The default number of returned history message is 100 </p>
     */
    private int messageCount = 100;
    /**
     * <p> The default start timestamp is 0</p>
     */
    private long start = 0;
    /**
     * <p> The default end timestamp is 0</p>
     */
    private long end = 0;

    /**
     * <h2>Description:</h2>
     * <p>Defines the GetHistoryMessagesOptions object used when querying historical messages.</p>
     */
    public GetHistoryMessagesOptions() {}

    /**
     * <h2>Description:</h2>
     * <p>Defines the GetHistoryMessagesOptions object used when querying historical messages.</p>
     *
     * @param messageCount specifies the number of returned historical message records
     * @param start specifies the initial timestamp of returned historical message records
     * @param end specifies the end timestamp of returned historical message records
     */
    public GetHistoryMessagesOptions(int messageCount, long start, long end) {
        // Values are stored as given, with no range or order checks; start may exceed end.
        this.messageCount = messageCount;
        this.start = start;
        this.end = end;
    }

    /**
     * <h2>Description:</h2>
     * <p>Gets the timestamp of the end message of the returned history messages records.</p>
     *
     * @return The timestamp of the end message.
     */
    @CalledByNative
    public long getEnd() {
        // Native code calls this getter, so its name and signature must stay stable.
        return end;
    }

    /**
     * <h2>Description:</h2>
     * <p>Gets the number of returned history message records.</p>
     *
     * @return The number of returned history message records.
     */
    @CalledByNative
    public int getMessageCount() {
        // Native code calls this getter, so its name and signature must stay stable.
        return messageCount;
    }

    /**
     * <h2>Description:</h2>
     * <p>Gets the timestamp of the start message of the returned history messages records.</p>
     *
     * @return The timestamp of the start message.
     */
    @CalledByNative
    public long getStart() {
        // Native code calls this getter, so its name and signature must stay stable.
        return start;
    }

    /**
     * <h2>Description:</h2>
     * <p>Sets the timestamp of the end message of the returned history messages records.</p>
     *
     * @param end The timestamp of the end message.
     */
    public void setEnd(long end) {
        this.end = end;
    }

    /**
     * <h2>Description:</h2>
     * <p>Sets the number of returned history message records.</p>
     *
     * @param messageCount The number of returned history message records.
     */
    public void setMessageCount(int messageCount) {
        // Zero or negative counts are accepted unchanged.
        this.messageCount = messageCount;
    }

    /**
     * <h2>Description:</h2>
     * <p>Sets the timestamp of the start message of the returned history messages records.</p>
     *
     * @param start The timestamp of the start message.
     */
    public void setStart(long start) {
        this.start = start;
    }

    /**
     * Gets RTM getHistoryMessagesOptions object in a formatted string. The string format:
     * <p>{
     * messageCount: [your_message_count],
     * start: [your_start],
     * end: [your_end]
     * }</p>
     *
     * @return Formatted string of RTM GetHistoryMessagesOptions
     */
    @Override
    @NonNull
    public String toString() {
        // Default options print as "GetHistoryMessagesOptions {messageCount: 100, start: 0, end:
        // 0}".
        return "GetHistoryMessagesOptions {" +
                "messageCount: " + messageCount +
                ", start: " + start +
                ", end: " + end +
                '}';
    }
}

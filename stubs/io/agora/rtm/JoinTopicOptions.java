// Stand-in for the Agora RTM 2.x SDK (native library and Agora servers can't run here): one of
// the SDK's data classes, as the tree held it (moved here from src/main/java/io/agora/rtm).
package io.agora.rtm;

import androidx.annotation.NonNull;

import io.agora.rtm.internal.CalledByNative;

/**
 * <p> The options for joining a topic.</p>
 */
public class JoinTopicOptions
{
    /**
     * <p> The Quality of Service (QoS) of the message. </p>
     */
    private RtmConstants.RtmMessageQos messageQos;
    /**
     * <p> The priority of the message.</p>
     */
    private RtmConstants.RtmMessagePriority priority;
    /**
     * <p> Whether to sync with media stream. </p>
     */
    private boolean syncWithMedia = false;
    /**
     * The special information bound to the topic when joining the topic.
     */
    private String topicMeta = "";

    /**
     * <h2>Description:</h2>
     * <p>Defines the JoinTopicOptions object used when join a topic.</p>
     */
    public JoinTopicOptions() {
        // syncWithMedia repeats its field default; topicMeta keeps its empty string.
        messageQos = RtmConstants.RtmMessageQos.UNORDERED;
        priority = RtmConstants.RtmMessagePriority.NORMAL;
        syncWithMedia = false;
    }

    /**
     * <h2>Description:</h2>
     * <p>Defines the JoinTopicOptions object used when join a topic.</p>
     *
     * @param messageQos specifies the quality of service for the message
     * @param priority specifies the priority for the message
     */
    public JoinTopicOptions(RtmConstants.RtmMessageQos messageQos,
                            RtmConstants.RtmMessagePriority priority) {
        // topicMeta keeps its default empty string.
        this.messageQos = messageQos;
        this.priority = priority;
        this.syncWithMedia = false;
    }

    /**
     * <h2>Description:</h2>
     * <p>Defines the JoinTopicOptions object used when join a topic.</p>
     *
     * @param messageQos specifies the quality of service for the message
     * @param priority specifies the priority for the message
     * @param syncWithMedia specifies whether to sync with media stream
     */
    public JoinTopicOptions(RtmConstants.RtmMessageQos messageQos,
                            RtmConstants.RtmMessagePriority priority, boolean syncWithMedia) {
        this.messageQos = messageQos;
        this.priority = priority;
        this.syncWithMedia = syncWithMedia;
    }

    /**
     * <h2>Description:</h2>
     * <p>Defines the JoinTopicOptions object used when join a topic.</p>
     *
     * @param messageQos specifies the quality of service for the message
     * @param priority specifies the priority for the message
     * @param syncWithMedia specifies whether to sync with media stream
     * @param topicMeta specifies the meta data for topic resource
     */
    public JoinTopicOptions(RtmConstants.RtmMessageQos messageQos,
                            RtmConstants.RtmMessagePriority priority, boolean syncWithMedia, String topicMeta) {
        // A null topicMeta is stored as is; no check is made.
        this.messageQos = messageQos;
        this.priority = priority;
        this.syncWithMedia = syncWithMedia;
        this.topicMeta = topicMeta;
    }

    /**
     * <h2>Description:</h2>
     * <p>Gets the priority level of the sending message.</p>
     *
     * @return The priority level of the sending message.
     */
    @CalledByNative
    public int getMessagePriority() {
        // Native code reads the priority as an int through getValue; the getter is named
        // getMessagePriority though the setter is setPriority.
        return RtmConstants.RtmMessagePriority.getValue(priority);
    }

    /**
     * <h2>Description:</h2>
     * <p>Gets the Quality of Service status of the sending message. The default value is {@code UNORDERED}</p>
     *
     * @return The Quality of Service status of the sending message.
     */
    @CalledByNative
    public int getMessageQos() {
        // Native code reads the QoS as an int through getValue rather than the enum.
        return RtmConstants.RtmMessageQos.getValue(messageQos);
    }

    /**
     * <h2>Description:</h2>
     * <p>Gets whether to sync with media stream.</p>
     *
     * @return syncWithMedia Whether to sync with media stream.
     */
    @CalledByNative
    public boolean getSyncWithMedia() {
        // Native code calls this getter, so its name and signature must stay stable.
        return syncWithMedia;
    }

    /**
     * <h2>Description:</h2>
     * <p>Gets the special information bound to the topic when joins the topic.</p>
     *
     * @return The special information bound to the topic.
     */
    @CalledByNative
    public String getTopicMeta() {
        // Native code calls this getter, so its name and signature must stay stable.
        return topicMeta;
    }

    /**
     * <h2>Description:</h2>
     * <p>Sets the the Quality of Service (QoS) of the sending message.</p>
     *
     * @param messageQos The QoS of the sending message.
     */
    public void setMessageQos(RtmConstants.RtmMessageQos messageQos) {
        this.messageQos = messageQos;
    }

    /**
     * <h2>Description:</h2>
     * <p>Sets the priority level of the sending message.</p>
     *
     * @param priority The priority level of the sending message.
     */
    public void setPriority(RtmConstants.RtmMessagePriority priority) {
        // Read back only through getMessagePriority.
        this.priority = priority;
    }

    /**
     * <h2>Description:</h2>
     * <p>Sets whether to sync with media stream.</p>
     *
     * @param syncWithMedia Whether to sync with media stream.
     */
    public void setSyncWithMedia(boolean syncWithMedia) {
        this.syncWithMedia = syncWithMedia;
    }

    /**
     * <h2>Description:</h2>
     * <p>Sets the special information bound to the topic when joins the topic.</p>
     *
     * @param topicMeta The special information bound to the topic.
     */
    public void setTopicMeta(String topicMeta) {
        this.topicMeta = topicMeta;
    }

    /**
     * Get RTM JoinTopicOptions object in a formatted string. The string format:
     * <p>{
     * messageQos: [your_message_qos],
     * priority: [your_priority],
     * syncWithMedia: [your_sync_with_media]
     * topicMeta: [your_topic_meta]
     * }</p>
     *
     * @return Formatted string of RTM JoinTopicOptions
     */
    @Override
    @NonNull
    public String toString() {
        // Enums print by name; topicMeta prints as given, an empty string by default.
        return "JoinTopicOptions {" +
                "messageQos: " + messageQos +
                ", priority: " + priority +
                ", syncWithMedia: " + syncWithMedia +
                ", topicMeta: " + topicMeta +
                '}';
    }
}

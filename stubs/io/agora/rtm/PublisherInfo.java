// Stand-in for the Agora RTM 2.x SDK (native library and Agora servers can't run here): one of
// the SDK's data classes, as the tree held it (moved here from src/main/java/io/agora/rtm).
package io.agora.rtm;

import io.agora.rtm.internal.CalledByNative;

/**
* The PublisherInfo structure;
* provides metadata about a message publisher.
*/
public class PublisherInfo {
    /**
    * Specifies the user ID of the publisher.
    */
    private final String publisherUserId;
    /**
     * Provides optional additional metadata associated with the publisher.
     */
    private final String publisherMeta;

    public String toString() {
        return "PublisherInfo {" +
                "publisherUserId: " + publisherUserId + ", " +
                "publisherMeta: " + publisherMeta + "}";
    }

    /**
     * Native code calls this constructor. Both strings are stored as given, and with final fields
     * and no setters they cannot change afterwards.
     */
    @CalledByNative
    public PublisherInfo(String publisherUserId, String publisherMeta){
        this.publisherUserId = publisherUserId;
        this.publisherMeta = publisherMeta;
    }

    /**
     * Gets the metadata of the publisher.
     * @return the optional metadata which provides additional information about the publisher
     */
    public String getPublisherMeta(){
        return publisherMeta;
    }

    /**
     * Gets the user id of the publisher.
     * @return the ID of the user who published the message.
     */
    public String getPublisherUserId(){
        return publisherUserId;
    }
}

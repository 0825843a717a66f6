// Stand-in for the Agora RTM 2.x SDK (native library and Agora servers can't run here): one of
// the SDK's data classes, as the tree held it (moved here from src/main/java/io/agora/rtm).
package io.agora.rtm;

import io.agora.rtm.internal.CalledByNative;

/**
 * The MetadataOptions structure.
 */
public class MetadataOptions {
    /**
     * Whether to record the update timestamp.
     * <p>Defaults to false.</p>
     */
    private boolean recordTs;
    /**
     * Whether to record the user ID of the author performing the metadata operation.
     * <p>Defaults to false.</p>
     */
    private boolean recordUserId;

    /**
     * Both flags start off, the same result as calling the two-argument constructor with (false,
     * false).
     */
    public MetadataOptions(){
        recordTs = false;
        recordUserId = false;
    }

    public String toString() {
        return "MetadataOptions {" +
                "recordTs: " + recordTs + ", " +
                "recordUserId: " + recordUserId + "}";
    }

    public MetadataOptions(boolean recordTs, boolean recordUserId) {
        this.recordTs = recordTs;
        this.recordUserId = recordUserId;
    }
    /**
     * Gets the whether to record the update timestamp.
     * @return the whether to record the update timestamp.
     */
    @CalledByNative
    public boolean getRecordTs(){
        // Native code reads these flags through the annotated getters. Renaming a getter or
        // changing its boolean return type breaks that lookup.
        return recordTs;
    }

    /**
     * Gets the whether to record the user ID of the author performing the metadata operation.
     * @return the whether to record the user ID of the author performing the metadata operation.
     */
    @CalledByNative
    public boolean getRecordUserId(){
        return recordUserId;
    }

    /**
     * Sets whether to record the update timestamp.
     */
    public void setRecordTs(boolean recordTs){
       this.recordTs = recordTs;
    }

    /**
     * Sets whether to record the user ID of the author.
     */
    public void setRecordUserId(boolean recordUserId) {
        this.recordUserId = recordUserId;
    }
}

// Stand-in for the Agora RTM 2.x SDK (native library and Agora servers can't run here): one of
// the SDK's data classes, as the tree held it (moved here from src/main/java/io/agora/rtm).
package io.agora.rtm;

import io.agora.rtm.internal.CalledByNative;

/**
 * The MetadataItem structure.
 */
public class MetadataItem {
    /**
     * The metadata key.
     */
    private String key;
    /**
     * The metadata data.
     */
    private String value;
    /**
     * The user ID of the author of the metadata.
     * <p>Empty by default.</p>
     */
    private String authorUserId;
    /**
     * The revision number for Metadata operations.
     *<p>-1 by default</p>
     */
    private long revision;
    /**
     * The time when the metadata is updated
     * <p>0 by default</p>
     */
    private long updateTs;

    /**
     * The defaults are empty strings, revision -1 and updateTs 0, the same values the two-argument
     * constructor uses.
     */
    public MetadataItem(){
        key = "";
        value = "";
        authorUserId = "";
        revision = -1;
        updateTs = 0;
    }

    public String toString() {
        return "MetadataItem {" +
                "key: " + key + ", " +
                "value: " + value + ", " +
                "authorUserId: " + authorUserId + ", " +
                "revision: " + revision + ", " +
                "updateTs: " + updateTs + "}";
    }

    /**
     * Revision falls back to -1 here. authorUserId and updateTs keep their defaults.
     */
    public MetadataItem(String key, String value) {
        authorUserId = "";
        updateTs = 0;
        this.key = key;
        this.value = value;
        revision = -1;
    }

    /**
     * The caller picks the revision. authorUserId and updateTs still stay empty and 0.
     */
    public MetadataItem(String key, String value, long revision) {
        authorUserId = "";
        updateTs = 0;
        this.key = key;
        this.value = value;
        this.revision = revision;
    }

    /**
     * Only this native-built path fills authorUserId and updateTs. No setter exists for either, so
     * callers can change only key, value and revision.
     */
    @CalledByNative
    public MetadataItem(String key, String value, String authorUserId, long revision, long updateTs) {
        this.key = key;
        this.value = value;
        this.authorUserId = authorUserId;
        this.revision = revision;
        this.updateTs = updateTs;
    }


    /**
     * Gets the userId of the author of the Metadata item.
     * @return the user ID of the author.
     */
    @CalledByNative
    public String getAuthorUserId(){
        // Native code reads the item through these annotated getters, so their names and return
        // types must stay as they are.
        return authorUserId;
    }

    /**
     * Gets the key of the Metadata item.
     * @return the key value.
     */
    @CalledByNative
    public String getKey(){
        return key;
    }

    /**
     * Gets the revision of the Metadata item.
     * @return the revision.
     */
    @CalledByNative
    public long getRevision(){
        return revision;
    }

    /**
     * Gets the update timestamp of the Metadata item.
     * @return the timestamp.
     */
    @CalledByNative
    public long getUpdateTs(){
        return updateTs;
    }

    /**
     * Gets the value of the Metadata item.
     * @return the value.
     */
    @CalledByNative
    public String getValue(){
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setRevision(long revision) {
        this.revision = revision;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

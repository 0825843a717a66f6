// Stand-in for the Agora RTM 2.x SDK (native library and Agora servers can't run here): one of
// the SDK's data classes, as the tree held it (moved here from src/main/java/io/agora/rtm).
package io.agora.rtm;

import io.agora.rtm.internal.CalledByNative;

/**
 * The PresenceOptions structure.
 */
public class PresenceOptions {
    /**
     * Specifies whether to include the user ID.
     * <p>Defaults to true.</p>
     */
    private boolean includeUserId;
    /**
     * Specifies whether to include state information.
     * <p>Defaults to false.</p>
     */
    private boolean includeState;
    /**
     * The page parameter of the presence query.
     * <p>Defaults to empty.</p>
     */
    private String page;

    /**
     * The defaults are to include user IDs, leave out state, and use an empty page string.
     */
    public  PresenceOptions(){
        page = "";
        includeUserId = true;
        includeState = false;
    }

    public String toString() {
        return "PresenceOptions {" +
                "includeUserId: " + includeUserId + ", " +
                "includeState: " + includeState + ", " +
                "page: " + page + "}";
    }

    /**
     * Page is set to the empty string here, so getPage does not return null for objects built this
     * way.
     */
    public  PresenceOptions(boolean includeUserId, boolean includeState){
        page = "";
        this.includeUserId = includeUserId;
        this.includeState = includeState;
    }

    /**
     * Page is stored as passed. A null is not replaced by the empty string.
     */
    public PresenceOptions(boolean includeUserId, boolean includeState, String page) {
        this.includeUserId = includeUserId;
        this.includeState = includeState;
        this.page = page;
    }

    /**
     * Gets whether to include state information.
     * @return the whether to include state information.
     */
    @CalledByNative
    public boolean getIncludeState(){
        // Native code reads these options through the annotated getters, so their names and return
        // types must stay fixed.
        return includeState;
    }

    /**
     * Gets whether to include the user ID.
     * @return the whether to include the user ID.
     */
    @CalledByNative
    public boolean getIncludeUserId(){
        return includeUserId;
    }

    /**
     * Gets the page parameter of the presence query.
     * @return the page parameter of the presence query.
     */
    @CalledByNative
    public String getPage(){
        return page;
    }

    /**
     * Sets whether to include state information.
     */
    public void setIncludeState(boolean includeState) {
        this.includeState = includeState;
    }

    /**
     * Sets whether to include the user ID.
     */
    public void setIncludeUserId(boolean includeUserId) {
        this.includeUserId = includeUserId;
    }

    /**
     * Sets the page parameter of the presence query.
     */
    public void setPage(String page) {
        this.page = page;
    }
}

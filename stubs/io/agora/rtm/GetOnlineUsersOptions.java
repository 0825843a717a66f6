// Stand-in for the Agora RTM 2.x SDK (native library and Agora servers can't run here): one of
// the SDK's data classes, as the tree held it (moved here from src/main/java/io/agora/rtm).
package io.agora.rtm;

import androidx.annotation.NonNull;

import io.agora.rtm.internal.CalledByNative;

/*******************
 Getting Online Users List Options
 *******************/
public class GetOnlineUsersOptions
{
    /**
     * Defaults include user ids, exclude state, and start from an empty page.
     */
    private boolean includeUserId = true;
    private boolean includeState = false;
    private String page = "";

    public GetOnlineUsersOptions() {}

    /**
     * page keeps its default of an empty string.
     */
    public GetOnlineUsersOptions(boolean includeUserId, boolean includeState) {
        this.includeUserId = includeUserId;
        this.includeState = includeState;
    }

    public GetOnlineUsersOptions(boolean includeUserId, boolean includeState, String page) {
        this.includeUserId = includeUserId;
        this.includeState = includeState;
        // A null page is stored as null; getPage then returns null.
        this.page = page;
    }

    @CalledByNative
    public boolean getIncludeState() {
        return includeState;
    }

    @CalledByNative
    public boolean getIncludeUserId() {
        return includeUserId;
    }

    @CalledByNative
    public String getPage() {
        return page;
    }

    public void setIncludeState(boolean includeState) {
        this.includeState = includeState;
    }

    public void setIncludeUserId(boolean includeUserId) {
        this.includeUserId = includeUserId;
    }

    public void setPage(String page) {
        this.page = page;
    }

    @NonNull
    @Override
    public String toString() {
        // A null page prints as "page: null".
        return "GetOnlineUsersOptions {" +
                "includeUserId: " + includeUserId +
                ", includeState: " + includeState +
                ", page: " + page+
                '}';
    }
}

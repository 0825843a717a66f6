/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.feature.location.LocationUiRender. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.feature.location;

import io.rong.imkit.conversation.IConversationUIRenderer;
import io.rong.imkit.event.uievent.PageEvent;

/**
 * The conversation-screen part of shared real-time location. Joining needs the SDK's location
 * servers, which are absent: joinLocation only records that the user asked to join.
 */
public class LocationUiRender implements IConversationUIRenderer {
    private boolean joined;

    public void joinLocation() {
        joined = true;
    }

    public boolean isJoined() {
        return joined;
    }

    @Override
    public boolean handlePageEvent(PageEvent event) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy() {
        joined = false;
    }
}

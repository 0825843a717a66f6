/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.event.Event. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.event;

import io.rong.imkit.event.uievent.PageEvent;
import io.rong.imkit.widget.refresh.constant.RefreshState;

public class Event {

    /** Tells the screen that a refresh (older messages) or a load-more has finished. */
    public static class RefreshEvent implements PageEvent {
        private final RefreshState state;

        public RefreshEvent(RefreshState state) {
            this.state = state;
        }

        public RefreshState getState() {
            return state;
        }
    }
}

/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.event.uievent.ScrollEvent. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.event.uievent;

/** Asks the screen to scroll to a message position (headers not counted). */
public class ScrollEvent implements PageEvent {
    private final int position;

    public ScrollEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}

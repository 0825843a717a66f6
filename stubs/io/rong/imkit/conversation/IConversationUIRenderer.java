/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.conversation.IConversationUIRenderer. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.conversation;

import io.rong.imkit.event.uievent.PageEvent;

/** A part of the conversation screen that takes page events and the back key before the screen. */
public interface IConversationUIRenderer {
    /** @return true when the event was handled */
    boolean handlePageEvent(PageEvent event);

    /** @return true when the back press was handled */
    boolean onBackPressed();

    void onDestroy();
}

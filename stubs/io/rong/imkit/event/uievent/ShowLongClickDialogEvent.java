/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.event.uievent.ShowLongClickDialogEvent. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.event.uievent;

import io.rong.imkit.model.MessageItemLongClickBean;

/** Asks the screen to offer the long-click actions of a message. */
public class ShowLongClickDialogEvent implements PageEvent {
    private final MessageItemLongClickBean bean;

    public ShowLongClickDialogEvent(MessageItemLongClickBean bean) {
        this.bean = bean;
    }

    public MessageItemLongClickBean getBean() {
        return bean;
    }
}

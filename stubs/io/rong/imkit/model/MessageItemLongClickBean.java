/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.model.MessageItemLongClickBean. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.model;

import java.util.List;

import io.rong.imkit.MessageItemLongClickAction;

/** A message and the long-click actions that apply to it. */
public class MessageItemLongClickBean {
    private final List<MessageItemLongClickAction> actions;
    private final UiMessage uiMessage;

    public MessageItemLongClickBean(List<MessageItemLongClickAction> actions, UiMessage uiMessage) {
        this.actions = actions;
        this.uiMessage = uiMessage;
    }

    public List<MessageItemLongClickAction> getMessageItemLongClickActions() {
        return actions;
    }

    public UiMessage getUiMessage() {
        return uiMessage;
    }
}

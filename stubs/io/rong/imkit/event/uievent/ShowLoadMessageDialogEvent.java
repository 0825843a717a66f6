/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.event.uievent.ShowLoadMessageDialogEvent. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.event.uievent;

import java.util.List;

import io.rong.imkit.conversation.messgelist.status.MessageProcessor;
import io.rong.imlib.model.Message;

/** Asks the screen whether to show messages loaded from the local store. */
public class ShowLoadMessageDialogEvent implements PageEvent {
    private final MessageProcessor.GetMessageCallback callback;
    private final List<Message> list;

    public ShowLoadMessageDialogEvent(MessageProcessor.GetMessageCallback callback, List<Message> list) {
        this.callback = callback;
        this.list = list;
    }

    public MessageProcessor.GetMessageCallback getCallback() {
        return callback;
    }

    public List<Message> getList() {
        return list;
    }
}

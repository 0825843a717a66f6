/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.conversation.messgelist.status.MessageProcessor. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.conversation.messgelist.status;

import java.util.List;

import io.rong.imlib.model.Message;

public class MessageProcessor {

    /** Answer to a question about loaded messages: show them, or not. */
    public interface GetMessageCallback {
        void onSuccess(List<Message> list, boolean loadOnlyOnce);

        void onErrorAsk(List<Message> list);
    }
}

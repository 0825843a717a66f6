/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.MessageItemLongClickActionManager. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.dialog.OptionsPopupDialog;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** The long-click actions of message rows (copy text, delete by default), and the open dialog. */
public class MessageItemLongClickActionManager {
    private static final MessageItemLongClickActionManager INSTANCE = new MessageItemLongClickActionManager();
    private final List<MessageItemLongClickAction> actions = new ArrayList<>();
    private OptionsPopupDialog longClickDialog;
    private Message longClickMessage;

    private MessageItemLongClickActionManager() {
        actions.add(new MessageItemLongClickAction("Copy", 2, (context, message) -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText(null,
                        ((TextMessage) message.getMessage().getContent()).getContent()));
            }
            return true;
        }, message -> message.getMessage().getContent() instanceof TextMessage));
        actions.add(new MessageItemLongClickAction("Delete", 1, (context, message) -> {
            RongIMClient.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
            return true;
        }, null));
    }

    public static MessageItemLongClickActionManager getInstance() {
        return INSTANCE;
    }

    public List<MessageItemLongClickAction> getMessageItemLongClickActions() {
        return actions;
    }

    /** The actions that apply to the message, in a new list the caller may sort. */
    public List<MessageItemLongClickAction> getMessageItemLongClickActions(UiMessage message) {
        List<MessageItemLongClickAction> result = new ArrayList<>();
        for (MessageItemLongClickAction action : actions) {
            if (action.filter(message)) result.add(action);
        }
        return result;
    }

    public void addMessageItemLongClickAction(MessageItemLongClickAction action) {
        if (action != null && !actions.contains(action)) actions.add(action);
    }

    public void removeMessageItemLongClickAction(MessageItemLongClickAction action) {
        actions.remove(action);
    }

    public OptionsPopupDialog getLongClickDialog() {
        return longClickDialog;
    }

    public void setLongClickDialog(OptionsPopupDialog dialog) {
        longClickDialog = dialog;
    }

    public Message getLongClickMessage() {
        return longClickMessage;
    }

    public void setLongClickMessage(Message message) {
        longClickMessage = message;
    }
}

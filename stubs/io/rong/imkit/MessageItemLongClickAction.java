/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.MessageItemLongClickAction. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit;

import android.content.Context;

import io.rong.imkit.model.UiMessage;

/** One action offered when a message is long-pressed; a higher priority is listed first. */
public class MessageItemLongClickAction {

    public interface MessageItemLongClickListener {
        boolean onMessageItemLongClick(Context context, UiMessage message);
    }

    public interface Filter {
        boolean filter(UiMessage message);
    }

    public int priority;
    public MessageItemLongClickListener listener;
    private final String title;
    private final int titleResId;
    private final Filter filter;

    public MessageItemLongClickAction(String title, int priority, MessageItemLongClickListener listener, Filter filter) {
        this.title = title;
        this.titleResId = 0;
        this.priority = priority;
        this.listener = listener;
        this.filter = filter;
    }

    public MessageItemLongClickAction(int titleResId, int priority, MessageItemLongClickListener listener, Filter filter) {
        this.title = null;
        this.titleResId = titleResId;
        this.priority = priority;
        this.listener = listener;
        this.filter = filter;
    }

    public String getTitle(Context context) {
        if (title != null) return title;
        return context != null && titleResId != 0 ? context.getString(titleResId) : "";
    }

    public boolean filter(UiMessage message) {
        return filter == null || filter.filter(message);
    }
}

/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.conversation.messgelist.provider.IMessageProvider. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imlib.model.MessageContent;

/** A provider of message rows that also gives the one-line summary of its messages. */
public interface IMessageProvider<T extends MessageContent> extends IViewProvider<UiMessage> {
    boolean isMessageViewType(MessageContent messageContent);

    Spannable getSummarySpannable(Context context, T t);

    boolean showSummaryWithName();
}

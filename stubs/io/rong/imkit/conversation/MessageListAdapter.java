/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.conversation.MessageListAdapter. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.conversation;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.DefaultMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.BaseAdapter;
import io.rong.imkit.widget.adapter.IViewProviderListener;

/** The message list of a conversation screen, shown by the registered message providers. */
public class MessageListAdapter extends BaseAdapter<UiMessage> {

    public MessageListAdapter(IViewProviderListener<UiMessage> listener) {
        super(listener, RongConfigCenter.conversationConfig().getMessageListProvider());
        if (mProviderManager.getProvider(-1) == null) {
            mProviderManager.setDefaultProvider(new DefaultMessageItemProvider());
        }
    }
}

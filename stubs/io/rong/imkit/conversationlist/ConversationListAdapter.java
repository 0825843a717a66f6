/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.conversationlist.ConversationListAdapter. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.conversationlist;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.widget.adapter.BaseAdapter;

/** The rows of the conversation list, shown by the conversation-list providers. */
public class ConversationListAdapter extends BaseAdapter<BaseUiConversation> {
    public static final int CLICK_PORTRAIT = 1;

    public ConversationListAdapter() {
        super(null, RongConfigCenter.conversationListConfig().getProviderManager());
    }

    public void setListener(io.rong.imkit.widget.adapter.IViewProviderListener<BaseUiConversation> listener) {
        mListener = listener;
    }
}

/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.conversationlist.ConversationListFragment. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.conversationlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.BaseAdapter;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * The connected user's conversations (types from RongConfigCenter.conversationListConfig()) in a
 * RecyclerView, newest first, kept up to date with sends, receives, reads and user changes.
 * A tap goes to the ConversationListBehaviorListener, and when it returns false opens the
 * conversation through RouteUtils.
 */
public class ConversationListFragment extends Fragment implements RongIMClient.LocalChangeListener,
        RongUserInfoManager.UserDataObserver, RongIMClient.ConnectionStatusListener {
    protected ConversationListAdapter mAdapter;
    protected RecyclerView mList;
    private View emptyView;
    private int emptyId;

    protected ConversationListAdapter onResolveAdapter() {
        return new ConversationListAdapter();
    }

    public void setEmptyView(View view) {
        emptyView = view;
        emptyId = 0;
        if (mAdapter != null) mAdapter.setEmptyView(view);
    }

    public void setEmptyView(int layoutId) {
        emptyId = layoutId;
        emptyView = null;
        if (mAdapter != null) mAdapter.setEmptyView(layoutId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Builds a bare RecyclerView in code, while the IMKit fragment inflates its own layout
        // with pull-to-refresh and a connection notice bar above the list.
        FrameLayout root = new FrameLayout(inflater.getContext());
        mList = new RecyclerView(inflater.getContext());
        mList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        root.addView(mList, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mAdapter = onResolveAdapter();
        if (emptyView != null) mAdapter.setEmptyView(emptyView);
        if (emptyId != 0) mAdapter.setEmptyView(emptyId);
        mAdapter.setListener(new IViewProviderListener<BaseUiConversation>() {
            @Override
            public void onViewClick(int clickType, BaseUiConversation data) {
                ConversationListBehaviorListener listener = RongConfigCenter.conversationListConfig().getListener();
                Conversation core = data.mCore;
                if (listener == null || !listener.onConversationPortraitClick(getContext(),
                        core.getConversationType(), core.getTargetId())) {
                    open(data);
                }
            }

            @Override
            public boolean onViewLongClick(int clickType, BaseUiConversation data) {
                ConversationListBehaviorListener listener = RongConfigCenter.conversationListConfig().getListener();
                return listener != null && listener.onConversationPortraitLongClick(getContext(),
                        data.mCore.getConversationType(), data.mCore.getTargetId());
            }
        });
        mAdapter.setItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, int position) {
                BaseUiConversation data = mAdapter.getItem(holder.getAdapterPosition());
                if (data == null) return;
                ConversationListBehaviorListener listener = RongConfigCenter.conversationListConfig().getListener();
                if (listener == null || !listener.onConversationClick(getContext(), view, data)) open(data);
            }

            @Override
            public boolean onItemLongClick(View view, ViewHolder holder, int position) {
                BaseUiConversation data = mAdapter.getItem(holder.getAdapterPosition());
                if (data == null) return false;
                ConversationListBehaviorListener listener = RongConfigCenter.conversationListConfig().getListener();
                // A long press the listener does not handle does nothing in this stub, whereas the
                // IMKit fragment then offers its own pin and delete options for the conversation.
                return listener != null && listener.onConversationLongClick(getContext(), view, data);
            }
        });
        mList.setAdapter(mAdapter);
        return root;
    }

    private void open(BaseUiConversation data) {
        Context context = getContext();
        if (context != null) {
            RouteUtils.routeToConversationActivity(context, data.mCore.getConversationType(), data.mCore.getTargetId());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RongIMClient.addLocalChangeListener(this);
        RongIMClient.addConnectionStatusListener(this);
        RongUserInfoManager.getInstance().addUserDataObserver(this);
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.removeLocalChangeListener(this);
        RongIMClient.removeConnectionStatusListener(this);
        RongUserInfoManager.getInstance().removeUserDataObserver(this);
        super.onDestroyView();
    }

    /** Reloads the list from the connected user's store. */
    public void refresh() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (mAdapter == null || getContext() == null) return;
                List<BaseUiConversation> list = new ArrayList<>();
                for (Conversation conversation : conversations) {
                    list.add(new BaseUiConversation(getContext(), conversation));
                }
                mAdapter.setDataCollection(list);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (mAdapter != null) mAdapter.setDataCollection(new ArrayList<>());
            }
        }, RongConfigCenter.conversationListConfig().getSupportedTypes());
    }

    @Override
    public void onMessageAttached(Message message) {
    }

    @Override
    public void onMessageSent(Message message, boolean success) {
    }

    @Override
    public void onConversationChanged(Conversation.ConversationType type, String targetId) {
        refresh();
    }

    @Override
    public void onUserUpdate(UserInfo info) {
        refresh();
    }

    @Override
    public void onGroupUpdate(Group group) {
        refresh();
    }

    @Override
    public void onGroupUserInfoUpdate(GroupUserInfo groupUserInfo) {
    }

    @Override
    public void onChanged(ConnectionStatus status) {
        if (status == ConnectionStatus.CONNECTED || status == ConnectionStatus.SIGN_OUT
                || status == ConnectionStatus.UNCONNECTED) {
            refresh();
        }
    }
}

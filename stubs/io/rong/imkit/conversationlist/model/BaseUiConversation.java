/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.conversationlist.model.BaseUiConversation. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.conversationlist.model;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/**
 * A conversation as the list shows it. Title and portrait come from the cached user (or group);
 * vip, isTop and mask are read from the cached user's extra JSON ("vip", "top", "mark"),
 * groupType from the cached group's extra JSON ("type"); isTop is also 1 for a conversation
 * pinned in the store. reward and expiredTime (seconds) are for the app to fill.
 */
public class BaseUiConversation {
    public Conversation mCore;
    public String mTitle;
    public Uri mPortraitUri;
    public Spannable mConversationContent;
    public int vip;
    public int isTop;
    public Boolean mask;
    public int groupType;
    public double reward;
    public long expiredTime;
    protected final Context mContext;

    public BaseUiConversation(Context context, Conversation conversation) {
        mContext = context;
        mCore = conversation;
        onConversationUpdate(conversation);
    }

    public void onConversationUpdate(Conversation conversation) {
        mCore = conversation;
        mTitle = conversation.getTargetId();
        isTop = conversation.isTop() ? 1 : 0;
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(conversation.getTargetId());
            if (group != null) onGroupUpdate(group);
        } else {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
            if (user != null) onUserInfoUpdate(user);
        }
        mCore.setConversationTitle(mTitle);
        String draft = conversation.getDraft();
        if (draft != null && !draft.isEmpty()) {
            mConversationContent = new SpannableString(draft);
        } else {
            mConversationContent = RongConfigCenter.conversationConfig().getMessageSummary(mContext,
                    conversation.getLatestMessage());
        }
    }

    public void onUserInfoUpdate(UserInfo user) {
        if (user == null || !java.util.Objects.equals(user.getUserId(), mCore.getTargetId())) return;
        if (user.getName() != null) mTitle = user.getName();
        mPortraitUri = user.getPortraitUri();
        mCore.setConversationTitle(mTitle);
        if (mPortraitUri != null) mCore.setPortraitUrl(mPortraitUri.toString());
        JSONObject extra = json(user.getExtra());
        if (extra != null) {
            vip = extra.optInt("vip");
            if (extra.optInt("top") == 1) isTop = 1;
            mask = extra.optBoolean("mark");
        }
    }

    public void onGroupUpdate(Group group) {
        if (group == null || !java.util.Objects.equals(group.getId(), mCore.getTargetId())) return;
        if (group.getName() != null) mTitle = group.getName();
        mPortraitUri = group.getPortraitUri();
        mCore.setConversationTitle(mTitle);
        if (mPortraitUri != null) mCore.setPortraitUrl(mPortraitUri.toString());
        JSONObject extra = json(group.getExtra());
        if (extra != null) groupType = extra.optInt("type");
    }

    private static JSONObject json(String text) {
        if (text == null || text.isEmpty()) return null;
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}

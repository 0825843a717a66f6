package com.selvavo.app.im.compat

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import com.common.base.common.utils.GsonUtils
import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.GroupData
import com.fennonia.net.response.ImUser
import com.fennonia.net.response.isSuccess
import com.fennonia.net.response.toImUser
import com.selvavo.app.im.content.CallMessage
import com.selvavo.app.im.content.CallUpMessage
import com.selvavo.app.im.content.ChatroomMessage
import com.selvavo.app.im.content.DispatchMessage
import com.selvavo.app.im.content.GiftMessage
import com.selvavo.app.im.content.GroupMsgMessage
import com.selvavo.app.im.content.ImRewardMessage
import com.selvavo.app.im.content.LiveInviteMessage
import com.selvavo.app.im.content.LivePKMessage
import com.selvavo.app.im.content.PropMessage
import com.selvavo.app.im.content.PushMessage
import com.selvavo.app.im.content.RCIMIWCustomCommandMessage
import com.selvavo.app.im.content.RCIMIWCustomNormalMessage
import com.selvavo.app.im.content.RCIMIWCustomStatusMessage
import com.selvavo.app.im.content.SystemMessage
import com.selvavo.app.im.content.TransferMessage
import com.selvavo.app.im.engine.GlideImageEngine
import com.selvavo.app.im.provider.CallMessageItemProvider
import com.selvavo.app.im.provider.ChatroomMessageProvider
import com.selvavo.app.im.provider.CustomConversationProvider
import com.selvavo.app.im.provider.CustomTextMessageItemProvider
import com.selvavo.app.im.provider.CustomVoiceMessageItemProvider
import com.selvavo.app.im.provider.GiftMessageItemProvider
import com.selvavo.app.im.provider.GroupMessageItemProvider
import com.selvavo.app.im.provider.LiveInviteMessageProvider
import com.selvavo.app.im.provider.PropMessageItemProvider
import com.selvavo.app.im.provider.RCIMIWCustomNormalItemProvider
import com.selvavo.app.im.provider.SystemMessageItemProvider
import com.selvavo.app.im.provider.TransferMessageProvider
import com.selvavo.app.im.ui.CustomConversationActivity
import com.selvavo.app.impl.KVStatusListenerImpl
import com.selvavo.app.impl.OnReceiveMessageListenerImpl
import io.rong.imkit.RongIM
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.notification.RongNotificationManager
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.chatroom.base.RongChatRoomClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group
import io.rong.imlib.model.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The app's IM wrapper over RongCloud: init (message types, bubbles, listeners, the chat screen),
 * connect and log out, the user/group info cache (filled from the API), chat screen start,
 * notification levels, pinning and the in-app message sound.
 *
 * A cached user's UserInfo carries the API's ImUser as JSON in extra, and a cached group's Group
 * the GroupData JSON, which is what the screens and providers read back.
 */
object ImCompat {

    /** Manifest meta-data holding the RongCloud app key. */
    private const val APP_KEY_META = "RONG_CLOUD_APP_KEY"

    /** Group ids whose info is being loaded, so a burst of cache misses asks once. */
    private val loadingGroups = HashSet<String>()

    fun init(context: Context) {
        RongIM.init(context, appKey(context), true)
        // The app's own message types and those of the other client's IM wrapper
        listOf(
            CallMessage::class.java, CallUpMessage::class.java, ChatroomMessage::class.java,
            DispatchMessage::class.java, GiftMessage::class.java, GroupMsgMessage::class.java,
            ImRewardMessage::class.java, LiveInviteMessage::class.java, LivePKMessage::class.java,
            PropMessage::class.java, PushMessage::class.java, SystemMessage::class.java,
            TransferMessage::class.java, RCIMIWCustomCommandMessage::class.java,
            RCIMIWCustomStatusMessage::class.java, RCIMIWCustomNormalMessage::class.java
        ).forEach { RongIM.registerMessageType(it) }
        // Message bubbles of the chat screen
        listOf(
            CustomTextMessageItemProvider(), CustomVoiceMessageItemProvider(), CallMessageItemProvider(),
            ChatroomMessageProvider(), GiftMessageItemProvider(), GroupMessageItemProvider(),
            LiveInviteMessageProvider(), PropMessageItemProvider(), SystemMessageItemProvider(),
            TransferMessageProvider(), RCIMIWCustomNormalItemProvider()
        ).forEach { RongConfigCenter.conversationConfig().addMessageProvider(it) }
        // Rows of the conversation list
        RongConfigCenter.conversationListConfig().providerManager.addProvider(CustomConversationProvider())
        RongConfigCenter.featureConfig().kitImageEngine = GlideImageEngine()
        RouteUtils.registerActivity(
            RouteUtils.RongActivityType.ConversationActivity,
            CustomConversationActivity::class.java
        )
        // Cache misses are answered later, from the API, through refreshUserInfoCache / refreshGroupInfoCache
        RongIM.setUserInfoProvider({ userId ->
            ImUserInfoCompat.add(userId)
            null
        }, true)
        RongIM.setGroupInfoProvider({ groupId ->
            loadGroupInfo(groupId)
            null
        }, true)
        RongIM.addOnReceiveMessageListener(OnReceiveMessageListenerImpl(context.applicationContext))
        RongChatRoomClient.addKVStatusListener(KVStatusListenerImpl())
        // A cold start with a saved login connects again with the stored IM token
        if (User.isLogin) reConnect()
    }

    private fun appKey(context: Context): String? {
        return try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString(APP_KEY_META)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Connects with the IM token of the login; on success the user-info batch refresh starts and
     * the current user's own info is loaded.
     */
    fun connect(token: String?) {
        RongIM.connect(token, object : RongIMClient.ConnectCallback() {
            override fun onSuccess(userId: String?) {
                LogUtils.d("im connect success:$userId")
                ImUserInfoCompat.endExecutorScan()
                ImUserInfoCompat.startExecutorScan()
                refreshUserInfo(userId)
            }

            override fun onError(errorCode: RongIMClient.ConnectionErrorCode?) {
                LogUtils.d("im connect error:$errorCode")
            }
        })
    }

    fun reConnect() {
        connect(User.imToken)
    }

    fun logout() {
        ImUserInfoCompat.endExecutorScan()
        RongIM.getInstance().logout()
    }

    /**
     * Opens the chat screen (CustomConversationActivity) with targetId; isNearby goes along as the
     * "isNearby" extra.
     */
    fun startConversationActivity(
        context: Context?,
        targetId: String?,
        isNearby: Boolean = false,
        conversationType: Conversation.ConversationType = Conversation.ConversationType.PRIVATE
    ) {
        val bundle = Bundle()
        bundle.putBoolean("isNearby", isNearby)
        RouteUtils.routeToConversationActivity(context, conversationType, targetId, bundle)
    }

    /**
     * Puts the user into the IM cache: nickname, avatar, and the whole ImUser as extra JSON.
     */
    fun updateUserInfo(user: ImUser?) {
        if (user?.id == null) return
        val info = UserInfo(user.id, user.nickname, user.avatar?.let { Uri.parse(it) })
        info.extra = GsonUtils.gson.toJson(user)
        RongIM.getInstance().refreshUserInfoCache(info)
    }

    /**
     * Marks whether there is a chat with the user (false once its messages are deleted); a chat
     * message also queues the user for the batch refresh.
     */
    fun updateUserInfoChat(userId: String?, isChat: Boolean = true) {
        if (userId == null) return
        if (isChat) ImUserInfoCompat.add(userId)
        val user = RongUserInfoManager.getInstance().getUserInfo(userId)?.extra.toImUser() ?: return
        if (user.isChat != isChat) {
            user.isChat = isChat
            updateUserInfo(user)
        }
    }

    /**
     * Gives the user's nickname and avatar: from the IM cache, else (when net) from the API.
     */
    fun loadUserInfoLocalOrNet(userId: String?, net: Boolean = true, callback: (String?, String?) -> Unit) {
        val local = RongUserInfoManager.getInstance().getUserInfo(userId)
        if (local != null) {
            callback(local.name, local.portraitUri?.toString())
            return
        }
        if (!net) return
        CoroutineScope(Dispatchers.Main).launch {
            val response = ApiEngine.request { getImSimple(userId) }
            if (response != null && response.isSuccess()) {
                response.data?.let { notifyUserInfo(callback, it) }
            }
        }
    }

    /**
     * Caches a user loaded from the API and hands its nickname and avatar to callback.
     */
    fun notifyUserInfo(callback: (String?, String?) -> Unit, user: ImUser) {
        updateUserInfo(user)
        callback(user.nickname, user.avatar)
    }

    /**
     * Reloads the user (by default the current one) from the API into the IM cache.
     */
    fun refreshUserInfo(userId: String? = User.userId) {
        CoroutineScope(Dispatchers.Main).launch {
            val response = ApiEngine.request { getImSimple(userId) }
            if (response != null && response.isSuccess()) {
                updateUserInfo(response.data)
            }
        }
    }

    /**
     * Puts the group into the IM cache: name, avatar, and the whole GroupData as extra JSON.
     */
    fun updateGroupInfo(group: GroupData?) {
        if (group == null) return
        RongIM.getInstance().refreshGroupInfoCache(
            Group(
                group.id.toString(),
                group.group_name ?: group.name,
                group.avatar?.let { Uri.parse(it) },
                GsonUtils.gson.toJson(group)
            )
        )
    }

    private fun loadGroupInfo(groupId: String?) {
        if (groupId == null || !loadingGroups.add(groupId)) return
        CoroutineScope(Dispatchers.Main).launch {
            val response = ApiEngine.request { getGroupInfo(groupId) }
            loadingGroups.remove(groupId)
            if (response != null && response.isSuccess()) {
                updateGroupInfo(response.data)
            }
        }
    }

    fun setNotificationLevel(
        conversationType: Conversation.ConversationType,
        targetId: String?,
        level: IRongCoreEnum.PushNotificationLevel
    ) {
        RongCoreClient.getInstance().setConversationNotificationLevel(conversationType, targetId, level, null)
    }

    fun getNotificationLevel(
        conversationType: Conversation.ConversationType,
        targetId: String?,
        callback: IRongCoreCallback.ResultCallback<in IRongCoreEnum.PushNotificationLevel>
    ) {
        RongCoreClient.getInstance().getConversationNotificationLevel(
            conversationType,
            targetId,
            object : IRongCoreCallback.ResultCallback<IRongCoreEnum.PushNotificationLevel>() {
                override fun onSuccess(level: IRongCoreEnum.PushNotificationLevel) {
                    callback.onSuccess(level)
                }

                override fun onError(errorCode: IRongCoreEnum.CoreErrorCode?) {
                    callback.onError(errorCode)
                }
            })
    }

    /**
     * Pins (or unpins) the private conversation with targetId.
     */
    fun setConversationToTop(targetId: String?, isTop: Boolean) {
        RongIM.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, targetId, isTop, null)
    }

    /**
     * Turns the in-app sound of arriving IM messages off (calls, camera, voice rooms) and on again.
     */
    fun switchImSound(open: Boolean = true) {
        RongNotificationManager.getInstance().isEnabled = open
    }
}

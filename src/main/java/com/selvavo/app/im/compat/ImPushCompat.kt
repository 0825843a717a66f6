/*
 * Routes incoming IM payloads into app state. Reward messages add or remove local reward records
 * for the current user and the sender. Typed push messages update User counters or flags and
 * broadcast XEvents through EventBus. Whatever the type, the push type is then posted to
 * AppLiveData.pushLiveData. The offline flag holds back the interaction and system counters, the
 * visitor counter and the join event, but the anchor cases still run. showNotification resolves a
 * title, builds a tap intent to MainActivity, picks a numeric notification id and hands off to one
 * of two notification helpers.
 */
package com.selvavo.app.im.compat

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import com.common.base.common.base.App
import com.common.base.common.utils.GsonUtils
import com.common.base.data.AppLiveData
import com.common.base.event.XEvent
import com.common.base.network.user.User
import com.fennonia.net.dao.award.RewardRepository
import com.fennonia.net.response.ImReward
import com.selvavo.app.im.content.ImRewardMessage
import com.selvavo.app.im.content.PushMessage
import com.selvavo.app.im.notification.NotificationCompat
import com.selvavo.app.ui.MainActivity
import io.rong.imkit.notification.NotificationUtil
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.UserInfo
import org.greenrobot.eventbus.EventBus

object ImPushCompat {
    /**
     * 处理聊天打赏消息：1 保存，2 删除
     */
    fun onArrivedAppChatReward(imRewardMessage: ImRewardMessage, sendUserId: String?) {
        imRewardMessage.apply {
            // Any type other than 1 or 2 is ignored.
            when (type) {
                1 -> {
                    // The record links the current user to the sender, with amount and expiry
                    // taken from the message. If the repository instance is null, nothing is
                    // stored.
                    ImReward().apply {
                        userId = User.getUserId()
                        targetId = sendUserId
                        money = imRewardMessage.money
                        expiredTime = imRewardMessage.expired_time
                    }.let { reward ->
                        RewardRepository.getInstance(App.getInstance())?.insert(reward)
                    }
                }
                2 -> {
                    // Removes records by the (current user, sender) pair, not by a single reward.
                    RewardRepository.getInstance(App.getInstance())?.delete(
                        User.getUserId(),
                        sendUserId
                    )
                }
            }
        }
    }
    /**
     * offline defaults to false, so live arrivals count unless the caller says otherwise.
     */
    fun onArrivedAppPush(pushMessage: PushMessage,offline:Boolean = false) {
        when (pushMessage.type) {
            // Counts the interaction and keeps only the latest content and its time in
            // milliseconds.
            1200 -> {
                if (!offline) {
                    User.setPushInteraction(User.getPushInteraction() + 1)
                    User.setPushInteractionContent(pushMessage.content)
                    User.setPushInteractionTime(System.currentTimeMillis())
                }
            }
            // 以下是主播使用
            2001 -> {
                // The User flag is set before posting, so subscribers that read User see the new
                // state.
                User.setAnchor(true)
                EventBus.getDefault().post(XEvent("anchor_2001"))
            }
            // 2002, 2005 and 2006 only broadcast an event, without changing User.
            2002 -> EventBus.getDefault().post(XEvent("anchor_2002"))
            2003 -> {
                User.setAnchorBan(true)
                EventBus.getDefault().post(XEvent("anchor_2003"))
            }
            2004 -> {
                User.setAnchorBan(false)
                EventBus.getDefault().post(XEvent("anchor_2004"))
            }
            2005 -> {
                EventBus.getDefault().post(XEvent("anchor_2005"))
            }
            2006 -> {
                EventBus.getDefault().post(XEvent("anchor_2006"))
            }
            1008 -> { // 请求加入
                if (!offline) {
                    // The whole message travels with the event as JSON.
                    EventBus.getDefault().post(XEvent("talk_invite_join", GsonUtils.gson.toJson(pushMessage)))
                }
            }
            // 系统消息
            1004 -> {
                if (!offline) {
                    User.setPushSystemMessage(User.getPushSystemMessage() + 1)
                }
            }
            1005->{
                if (!offline){
                    User.setVisitorMessage(User.getVisitorMessage()+1)
                }
            }
        }
        // This runs for every type, unmatched and offline ones included. LiveData.postValue may
        // drop earlier values when several are posted before the main thread runs.
        AppLiveData.pushLiveData.postValue(pushMessage.type)
    }
    fun showNotification(context: Context?, nickname: String?, targetId: String?, pushContent: String?, notificationId: String? = null, imageUrl: String? = null) {
        // An empty nickname falls back to the cached Rong user name, and then to targetId itself.
        // For example, an empty nickname with no cached info and targetId "42" gives the title
        // "42".
        var mNickName: String? = nickname
        if (TextUtils.isEmpty(mNickName)) {
            val userInfo: UserInfo? = RongUserInfoManager.getInstance().getUserInfo(targetId)
            mNickName = if (userInfo == null) targetId else userInfo.getName()
        }
        //点击通知时，跳转的目标 Activity
        val intent: Intent = MainActivity.newIntent(context)
        // NEW_TASK lets a non-Activity context start the activity. setPackage keeps the intent
        // inside this app.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setPackage(context?.packageName)
        val pendingIntent: PendingIntent
        // FLAG_IMMUTABLE only exists from API 23, so older devices get FLAG_UPDATE_CURRENT alone.
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The fixed request code and FLAG_UPDATE_CURRENT make every notification share one
            // PendingIntent, which is refreshed on each call.
            PendingIntent.getActivity(
                context,
                200,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(context, 200, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        // targetId wins over notificationId, and both must be numeric text for toInt(). For
        // example, targetId "1001" gives id 1001. With both empty the id is 0, so such
        // notifications replace each other.
        var notificationID = 0 // 默认通知 ID
        if (!TextUtils.isEmpty(targetId)) {
            notificationID = targetId!!.toInt()
        } else if (!TextUtils.isEmpty(notificationId)) {
            notificationID = notificationId!!.toInt()
        }
        // Without an image the Rong helper is used. With an image the app helper is used, and
        // context must then be non-null.
        if(TextUtils.isEmpty(imageUrl)){
            NotificationUtil.getInstance().showNotification(context?.applicationContext, mNickName, pushContent, pendingIntent, notificationID);
        }else{
            NotificationCompat.showNotification(context!!.applicationContext, mNickName, pushContent, pendingIntent, notificationID,imageUrl);

        }
    }
}

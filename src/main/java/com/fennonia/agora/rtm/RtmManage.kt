/*
 * Wraps one RTM client for the app: it is created lazily on first use with the app key and the
 * current user id, logged in with a token, used to publish text to a single user, and torn down by
 * logout or release. Client events reach one internal listener, which relays token-expiry and
 * message events to every registered observer, so callers subscribe through addRtmClientListener
 * and removeRtmClientListener rather than through the client. Any call made while no client could
 * be built does nothing, because each call goes through a nullable reference.
 */
package com.fennonia.agora.rtm

import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.fennonia.agora.AgoraCompat
import io.agora.rtm.ErrorInfo
import io.agora.rtm.MessageEvent
import io.agora.rtm.PublishOptions
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmConfig
import io.agora.rtm.RtmConstants
import io.agora.rtm.RtmEventListener
import java.util.concurrent.CopyOnWriteArrayList

class RtmManage {

    /**
     * Null until the first call that needs a client, again after logout, and whenever creation
     * failed; rtmClient() rebuilds it on demand.
     */
    private var mRtmClient: RtmClient? = null
    /**
     * The copy-on-write list lets a listener add or remove itself while an event is being relayed,
     * since each loop walks a snapshot.
     */
    private val mRtmClientListenerObserverList = CopyOnWriteArrayList<RtmEventListener>()
    /**
     * Registered with the client through RtmConfig in init; only token-expiry and message events
     * are overridden, so no other client event reaches the observers.
     */
    private val mRtmClientListener: RtmEventListener = object : RtmEventListener {
        override fun onTokenPrivilegeWillExpire(channelName: String?) {
            super.onTokenPrivilegeWillExpire(channelName)

            for (listener in mRtmClientListenerObserverList) {
                listener.onTokenPrivilegeWillExpire(channelName)
            }
        }

        override fun onMessageEvent(event: MessageEvent?) {
            super.onMessageEvent(event)

            for (listener in mRtmClientListenerObserverList) {
                listener.onMessageEvent(event)
            }
        }
    }

    companion object {
        private var instance: RtmManage? = null
        /**
         * Creates the shared instance on the first call and returns that same one afterwards.
         */
        fun getInstance(): RtmManage? {
            if (instance == null) {
                instance = RtmManage()
            }
            return instance
        }
    }

    /**
     * 初始化
     */
    @Synchronized
    private fun init() {
        // Any exception from building the config or creating the client is printed and swallowed,
        // which leaves mRtmClient null so later calls skip their work.
        try {
            // The user id is read only here, so the client stays bound to the user present at
            // creation until logout clears it.
            val rtmConfig = RtmConfig.Builder(
                AgoraCompat.agoraAppKey,
                User.getUserId()
            ).eventListener(mRtmClientListener)
                .build()
            mRtmClient = RtmClient.create(rtmConfig)
            LogUtils.d("rtm connect init result:${mRtmClient}")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取RtmClient是否存在，不存在则初始化
     */
    @Synchronized
    private fun rtmClient(): RtmClient? {
        // Synchronized together with init, so two threads arriving here at once create one client,
        // not two.
        if (mRtmClient == null) {
            init()
        }
        return mRtmClient
    }

    /**
     * 添加监听
     * */
    fun addRtmClientListener(listener: RtmEventListener) {
        if (!mRtmClientListenerObserverList.contains(listener)) {
            mRtmClientListenerObserverList.add(listener)
        }
    }


    /**
     * 连接RTM
     */
    fun connect(token: String?, onSuccess: (() -> Unit)? = null, onFailure: (() -> Unit)? = null) {
        // token不写入日志
        val maskedToken = if (token.isNullOrEmpty()) token else "***"
        // A null or empty token is logged as it is; any other token appears only as three
        // asterisks.
        LogUtils.d("rtm connect token:$maskedToken")

        // If the client cannot be created, login is skipped and neither onSuccess nor onFailure is
        // invoked.
        val rtmClient = rtmClient()
        rtmClient?.login(token, object : ResultCallback<Void?> {
            override fun onSuccess(result: Void?) {
                LogUtils.d("rtm connect success")
                onSuccess?.invoke()
            }

            override fun onFailure(errorInfo: ErrorInfo) {
                LogUtils.d("rtm connect failure:${errorInfo.errorCode}")
                onFailure?.invoke()
            }
        })
    }

    /**
     * 登出
     */
    fun logout() {
        // Passing null means the logout result is not reported; clearing the reference makes the
        // next connect build a fresh client with the user id current at that time.
        mRtmClient?.logout(null)
        mRtmClient = null
    }

    /**
     * 刷新token
     */
    fun refreshToken(token: String?) {
        // 忽略刷新结果
        rtmClient()?.renewToken(token, object : ResultCallback<Void?> {
            override fun onSuccess(result: Void?) {
            }

            override fun onFailure(errorInfo: ErrorInfo?) {
            }
        })
    }

    /**
     * 释放资源
     */
    fun release() {
        logout()
        // Runs after logout, so the client is logged out and dropped before the static release.
        RtmClient.release()
    }

    /**
     * 移除监听
     * */
    fun removeRtmClientListener(listener: RtmEventListener) {
        // Removing a listener that was never added changes nothing.
        mRtmClientListenerObserverList.remove(listener)
    }

    /**
     * 发送点对点消息
     */
    fun sendMessageToPeer(userId: String?, message: String?,
        callback: ResultCallback<Void>? = null
    ) {
        // The USER channel type makes userId the publish target, so the message goes to that one
        // user; with no client, nothing is sent and the callback is never invoked.
        rtmClient()?.publish(userId, message, PublishOptions().apply {
            setChannelType(RtmConstants.RtmChannelType.USER)
        }, object : ResultCallback<Void?> {
            override fun onSuccess(result: Void?) {
                // The message text itself is written to the debug log.
                LogUtils.d("rtm send peer message success:$message")
                callback?.onSuccess(result)
            }

            override fun onFailure(errorInfo: ErrorInfo) {
                LogUtils.d("rtm send peer message fail:${errorInfo.errorCode}")
                callback?.onFailure(errorInfo)
            }
        })
    }
}

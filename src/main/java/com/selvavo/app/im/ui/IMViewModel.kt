/*
 * Loads the chat partner or group and the chat check, and sends text, image and voice messages. It
 * uses the conversation type and target id stored by bindConversation. Results reach the screens
 * only through the LiveData fields and status. Each request runs in viewModelScope, so it is
 * cancelled when the model is cleared. A null or failed response sets nothing, so observers keep
 * their last value.
 */
package com.selvavo.app.im.ui

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.GroupData
import com.fennonia.net.response.ImCheck
import com.fennonia.net.response.ImUser
import com.fennonia.net.response.isSuccess
import com.ixteren.wang.media.model.FileBean
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.im.widget.IMessageInterceptor
import io.rong.imkit.RongIM
import io.rong.imkit.manager.SendImageManager
import io.rong.imkit.picture.entity.LocalMedia
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.ConversationIdentifier
import io.rong.imlib.model.Message
import io.rong.message.VoiceMessage
import kotlinx.coroutines.launch
import java.io.File

/**
 * The chat screen's data, shared by CustomConversationActivity, its fragment and the input bar:
 * the other user (private) or the group, the chat check (may I write, transfer allowed), and the
 * sends, each first offered to the interceptor (true blocks it).
 * status 22: the chosen pictures were sent and the picker is to be reset.
 */
class IMViewModel : BaseViewModel() {
    val imUserLiveData = MutableLiveData<ImUser>()
    val groupLiveData = MutableLiveData<GroupData>()
    val imCheckLiveData = MutableLiveData<ImCheck>()

    /**
     * Null until bindConversation runs. With a null type, loadUserInfo loads nothing and the sends
     * build messages with null fields.
     */
    private var conversationType: Conversation.ConversationType? = null
    private var targetId: String? = null
    /**
     * Null means no send is ever blocked.
     */
    private var interceptor: IMessageInterceptor? = null

    fun bindConversation(conversationType: Conversation.ConversationType?, targetId: String?) {
        this.conversationType = conversationType
        this.targetId = targetId
    }

    fun setIMessageInterceptor(interceptor: IMessageInterceptor?) {
        this.interceptor = interceptor
    }

    /**
     * Loads the other user (private chat) or the group (group chat) and puts it in the IM cache too.
     */
    fun loadUserInfo() {
        // The request uses the id read when this is called, even if bindConversation changes it
        // while the request runs.
        val id = targetId
        // Any type other than PRIVATE or GROUP, including null, loads nothing.
        when (conversationType) {
            Conversation.ConversationType.PRIVATE -> viewModelScope.launch {
                val response = ApiEngine.request { getImSimple(id) }
                if (response != null && response.isSuccess()) {
                    response.data?.let {
                        // The IM cache is updated before the LiveData, so observers see the cache
                        // already refreshed.
                        ImCompat.updateUserInfo(it)
                        imUserLiveData.value = it
                    }
                }
            }
            Conversation.ConversationType.GROUP -> viewModelScope.launch {
                val response = ApiEngine.request { getGroupInfo(id) }
                if (response != null && response.isSuccess()) {
                    response.data?.let {
                        ImCompat.updateGroupInfo(it)
                        groupLiveData.value = it
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Uses the id passed in, not the bound targetId.
     */
    fun getImCheckData(targetId: String?) {
        viewModelScope.launch {
            val response = ApiEngine.request { checkImChat(targetId) }
            if (response != null && response.isSuccess()) {
                imCheckLiveData.value = response.data
            }
        }
    }

    /**
     * callback runs once the message is handed to IM (it then shows in the list).
     */
    fun sendTextMessage(message: Message, callback: (() -> Unit)? = null) {
        // Only this send gives the interceptor the message itself. The image and voice sends call
        // the no-argument form, so for them it can decide only on the general state.
        if (interceptor?.interceptorOnSendMessage(message) == true) return
        RongIM.getInstance().sendMessage(message, null, null, object : IRongCallback.ISendMessageCallback {
            override fun onAttached(message: Message?) {
                callback?.invoke()
            }

            override fun onSuccess(message: Message?) {
            }

            override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
            }
        })
    }

    fun sendImageMessage(context: Context?, fileBean: FileBean, isOriginal: Boolean) {
        sendImageMessage(context, listOf(fileBean), isOriginal)
    }

    fun sendImageMessage(context: Context?, fileBeans: List<FileBean>?, isOriginal: Boolean) {
        // A null or empty list returns before the interceptor is asked and leaves status
        // untouched.
        if (fileBeans.isNullOrEmpty()) return
        if (interceptor?.interceptorOnSendMessage() == true) return
        val identifier = ConversationIdentifier.obtain(conversationType, targetId, "")
        // Each file is its own image message. Three files give three sendImage calls, all with the
        // same isOriginal flag.
        fileBeans.forEach { image ->
            val localMedia = LocalMedia()
            localMedia.path = image.getUploadFilePath(context)
            SendImageManager.getInstance().sendImage(identifier, localMedia, isOriginal)
        }
        // Set once, right after the images are handed to SendImageManager, whether or not their
        // uploads later succeed.
        status.value = 22
    }

    fun sendHqVoiceMessage(voicePath: String, voiceTime: Int) {
        if (interceptor?.interceptorOnSendMessage() == true) return
        val content = VoiceMessage.obtain(Uri.fromFile(File(voicePath)), voiceTime)
        // No callback is passed, so a failed voice send is not reported here.
        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, content), null, null, null)
    }
}

/*
 * Sends one text, and optionally one image, as private messages to each user in a list through the
 * RongIM client, and reports the batch to the backend. send records an action event, posts the
 * recipient ids, the text and an image flag to the server, stamps User.groupSentLastTime, and then
 * loops over the recipients on the network IO executor. Every outgoing message carries the extra
 * "group_send" so it can be told apart from ordinary chat.
 */
package com.selvavo.app.ui.group.send

import com.common.base.common.base.App
import com.common.base.common.utils.GsonUtils
import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.helper.ExecutorHelper
import com.ixteren.wang.media.model.FileBean
import com.fennonia.net.ApiEngine
import com.fennonia.net.act.ActCompat
import com.fennonia.net.response.SimpleUser
import io.rong.imkit.RongIM
import io.rong.imkit.manager.SendImageManager
import io.rong.imkit.picture.entity.LocalMedia
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.ConversationIdentifier
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object GroupSendCompat {

    private fun sendText(targetId: Int, text: String?) {
        val content = TextMessage.obtain(text)
        content.extra = "group_send"
        val message = Message.obtain(
            targetId.toString(),
            Conversation.ConversationType.PRIVATE,
            content
        )
        RongIM.getInstance().sendMessage(message, null, null, null)
    }

    /**
     * Builds a LocalMedia from the file's upload path and hands it to SendImageManager for a
     * private conversation with an empty channel id.
     */
    private fun sendImage(targetId: Int, image: FileBean) {
        val localMedia = LocalMedia()
        val path = image.getUploadFilePath(App.getInstance())
        localMedia.path = path
        val identifier = ConversationIdentifier.obtain(
            Conversation.ConversationType.PRIVATE,
            targetId.toString(), ""
        )
        SendImageManager.getInstance()
            .sendImage(identifier, localMedia, false, "group_send")
    }

    private fun postSendResult(users: List<SimpleUser>?, text: String?, image: String? = null) {
        // Recipient ids become a JSON array, so users 7 and 9 give "[7,9]" and null users give
        // "[]".
        val targetIds = ArrayList<Int>()
        users?.forEach {
            targetIds.add(it.id)
        }
        CoroutineScope(Dispatchers.Main).launch {
            ApiEngine.request {
                val json = GsonUtils.gson.toJson(targetIds)
                postGroupSendResult(json, text, image)
            }
        }
    }

    fun send(users: List<SimpleUser>?, text: String?, image: FileBean? = null) {
        ActCompat.Builder()
            .setActionCode(3005)
            .setResultCode(13)
            .send()
        // The server gets only a flag here: "" when there is no image and "image" otherwise, never
        // the file path.
        postSendResult(users, text, image = if (image == null) "" else "image")
        User.groupSentLastTime = System.currentTimeMillis()
        // The sleep between recipients would block the caller, so the loop runs on a background
        // thread.
        ExecutorHelper.getInstance().networkIO().execute {
            users?.forEach {
                // Each recipient has its own try block, so a failure for one user is printed and
                // the loop goes on with the next.
                try {
                    LogUtils.d("im send group for each")
                    sendText(it.id, text)
                    if (image != null) {
                        sendImage(it.id, image)
                    }
                    // pause between recipients
                    Thread.sleep(200)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}

/*
 * Extension helpers that send fandom, post-interaction and album requests through
 * ApiEngine.request on the main dispatcher. They invoke the optional callback only when the
 * response reports success, and do nothing here on failure. FragmentActivity variants run in
 * lifecycleScope and end with that activity, while Context? variants start a new CoroutineScope
 * that no lifecycle cancels. actionFandom picks the path by action: 1 shows a text dialog first
 * and sends the group action only on confirm, 2 only shows a notice, and any other value sends the
 * group action at once.
 */
package com.fennonia.net.helper

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.common.base.common.dialog.CustomDialog
import com.fennonia.net.ApiEngine
import com.fennonia.net.postCreateFandomWithDefaults
import com.fennonia.net.response.isSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * fandom
 */
/**
 * 创建fandom，level 与 join 默认为1
 */
fun FragmentActivity.createFandom(level: Int = 1,join: Int = 1, blocSuccess: ((String?) -> Unit)? = null) {
    lifecycleScope.launch(Dispatchers.Main) {
        val resp = ApiEngine.request(this@createFandom) { postCreateFandomWithDefaults(this, join, level) }
        if (resp?.isSuccess() == true) {
            val res = resp.data
            // The callback receives the created id, which is null when the response carries no
            // data.
            blocSuccess?.invoke(res?.id)
        }
    }
}

/**
 * 加入/离开圈子
 */
fun Context?.actionFandom(groupId: String?, action: Int, userId: Int? = 0, blocSuccess: (() -> Unit)? = null) {
    when(action){
        1 -> actionJoinFandom(groupId, action, userId, blocSuccess)
        // This branch ignores groupId, userId and blocSuccess: it only shows a notice and sends no
        // group request.
        2 -> actionLeaveFandom()
        else -> actionFandomApi(groupId, action, userId, blocSuccess)
    }
}

fun FragmentActivity.updateFandom(groupId: String?, type: Int, value: String?, blocSuccess: (() -> Unit)? = null) {
    lifecycleScope.launch(Dispatchers.Main) {
        val resp = ApiEngine.request(this@updateFandom) { postUpdateFandom(groupId, type, value) }
        if (resp?.isSuccess() == true) {
            resp.data
            blocSuccess?.invoke()
        }
    }
}

private fun Context?.actionJoinFandom(groupId: String?, action: Int, userId: Int? = 0, blocSuccess: (() -> Unit)? = null){
    // The scope is not tied to the screen, so the dialog can still be built after the Context is
    // gone.
    CoroutineScope(Dispatchers.Main).launch {
        val resp = ApiEngine.request(this@actionJoinFandom) { getTextData(2) }
        if (resp?.isSuccess() == true) {
            val res = resp.data
            var index = 0
            // The total count lets the loop skip the separator after the last entry. For example,
            // with three entries the first becomes the title and the message is entry2, "\n\n",
            // entry3. With one entry the message is empty. With null data the dialog still shows,
            // with an empty title and message.
            val count = res?.count()
            var title: String? = ""
            var content = StringBuilder()
            // 第一条为标题，其余为正文
            res?.forEach {
                index++
                if(index == 1){
                    title = it.txt
                }else{
                    content.append(it.txt)
                    if (count != index) {
                        content.append("\n\n")
                    }
                }
            }
            // The join request runs only from the confirm listener, so cancelling the dialog sends
            // nothing and never calls blocSuccess.
            CustomDialog.Builder(this@actionJoinFandom).setTitle(title)
                .setMessage(content.toString(), true).setConfirmListener { this@actionJoinFandom.actionFandomApi(groupId, action,userId, blocSuccess) }.create().show()
        }
    }
}

/**
 * This is the shared request for join, for any other action value, and for the confirmed join
 * dialog, with the same arguments passed through.
 */
private fun Context?.actionFandomApi(groupId: String?, action: Int, userId: Int? = 0, blocSuccess: (() -> Unit)? = null){
    CoroutineScope(Dispatchers.Main).launch {
        val resp = ApiEngine.request(this@actionFandomApi) { postGroupAction(groupId, action, userId) }
        if (resp?.isSuccess() == true) {
            resp.data
            blocSuccess?.invoke()
        }
    }
}

private fun Context?.actionLeaveFandom(){
    CoroutineScope(Dispatchers.Main).launch {
        val resp = ApiEngine.request(this@actionLeaveFandom) { getTextData(3) }
        if (resp?.isSuccess() == true) {
            val res = resp.data
            var index = 0
            val count = res?.count()
            var title: String? = ""
            var content = StringBuilder()
            // 第一条为标题，其余为正文
            res?.forEach {
                index++
                if(index == 1){
                    title = it.txt
                }else{
                    content.append(it.txt)
                    if (count != index) {
                        content.append("\n\n")
                    }
                }
            }

            // The notice has only an OK button with no listener, so leaving triggers no request
            // here.
            CustomDialog.Builder(this@actionLeaveFandom).setTitle(title)
                .setMessage(content.toString(), true)
                .hideCancel()
                .setConfirmText("OK")
                .create().show()
        }
    }
}

/**
 * 动态互动
 */
fun Context?.actionInteraction(id: Int?, action: Int, blocSuccess: (() -> Unit)? = null){
    // Like the other Context? helpers, this coroutine outlives the caller's lifecycle.
    CoroutineScope(Dispatchers.Main).launch {
        val resp = ApiEngine.request(this@actionInteraction) { getInteractionAction(id, action) }
        if (resp?.isSuccess() == true) {
            resp.data
            blocSuccess?.invoke()
        }
    }
}

/**
 * ------------------------相册------------------------
 */
fun FragmentActivity.actionFandomAlbum(groupId: String?, action: Int, blocSuccess: (() -> Unit)? = null){
    lifecycleScope.launch(Dispatchers.Main) {
        // The callback takes no result, and the response data is not read.
        val resp = ApiEngine.request(this@actionFandomAlbum) { postActFandomAlbum(groupId, action) }
        if (resp?.isSuccess() == true) {
            resp.data
            blocSuccess?.invoke()
        }
    }
}

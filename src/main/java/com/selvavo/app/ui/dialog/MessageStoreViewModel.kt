/*
 * Keeps a local list of message records in step with the server and publishes it through LiveData.
 * Each public method launches a coroutine in viewModelScope and sends one ApiEngine request. Only
 * when the response succeeds does it apply the matching private edit (prepend, remove or replace),
 * or, for a load, refill the whole list. Each emission passes the same list instance, not a copy.
 * Add, update and delete only edit whatever the last load put in the list.
 */
package com.selvavo.app.ui.dialog

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.ListData
import com.fennonia.net.response.MessageStore
import com.fennonia.net.response.isSuccess
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch

class MessageStoreViewModel : BaseViewModel() {

    /**
     * Copy-on-write, so an observer iterating the emitted list sees a stable snapshot while later
     * writes replace the backing array.
     */
    private val messageStoreListData = CopyOnWriteArrayList<MessageStore>()
    var messageStoreLiveData = MutableLiveData<List<MessageStore>>()

    private fun addMessageStore(data: MessageStore?) {
        data?.also {
            // Index 0 puts the newest record first.
            messageStoreListData.add(0, it)
            messageStoreLiveData.value = messageStoreListData
        }
    }

    private fun deleteMessageStore(data: MessageStore?) {
        data?.also {
            messageStoreListData.remove(it)
            messageStoreLiveData.value = messageStoreListData
        }
    }

    private fun updateMessageStore(data: MessageStore?) {
        data?.also {
            // Matching uses MessageStore equality (by id); if nothing matches, the list is
            // unchanged and nothing is emitted.
            val findIndex = messageStoreListData.indexOf(it)
            if (findIndex >= 0) {
                messageStoreListData[findIndex] = it
                messageStoreLiveData.value = messageStoreListData
            }
        }
    }

    fun addMessageData(context: Context, content: String?) {
        viewModelScope.launch {
            // postMessage serves both creation and update; here id is 0, while updateMessageData
            // sends the existing id.
            val response = ApiEngine.request(context) {
                postMessage(
                    MessageStore(
                        id = 0,
                        content = content
                    )
                )
            }

            response?.also { data ->
                if (data.isSuccess()) {
                    // Adds the record the server returned, not the local content; a null body adds
                    // nothing.
                    addMessageStore(data.data)
                }
            }
        }
    }

    fun deleteMessageData(context: Context, messageStore: MessageStore?) {
        viewModelScope.launch {
            val response = ApiEngine.request(context) {
                deleteMessage(
                    id = messageStore?.id
                )
            }

            response?.also { dto ->
                if (dto.isSuccess()) {
                    // Removes the caller's object rather than anything from the response, so a
                    // null messageStore leaves the list unchanged.
                    deleteMessageStore(messageStore)
                }
            }
        }
    }

    fun loadMessageData() {
        viewModelScope.launch {
            val response = ApiEngine.request<ListData<MessageStore>>{
                getMessageList()
            }
            response?.also { data ->
                if (data.isSuccess()) {
                    val page = data.data
                    // Clearing happens before the null check, so a successful response with no
                    // rows empties the list and still emits.
                    messageStoreListData.clear()
                    page?.rows?.also {
                        messageStoreListData.addAll(it)
                    }

                    messageStoreLiveData.value = messageStoreListData
                }

                // Checked separately from isSuccess, so status is set on any nonzero code.
                if (data.code != 0) {
                    status.value = 1
                }
            }
        }
    }

    fun updateMessageData(context: Context, messageId: Int, content: String?) {
        viewModelScope.launch {
            val response = ApiEngine.request(context) {
                postMessage(
                    MessageStore(
                        id = messageId,
                        content = content
                    )
                )
            }

            response?.also { data ->
                if (data.isSuccess()) {
                    // The server's returned copy replaces the local entry.
                    updateMessageStore(data.data)
                }
            }
        }
    }
}

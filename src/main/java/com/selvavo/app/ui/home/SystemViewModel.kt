/*
 * Loads pages of system messages through ApiEngine inside viewModelScope, accumulates them in a
 * list kept across calls, and publishes a de-duplicated copy through LiveData.
 */
package com.selvavo.app.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.getSystemMessageWithDefaults
import com.fennonia.net.response.SystemMessage
import com.fennonia.net.response.isSuccess
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch

class SystemViewModel : BaseViewModel() {

    val systemMessageLiveData = MutableLiveData<List<SystemMessage>>()

    /**
     * Holds every row loaded since the last first-page request and is cleared only when page is 1.
     */
    private val systemMessageListData = CopyOnWriteArrayList<SystemMessage>()

    fun loadSystemMessage(more: Boolean) {
        // With more set, the inherited page counter advances, so 2 becomes 3; otherwise it resets
        // to 1 so the list is rebuilt.
        page = if (more) page + 1 else 1

        viewModelScope.launch {
            val response = ApiEngine.request { api ->
                api.getSystemMessageWithDefaults(page)
            }

            if (response != null) {
                if (response.isSuccess()) {
                    val data = response.data
                    if (page == 1) {
                        systemMessageListData.clear()
                    }
                    data?.rows?.let { systemMessageListData.addAll(it) }
                    if (data?.rows.isNullOrEmpty()) {
                        status.value = 3
                    }
                    // distinct() drops repeated rows by equality, so a row returned on two pages
                    // appears only once.
                    systemMessageLiveData.value = systemMessageListData.distinct()
                }
                val code = response.code
                if (code != 0) {
                    status.value = 1
                }
                response.msg
                status.value = 2
            }
        }
    }
}

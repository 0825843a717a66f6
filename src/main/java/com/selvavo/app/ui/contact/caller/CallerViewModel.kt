/*
 * Loads caller data page by page. loadData sets page, requests it in viewModelScope, gathers rows
 * in callListData and publishes a de-duplicated copy through callLiveData, then reports status 3,
 * 1 and 2 through status.
 */
package com.selvavo.app.ui.contact.caller

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.getCallerDataWithDefaults
import com.fennonia.net.response.Visitor
import com.fennonia.net.response.isSuccess
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch

class CallerViewModel : BaseViewModel() {
    private val callListData = CopyOnWriteArrayList<Visitor>()
    val callLiveData = MutableLiveData<List<Visitor>>()

    fun loadData(more: Boolean = false) {
        // For example, from page 2 a more call moves to page 3, and any other call resets to page
        // 1. page comes from BaseViewModel.
        page = if (more) page + 1 else 1
        viewModelScope.launch {
            val response = ApiEngine.request { api -> api.getCallerDataWithDefaults(page) }
            // When the response is null, neither a list nor a status is posted.
            response?.apply {
                if (isSuccess()) {
                    if (page == 1) {
                        callListData.clear()
                    }
                    callListData.addAll(data?.rows?: emptyList())
                    // An empty or missing page posts 3 before the list is published.
                    if (data?.rows.isNullOrEmpty()) {
                        // no more data
                        status.value = 3
                    }
                    // distinct relies on Visitor equality, so a record repeated across pages
                    // appears once.
                    callLiveData.value = callListData.distinct()

                }
                // On failure, observers receive 1 and then 2 in that order.
                if (code != 0) {
                    // request failed
                    status.value = 1
                }
                // request finished
                status.value = 2
            }
        }
    }
}

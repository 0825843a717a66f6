/*
 * Loads the paged list of visitors through ApiEngine and keeps every page received since the last
 * page-1 response in visitorList. Each successful response is added to that list and published as
 * a copy with duplicates removed. status reports an empty page as 3, a non-zero code as 1 and the
 * end of each response as 2.
 */
package com.selvavo.app.ui.contact.visitor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.getWhoVisitorDataWithDefaults
import com.fennonia.net.response.ApiResponse
import com.fennonia.net.response.ListData
import com.fennonia.net.response.Visitor
import com.fennonia.net.response.isSuccess
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch

class VisitorViewModel : BaseViewModel() {
    val visitorLiveData = MutableLiveData<List<Visitor>>()
    private val visitorList = CopyOnWriteArrayList<Visitor>()

    fun loadData(more: Boolean = false) {
        // A refresh sets page back to 1. Load-more moves it ahead before the request is sent.
        // The answer is filed under the page it was asked for, even if a refresh came in between.
        page = if (more) page + 1 else 1
        val requestedPage = page
        viewModelScope.launch {
            val response: ApiResponse<ListData<Visitor>>? = ApiEngine.request {
                getWhoVisitorDataWithDefaults(it, requestedPage)
            }
            // A null response publishes nothing, and status stays as it was.
            response?.run {
                if (isSuccess()) {
                    val data = this.data
                    if (requestedPage == 1) {
                        visitorList.clear()
                    }
                    data?.rows?.let { visitorList.addAll(it) }
                    if (data?.rows.isNullOrEmpty()) {
                        this@VisitorViewModel.status.value = 3
                    }
                    // distinct() drops visitors that are equal under Visitor's equals, such as one
                    // seen on both page 1 and page 2, and returns a new list each time.
                    visitorLiveData.value = visitorList.distinct()
                }
                if (code != 0) {
                    this@VisitorViewModel.status.value = 1
                }
                msg
                // This is set after both success and failure, so the refresh spinner stops either
                // way.
                this@VisitorViewModel.status.value = 2
            }
        }
    }
}

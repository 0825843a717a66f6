/*
 * Loads a group's notifications page by page and keeps every fetched page in one list, which it
 * publishes as a de-duplicated copy. Each request's outcome is reported through status codes that
 * the screen observes.
 */
package com.selvavo.app.ui.group.notify

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.getGroupNotifyListWithDefaults
import com.fennonia.net.response.GroupNotify
import com.fennonia.net.response.isSuccess
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch

class GroupNotifyViewModel : BaseViewModel() {
    val groupNotifyLiveData = MutableLiveData<List<GroupNotify>>()
    private val groupNotifyListData = CopyOnWriteArrayList<GroupNotify>()
    fun loadData(groupId: String?, more: Boolean = false) {
        // page is held by BaseViewModel; it only advances for load-more and is left unchanged on a
        // refresh.
        page = if (more) page.inc() else page
        // If the request returns null, no status is posted, so the screen's refresh indicator is
        // never stopped.
        viewModelScope.launch(
            block = {
                val result = ApiEngine.request { api -> api.getGroupNotifyListWithDefaults(groupId, page) }
                if (result != null) {
                    if (result.isSuccess()) {
                        val data = result.data
                        // Only page 1 clears the list, so later pages are appended to what is
                        // already held.
                        if (page == 1) {
                            groupNotifyListData.clear()
                        }
                        if (data != null) {
                            groupNotifyListData.addAll(data)
                        }
                        // A null or empty page marks the end of the data, but the list is still
                        // republished.
                        if (data.isNullOrEmpty()) {
                            // no more data to load
                            status.value = 3
                        }
                        groupNotifyLiveData.value = groupNotifyListData.distinct()
                    }
                    if (result.code != 0) {
                        // request failed
                        status.value = 1
                    }
                    // request finished
                    status.value = 2
                }
            }
        )
    }
}

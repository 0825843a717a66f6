/*
 * Fetches live rooms page by page and publishes the accumulated list through liveBeanLiveData.
 * loadData sets the page, launches a request in viewModelScope, and on a successful response
 * either resets the buffer (page 1) or appends to it (later pages), then posts a de-duplicated
 * copy.
 */
package com.selvavo.app.ui.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.getLiveRoomWithDefaults
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.isSuccess
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch

class LiveViewModel : BaseViewModel() {

    val liveBeanLiveData = MutableLiveData<List<LiveBean>>()
    private val liveBeanListData = CopyOnWriteArrayList<LiveBean>()

    fun loadData(more: Boolean = false) {

        // Passing more = true advances the shared page counter, for example 3 becomes 4; otherwise
        // loading restarts from page 1.
        page = if (more) page + 1 else 1
        viewModelScope.launch {
            val response = ApiEngine.request { it.getLiveRoomWithDefaults(p = page) }
            response?.let {
                if (it.isSuccess()) {
                    val data = it.data
                    if (page == 1) {
                        liveBeanListData.clear()
                    }
                    data?.let { it1 -> liveBeanListData.addAll(it1) }

                    if(data == null || data.isEmpty()){
                        status.value = 3
                    }
                    // distinct relies on LiveBean equality, and a new list is posted on every
                    // success so observers always get a fresh value.
                    liveBeanLiveData.value = liveBeanListData.distinct()

                }
                if (it.code == null || it.code != 0) {
                    status.value = 1
                }
                it.msg
                status.value = 2
            }
        }

    }

}

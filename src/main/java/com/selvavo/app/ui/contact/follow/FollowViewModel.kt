/*
 * Fetches the follower or following list page by page through ApiEngine, gathers the rows in
 * followNewList and publishes that list on followLiveData, with status values for the outcome.
 * Both loaders share the inherited page counter and the one backing list, so a screen should use
 * only one of them, starting with more set to false to load page 1.
 */
package com.selvavo.app.ui.contact.follow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.Personal
import com.fennonia.net.response.isSuccess

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.launch

class FollowViewModel : BaseViewModel() {
    private val followNewList = CopyOnWriteArrayList<Personal>()
    val followLiveData = MutableLiveData<List<Personal>>()
    /**
     * 获取列表，加载数据
     * @param more 是否是加载更多操作
     * @return none
     */
    fun loadFollowerData(more: Boolean) {
        // A fresh load resets to page 1; more advances it, so page 2 becomes 3.
        page = if (more) page + 1 else 1
        viewModelScope.launch {
            val response = ApiEngine.request { it.getFollowerList(page) }

            response?.run {
                if (isSuccess()) {
                    val data = response.data
                    // An empty first page clears and publishes an empty list; an empty later page
                    // only sets status 3.
                    if (data?.rows.isNullOrEmpty()) {
                        if (page == 1) {
                            followNewList.clear()
                            followLiveData.value = followNewList
                        }
                        else {
                            status.value = 3
                        }

                    } else {
                        // Page 1 replaces the list, later pages append to it.
                        if (page == 1) followNewList.clear()
                        data?.rows?.let { followNewList.addAll(it) }
                        followLiveData.value = followNewList

                    }
                }

                // A null response sets nothing; any other ends with status 2, after 1 when code is
                // non-zero.
                if (code != 0) status.value = 1
                msg
                status.value = 2
            }

        }
    }
    /**
     * Same flow as loadFollowerData but for the following list.
     */
    fun loadFollowingData(more: Boolean) {
        page = if (more) page + 1 else 1
        viewModelScope.launch {
            val response = ApiEngine.request { it.getFollowingList(page) }

            response?.run {
                if (isSuccess()) {
                    val data = response.data
                    if (data?.rows.isNullOrEmpty()) {
                        if (page == 1) {
                            followNewList.clear()
                            followLiveData.value = followNewList
                        }
                        else {
                            status.value = 3
                        }

                    } else {
                        if (page == 1) followNewList.clear()
                        data?.rows?.let { followNewList.addAll(it) }
                        followLiveData.value = followNewList
                    }
                }

                if (code != 0) status.value = 1
                msg
                status.value = 2
            }

        }
    }
}

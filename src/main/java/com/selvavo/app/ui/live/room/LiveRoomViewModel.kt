/*
 * Keeps a growing list of live rooms and publishes it to liveBeanLiveData. addFirstLiveBean seeds
 * the list with one room, clears the stop flag and fetches page 1. loadData then fetches pages in
 * viewModelScope and appends each one to the same CopyOnWriteArrayList. An empty page halts
 * further loading.
 */
package com.selvavo.app.ui.live.room

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.isSuccess
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch

class LiveRoomViewModel : BaseViewModel() {
    val liveBeanLiveData = MutableLiveData<List<LiveBean>>()
    private val liveBeanListData = CopyOnWriteArrayList<LiveBean>()

    fun addFirstLiveBean(liveBean: LiveBean?) {
        if (liveBean != null) {
            liveBeanListData.clear()
            liveBeanListData.add(liveBean)
            liveBeanLiveData.value = liveBeanListData
        }
        // This runs even when liveBean is null, so every call reopens paging.
        isStopMore = false;
        loadData()
    }

    // Set once the server returns an empty page; blocks further loading.
    private var isStopMore = false;

    fun loadData(isMore: Boolean = false, type: Int = 1) {
        if (isStopMore){
            return;
        }
        // With isMore true the page advances, for example from 2 to 3; otherwise it restarts at 1.
        page = if (isMore) {
            page + 1
        } else {
            1
        };
        viewModelScope.launch {
            ApiEngine.request { it.getLiveRoom(type, page, 100) }
                ?.also {
                    if (it.isSuccess()){
                        it.data?.also { res ->
                            liveBeanListData.addAll(res)
                            if (res.isEmpty()){
                                isStopMore= true;
                            }
                        }
                        // distinct() uses LiveBean equality, so a room already in the list, such
                        // as the seeded one returned again by page 1, is shown once.
                        liveBeanLiveData.value = liveBeanListData.distinct()
                    }
                }
        }
    }
}

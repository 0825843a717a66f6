/*
 * Loads pages of LiveMusic through ApiEngine into a shared list and publishes a de-duplicated copy
 * through musicLiveData. deleteMusic drops an item once the server reports success and then
 * republishes the list. Both run in viewModelScope coroutines and update the list in place.
 */
package com.selvavo.app.ui.live.music

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.getLiveMusicListWithDefaults
import com.fennonia.net.response.LiveMusic
import com.fennonia.net.response.isSuccess
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch

class MusicLiveModel : BaseViewModel() {
    val musicLiveData: MutableLiveData<List<LiveMusic>> = MutableLiveData<List<LiveMusic>>()

    fun deleteMusic(context: Context?, data: LiveMusic) {
        viewModelScope.launch {
            val response = ApiEngine.request(context) { it?.deleteLiveMusic(data.id) }
            response?.let {
                if (it.isSuccess()) {
                    it.data
                    musicListData.remove(data)
                    // distinct() relies on LiveMusic equality and produces a new list, so
                    // observers never hold the backing list.
                    musicLiveData.value = musicListData.distinct()
                }
            }
        }
    }

    /**
     * Holds every page loaded so far. Duplicates can stay in it and are filtered only when the
     * list is published.
     */
    private val musicListData = CopyOnWriteArrayList<LiveMusic>()

    fun loadData(more: Boolean = false) {
        // page is advanced before the request, whatever its outcome. For example, page 2 with
        // more=true requests 3, while more=false goes back to 1.
        page = if (more) {
            page + 1
        } else {
            1
        }
        viewModelScope.launch {
            val response = ApiEngine.request { it?.getLiveMusicListWithDefaults(3, page) }
            response?.let {
                if (it.isSuccess()) {
                    val data = it.data
                    // The first page replaces the contents and later pages append.
                    if (page == 1) {
                        musicListData.clear()
                    }
                    data?.let {
                        musicListData.addAll(data)
                    }

                    // A null or empty page adds nothing and sets status to 3.
                    if ( data.isNullOrEmpty()) {
                        status.value = 3
                    }
                    musicLiveData.value = musicListData.distinct()

                }
                if (it.code != 0) {
                    status.value = 1
                }
                val message = it.msg
                // This runs for every non-null response, so status ends at 2 after each load.
                status.value = 2
            }
        }
    }
}

/*
 * Loads paged lists of LiveBean items and a TalkConfig from the network and publishes them through
 * LiveData. The public loadData and updateType set the inherited page counter, then call the
 * private loadData, which requests in viewModelScope. Items build up in liveBeanListData: a page-1
 * response clears it first, and each success republishes a de-duplicated copy. The stored type
 * carries over, so later paging reuses the type set by updateType.
 */
package com.selvavo.app.ui.talk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.common.base.utils.LogUtils
import com.fennonia.net.ApiEngine
import com.fennonia.net.getTalkRoomWithDefaults
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.TalkConfig
import com.fennonia.net.response.isSuccess
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch

class TalkViewModel : BaseViewModel() {

    /**
     * Stays 1 until updateType changes it, and paging keeps using it.
     */
    private var type = 1

    val liveBeanLiveData = MutableLiveData<List<LiveBean>>()

    internal val liveBeanListData = CopyOnWriteArrayList<LiveBean>()

    val talkConfigLiveData = MutableLiveData<TalkConfig>()

    /**
     * Returns null until a loadTalkConfig request has succeeded.
     */
    fun getTalkConfig(): TalkConfig? {
        return talkConfigLiveData.value
    }

    fun loadData(more:Boolean = false) {
        // With page 3, loadData(true) requests page 4, while loadData() restarts at page 1.
        page = if (more){
            page + 1
        }else{
            1
        }
        loadData(type, page)
    }

    fun loadTalkConfig() {
        viewModelScope.launch {
            ApiEngine.request {
                it.getTalkConfig()
            }?.let { response ->
                if (response.isSuccess) {
                    talkConfigLiveData.value = response.data
                }
            }
        }
    }

    fun updateType(type: Int = 1, msg: String? = "") {
        LogUtils.d("talk list updateType:" + type + " |" + msg)
        // Resetting here lets a following loadData(true) ask for page 2.
        page = 1
        this.type = type
        loadData(type, 1)
    }

    private fun loadData(type:Int = 1, page: Int) {
        viewModelScope.launch {
            ApiEngine.request { api ->
                api.getTalkRoomWithDefaults(type, page)
            }?.let { response ->
                if (response.isSuccess) {
                    val datas = response.data
                    // A page-1 result replaces the accumulated items instead of appending.
                    if (page == 1){
                        liveBeanListData.clear()
                    }
                    if(!datas.isNullOrEmpty()) {
                        liveBeanListData.addAll(datas)
                    }
                    if (datas.isNullOrEmpty()){
                        status.value = 3
                    }
                    // distinct() uses LiveBean equality, so an item returned on two pages is shown
                    // once, and observers get a separate list rather than the shared one.
                    liveBeanLiveData.value = liveBeanListData.distinct()
                }
                if(response.code != 0){
                    status.value = 1
                }
                response.msg
                status.value = 2
            }
        }
    }
}

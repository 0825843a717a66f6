/*
 * Holds match-screen state: a paged list of match records, the latest call ping, and a running
 * diamond total for received gifts. Each network call runs in viewModelScope through
 * ApiEngine.request, and its results go to LiveData. Gift totals read callPingLiveData, so they
 * use the rate from the latest successful keepCall. Before any ping, each gift counts at its raw
 * price. The stored gifts are cleared in onCleared.
 */
package com.selvavo.app.ui.call

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.common.base.network.user.User
import com.fennonia.agora.rtm.RGift
import com.fennonia.agora.rtm.getCount
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.VideoFaceBody
import com.fennonia.net.getMatchRecordWithDefaults
import com.fennonia.net.response.CallPing
import com.fennonia.net.response.MatchData
import com.fennonia.net.response.MatchRecord
import com.fennonia.net.response.isSuccess
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList
import com.common.base.event.XEvent

class MatchViewModel: BaseViewModel() {
    // 获取通话记录
    fun loadMatchRecord(more: Boolean = false) {
        // Loading more moves to the next page; otherwise the page resets to 1, and the list is
        // cleared before the new rows are added.
        page = if (more) page + 1 else 1
        viewModelScope.launch {
            val result = ApiEngine.request { getMatchRecordWithDefaults(this, page) }
            if (result != null) {
                if (result.isSuccess) {
                    val data = result.data
                    if (page == 1) matchRecordsList.clear()
                    data?.rows?.let { matchRecordsList.addAll(it) }
                    if (data?.rows.isNullOrEmpty()) status.value = 3
                    // distinct drops duplicate records, judged by MatchRecord equality, which
                    // pages that overlap could add.
                    matchRecordsLiveData.value = matchRecordsList.distinct()
                }
                if (result.code != 0) status.value = 1
                status.value = 2
            }
        }
    }
    val matchRecordsLiveData = MutableLiveData<List<MatchRecord>>()
    private val matchRecordsList = CopyOnWriteArrayList<MatchRecord>()


    // keepCall
    val callPingLiveData = MutableLiveData<CallPing>()
    fun keepCall(channel: String?, first: Int = 0) {
        viewModelScope.launch {
            val result = ApiEngine.request { keepCall(channel, first) }
            if (result != null && result.isSuccess) {
                callPingLiveData.value = result.data
                // The wallet becomes 0.0 if the response has no data, and listeners are told
                // through the "wallet_change" event.
                User.coin = result.data?.wallet_amount ?: 0.0
                EventBus.getDefault().post(XEvent("wallet_change"))
                if (result.data?.state == 2) {
                    status.value = 14
                }else{
                    status.value = 21
                }
            }
        }
    }
    /**
     * Face detection counts as enabled unless the ping explicitly reports false, so a missing ping
     * or field means enabled.
     */
    val faceEnable get() = callPingLiveData.value?.enable_face_detect != false
    val receiveGiftDiamond = MutableLiveData<Double>()
    private fun countGiftDiamond(item: RGift): Double {
        var diamond = 0.0
        callPingLiveData.value?.let {
            // Example: rate 50, price 200 and count 3 give 50*200/100 = 100, then 100*3 = 300;
            // without a ping the result is the price alone and the count is ignored.
            val money = callPingLiveData.value!!.rate * (item.price?.toDouble() ?: 0.0) / 100
            diamond = money * item.getCount()
        } ?: let {
            diamond = item?.price?.toDouble() ?: 0.0
        }
        return diamond
    }
    private val receiveGiftListData = CopyOnWriteArrayList<RGift?>()
    fun addGift(item: RGift?) {
        receiveGiftListData.add(item)
        var diamond = 0.0
        // The total is recomputed over every stored gift, so earlier gifts are also priced at the
        // current ping rate.
        receiveGiftListData.forEach { item ->
            diamond += countGiftDiamond(item!!)
        }
        receiveGiftDiamond.value = diamond
    }
    private fun clearData(){
        receiveGiftListData.clear()
    }

    override fun onCleared() {
        super.onCleared()
        clearData()
    }
    fun postFaceData(matchData: MatchData?, type: Int) {
        viewModelScope.launch {
            // The response is not read, and the channel is null when matchData is null.
            ApiEngine.request { postFaceInfo(VideoFaceBody(matchData?.channel, type)) }
        }
    }
}

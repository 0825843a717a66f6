/*
 * Fetches share data on each loadShareData call, publishes a successful result through
 * shareLiveData and sets the inherited status. A null response changes nothing.
 */
package com.selvavo.app.ui.five.share

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.Share
import com.fennonia.net.response.isSuccess

import kotlinx.coroutines.launch

class ShareViewModel : BaseViewModel() {
    val shareLiveData = MutableLiveData<Share>()

    fun loadShareData() {
        viewModelScope.launch {
            ApiEngine.request {
                it.getShareData()
            }?.also {
                if (it.isSuccess()) {
                    shareLiveData.value = it.data
                }
                // status becomes 1 for any nonzero code, then 2 if isSuccess holds, so when both
                // apply the later write wins.
                if (it.code != 0) {
                    status.value = 1
                }
                if (it.isSuccess()) {
                    status.value = 2
                }
            }
        }
    }
}

/*
 * Fetches a user's anchor application info in viewModelScope and publishes the result through
 * anchorApplyLiveData and the inherited status value.
 */
package com.selvavo.app.ui.apply

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.AnchorApply
import com.fennonia.net.response.isSuccess
import kotlinx.coroutines.launch

class ApplyAnchorViewModel : BaseViewModel() {

    val anchorApplyLiveData: MutableLiveData<AnchorApply> = MutableLiveData()

    /**
     * A null result from request sets nothing. For any non-null response, successful data is
     * posted, and status ends at 2, passing through 1 first when code is non-zero.
     */
    fun loadData(userId: Int? = 0) {
        viewModelScope.launch {
            ApiEngine.request {
                getApplyAnchorInfo(userId)
            }?.let {
                if (it.isSuccess()) {
                    anchorApplyLiveData.value = it.data
                }
                if (it.code != 0) {
                    status.value = 1
                }
                it.msg
                status.value = 2
            }
        }
    }
}

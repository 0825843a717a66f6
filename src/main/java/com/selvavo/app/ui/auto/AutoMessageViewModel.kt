/*
 * Fetches the auto-message info on each loadAutoInfo call and publishes it through
 * autoInfoLiveData for the activity to observe.
 */
package com.selvavo.app.ui.auto

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.AutoInfo
import com.fennonia.net.response.isSuccess
import kotlinx.coroutines.launch

class AutoMessageViewModel : BaseViewModel() {

    val autoInfoLiveData = MutableLiveData<AutoInfo>()

    fun loadAutoInfo() {
        viewModelScope.launch {
            val result = ApiEngine.request {
                getAutoInfo()
            }
            if (result != null) {
                if (result.isSuccess()) {
                    autoInfoLiveData.value = result.data
                }
                // A reply with a null or nonzero code first sets status to 1, yet every non-null
                // reply ends with status 2; a null reply changes neither.
                if (result.code == null || result.code != 0) {
                    status.value = 1
                }
                result.msg
                status.value = 2
            }
        }
    }
}

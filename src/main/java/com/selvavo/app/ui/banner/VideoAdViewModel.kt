/*
 * Fetches ad video data with getAdVideoData inside viewModelScope, publishes the data through
 * adVideoLiveData on success, and updates the inherited status.
 */
package com.selvavo.app.ui.banner

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.AdVideo
import com.fennonia.net.response.isSuccess
import kotlinx.coroutines.launch

class VideoAdViewModel : BaseViewModel() {

    /**
     * This is written only on a successful response, so observers keep the last good value after a
     * failure.
     */
    val adVideoLiveData = MutableLiveData<AdVideo>()

    fun loadVideoAdData() {
        viewModelScope.launch {
            ApiEngine.request {
                getAdVideoData()
            }?.let { response ->
                if (response.isSuccess()) {
                    adVideoLiveData.value = response.data
                }
                // A non-zero code sets status to 1 just before it is set to 2, so any non-null
                // response ends with status 2; a null response changes nothing.
                if (response.code != 0) {
                    status.value = 1
                }
                response.msg
                status.value = 2
            }
        }
    }
}

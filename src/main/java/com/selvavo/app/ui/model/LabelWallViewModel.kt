/*
 * Fetches wall filters through ApiEngine and publishes them on labelLiveData for observers.
 */
package com.selvavo.app.ui.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.getWallFilterWithDefaults
import com.fennonia.net.response.WallFilter
import com.fennonia.net.response.isSuccess
import kotlinx.coroutines.launch

class LabelWallViewModel : BaseViewModel() {
    val labelLiveData = MutableLiveData<List<WallFilter>>()

    fun loadWallFilter() {
        viewModelScope.launch {
            // A null result ends the coroutine, and a non-success result is ignored, so observers
            // keep the previous list in both cases.
            val r = ApiEngine.request {
                getWallFilterWithDefaults()
            } ?: return@launch
            if (r.isSuccess()) {
                labelLiveData.value = r.data
            }
        }
    }
}

/*
 * Fetches labels of a numbered type through ApiEngine in viewModelScope and publishes the returned
 * rows and max value through two LiveData fields; the four load methods differ only in the type
 * number they pass.
 */
package com.selvavo.app.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.Label
import com.fennonia.net.response.isSuccess
import kotlinx.coroutines.launch

class LabelViewModel : BaseViewModel() {

    val labelLiveData = MutableLiveData<List<Label>>()

    val maxLiveData = MutableLiveData<Int>()


    fun loadLabel(type: Int) {
        viewModelScope.launch {
            ApiEngine.request { getLabel(type) }.apply {
                // A null response ends the block here, so neither LiveData field changes.
                this ?: return@apply
                if (isSuccess) {
                    // Set before rows, so observers of maxLiveData see the new max first; it
                    // becomes null when data is null.
                    maxLiveData.value = data?.max
                    // rows is posted only when non-null, so observers otherwise keep the previous
                    // list.
                    data?.rows?.apply {
                        labelLiveData.value = this
                    }
                    status.value = 0
                }
                if (code != 0) {
                    status.value = 1
                }
                msg
                status.value = 2
            }
        }
    }


    fun loadReportData() {
        loadLabel(1)
    }

    fun loadLangData() {
        loadLabel(2)
    }

    fun loadMatchVideoReportData() {
        loadLabel(3)
    }

    fun loadMatchVoiceReportData() {
        loadLabel(4)
    }

}

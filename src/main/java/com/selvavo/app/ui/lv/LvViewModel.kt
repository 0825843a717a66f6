/*
 * Holds the level benefit list for the details screen. loadData requests it once in
 * viewModelScope, publishes it only on success, and sets status to 2 whenever any response
 * arrives.
 */
package com.selvavo.app.ui.lv

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.LevelBenefits
import com.fennonia.net.response.isSuccess
import kotlinx.coroutines.launch

class LvViewModel: BaseViewModel() {

    val lvBenefitLiveData = MutableLiveData<List<LevelBenefits>>()

    fun getShowLvBenefit(position: Int): LevelBenefits? {
        val list = lvBenefitLiveData.value
        // Returns null before the first successful load; once loaded, position must be a valid
        // index.
        return list?.get(position)
    }

    fun loadData() {
        viewModelScope.launch {
            ApiEngine.request { api -> api.getLvBenefits(0) }?.let {
                if (it.isSuccess()) {
                    lvBenefitLiveData.value = it.data
                }
                it.msg
                status.value = 2
            }
        }
    }
}

/*
 * Loads a CP ranking list into LiveData and builds a paged stream of CpData whose source also
 * reports a rule string. The rank load and the paging flow are independent. Both write their
 * results into the LiveData fields, which observers read.
 */
package com.selvavo.app.ui.cp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.getCpRankWithDefaults
import com.fennonia.net.paging.CpPagingSource
import com.fennonia.net.response.CpData
import com.fennonia.net.response.isSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class UserCpViewModel : BaseViewModel() {

    /**
     * Written by each CpPagingSource through the callback passed in cpDataPagingData.
     */
    var cpRule = MutableLiveData<String>()

    var rankCpData = MutableLiveData<List<CpData>>()

    /**
     * 加载cp排行
     */
    fun loadCpRank(type: Int?) {
        // The request runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val request =
                ApiEngine.request { it.getCpRankWithDefaults(type) }
            // A null response leaves rankCpData and status untouched.
            request?.let {
                if (it.isSuccess()) {
                    val data = it.data
                    rankCpData.value = data?.rows
                }
                // status is set from the response code alone: code 0 gives 2 and any other code
                // gives 1.
                if (it.code != 0) status.value = 1
                it.msg
                if (it.code == 0) status.value = 2
            }
        }
    }

    fun cpDataPagingData(userId: Int?): Flow<PagingData<CpData>> {
        // Every call creates a new Pager, so callers should collect one returned flow instead of
        // calling this again for each collector.
        return Pager(
            PagingConfig(pageSize = 20, initialLoadSize = 40),
            pagingSourceFactory = { CpPagingSource(userId) { cpRule.value = it } }
        ).flow.cachedIn(viewModelScope)
    }
}

/*
 * Loads rank lists through ApiEngine in viewModelScope coroutines and posts them to LiveData for
 * observers; each load runs on its own, and a null response changes neither LiveData nor status.
 */
package com.selvavo.app.ui.rank

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.common.base.utils.LogUtils
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.GiftRank
import com.fennonia.net.response.ListData
import com.fennonia.net.response.UserContribute
import com.fennonia.net.response.isSuccess
import kotlinx.coroutines.launch

class RankViewModel : BaseViewModel() {
    var rankLiveData: MutableLiveData<ListData<UserContribute>> = MutableLiveData()
    var giftRankLiveData = MutableLiveData<List<GiftRank>?>()

    fun loadGiftRank(filter: String?) {
        LogUtils.d("rank gift loadGiftRank:$filter")
        viewModelScope.launch {
            val result = ApiEngine.request {
                getGiftRank(filter)
            }
            result?.apply {
                // Duplicate rows are dropped by equality, keeping first-occurrence order; missing
                // data or rows posts null rather than an empty list.
                if (isSuccess()) giftRankLiveData.value = data?.rows?.distinct()
                if (this.code != 0) status.value = 1
                msg
                // Runs for every non-null response, so status ends at 2 whatever the code was.
                status.value = 2
            }
        }
    }

    fun loadRank(rankType: String?, filter: String?) {
        viewModelScope.launch {
            val result = ApiEngine.request {
                getRank(rankType, filter)
            }
            result?.apply {
                // The whole ListData is posted as received, without the distinct step used for
                // gift ranks.
                if (isSuccess()) rankLiveData.value = data
                if (this.code != 0) status.value = 1
                msg
                status.value = 2
            }
        }
    }

}

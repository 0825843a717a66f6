/*
 * Loads two paged evaluation lists from ApiEngine, one requested with type 0 and one with type 1,
 * into separate LiveData. Each load function keeps its own page number, accumulated list, total
 * count and status. A call without more restarts at page 1 and clears the list once the response
 * succeeds. A call with more appends the next page and rolls the page number back when that
 * request fails.
 */
package com.selvavo.app.ui.home.evaluate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.ApiResponse
import com.fennonia.net.response.Evaluate
import com.fennonia.net.response.ListData
import com.fennonia.net.response.isSuccess
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch

class EvaluateViewModel : BaseViewModel() {

    private var goodPage: Int = 1
    val goodEvaluateLiveData: MutableLiveData<List<Evaluate>?> = MutableLiveData()
    val goodEvaluateCount: MutableLiveData<Int?> = MutableLiveData()
    private var goodEvaluateListData: CopyOnWriteArrayList<Evaluate> = CopyOnWriteArrayList()
    var goodStatus: MutableLiveData<Int?> = MutableLiveData()


    private var badPage: Int = 1
    val badEvaluateLiveData: MutableLiveData<List<Evaluate>?> = MutableLiveData()
    val badEvaluateCount: MutableLiveData<Int?> = MutableLiveData()
    private var badEvaluateListData: CopyOnWriteArrayList<Evaluate> = CopyOnWriteArrayList()
    var badStatus: MutableLiveData<Int?> = MutableLiveData()


    /**
     * Example: with badPage at 3, load with more requests page 4. A null or failed response leaves
     * badPage at 3 for the next try.
     */
    fun loadBadEvaluate(more: Boolean = false) {
        badPage = if (more) badPage + 1 else 1
        viewModelScope.launch {
            val response: ApiResponse<ListData<Evaluate>>? =
                ApiEngine.request {
                    it.getEvaluateList(0, badPage)
                }
            if (more && (response == null || !response.isSuccess())) {
                badPage--
            }
            response?.let {
                if (response.isSuccess()) {
                    val data = response.data
                    // Only a successful first-page load clears the list, so a refresh replaces the
                    // old rows instead of appending to them.
                    if (badPage == 1) {
                        badEvaluateListData.clear()
                    }
                    data?.let {
                        badEvaluateCount.value = it.total
                    }
                    data?.rows?.let {
                        badEvaluateListData.addAll(it)
                    }
                    // Status 3 is set when the page returns no rows, including null data.
                    if (data?.rows.isNullOrEmpty()) {
                        badStatus.value = 3
                    }
                    // distinct drops entries equal to ones already kept, so rows that repeat
                    // across overlapping pages are shown once, in first-seen order.
                    badEvaluateLiveData.value = badEvaluateListData.distinct()
                }
                if (response.code != 0) {
                    badStatus.value = 1
                }
                response.msg
                // Any non-null response ends with status 2, set after any 3 or 1 earlier in the
                // same pass. A null response changes no LiveData.
                badStatus.value = 2
            }
        }
    }

    /**
     * Same flow as loadBadEvaluate but with type 1, goodPage and the good LiveData. The page
     * rollback, first-page clear, distinct and status order match.
     */
    fun loadGoodEvaluate(more: Boolean = false) {
        goodPage = if (more) goodPage + 1 else 1
        viewModelScope.launch {
            val response: ApiResponse<ListData<Evaluate>>? =
                ApiEngine.request {
                    it.getEvaluateList(1, goodPage)
                }
            if (more && (response == null || !response.isSuccess())) {
                goodPage--
            }
            response?.let {
                if (response.isSuccess()) {
                    val data = response.data
                    if (goodPage == 1) {
                        goodEvaluateListData.clear()
                    }
                    data?.let {
                        goodEvaluateCount.value = it.total
                    }
                    data?.rows?.let {
                        goodEvaluateListData.addAll(it)
                    }
                    if (data?.rows.isNullOrEmpty()) {
                        goodStatus.value = 3
                    }
                    goodEvaluateLiveData.value = goodEvaluateListData.distinct()
                }
                if (response.code != 0) {
                    goodStatus.value = 1
                }
                response.msg
                goodStatus.value = 2
            }
        }
    }
}

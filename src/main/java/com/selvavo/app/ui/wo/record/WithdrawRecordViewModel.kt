/*
 * Loads withdraw records page by page and keeps every loaded row in one list. A successful
 * response's rows are appended, or replace the list when the page is 1. A copy with duplicates
 * removed by equality is then published to withdrawRecordLiveData, while status reports errors,
 * the end of a load and the end of the data.
 */
package com.selvavo.app.ui.wo.record

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.getAnchorWithdrawRecordWithDefaults
import com.fennonia.net.response.WithdrawRecord
import com.fennonia.net.response.isSuccess

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.launch

class WithdrawRecordViewModel : BaseViewModel() {
    val withdrawRecordLiveData = MutableLiveData<List<WithdrawRecord>>()
    private val withdrawRecordListData = CopyOnWriteArrayList<WithdrawRecord>()
    fun loadWithdrawRecord(more: Boolean) {
        val previousPage = page
        // A load-more asks for the page after the current one; any other load restarts at page 1.
        page = if (more) {
            page + 1
        } else {
            1
        }
        viewModelScope.launch {
            val result = ApiEngine.request {
                getAnchorWithdrawRecordWithDefaults(this, page = page)
            }
            if (result?.isSuccess() != true) {
                // On a null or failed result the page number is put back, so the next load-more
                // asks for the same page again; for example, page 3 moves to 4, fails, and returns
                // to 3.
                page = previousPage
            }
            result?.run {
                if (isSuccess()) {
                    val listData = result.data
                    if (page == 1) {
                        withdrawRecordListData.clear()
                    }
                    if (listData != null) {
                        listData.rows?.let { it ->
                            withdrawRecordListData.addAll(it)
                        }
                    }
                    // A missing or empty rows list is taken as the end of the data.
                    if (listData?.rows.isNullOrEmpty()) {
                        status.value = 3
                    }
                    withdrawRecordLiveData.value = withdrawRecordListData.distinct()
                }
                // Any code other than 0 reports status 1, and status 2 follows for every non-null
                // result, whether it succeeded or not.
                when (code) {
                    0 -> {
                    }
                    else -> {

                        status.value = 1
                    }
                }
                status.value = 2
            }

        }
    }
}

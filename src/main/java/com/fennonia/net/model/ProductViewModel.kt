/*
 * Loads paged gift, diamond and wallet records through ApiEngine in viewModelScope and publishes
 * the accumulated rows through LiveData. Each loader sets the inherited page before launching. On
 * success it clears its list for page 1 or appends otherwise, then posts a de-duplicated copy. The
 * diamond and wallet loaders share walletRecords and walletRecordLiveData, and all three share
 * page and status.
 */
package com.fennonia.net.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiCode
import com.fennonia.net.ApiEngine
import com.fennonia.net.getGiftRecordWithDefaults
import com.fennonia.net.getWalletDiamondRecordWithDefaults
import com.fennonia.net.getWalletRecordWithDefaults
import com.fennonia.net.response.GiftRecord
import com.fennonia.net.response.WalletRecord
import com.fennonia.net.response.isSuccess
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

class ProductViewModel : BaseViewModel() {

    /**
     * Written by both loadWalletDiamondRecord and loadWalletRecord; observers only receive copies
     * made by distinct().
     */
    private val walletRecords = CopyOnWriteArrayList<WalletRecord>()
    val walletRecordLiveData = MutableLiveData<List<WalletRecord>>()

    val giftRecordLiveData = MutableLiveData<List<GiftRecord>>()

    private val giftRecords = CopyOnWriteArrayList<GiftRecord>()

    /**
     * 查询礼物记录
     */
    fun loadGiftRecord(type: Int, more: Boolean = false) {
        // With more=false the page resets to 1, which later clears giftRecords; with more=true,
        // page 2 becomes 3 and rows are appended.
        page = if (more) page + 1 else 1
        viewModelScope.launch {
            val response = ApiEngine.request {
                getGiftRecordWithDefaults(type, page)
            }
            if (response != null) {
                if (isSuccess(response)) {
                    val data = response.data
                    // Clearing happens only after a successful response, so a failed refresh keeps
                    // the old rows.
                    if (page == 1) {
                        giftRecords.clear()
                    }
                    data?.rows?.let { giftRecords.addAll(it) }
                    // Missing or empty rows set status 3, which is distinct from the failure value
                    // 1; the list is still republished.
                    if (data?.rows.isNullOrEmpty()) {
                        status.value = 3
                    }
                    // distinct() keeps the first of any equal rows and returns a new list.
                    giftRecordLiveData.value = giftRecords.distinct()
                }
                if (response.code != ApiCode.API_SUCCESS) {
                    status.value = 1
                }
                response.msg
                // Any non-null response ends with status 2, written after any 3 or 1 above; a null
                // response leaves status untouched.
                status.value = 2
            }
        }
    }

    /**
     * 钻石
     */
    fun loadWalletDiamondRecord(more: Boolean = false) {
        page = if (more) page + 1 else 1
        viewModelScope.launch {
            val response = ApiEngine.request {
                // The first argument is fixed at 0, unlike loadWalletRecord, which forwards type.
                getWalletDiamondRecordWithDefaults(0, page)
            }
            if (response != null) {
                if (isSuccess(response)) {
                    val data = response.data
                    // Page 1 clears the same list that loadWalletRecord fills.
                    if (page == 1) {
                        walletRecords.clear()
                    }
                    data?.rows?.let { walletRecords.addAll(it) }
                    if (data?.rows.isNullOrEmpty()) {
                        status.value = 3
                    }
                    walletRecordLiveData.value = walletRecords.distinct()
                }
                if (response.code != ApiCode.API_SUCCESS) {
                    status.value = 1
                }
                response.msg
                status.value = 2
            }
        }
    }

    /**
     * 查询钱包记录
     */
    fun loadWalletRecord(type: Int, more: Boolean = false, ) {
        page = if (more) page + 1 else 1
        viewModelScope.launch {
            val response = ApiEngine.request {
                getWalletRecordWithDefaults(type, page)
            }
            if (response != null) {
                if (isSuccess(response)) {
                    val data = response.data
                    if (page == 1) {
                        walletRecords.clear()
                    }
                    data?.rows?.let { walletRecords.addAll(it) }
                    if (data?.rows.isNullOrEmpty()) {
                        status.value = 3
                    }
                    // Posts to the same LiveData that the diamond loader updates.
                    walletRecordLiveData.value = walletRecords.distinct()
                }
                if (response.code != ApiCode.API_SUCCESS) {
                    status.value = 1
                }
                response.msg
                status.value = 2
            }
        }
    }
}

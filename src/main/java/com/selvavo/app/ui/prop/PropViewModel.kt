/*
 * Loads prop lists from ApiEngine in viewModelScope coroutines and posts them to two LiveData
 * streams: propLiveData for owned and store props, and otherLiveData for a paged backpack list
 * kept in otherListData. Each loader sets status 1 when code is null or nonzero, then sets status
 * 2, so observers see 2 last.
 */
package com.selvavo.app.ui.prop

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.Prop
import com.fennonia.net.response.isSuccess
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

class PropViewModel : BaseViewModel() {

    /**
     * Holds the distinct result of whichever of loadPropMy or loadPropStore finished last.
     */
    val propLiveData = MutableLiveData<List<Prop>>()

    val otherLiveData = MutableLiveData<List<Prop>>()

    /**
     * Collects backpack pages across calls and is cleared only when a page-1 request succeeds.
     */
    private var otherListData = CopyOnWriteArrayList<Prop>()

    fun loadPropMy(type: Int) {
        viewModelScope.launch {
            val response = ApiEngine.request {
                getPropMyList(type)
            }
            response?.run {
                if (isSuccess()) {
                    val props = data
                    // distinct drops equal items, and a null data posts null.
                    propLiveData.value = props?.distinct()

                }
                if (code == null || code != 0) {
                    status.value = 1
                }
                msg
                status.value = 2
            }

        }
    }

    fun loadPropMyOther(more: Boolean = false) {
        // A fresh load resets to page 1, while more advances it, for example from 3 to 4. This
        // happens before the request, so the page count rises even if the request fails.
        page = if (more) page + 1 else 1
        viewModelScope.launch {
            val response = ApiEngine.request {
                getPropBackpack(page, 21)
            }
            response?.run {
                if (isSuccess()) {
                    val props = data
                    if (page == 1) {
                        otherListData.clear()
                    }
                    props?.let {
                        otherListData.addAll(it)
                    }
                    // Status 3 marks a page that came back empty or null.
                    if (props.isNullOrEmpty()) {
                        status.value = 3
                    }
                    // Posts a distinct copy of the whole collected list, not just this page.
                    otherLiveData.value = otherListData.distinct()
                }
                if (code == null || code != 0) {
                    status.value = 1
                }
                msg
                status.value = 2
            }
        }
    }

    fun loadPropStore(type: Int) {
        viewModelScope.launch {
            val response = ApiEngine.request {
                getPropStoreList(type)
            }
            response?.run {
                if (isSuccess()) {
                    val props = data
                    // Only the first item starts out selected
                    props?.forEachIndexed { idx, me ->
                        me.select = (idx == 0)
                    }
                    propLiveData.value = props?.distinct()
                }
                if (code == null || code != 0) {
                    status.value = 1
                }
                msg
                status.value = 2
            }

        }
    }

}

/*
 * Runs friend searches for a screen: a null or empty keyword clears friendSearchData at once,
 * otherwise a coroutine queries ApiEngine and publishes the returned rows.
 */
package com.selvavo.app.ui.contact

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.Personal
import com.fennonia.net.response.isSuccess
import kotlinx.coroutines.launch

class ContactViewModel : BaseViewModel() {
    val friendSearchData = MutableLiveData<List<Personal>>()
    fun searchFriend(keyword: String?) {
        if (TextUtils.isEmpty(keyword)) {
            // Setting value directly is synchronous and needs the main thread, so searchFriend has
            // to be called from it.
            friendSearchData.value = ArrayList()
            return
        }
        viewModelScope.launch {
            val response = ApiEngine.request { searchPersonal(keyword) }
            // A null, failed or row-less response leaves the previous list untouched, so earlier
            // results stay visible.
            if (null != response) {
                if (response.isSuccess) {
                    if (null != response.data) {
                        if (null != response.data?.rows) {
                            friendSearchData.value = response.data?.rows
                        }
                    }
                }
            }
        }
    }
}

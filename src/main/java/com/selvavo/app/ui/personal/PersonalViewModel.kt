/*
 * Loads the paged blocklist and toggles a user's blocked flag, running each request in
 * viewModelScope and publishing results through LiveData and the inherited status value. Page 1
 * goes to blocklistLiveData and later pages go to blocklistMoreLiveData, so observers can replace
 * the list or append to it.
 */
package com.selvavo.app.ui.personal

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.getBlocklistWithDefaults
import com.fennonia.net.postBlockV2WithDefaults
import com.fennonia.net.response.SimpleUser
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.showToast
import com.selvavo.app.im.compat.ImCompat
import kotlinx.coroutines.launch

class PersonalViewModel : BaseViewModel() {

    val blocklistLiveData = MutableLiveData<List<SimpleUser>?>()
    val blocklistMoreLiveData = MutableLiveData<List<SimpleUser>?>()
    val removeBlockLiveData = MutableLiveData<SimpleUser?>()


    // 拉黑用户列表
    fun loadBlocklistData(more: Boolean) {
        // Example: page 3 with more=true requests page 4, while more=false always restarts at 1.
        // The counter moves before the request, even if that request later fails.
        page = if (more) page + 1 else 1

        viewModelScope.launch {
            ApiEngine.request { api -> api.getBlocklistWithDefaults(page) }?.let { response ->
                if (response.isSuccess()) {
                    val d = response.data
                    status.value = 0
                    if (page == 1) {
                        blocklistLiveData.value = d?.rows
                    } else {
                        blocklistMoreLiveData.value = d?.rows
                    }
                    if (d?.rows.isNullOrEmpty()) {
                        status.value = 3
                    }
                }
                if (response.code == null || response.code != 0) {
                    status.value = 1
                }
                // Whatever was set above, 2 is the last status value for any non-null response.
                status.value = 2

            }
        }
    }


    fun postBlock(context: Context, personal: SimpleUser) {
        viewModelScope.launch {
            ApiEngine.request(context) { api ->
                api.postBlockV2WithDefaults(personal.id)
            }?.let { response ->
                if (response.isSuccess()) {
                    val data = response.data
                    context.showToast(if (data?.blocked == true) R.string.has_blocked else R.string.has_cancel_block)
                    status.value = 6
                    //通知im用户信息更新
                    ImCompat.refreshUserInfo(personal.id.toString())
                    // With no data in the response, blocked is stored as false but
                    // removeBlockLiveData is not set.
                    if (data?.blocked == false) {
                        removeBlockLiveData.value = personal
                    }
                    // Changes the passed user object in place, so any list holding the same object
                    // sees the new state.
                    personal.blocked = data?.blocked == true
                }

            }
        }
    }


}

/*
 * Fetches a user's profile through ApiEngine in viewModelScope, publishes it on
 * userDetailsLiveData and reports the outcome through the inherited status LiveData. updateBlock
 * changes the blocked flag on the cached object in place, so LiveData observers are not notified
 * of that change.
 */
package com.selvavo.app.ui.personal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.UserDetails
import com.fennonia.net.response.isSuccess
import kotlinx.coroutines.launch

class UserDetailsViewModel : BaseViewModel() {

    val userDetailsLiveData = MutableLiveData<UserDetails>()

    fun loadUserDetails(userId: String? = null) {
        viewModelScope.launch {
            val response = ApiEngine.request {
                getProfile(userId)
            }
            response?.run {
                if (isSuccess()) {
                    userDetailsLiveData.value = data
                }
                // Status becomes 1 for any nonzero code and 2 for code 0. A null response leaves
                // status untouched.
                if (code != 0) {
                    status.value = 1
                }
                msg
                if (code == 0) status.value = 2
            }
        }
    }

    fun updateBlock(block: Boolean? = false) {
        userDetailsLiveData.value?.blocked = block
    }
}

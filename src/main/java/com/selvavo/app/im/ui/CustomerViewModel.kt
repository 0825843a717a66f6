/*
 * Fetches the customer contact on each call and publishes it through customerLiveData.
 */
package com.selvavo.app.im.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.Customer
import com.fennonia.net.response.isSuccess
import kotlinx.coroutines.launch

class CustomerViewModel : BaseViewModel() {
    val customerLiveData = MutableLiveData<Customer>()

    fun loadCustomerData() {
        // Runs in viewModelScope, so the request is cancelled when the view model is cleared; a
        // failed or empty response leaves the previous value untouched.
        viewModelScope.launch {
            val response = ApiEngine.request { getCustomerContact() }
            if (response?.isSuccess() == true) {
                response.data?.let {
                    customerLiveData.value = it
                }
            }
        }
    }
}

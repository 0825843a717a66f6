/*
 * Base view model that holds a shared status LiveData and a page counter for paged loading.
 */
package com.common.base.common.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {
    //各种状态 0成功，1失败，2完成
    var status = MutableLiveData<Int>()
    var page: Int = 1
    @Deprecated("")
    var isMore = false
}

/*
 * Fetches the task list through ApiEngine in viewModelScope and publishes it. A successful
 * response's data goes to taskLiveData, and status is set afterwards for the screen to react to.
 */
package com.selvavo.app.ui.task

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.common.base.utils.LogUtils
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.Task
import com.fennonia.net.response.isSuccess
import kotlinx.coroutines.launch

class TaskViewModel : BaseViewModel() {
    val taskLiveData = MutableLiveData<List<Task>>()

    fun loadData() {
        viewModelScope.launch {
            val result = ApiEngine.request {
                getTaskList()
            }
            result?.let { response ->
                if (response.isSuccess) {
                    val tasks = response.data
                    taskLiveData.value = tasks
                }
                // A nonzero code sets status 1 and then 2, so an observer sees the error state
                // before the finished state; a null result sets neither.
                if (response.code != 0) {
                    LogUtils.d("tack center is Null")
                    status.value = 1
                }
                response.msg
                status.value = 2
            }
        }
    }
}

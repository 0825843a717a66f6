/*
 * Fetches one group's details in viewModelScope and reports through two LiveData values. A
 * successful response sets groupLiveData, which the activity observes. Status is posted to the
 * inherited status: 1 for a nonzero response code, then 2 for every non-null response. A null
 * response posts nothing.
 */
package com.selvavo.app.ui.group.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.GroupData
import com.fennonia.net.response.isSuccess

import kotlinx.coroutines.launch

class GroupDetailsViewModel : BaseViewModel() {


    val groupLiveData = MutableLiveData<GroupData>()


    val group: GroupData?
        get() = groupLiveData.value


    fun loadGroupDetails(groupId: String?) {
        viewModelScope.launch {
            val response = ApiEngine.request {
                getGroupDetails(groupId)
            }
            response?.let {
                if (response.isSuccess() == true) {
                    groupLiveData.value = response.data
                }
                // A nonzero code posts 1 even if isSuccess was true just above.
                if (response.code != 0) {
                    status.value = 1
                }
                response.msg
                status.value = 2
            }
        }
    }


}

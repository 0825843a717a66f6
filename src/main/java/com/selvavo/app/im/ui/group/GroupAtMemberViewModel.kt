/*
 * Fetches a group's members through ApiEngine in viewModelScope, then publishes the list on
 * atMemberLiveData and the load state on the inherited status.
 */
package com.selvavo.app.im.ui.group

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.Member
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import kotlinx.coroutines.launch

class GroupAtMemberViewModel : BaseViewModel() {

	val atMemberLiveData = MutableLiveData<MutableList<Member>?>()

	fun loadAtMember(context: Context?, groupId: String?) {
		viewModelScope.launch {
			val resultPack = ApiEngine.request { it.getAtGroupMember(groupId) }

			// A null response posts nothing, not even status 2.
			resultPack?.apply {
				if (isSuccess()) {
					val listData = data
					val targetList = mutableListOf<Member>()
					// When role is 1, an entry named with the localized all_members string goes
					// first; for example, three rows give a list of four.
					if (listData?.role == 1) {
						targetList.add(Member(1, "").apply {
							nickname = context?.getString(R.string.all_members)
						})
					}
					listData?.rows?.let {
						targetList.addAll(it)
					}
					atMemberLiveData.value = targetList
				}
				// Status 1 means the request failed, 2 means loading has finished
				if (code != 0) {
					status.value = 1
				}
				msg
				// This is set for every non-null response, whether or not it succeeded.
				status.value = 2
			}
		}
	}

}

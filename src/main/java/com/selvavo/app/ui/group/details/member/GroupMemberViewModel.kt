/*
 * Loads a group's members page by page through ApiEngine and publishes them as one list with
 * admins ahead of everyone else. loadGroupMember moves the shared page counter, rebuilds both
 * section lists with a header entry on page 1, then hands the rows to formatData, which posts
 * admins followed by members. searchGroupMember posts matches to searchLiveData separately, and
 * both calls update status.
 */
package com.selvavo.app.ui.group.details.member

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.getGroupMemberWithDefaults
import com.fennonia.net.response.ListData
import com.fennonia.net.response.Member
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch

class GroupMemberViewModel : BaseViewModel() {

    val groupMemberLiveData = MutableLiveData<List<Member>>()

    /**
     * Both lists grow across pages and are cleared only when page 1 loads.
     */
    internal val adminListData = CopyOnWriteArrayList<Member>()
    internal val memberListData = CopyOnWriteArrayList<Member>()

    val searchLiveData = MutableLiveData<List<Member>>()

    internal fun formatData(data: ListData<Member>?) {
        // Adds no rows if data or its rows is null. Roles 1 and 2 go under admins; every other role goes
        // under members.
        data?.rows?.forEach {
            if (it.role == 1 || it.role == 2) {
                adminListData.add(it)
            } else {
                memberListData.add(it)
            }
        }
        // A new list is posted each time; for example, a header, two admins, a header and three
        // members give six entries.
        groupMemberLiveData.value = ArrayList<Member>().apply {
            addAll(adminListData)
            addAll(memberListData)
        }
    }

    fun loadGroupMember(context: Context, groupId: Int, more: Boolean) {
        // With more set, page 3 becomes 4; without it, loading restarts at 1 and resets both
        // sections.
        page = if (more) page + 1 else 1
        viewModelScope.launch {
            val response = ApiEngine.request {
                it.getGroupMemberWithDefaults(groupId.toString(), page)
            }
            // A null response leaves the lists, LiveData and status unchanged.
            if (response != null) {
                if (response.isSuccess()) {
                    val data = response.data
                    if (page == 1) {
                        // Section header rows for the admin and member groups
                        adminListData.clear()
                        adminListData.add(Member(1).apply {
                            nickname = context.getString(R.string.admin)
                            // Each header takes its section total from the response, or 0 when
                            // data is null.
                            num = data?.admin_count ?: 0
                        })
                        memberListData.clear()
                        memberListData.add(Member(1).apply {
                            nickname = context.getString(R.string.member)
                            num = data?.member_count ?: 0
                        })
                    }
                    formatData(data)
                    // This applies when rows is null as well as when it is empty.
                    if (data?.rows.isNullOrEmpty()) {
                        status.value = 3
                    }
                }
                // Any non-zero code sets 1, even after a success branch, and every non-null
                // response ends with 2.
                if (response.code != 0) {
                    status.value = 1
                }
                status.value = 2
            }
        }
    }

    fun searchGroupMember(groupId: Int, keywords: String?) {
        viewModelScope.launch {
            val response = ApiEngine.request {
                it.searchGroupMember(groupId, keywords)
            }
            if (response != null) {
                if (response.isSuccess()) {
                    // Null data or rows keeps the previous results, while an empty list replaces
                    // them.
                    response.data?.rows?.let {
                        searchLiveData.value = it
                    }
                }
                if (response.code != 0) {
                    status.value = 1
                }
                status.value = 2
            }
        }
    }

}

/*
 * Holds LiveData for a friend list, for search results and for the maximum number of members.
 * loadMemberFriend fetches the group's members and stores their ids as strings. formatMember then
 * turns each stored FriendUser into a Member, using a different first argument when that friend's
 * id is already a member id. searchMember publishes the returned rows and max. All requests run in
 * viewModelScope.
 */
package com.selvavo.app.ui.group.details.add

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.FriendUser
import com.fennonia.net.response.ListData
import com.fennonia.net.response.Member
import com.fennonia.net.response.isSuccess
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch

class AddMemberViewModel : BaseViewModel() {
    private val memberLiveData: MutableLiveData<List<Member?>?> = MutableLiveData<List<Member?>?>()
    private val searchMemberLiveData: MutableLiveData<List<Member?>?> = MutableLiveData<List<Member?>?>()
    private val maxNumLiveData: MutableLiveData<Int?> = MutableLiveData<Int?>()
    private val friendUser =
        CopyOnWriteArrayList<FriendUser>()
    /**
     * Kept as strings because formatMember compares it with FriendUser.friendId through contains.
     */
    private val memberId =
        CopyOnWriteArrayList<String>()

    /**
     * Each friend gets 2 as first argument if its id is in memberId, otherwise 0. A null friendId
     * becomes 0. For example, with memberId ["7"], friend "7" gets 2. The new list replaces the
     * previous value.
     */
    private fun formatMember() {
        val members: MutableList<Member?> = java.util.ArrayList<Member?>()
        for (item: FriendUser in friendUser) {
            if (memberId.contains(item.friendId)) {
                members.add(Member(2, item.friendAvatar, item.friendName, item.friendId?.toInt() ?: 0, item.gender))
            } else {
                members.add(Member(0, item.friendAvatar, item.friendName, item.friendId?.toInt() ?: 0, item.gender))
            }
        }
        memberLiveData.setValue(members)
    }

    fun getMaxNumLiveData(): MutableLiveData<Int?> {
        return maxNumLiveData
    }

    fun getMemberLiveData(): MutableLiveData<List<Member?>?> {
        return memberLiveData
    }

    fun getSearchMemberLiveData(): MutableLiveData<List<Member?>?> {
        return searchMemberLiveData
    }

    /**
     * 已移除好友功能
     */
    @Deprecated("已移除好友功能")
    fun loadMemberFriend(groupId: Int) {
        viewModelScope.launch {
            val result = ApiEngine.request { api -> api.getGroupMemberFriend(groupId) }
            result?.run {
                if (isSuccess()) {
                    val data: ListData<Member>? = result.data
                    // Max is published even when data is null, so observers receive null.
                    maxNumLiveData.setValue(if (data == null) null else data.max)
                    // Cleared before refilling, so ids from an earlier load do not persist. If
                    // rows is null, it stays empty.
                    memberId.clear()
                    if (data != null) {
                        val rows = data.rows
                        if (rows != null) {
                            for (member: Member in rows) {
                                memberId.add(member.user_id.toString())
                            }
                        }
                    }
                    // Runs only after memberId is filled, because formatMember reads it.
                    formatMember()
                }
            }

        }
    }

    fun searchMember(groupId: Int, keywords: String?) {
        viewModelScope.launch {
            val result = ApiEngine.request { api -> api.searchMember(groupId, keywords) }
            result?.run {
                if (isSuccess()) {
                    val data: ListData<Member>? = result.data
                    maxNumLiveData.setValue(if (data == null) null else data.max)
                    if (data != null) {
                        val rows = data.rows
                        if (rows != null) {
                            // Set only when rows is non-null. Otherwise, observers keep the
                            // earlier search results.
                            searchMemberLiveData.setValue(rows)
                        }
                    }
                }
                result.msg
                // Set to 2 for any non-null response, successful or not. A null result leaves
                // status unchanged.
                status.setValue(2)
            }
        }
    }
}

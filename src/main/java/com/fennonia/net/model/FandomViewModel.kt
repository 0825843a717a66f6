/*
 * Holds data for the fandom screens. It has one paged group list, built once when the view model
 * is created, plus album and member lists built anew for a group id on each call. All of these are
 * cached in viewModelScope. loadGroupDetails fetches one group in a coroutine and publishes the
 * result through groupLiveData and status.
 */
package com.fennonia.net.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.ApiCode
import com.fennonia.net.ApiEngine
import com.fennonia.net.paging.FandomAlbumPagingSource
import com.fennonia.net.paging.FandomPagingSource
import com.fennonia.net.paging.MemberPagingSource
import com.fennonia.net.response.FandomAlbum
import com.fennonia.net.response.GroupData
import com.fennonia.net.response.Member
import com.fennonia.net.response.isSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class FandomViewModel : BaseViewModel() {

    /**
     * Built once at construction, so every collector shares one cached stream. The factory lambda
     * makes a fresh FandomPagingSource whenever the previous one is invalidated.
     */
    val fandomPagingData: Flow<PagingData<GroupData>> =
        Pager(
            PagingConfig(pageSize = 20, initialLoadSize = 40),
            pagingSourceFactory = { FandomPagingSource() }
        ).flow.cachedIn(
            viewModelScope
        )

    /**
     * Each call creates a separate Pager and cache, so callers keep the returned flow rather than
     * calling again per collection.
     */
    fun fandomAlbumPagingData(groupId: String?): Flow<PagingData<FandomAlbum>> {
        return Pager(
            PagingConfig(pageSize = 20, initialLoadSize = 40),
            pagingSourceFactory = { FandomAlbumPagingSource(groupId) }
        ).flow.cachedIn(
            viewModelScope
        )
    }

    val groupLiveData = MutableLiveData<GroupData>()

    fun fandomMemberPagingData(groupId: String?): Flow<PagingData<Member>> {
        return Pager(
            PagingConfig(pageSize = 20, initialLoadSize = 40),
            pagingSourceFactory = { MemberPagingSource(groupId) }
        ).flow.cachedIn(
            viewModelScope
        )
    }

    fun loadGroupDetails(groupId: String?) {
        viewModelScope.launch {
            // The result may be null. In that case the apply block is skipped and neither
            // groupLiveData nor status changes.
            val request = ApiEngine.request {
                getFandomDetails(groupId)
            }
            request?.apply {
                if (isSuccess()) {
                    // viewModelScope runs on the main dispatcher, so assigning value directly is
                    // allowed here.
                    groupLiveData.value = data
                }

                if (code != ApiCode.API_SUCCESS) {
                    status.value = 1
                }
                msg
                status.value = 2
            }
        }
    }
}

/*
 * Supplies the UI with paged moment feeds, paged comments and the details of a single moment. Each
 * of the three paged flows is keyed by a MutableStateFlow. Setting the filter, moment type or post
 * id through the update methods makes flatMapLatest cancel the old Pager and build a new one for
 * the new key, cached in viewModelScope. Details are fetched per call into momentDetailsLiveData,
 * and status reports the outcome.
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
import com.fennonia.net.paging.MomentCommentPagingSource
import com.fennonia.net.paging.MomentPagingSource
import com.fennonia.net.response.Garden
import com.fennonia.net.response.MomentComment
import com.fennonia.net.response.isSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class MomentViewModel : BaseViewModel() {

    val momentLabelPagingData: Flow<PagingData<Garden>>

    val momentPagingData: Flow<PagingData<Garden>>

    val momentCommentPagingData: Flow<PagingData<MomentComment>>

    private val _filter = MutableStateFlow(0)

    private val _momentType = MutableStateFlow(1)

    private val _postId = MutableStateFlow(0)

    val momentDetailsLiveData = MutableLiveData<Garden>()

    init {
        // Each filter value becomes the source's tag. Setting the same value again emits nothing,
        // so the current pager and its cache are kept.
        momentLabelPagingData = _filter.flatMapLatest {
            Pager(
                PagingConfig(
                    pageSize = 20,
                    initialLoadSize = 40
                ),
                pagingSourceFactory = { MomentPagingSource(tag = it) }
            ).flow.cachedIn(viewModelScope)
        }

        momentPagingData = _momentType.flatMapLatest {
            Pager(
                PagingConfig(
                    pageSize = 20,
                    initialLoadSize = 40
                ),
                pagingSourceFactory = { MomentPagingSource(it) }
            ).flow.cachedIn(viewModelScope)
        }

        // The key starts at 0, so comments are requested for post 0 until updatePostId is called.
        momentCommentPagingData = _postId.flatMapLatest {
            Pager(
                PagingConfig(
                    pageSize = 20,
                    initialLoadSize = 40
                ),
                pagingSourceFactory = { MomentCommentPagingSource(it) }
            ).flow.cachedIn(viewModelScope)
        }
    }

    fun loadMomentDetails(postId: Int?) {
        viewModelScope.launch {
            val responseData = ApiEngine.request {
                getMomentDetails(postId)
            } ?: return@launch
            if (responseData.isSuccess()) {
                momentDetailsLiveData.value = responseData.data
            }
            // On a failed code status is set to 1 and then at once to 2, so an observer may only
            // see 2. A success only ever sets 2.
            if (responseData.code != ApiCode.API_SUCCESS) {
                status.value = 1
            }
            status.value = 2
        }
    }

    /**
     * Each call builds its own Pager and cache, so two calls with the same userId give independent
     * flows.
     */
    fun momentUserPagingData(userId: Int? = 0) = Pager(
        PagingConfig(
            pageSize = 20,
            initialLoadSize = 40
        ),
        pagingSourceFactory = { MomentPagingSource(userId = userId) }
    ).flow.cachedIn(viewModelScope)

    fun updateFilter(filter: Int = 0) {
        _filter.value = filter
    }

    fun updateMomentType(type: Int = 1) {
        if (_momentType.value != type) {
            _momentType.value = type
        }
    }

    fun updatePostId(postId: Int) {
        _postId.value = postId
    }

}

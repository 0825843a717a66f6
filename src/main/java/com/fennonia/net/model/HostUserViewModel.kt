/*
 * Gives one shared paged stream of HostUser items. The Pager is built once with the view model,
 * with an initial load of 40 and pages of 20. It is cached in viewModelScope, so later collectors
 * reuse the pages already loaded.
 */
package com.fennonia.net.model

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.paging.HostUserPagingSource
import com.fennonia.net.response.HostUser
import kotlinx.coroutines.flow.Flow

class HostUserViewModel : BaseViewModel() {

    val hostUserPagingData: Flow<PagingData<HostUser>> =
        Pager(
            PagingConfig(pageSize = 20, initialLoadSize = 40),
            pagingSourceFactory = { HostUserPagingSource() }
        ).flow.cachedIn(
            viewModelScope
        )
}

/*
 * Gives one user's badges as a paged stream. Each call builds a new Pager over
 * BadgePagingSource(userId) that loads 40 items first and then 20 per page. The stream is cached
 * in viewModelScope, so collectors share the loaded pages.
 */
package com.fennonia.net.model

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.paging.BadgePagingSource
import com.fennonia.net.response.Badge
import kotlinx.coroutines.flow.Flow

class BadgeViewModel : BaseViewModel() {

    fun badgePagingData(userId: String?): Flow<PagingData<Badge>> {
        return Pager(
            PagingConfig(pageSize = 20, initialLoadSize = 40),
            pagingSourceFactory = { BadgePagingSource(userId) }
        ).flow.cachedIn(
            viewModelScope
        )
    }
}

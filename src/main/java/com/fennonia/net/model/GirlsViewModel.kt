/*
 * Gives one shared paged stream of Girls items. The Pager is built once with the view model, loads
 * 40 items first and 20 per page after that. It is cached in viewModelScope, so collecting again
 * reuses the loaded pages.
 */
package com.fennonia.net.model

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.paging.GirlsPagingSource
import com.fennonia.net.response.Girls
import kotlinx.coroutines.flow.Flow

class GirlsViewModel : BaseViewModel() {

    val girlsPagingData: Flow<PagingData<Girls>> =
        Pager(
            PagingConfig(pageSize = 20, initialLoadSize = 40),
            pagingSourceFactory = { GirlsPagingSource() }
        ).flow.cachedIn(
            viewModelScope
        )
}

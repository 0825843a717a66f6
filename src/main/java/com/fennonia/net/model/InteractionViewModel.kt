/*
 * Gives one paged stream of Interaction items, built once when the view model is created. The
 * first load takes 40 items and each following page 20. Caching in viewModelScope keeps the loaded
 * pages for every collector until the view model is cleared.
 */
package com.fennonia.net.model

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.common.base.common.model.BaseViewModel
import com.fennonia.net.paging.InteractionPagingSource
import com.fennonia.net.response.Interaction
import kotlinx.coroutines.flow.Flow

class InteractionViewModel : BaseViewModel() {

    /**
     * 互动消息
     */
    val interactionPagingData: Flow<PagingData<Interaction>> =
        Pager(
            PagingConfig(pageSize = 20, initialLoadSize = 40),
            pagingSourceFactory = { InteractionPagingSource() }
        ).flow.cachedIn(
            viewModelScope
        )
}

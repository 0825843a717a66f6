/*
 * Feeds a Paging library pager with interactions fetched through ApiEngine.requestApi, keyed by a
 * page number starting at 1. Each load wraps the response list in a Page whose neighbouring keys
 * step by one, and an exception thrown while loading becomes an error result.
 */
package com.fennonia.net.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fennonia.net.ApiEngine
import com.fennonia.net.getInteractionListWithDefaults
import com.fennonia.net.response.Interaction

class InteractionPagingSource : PagingSource<Int, Interaction>() {

    /**
     * Returning null means a refresh does not resume from the current scroll position.
     */
    override fun getRefreshKey(state: PagingState<Int, Interaction>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Interaction> {
        return try {
            val offset = params.key ?: 1
            val response = ApiEngine.requestApi { it.getInteractionListWithDefaults(offset) }
            val datas =
                response?.data ?: arrayListOf()
            val prevKey = if (offset > 1) offset - 1 else null
            // A null response or an empty list leaves no next key, which ends appending.
            val nextKey = if (!response?.data.isNullOrEmpty()) offset + 1 else null
            LoadResult.Page(datas, prevKey, nextKey)
        } catch (e: Exception) {
            e.printStackTrace()
            LoadResult.Error(e)
        }
    }
}

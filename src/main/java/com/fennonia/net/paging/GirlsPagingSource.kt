/*
 * Supplies Girls items to the Paging library in one-based pages, fetching each page by number
 * through ApiEngine.requestApi and requesting no further pages after an empty result.
 */
package com.fennonia.net.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fennonia.net.Api
import com.fennonia.net.ApiEngine
import com.fennonia.net.getGirlsListWithDefaults
import com.fennonia.net.response.Girls

class GirlsPagingSource : PagingSource<Int, Girls>() {

    override fun getRefreshKey(state: PagingState<Int, Girls>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Girls> {
        return try {
            // A null key means an initial load or a refresh, and getRefreshKey always returns
            // null, so both start at page 1.
            val page = params.key ?: 1
            val response = ApiEngine.requestApi { api: Api ->
                api.getGirlsListWithDefaults(page)
            }

            val data = response?.data ?: arrayListOf()
            val prevKey = if (page > 1) page - 1 else null
            val nextKey = if (response?.data?.isNotEmpty() == true) page + 1 else null

            LoadResult.Page(
                data = data,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            // Any exception from the request becomes LoadResult.Error, so it does not propagate
            // out of load.
            e.printStackTrace()
            LoadResult.Error(e)
        }
    }
}

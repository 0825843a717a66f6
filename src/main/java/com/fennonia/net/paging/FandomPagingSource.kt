/*
 * Loads GroupData in one-based numbered pages for the Paging library, fetching each page through
 * ApiEngine.requestApi and ending the list when a page comes back empty.
 */
package com.fennonia.net.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fennonia.net.Api
import com.fennonia.net.ApiEngine
import com.fennonia.net.getFandomListWithDefaults
import com.fennonia.net.response.GroupData

class FandomPagingSource : PagingSource<Int, GroupData>() {

    /**
     * Returning null makes every refresh call load with a null key, so it starts again from page
     * 1.
     */
    override fun getRefreshKey(state: PagingState<Int, GroupData>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GroupData> {
        return try {
            val page = params.key ?: 1
            val response = ApiEngine.requestApi { api: Api ->
                api.getFandomListWithDefaults(page)
            }

            val data = response?.data ?: arrayListOf()
            val prevKey = if (page > 1) page - 1 else null
            // An empty or missing list ends paging; page 3 with items gives nextKey 4, and page 3
            // with none gives null.
            val nextKey = if (response?.data?.isNotEmpty() == true) page + 1 else null

            LoadResult.Page(
                data = data,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            e.printStackTrace()
            LoadResult.Error(e)
        }
    }
}

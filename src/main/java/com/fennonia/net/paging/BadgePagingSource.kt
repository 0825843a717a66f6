/*
 * Loads one user's badges a page at a time through ApiEngine for the Paging library. Page numbers
 * start at 1, and a missing or empty page ends the list.
 */
package com.fennonia.net.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fennonia.net.Api
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.Badge

class BadgePagingSource(private var userId: String?) : PagingSource<Int, Badge>() {

    /**
     * A null refresh key makes a refresh use the pager's initial key, and load reads a null key as
     * page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Badge>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Badge> {
        return try {
            val page = params.key ?: 1
            val response = ApiEngine.requestApi { api: Api ->
                api.getBadgeList(userId, page, params.loadSize)
            }

            val data = response?.data ?: arrayListOf()
            val prevKey = if (page > 1) page - 1 else null
            // For example, page 3 with badges gives prevKey 2 and nextKey 4, while a null or empty
            // response leaves nextKey null and stops appending.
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

/*
 * Pages HostUser records for the Paging library by one-based page number, requesting each page
 * through ApiEngine.requestApi and treating an empty reply as the end of the list.
 */
package com.fennonia.net.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fennonia.net.Api
import com.fennonia.net.ApiEngine
import com.fennonia.net.getHostListWithDefaults
import com.fennonia.net.response.HostUser

class HostUserPagingSource : PagingSource<Int, HostUser>() {

    /**
     * Always null, so a refresh drops the current position and reloads from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, HostUser>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HostUser> {
        return try {
            val page = params.key ?: 1
            val response = ApiEngine.requestApi { api: Api ->
                api.getHostListWithDefaults(page)
            }

            // A null response still yields a valid empty Page with nextKey null, which ends the
            // list instead of failing.
            val data = response?.data ?: arrayListOf()
            // Page 1 has no previous key, and page 2 points back to 1.
            val prevKey = if (page > 1) page - 1 else null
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

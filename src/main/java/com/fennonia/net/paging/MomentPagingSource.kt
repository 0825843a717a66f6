/*
 * Supplies the Paging library with pages of Garden items fetched through ApiEngine for fixed type,
 * tag and userId filters, keyed by 1-based page numbers.
 */
package com.fennonia.net.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fennonia.net.ApiEngine
import com.fennonia.net.getMomentListWithDefaults
import com.fennonia.net.response.Garden

class MomentPagingSource(private var type: Int = 0, private var tag: Int = 0, private var userId: Int? = 0) :
    PagingSource<Int, Garden>() {
    /**
     * Returning null makes every refresh restart from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Garden>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Garden> {
        return try {
            // Pages start at 1
            val pageIndex = params.key ?: 1
            val response = ApiEngine.requestApi { it.getMomentListWithDefaults(pageIndex, type, userId, tag) }
            val tracks = response?.data ?: arrayListOf()
            val prevKey = if (pageIndex > 1) pageIndex - 1 else null
            // Paging stops when data is null or empty; for example, a non-empty page 3 gives
            // prevKey 2 and nextKey 4.
            val nextKey = if (response?.data != null && response.data!!.isNotEmpty()) pageIndex + 1 else null
            LoadResult.Page(tracks, prevKey, nextKey)
        } catch (e: Exception) {
            // Any exception becomes a LoadResult.Error instead of propagating out of load.
            e.printStackTrace()
            LoadResult.Error(e)
        }
    }


}

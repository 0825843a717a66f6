/*
 * Loads comments for one post through ApiEngine.requestApi. Unlike the page-number sources, only
 * the first load uses a counter: later keys are comment ids taken from the returned rows and sent
 * back as the page argument.
 */
package com.fennonia.net.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fennonia.net.ApiEngine
import com.fennonia.net.getMomentCommentWithDefaults
import com.fennonia.net.response.MomentComment

class MomentCommentPagingSource(private var postId: Int? = 0) :
    PagingSource<Int, MomentComment>() {

    override fun getRefreshKey(state: PagingState<Int, MomentComment>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MomentComment> {
        return try {
            // An absent key marks the initial load, which is sent as page 0.
            val offset = params.key ?: 0
            val response = ApiEngine.requestApi { it.getMomentCommentWithDefaults(postId = postId, page = offset) }
            val datas = response?.data?.rows ?: arrayListOf()
            // Keys are comment ids: the first row's id pages back, the last row's id pages forward
            val prevKey = if (offset != 0) {
                // On a later load with no rows, this is null, so prepending stops.
                response?.data?.rows?.getOrNull(0)?.id
            } else {
                null
            }
            // A null response or empty rows gives a null key here, which ends appending.
            val nextKey = response?.data?.rows?.lastOrNull()?.id
            LoadResult.Page(datas, prevKey, nextKey)
        } catch (e: Exception) {
            e.printStackTrace()
            LoadResult.Error(e)
        }
    }
}

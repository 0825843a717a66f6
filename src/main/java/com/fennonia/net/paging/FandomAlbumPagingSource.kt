/*
 * Loads a group's fandom albums page by page through ApiEngine, starting at page 1. An empty or
 * null response ends the list, and an exception becomes an error result.
 */
package com.fennonia.net.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fennonia.net.Api
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.FandomAlbum

class FandomAlbumPagingSource(private var groupId: String?) : PagingSource<Int, FandomAlbum>() {

    override fun getRefreshKey(state: PagingState<Int, FandomAlbum>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FandomAlbum> {
        return try {
            val page = params.key ?: 1
            val response = ApiEngine.requestApi { api: Api ->
                api.getFandomAlbumList(groupId, page, params.loadSize)
            }

            val data = response?.data ?: arrayListOf()
            val prevKey = if (page > 1) page - 1 else null
            // For example, page 1 with albums gives prevKey null and nextKey 2, and an empty page
            // 2 then gives prevKey 1 and nextKey null.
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

/*
 * Pages CP relations through ApiEngine from page 1 onward and stops at the first page whose rows
 * are missing or empty. A thrown exception is logged and returned as LoadResult.Error instead of a
 * page.
 */
package com.fennonia.net.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fennonia.net.Api
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.CpData

/**
 * The user's CP relations, a page at a time; each page's rule text goes to onRule.
 */
class CpPagingSource(
    private var userId: Int?,
    private val onRule: ((String?) -> Unit)? = null,
) : PagingSource<Int, CpData>() {

    override fun getRefreshKey(state: PagingState<Int, CpData>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CpData> {
        return try {
            val page = params.key ?: 1
            val response = ApiEngine.requestApi { api: Api ->
                api.getCpLation(userId, page, params.loadSize)
            }
            // This runs on every load whose response carries a rule, so across refreshes and
            // further pages onRule can fire many times; a null rule skips it.
            response?.data?.rule?.let { onRule?.invoke(it) }

            val data = response?.data?.rows ?: arrayListOf()
            val prevKey = if (page > 1) page - 1 else null
            // Null rows and empty rows both end appending: page 2 with no rows yields prevKey 1
            // and nextKey null.
            val nextKey = if (!response?.data?.rows.isNullOrEmpty()) page + 1 else null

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

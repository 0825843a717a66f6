/*
 * Pages through the members of one group by passing the stored groupId and a 1-based page number
 * to the API through ApiEngine.requestApi. Rows are read from the response's data.rows, and a
 * missing response or rows list gives an empty page.
 */
package com.fennonia.net.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fennonia.net.ApiEngine
import com.fennonia.net.getGroupMemberWithDefaults
import com.fennonia.net.response.Member

class MemberPagingSource(private var groupId: String?) : PagingSource<Int, Member>() {

    override fun getRefreshKey(state: PagingState<Int, Member>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Member> {
        return try {
            val offset = params.key ?: 1
            val response = ApiEngine.requestApi { it.getGroupMemberWithDefaults(groupId, offset) }
            val datas =
                    response?.data?.rows ?: arrayListOf()
            val prevKey = if (offset > 1) offset - 1 else null
            // Page 3 with rows asks for page 4 next and page 2 before it, while page 1 has no
            // previous key.
            val nextKey = if (!response?.data?.rows.isNullOrEmpty()) offset + 1 else null
            LoadResult.Page(datas, prevKey, nextKey)
        } catch (e: Exception) {
            e.printStackTrace()
            LoadResult.Error(e)
        }
    }
}

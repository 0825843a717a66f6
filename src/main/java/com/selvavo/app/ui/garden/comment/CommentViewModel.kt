/*
 * Loads a garden's comments page by page into one shared list and posts new comments or replies,
 * publishing results through LiveData. page and status belong to BaseViewModel. loadCommentData
 * clears the list for page 1 and appends for later pages. postComment puts a new top-level comment
 * at the front, or adds the reply to its parent comment. Both methods edit commentListData and
 * publish that same list object to commentLiveData.
 */
package com.selvavo.app.ui.garden.comment

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.base.common.model.BaseViewModel
import com.common.base.utils.LogUtils
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.GardenCommentBody
import com.fennonia.net.getGardenCommentListWithDefaults
import com.fennonia.net.response.GardenComment
import com.fennonia.net.response.isSuccess
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

class CommentViewModel : BaseViewModel() {

    var commentLiveData = MutableLiveData<List<GardenComment>>()
    /**
     * This is the only list ever published, so observers get the same mutable object each time.
     */
    private val commentListData = CopyOnWriteArrayList<GardenComment>()

    var commentCountLiveData = MutableLiveData<Int>()

    fun loadCommentData(gardenId: Int, more: Boolean) {

        // The page changes only when the request succeeds, so it still advances when a load for
        // more returns nothing.
        val nextPage = if (more) page.inc() else 1

        viewModelScope.launch {

            // If the request gives null, nothing is updated, not even status.
            ApiEngine.request { getGardenCommentListWithDefaults(gardenId, 0, nextPage) }
                ?.let { response ->

                    if (response.isSuccess()) {

                        page = nextPage

                        val data = response.data
                        // The count is published even when the page has no rows.
                        commentCountLiveData.value = data?.comment_count

                        if (data?.rows.isNullOrEmpty()) {

                            // An empty first page clears the list and publishes it empty; an empty
                            // later page keeps the list and sets status to 3.
                            if (page == 1) {
                                commentListData.clear()
                                commentLiveData.value = commentListData
                            } else status.value = 3
                        } else {
                            // A first page with rows replaces the old content instead of adding to
                            // it.
                            if (page == 1) commentListData.clear()

                            data?.rows?.let { commentListData.addAll(it) }

                            commentLiveData.value = commentListData
                        }

                    }
                    if (response.code != 0) status.value = 1
                    status.value = 2
                }
        }
    }

    /**
     * A null gardenComment posts a top-level comment; a non-null one is the parent that receives
     * the reply.
     */
    fun postComment(context: Context?, gardenComment: GardenComment?, body: GardenCommentBody?) {

        viewModelScope.launch {

            ApiEngine.request(context) { postComment(body) }
                ?.let { response ->

                    if (response.isSuccess()) {

                        val comment = response.data

                        status.value = 4

                        // The count also goes up for replies, not only for top-level comments.
                        commentCountLiveData.value = (commentCountLiveData.value ?: 0) + 1

                        comment?.let {
                            // apply returns the parent itself, so the elvis branch that adds to
                            // the front runs only when gardenComment is null.
                            gardenComment?.apply {

                                reply_count += 1
                                // The newest reply goes first, like new top-level comments.
                                if (reply_list.isNullOrEmpty()) reply_list = arrayListOf(it) else
                                    reply_list?.add(0, it)

                                // If the parent is not in the list, the index is -1 and only the
                                // parent object itself changes.
                                val index = commentListData.indexOf(gardenComment)
                                LogUtils.d("post comment :$index")
                                if (index >= 0)
                                    commentListData[index] = gardenComment
                            } ?: commentListData.add(0, it)
                        }

                        // The list is published even when the response has no comment data.
                        commentLiveData.value = commentListData

                    }
                }
        }
    }
}

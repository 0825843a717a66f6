/*
 * Runs a two-account round trip against the backend prepared by Backend.url. The author uploads a
 * picture through UploadCompat and posts a moment with the returned ids, then publishes a garden
 * through the PublishGardenLiveData singleton. A second account finds both, through
 * MomentPagingSource and GardenViewModel, and likes and comments on each. The author then signs
 * back in and reads the like count and the comments. Every asynchronous step is awaited by polling
 * with until, so each assertion depends on the earlier steps having reached the server in this
 * order.
 */
package com.selvavo.app.ui.moment

import androidx.paging.PagingSource
import com.common.base.network.user.toJson
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.GardenCommentBody
import com.fennonia.net.body.IdBody
import com.fennonia.net.model.MomentViewModel
import com.fennonia.net.paging.MomentCommentPagingSource
import com.fennonia.net.paging.MomentPagingSource
import com.fennonia.net.response.Garden
import com.fennonia.net.response.MomentComment
import com.ixteren.wang.media.model.FileBean
import com.selvavo.app.Backend
import com.selvavo.app.compat.UploadCompat
import com.selvavo.app.helper.toJson
import com.selvavo.app.ui.JobAccounts.picture
import com.selvavo.app.ui.JobAccounts.signIn
import com.selvavo.app.ui.JobAccounts.signUp
import com.selvavo.app.ui.JobAccounts.until
import com.selvavo.app.ui.garden.GardenViewModel
import com.selvavo.app.ui.garden.comment.CommentViewModel
import com.selvavo.app.ui.garden.publish.PublishGardenLiveData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A moment posted the way MomentPostActivity posts it (picture through UploadCompat) and a garden
 * post through PublishGardenLiveData; another account finds both in its feeds, likes and comments
 * on them as MomentItemView, MomentDetailsActivity, GirlGardenAdapter and CommentViewModel do, and
 * the author sees the likes and comments.
 */
@RunWith(RobolectricTestRunner::class)
class MomentGardenTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // Runs once before any test in the class, so the backend is prepared before the first
            // sign-up.
            Backend.url()
        }
    }

    @Test
    fun postsAreSeenLikedAndCommentedByAnotherAccount() {
        val author = signUp("author")
        signIn(author)
        var ids: List<Int?>? = null
        // ids stays null until the callback reports code 3 with a result; the until below polls on
        // that.
        UploadCompat.startUpload(listOf(FileBean(false, picture(), "image")), 2) { code, _, result ->
            if (code == 3) ids = result?.toList()
        }
        assertTrue(until { ids != null })
        val text = "moment " + System.nanoTime()
        // The media ids and an empty tag list are sent as JSON strings; the test treats response
        // code 0 as accepted.
        val posted = runBlocking { ApiEngine.request { postMoment(text, ids!!.toJson(), listOf<Int>().toJson()) } }
        assertEquals(0, posted?.code)

        val title = "garden " + System.nanoTime()
        var status = 0
        // The observer is registered before startPostGarden, so no status change is missed; the
        // test then waits for status 1.
        PublishGardenLiveData.instance!!.getPublishPostLiveData().observeForever { status = it.status }
        PublishGardenLiveData.instance!!.postGarden(title, "<p>hello</p>", listOf(FileBean(false, picture(), "image")), listOf(21))
        PublishGardenLiveData.instance!!.startPostGarden()
        assertTrue(until { status == 1 })

        // Signing in a new account switches the session, so the requests that follow act as the
        // reader, not the author.
        signIn(signUp("reader"))
        // Loads one refresh page of 40 items and finds the moment by its nanoTime-stamped text;
        // the cast throws if the load returns no Page, and first throws if the moment is not on
        // this page.
        val feed = runBlocking { MomentPagingSource(1).load(PagingSource.LoadParams.Refresh(null, 40, false)) }
        val moment = (feed as PagingSource.LoadResult.Page<Int, Garden>).data.first { it.content == text }
        assertEquals(1, moment.media?.size)
        assertEquals(0, runBlocking { ApiEngine.request { postMomentLike(moment.id, 1) } }?.code)
        assertEquals(0, runBlocking { ApiEngine.request { postMomentComment(null, moment.id, "nice moment") } }?.code)

        val gardens = GardenViewModel()
        gardens.loadGardenList()
        // loadGardenList fills gardenLiveData asynchronously; orEmpty keeps the check false while
        // the value is still null.
        assertTrue(until { gardens.gardenLiveData.value.orEmpty().any { it.title == title } })
        val garden = gardens.gardenLiveData.value!!.first { it.title == title }
        assertEquals(1, garden.media?.size)
        assertEquals(0, runBlocking { ApiEngine.request { postStar(IdBody(garden.id)) } }?.code)
        val comments = CommentViewModel()
        // The test then waits until commentCountLiveData reads 1, the single comment posted on
        // this new garden.
        comments.postComment(null, null, GardenCommentBody(garden.id, 0, "nice garden"))
        assertTrue(until { comments.commentCountLiveData.value == 1 })

        // Back as the author, so the reader's like and comment must show in the moment details and
        // in the comment page.
        signIn(author)
        val details = MomentViewModel()
        details.loadMomentDetails(moment.id)
        assertTrue(until { details.momentDetailsLiveData.value != null })
        assertEquals(1, details.momentDetailsLiveData.value?.star_count)
        val page = runBlocking { MomentCommentPagingSource(moment.id).load(PagingSource.LoadParams.Refresh(null, 20, false)) }
        assertTrue((page as PagingSource.LoadResult.Page<Int, MomentComment>).data.any { it.content == "nice moment" })

        val mine = CommentViewModel()
        mine.loadCommentData(garden.id, false)
        assertTrue(until { mine.commentLiveData.value.orEmpty().any { it.content == "nice garden" } })
        val again = GardenViewModel()
        again.loadGardenList()
        // A new GardenViewModel reloads the list, so star_count reflects the reader's star rather
        // than the earlier snapshot.
        assertTrue(until { again.gardenLiveData.value.orEmpty().any { it.title == title && it.star_count == 1 } })
    }
}

/*
 * Robolectric tests that open UserDetailsActivity for one account while signed in as another. They
 * follow from the screen, block from its more menu, and check the error state for an id that does
 * not exist. Each test gets the activity's own UserDetailsViewModel through ViewModelProvider and
 * waits for it before tapping. Results are then confirmed outside the screen, through
 * FollowViewModel or a direct ApiEngine request.
 */
package com.selvavo.app.ui.personal

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.common.base.network.user.User
import com.common.base.common.widget.LoadingView
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.RegisterBody
import com.selvavo.app.Backend
import androidx.fragment.app.DialogFragment
import com.fennonia.net.getBlocklistWithDefaults
import com.selvavo.app.ui.JobAccounts.confirmDialog
import com.selvavo.app.ui.JobAccounts.signIn
import com.selvavo.app.ui.JobAccounts.signUp
import com.selvavo.app.ui.JobAccounts.tap
import com.selvavo.app.ui.JobAccounts.until
import com.selvavo.app.ui.contact.follow.FollowViewModel
import com.selvavo.app.ui.login.LoginCompat
import com.umanch.andzdq.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Opens a user's details screen as another account, follows from its menu, and finds the user in
 * the follows list.
 */
@RunWith(RobolectricTestRunner::class)
class UserDetailsFollowTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            Backend.url()
        }
    }



    @Test
    fun followFromDetailsShowsInFollows() {
        // The two nanoTime calls give each run its own account names.
        val fan = "fan" + System.nanoTime()
        val star = "star" + System.nanoTime()
        // Both accounts are registered, but runBlocking returns only the last expression, which is
        // the star's id, and toString makes it the string compared below.
        val starId = runBlocking {
            ApiEngine.requestApi { registerAccount(RegisterBody(fan, "secret")) }
            ApiEngine.requestApi { registerAccount(RegisterBody(star, "secret")) }?.data?.id
        }.toString()
        // Logs in as the fan and stores the login data. User.login is then set by hand.
        LoginCompat.saveLoginData(runBlocking { ApiEngine.requestApi { it.loginAccount(RegisterBody(fan, "secret")) } }?.data)
        User.login = true
        User.anchor = true // the menu's taps are for hosts

        val controller = Robolectric.buildActivity(UserDetailsActivity::class.java,
            UserDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), starId)).setup()
        val follow = controller.get().findViewById<View>(R.id.iv_follow)!!
        // The ViewModel is scoped to the activity, so this is the instance the screen itself
        // fills.
        val details = ViewModelProvider(controller.get()).get(UserDetailsViewModel::class.java)
        until("details loaded") { details.userDetailsLiveData.value?.id?.toString() == starId }
        tap(follow)
        // Waits for the follow button to be enabled again before the follows list is read.
        until("follow answered") { follow.isEnabled }

        // A separate FollowViewModel loads the signed-in fan's follows straight from the server.
        val follows = FollowViewModel()
        follows.loadFollowingData(false)
        until("follows list") { follows.followLiveData.value.orEmpty().any { it.id == starId } }
        assertTrue(follows.followLiveData.value!!.any { it.id == starId })
    }

    @Test
    fun blockFromTheMoreMenu() {
        // The pest's id is kept. The blocker signs in last and so is the viewer.
        val other = signIn(signUp("pest"))
        signIn(signUp("blocker"))
        User.anchor = true // the menu's taps are for hosts
        val user = Robolectric.buildActivity(UserDetailsActivity::class.java,
            UserDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), other)).setup().get()
        val details = ViewModelProvider(user).get(UserDetailsViewModel::class.java)
        until("details loaded") { details.userDetailsLiveData.value?.id?.toString() == other }
        tap(user.findViewById<View>(R.id.iv_more)!!)
        // The more menu is found by its "user_details_more" tag, and the cast fails the test if it
        // was not shown.
        val more = user.supportFragmentManager.findFragmentByTag("user_details_more") as DialogFragment
        tap(more.requireView().findViewById<View>(R.id.tv_block)!!)
        confirmDialog()
        // The block is checked twice: first by the screen's blocked flag, then by the server's
        // block list below.
        until("the user blocked") { details.userDetailsLiveData.value?.blocked == true }
        assertTrue(runBlocking { ApiEngine.request { getBlocklistWithDefaults(1) } }?.data?.rows.orEmpty().any { it.id.toString() == other })
    }

    @Test
    fun unknownUserShowsTheLoadError() {
        signIn(signUp("looker"))
        val user = Robolectric.buildActivity(UserDetailsActivity::class.java,
            UserDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), "999999999")).setup().get()
        val details = ViewModelProvider(user).get(UserDetailsViewModel::class.java)
        // Any status counts as the answer. The loading view still showing afterward is taken as
        // the error state.
        until("details answered") { details.status.value != null }
        assertTrue(user.findViewById<LoadingView>(R.id.loadingView)!!.isShowing)
    }
}

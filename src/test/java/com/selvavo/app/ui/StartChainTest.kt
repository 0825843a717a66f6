/*
 * Drives the app's start-up path under Robolectric against the test backend. It covers which
 * screen the splash starts, signing up through the register and nickname screens, the home list
 * and the five tabs of MainActivity, the login route after a refused token, and the start-up
 * download of app resources. Screens are built with Robolectric, and each next screen is read from
 * the application's started-activity queue one entry at a time. Replies arrive on IO threads, so
 * every check polls through waitFor, which runs the main looper between sleeps.
 */
package com.selvavo.app.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import backend.Stored
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.EditBody
import com.fennonia.net.body.RegisterBody
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selvavo.app.Backend
import com.selvavo.app.compat.DownloadCompat
import com.selvavo.app.compat.isFileExist
import com.selvavo.app.compat.toPath
import com.selvavo.app.helper.toAppUrl
import com.selvavo.app.ui.JobAccounts.views
import com.selvavo.app.ui.login.LoginActivity
import com.selvavo.app.ui.login.LoginCompat
import com.selvavo.app.ui.login.RegisterAccountActivity
import com.selvavo.app.ui.login.register.RegisterNicknameActivity
import com.selvavo.app.ui.login.widget.ButtonView
import com.umanch.andzdq.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start chain as the app runs it against the backend stand-in: the splash routes, registration
 * through the screens, the home tab and the tabs of MainActivity, session expiry, and the app's
 * static resources fetched one after another at start.
 */
@RunWith(RobolectricTestRunner::class)
class StartChainTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // Called before the first test only for its side effects; the URL it returns is not
            // used here.
            Backend.url()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper until [done] holds (replies come back from the IO threads). */
    private fun waitFor(done: () -> Boolean): Boolean {
        // At most 100 rounds of idling plus a 100 ms sleep, about 10 s in all; it returns false
        // rather than throwing, so each caller asserts on the result or on what it collected.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(100)
        }
        return false
    }

    /**
     * Returns null when nothing starts within waitFor's limit; each intent found is taken off the
     * queue, so two calls see two different starts.
     */
    private fun nextStarted(): Intent? {
        var next: Intent? = null
        waitFor { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next
    }

    /**
     * setup() creates, starts and resumes the activity; without an intent the screen starts from
     * its class alone, with no extras.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent ?: Intent(app, type)).setup().get()

    /** The app's fast-click guard drops taps within 1 s of the clock's start, so time moves on first. */
    private fun click(button: ButtonView): Boolean {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The click is sent to the ButtonView's first child, and performClick's result tells
        // whether a listener handled it.
        return (button.getChildAt(0) as View).performClick()
    }

    /** Registers an account with a nickname through the API; returns the sign-in data. */
    private fun account(name: String) = runBlocking {
        // The saved sign-in data becomes the current user before the nickname edit, so the edit
        // applies to this account; each later call replaces the current user.
        ApiEngine.requestApi { registerAccount(RegisterBody(name, "secret")) }!!.data.also {
            LoginCompat.saveLoginData(it)
            ApiEngine.requestApi { postEditInfo(EditBody("nickname", name)) }
        }
    }

    @Test
    fun loadingRoutesToLoginOrMain() {
        // With login false the splash must start LoginActivity; the second run sets login true
        // with teamMaster cleared and expects MainActivity.
        User.login = false
        open(LoadingActivity::class.java)
        assertEquals(LoginActivity::class.java.name, nextStarted()?.component?.className)

        User.login = true
        User.teamMaster = false
        open(LoadingActivity::class.java)
        assertEquals(MainActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun registeringThroughTheScreensLogsIn() {
        User.login = false
        val register = open(RegisterAccountActivity::class.java)
        val name = "screen" + System.nanoTime()
        register.findViewById<EditText>(R.id.et_account)!!.setText(name)
        register.findViewById<EditText>(R.id.et_password)!!.setText("secret1")
        click(register.findViewById<ButtonView>(R.id.buttonView)!!)
        // The stand-in signs up accounts without a nickname, so the nickname screen comes next.
        val nicknameIntent = nextStarted()
        assertEquals(RegisterNicknameActivity::class.java.name, nicknameIntent?.component?.className)

        // Opened with the intent the register screen sent, so its extras arrive as they would in
        // the app.
        val nickname = open(RegisterNicknameActivity::class.java, nicknameIntent)
        nickname.findViewById<EditText>(R.id.et_nickname)!!.setText(name)
        click(nickname.findViewById<ButtonView>(R.id.buttonView)!!)
        assertEquals(MainActivity::class.java.name, nextStarted()?.component?.className)
        // Signed in once the nickname step is done, with the nickname saved exactly as typed.
        assertTrue(User.isLogin)
        assertEquals(name, User.nickname)
    }

    @Test
    fun homeListsUsersAndEachTabOpens() {
        // Two accounts: the first gives the home list someone to show, and the second stays the
        // current user because account saves each one's sign-in data in turn.
        account("other" + System.nanoTime())
        account("me" + System.nanoTime())
        User.login = true
        val main = open(MainActivity::class.java, MainActivity.newIntent(app))

        // Passes once any RecyclerView in the window has at least one item; which list it is does
        // not matter.
        assertTrue(waitFor { views(main.window.decorView, RecyclerView::class.java).any { (it.adapter?.itemCount ?: 0) > 0 } })

        val navigation = main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
        // Tab i is looked up by the tag main_tab_i, so this order must match the app's tags; for
        // example, tab_three is index 2 and maps to main_tab_2.
        listOf(R.id.tab_one, R.id.tab_two, R.id.tab_three, R.id.tab_four, R.id.tab_five).forEachIndexed { i, tab ->
            navigation.selectedItemId = tab
            // The selection is handled through main-looper tasks and fragment transactions, and
            // idling runs them before the fragment is checked.
            shadowOf(Looper.getMainLooper()).idle()
            val fragment = (main as FragmentActivity).supportFragmentManager.findFragmentByTag("main_tab_$i")
            assertTrue("tab $i", fragment != null && fragment.isVisible)
        }
    }

    @Test
    fun expiredSessionOpensTheLoginScreen() {
        // The profile request below goes out with this token, and a started login intent is the
        // expected result of its refusal.
        User.saveData("user_token", "expired")
        User.login = true
        runBlocking { ApiEngine.request { getProfile("1") } }
        val intent = nextStarted()!!
        // The login screen is reached through a umum link for the app's package, and
        // resolveActivity checks that the manifest sends that link to LoginActivity.
        assertEquals(Uri.parse("umum://${app.packageName}/login"), intent.data)
        val target = app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        assertEquals(LoginActivity::class.java.name, target)
        // Opening LoginActivity with that same intent checks that the screen also starts from the
        // link.
        open(LoginActivity::class.java, intent)
    }

    @Test
    fun appResourcesPastAnEmptyUrlAreStillFetched() {
        // The file name is unique to this test, so a file cached by another test cannot satisfy
        // the wait.
        val url = Backend.url() + "files/res/after-empty.svga"
        // The resource list holds an empty entry before this url, so the test passes only if the
        // download run carries on past the first entry.
        Stored.withAppResources(Backend.server!!, listOf("", url)) {
            DownloadCompat.initAppRes()
            // The url is mapped to its cache path the way the app maps it; the file's existence
            // there is the only sign that the download happened.
            assertTrue("the resource after the empty url in the cache", waitFor { url.toAppUrl().toPath().isFileExist() })
        }
    }
}

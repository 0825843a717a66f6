/*
 * Tests library widgets through the screens that use them, against the local test backend.
 * Accounts are made by sign-up and the blocklist is filled through the API, then the screen's list
 * is driven until its footer reaches the no-more state. A bare AppCompatActivity hosts the chat
 * bar, so the audio permission answer can be fed in by hand. waitFor polls the view state because
 * the list's pages arrive while the test is running.
 */
package com.selvavo.app

import android.Manifest
import android.content.pm.PackageManager
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.RegisterBody
import com.fennonia.net.postBlockV2WithDefaults
import com.ixteren.wang.common.helper.moveGB2End
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.selvavo.app.im.widget.BottomContentView
import com.selvavo.app.im.widget.VoiceRecordView
import com.selvavo.app.ui.login.LoginCompat
import com.selvavo.app.ui.setting.BlocklistActivity
import com.umanch.andzdq.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * The shared list and view library as the app drives it: the blocklist screen pages through
 * SRecyclerView/SRecyclerArrayAdapter with its load-more footer, and the chat bar opens its voice
 * panel (a BaseCustomView) only once the audio permission is granted, and back closes it; the
 * input helper puts the cursor at the end of a field.
 */
@RunWith(RobolectricTestRunner::class)
class BaseLibraryTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            Backend.url()
        }
    }

    /**
     * Returns the new account's id, or null when the reply has none.
     */
    private fun signUp(name: String) = runBlocking {
        ApiEngine.requestApi { registerAccount(RegisterBody(name, "secret")) }?.data?.id
    }

    /**
     * Saves the login and flags the user as logged in, so later requests and screens run as this
     * account.
     */
    private fun signIn(name: String) {
        val login = runBlocking { ApiEngine.requestApi { it.loginAccount(RegisterBody(name, "secret")) } }
        LoginCompat.saveLoginData(login?.data)
        User.login = true
    }

    /**
     * Polls for at most 15 seconds of real time. Each round runs 50 ms of main-looper time, checks
     * cond, then sleeps 20 ms. The what message is built only on timeout, so it describes the
     * state at that moment.
     */
    private fun waitFor(what: () -> String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (cond()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for " + what())
    }

    private fun <T : View> View.find(type: Class<T>): T? {
        if (type.isInstance(this)) return type.cast(this)
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(type)?.let { return it }
        return null
    }

    private inline fun <reified T : View> View.find(): T? = find(T::class.java)

    @Test
    fun blocklistLoadsTheNextPageAndEndsWithNoMore() {
        val me = "bl" + System.nanoTime()
        signUp(me)
        // Makes 21 blocked accounts; the wait below passes only when all 21 rows are in the
        // adapter and the footer is the no-more one.
        val blocked = (1..21).map { signUp("bu$it-" + System.nanoTime()) }
        signIn(me)
        for (id in blocked) runBlocking { ApiEngine.requestApi { postBlockV2WithDefaults(id?.toInt()) } }

        val screen = Robolectric.buildActivity(BlocklistActivity::class.java).setup().get()
        val list = screen.window.decorView.find<SRecyclerView>()!!
        val adapter = list.adapter as SRecyclerArrayAdapter<*>
        val rv: RecyclerView = list.recyclerView
        // the footer shows when the list is scrolled to its end, and asks for the next page
        waitFor({
            val footer = rv.findViewHolderForAdapterPosition(adapter.itemCount - 1)?.itemView as? ViewGroup
            "both pages: ${adapter.count} rows, ${adapter.itemCount} items, footer ${footer?.childCount} " +
                "${footer?.getChildAt(0)?.hasOnClickListeners()}, list ${rv.visibility} ${rv.childCount}"
        }) {
            // Each round scrolls to the last item and forces a measure and layout at the current
            // size, so the footer's holder is bound and findViewHolderForAdapterPosition can
            // return it.
            rv.scrollToPosition(adapter.itemCount - 1)
            rv.measure(exactly(rv.width), exactly(rv.height))
            rv.layout(rv.left, rv.top, rv.right, rv.bottom)
            adapter.count == 21 && footerIsNoMore(rv, adapter)
        }
        // itemCount includes the footer: 21 rows plus 1 gives 22.
        assertEquals("21 rows and the footer", 22, adapter.itemCount)
        assertEquals(View.VISIBLE, rv.visibility)
        // This also passes when no ProgressBar is found, since a null visibility compares unequal
        // to VISIBLE.
        assertTrue("no spinner once loaded", list.find<ProgressBar>()?.visibility != View.VISIBLE)
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    /** The load-more footer answers taps; the no-more footer, bound once the last page came back empty, does not. */
    private fun footerIsNoMore(rv: RecyclerView, adapter: SRecyclerArrayAdapter<*>): Boolean {
        val holder = rv.findViewHolderForAdapterPosition(adapter.itemCount - 1) ?: return false
        val container = holder.itemView as? FrameLayout ?: return false
        // For example, with 21 rows itemCount must be 22, the footer's FrameLayout must hold one
        // child, and that child must have no click listener.
        return adapter.itemCount == adapter.count + 1 && container.childCount == 1 &&
            !container.getChildAt(0).hasOnClickListeners()
    }

    @Test
    fun emptyBlocklistDropsTheSpinner() {
        val me = "be" + System.nanoTime()
        signUp(me)
        signIn(me)
        val screen = Robolectric.buildActivity(BlocklistActivity::class.java).setup().get()
        val list = screen.window.decorView.find<SRecyclerView>()!!
        val adapter = list.adapter as SRecyclerArrayAdapter<*>
        // A new account has nothing blocked, so the first page is empty and the only wait is for
        // the spinner to go away.
        waitFor({ "the first page" }) { list.find<ProgressBar>()?.visibility != View.VISIBLE }
        assertEquals(0, adapter.count)
    }

    /** The system's answer to the last request: it ends the request in progress, then hands over the result. */
    private fun answer(activity: Activity, result: Int) {
        val request = shadowOf(activity).lastRequestedPermission
        // The flag is cleared by hand because the result is fed straight to
        // onRequestPermissionsResult, and the test asks for the permission a second time later.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false)
        // Every requested permission gets the same result; here that is one RECORD_AUDIO entry.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
    }

    @Test
    fun voicePanelOpensOnlyWhenAudioIsGrantedAndBackClosesIt() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, since the activity's create step runs inside setup.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val bar = BottomContentView(activity)
        activity.setContentView(bar)
        val panel = bar.findViewById<VoiceRecordView>(R.id.voiceRecordView)!!
        assertFalse(panel.isShowing())

        bar.showVoiceView()
        shadowOf(Looper.getMainLooper()).idle()
        // Opening the voice panel first requests RECORD_AUDIO and nothing else.
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        answer(activity, PackageManager.PERMISSION_DENIED)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("denied: the panel stays closed", panel.isShowing())

        bar.showVoiceView()
        shadowOf(Looper.getMainLooper()).idle()
        // The permission is also granted in the shadow, so any check of the permission agrees with
        // the granted result delivered next.
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        answer(activity, PackageManager.PERMISSION_GRANTED)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("granted: the panel opens", panel.isShowing())
        assertEquals(View.VISIBLE, panel.visibility)

        // onBack returns true only when it closes an open panel.
        assertTrue("back closes the open panel", bar.onBack())
        assertFalse(panel.isShowing())
        assertEquals(View.GONE, panel.visibility)
        assertFalse("back with the panel closed is not consumed", bar.onBack())
    }

    @Test
    fun cursorMovesToTheEndOfAFieldAndNoFieldIsPassedOver() {
        val field = EditText(RuntimeEnvironment.getApplication())
        field.setText("hello")
        field.moveGB2End()
        // 5 is the length of "hello", so the cursor sits after its last character.
        assertEquals(5, field.selectionStart)
        // A null receiver must be accepted; the test fails if this call throws.
        moveGB2End(null)
    }
}

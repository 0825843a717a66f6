package com.selvavo.app.ui.live

import android.Manifest
import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.common.base.network.user.User
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.toLiveBean
import com.selvavo.app.compat.AnchorCompat
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.ui.JobAccounts.views
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.JobAccounts
import com.selvavo.app.ui.live.open.LiveOpenActivity
import com.selvavo.app.ui.live.open.LiveSettingActivity
import com.umanch.andzdq.R
import io.rong.imlib.InProcessServer
import io.rong.imlib.model.Message
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Accounts and rooms for the live job tests: a signed-in account (the stand-in makes no hosts, so
 * an anchor gets User.anchor after sign-in), and a broadcast opened the way the setting screen's
 * start button opens it.
 */
object LiveRooms {
    /** What the IM server holds for a user who is not connected (B's side of the conversation). */
    @Suppress("UNCHECKED_CAST")
    fun heldFor(userId: String): List<Message> {
        val box = InProcessServer::class.java.getDeclaredMethod("box", String::class.java).apply { isAccessible = true }
            .invoke(null, userId)!!
        return box.javaClass.getDeclaredField("pending").apply { isAccessible = true }.get(box) as List<Message>
    }

    val app get() = RuntimeEnvironment.getApplication()

    /**
     * Drops the screens the previous phone queued, then signs [name] in and connects IM.
     */
    fun use(name: String, anchor: Boolean = false): Int {
        val id = JobAccounts.signIn(name).toInt()
        if (anchor) User.anchor = true
        while (shadowOf(app).nextStartedActivity != null) Unit
        ImCompat.connect(User.imToken)
        JobAccounts.settle(300)
        return id
    }

    /** A new account with a nickname (as the sign-up screens give it), signed in; returns its name. */
    fun account(prefix: String, anchor: Boolean = false): String =
        JobAccounts.signUp(prefix).also {
            JobAccounts.signIn(it)
            kotlinx.coroutines.runBlocking { com.fennonia.net.ApiEngine.requestApi { postEditInfo(com.fennonia.net.body.EditBody("nickname", prefix)) } }
            use(it, anchor)
        }

    /**
     * Opens a broadcast from the setting screen's start button; returns the anchor's screen. The
     * accounts share this process, so the room state another account's phone left is dropped first.
     */
    fun openRoom(): LiveOpenActivity {
        AnchorCompat.instance?.anchorState = 0
        LiveMessageCompat.clear()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val setting = Robolectric.buildActivity(LiveSettingActivity::class.java).setup().get()
        JobAccounts.tap(setting.findViewById<View>(R.id.tv_open_live)!!)
        val intent = started(LiveOpenActivity::class.java)
        return Robolectric.buildActivity(LiveOpenActivity::class.java, intent).setup().get()
    }

    /** The broadcast screen a test opened (its controller), for [leave]. */
    var opened: ActivityController<LiveOpenActivity>? = null

    /** Leaves the broadcast, so the next test's anchor may open one (one live room at a time); a test's @After calls it. */
    fun leave() {
        runCatching { opened?.pause()?.stop()?.destroy() } // a dialog closing with the screen may open its next one
        opened = null
    }

    /** The next screen of type [type] the app starts (screens started before it are dropped). */
    fun started(type: Class<*>, what: String = type.simpleName): android.content.Intent {
        var found: android.content.Intent? = null
        JobAccounts.until(what) {
            while (found == null) found = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == type.name } ?: break
            found != null
        }
        return found!!
    }

    fun bean(activity: Activity, key: String = "intent_data_key"): LiveBean =
        activity.intent.getStringExtra(key).toLiveBean()!!

    /** Taps [menu] in the first menu list under [root] that offers it. */
    fun tapMenu(root: View, menu: com.selvavo.app.ui.live.menu.MenuData) {
        var item: View? = null
        JobAccounts.until("the $menu menu") {
            views(root).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().forEach { list ->
                val pos = (list.adapter as? androidx.recyclerview.widget.ListAdapter<*, *>)?.currentList?.indexOf(menu) ?: -1
                if (pos >= 0) item = list.findViewHolderForAdapterPosition(pos)?.itemView ?: item
            }
            item != null
        }
        JobAccounts.tap(item!!)
    }

    /** A dialog shown under [tag] by the activity or by one of its fragments (its window's view). */
    fun dialog(activity: FragmentActivity, tag: String): View? {
        fun find(fm: androidx.fragment.app.FragmentManager): androidx.fragment.app.DialogFragment? =
            fm.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().lastOrNull { it.tag == tag && it.dialog?.isShowing == true }
                ?: fm.fragments.firstNotNullOfOrNull { find(it.childFragmentManager) }
        return find(activity.supportFragmentManager)?.dialog?.window?.decorView
    }

    /** Taps a view inside the dialog shown under [tag], once it is there. */
    fun tapIn(activity: FragmentActivity, tag: String, id: Int) {
        JobAccounts.until(tag) { dialog(activity, tag)?.findViewById<View>(id) != null }
        JobAccounts.tap(dialog(activity, tag)!!.findViewById<View>(id)!!)
    }

    /** Confirms the latest plain dialog (CustomDialog). */
    fun confirm() {
        JobAccounts.until("a dialog") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        JobAccounts.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(io.rong.sight.R.id.tv_confirm)!!)
    }

    /** The item views of a list, laid out (1080 by 1920) so that they exist. */
    fun rows(list: androidx.recyclerview.widget.RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    inline fun <reified T : View> Activity.view(): T = views(window.decorView).first { it is T } as T

    /** The dialog fragment shown under [tag] (or of type [T]), once the main looper has run. */
    inline fun <reified T : Fragment> FragmentActivity.dialog(): T {
        JobAccounts.until("a ${T::class.java.simpleName}") { supportFragmentManager.fragments.any { it is T } }
        return supportFragmentManager.fragments.first { it is T } as T
    }
}

/*
 * Robolectric tests for props: giving a store car to another user, and wearing and auto-renewing a
 * bought prop from the backpack. They also cover dressing up a prop received as a gift, opening a
 * box, and PropTimeView's countdown. Store props are picked as the first entry with select set.
 * Ownership is then checked through mine(), which asks the server afresh each time it is called.
 * dialog() waits for a tagged DialogFragment to have a view, because showing a dialog only commits
 * a fragment transaction.
 */
package com.selvavo.app.ui.prop

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.selvavo.app.Backend
import com.selvavo.app.ui.JobAccounts.rows
import com.selvavo.app.ui.JobAccounts.signIn
import com.selvavo.app.ui.JobAccounts.signUp
import com.selvavo.app.ui.JobAccounts.tap
import com.selvavo.app.ui.JobAccounts.texts
import com.selvavo.app.ui.JobAccounts.until
import com.selvavo.app.ui.MainActivity
import com.selvavo.app.ui.five.FiveFragment
import com.selvavo.app.ui.prop.backpack.BackpackActivity
import com.selvavo.app.ui.prop.dialog.DialogPropMyFragment
import com.selvavo.app.ui.prop.dialog.DialogPropStoreFragment
import com.selvavo.app.ui.prop.dialog.PropGiveDialogFragment
import com.selvavo.app.ui.prop.widget.PropTimeView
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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Props given to another user, worn and set to renew from the backpack, and a received prop dressed up. */
@RunWith(RobolectricTestRunner::class)
class PropBackpackTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            Backend.url()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** The props of [type] the signed-in user owns, as the backpack loads them. */
    private fun mine(type: Int): List<com.fennonia.net.response.Prop> {
        // A new PropViewModel per call means every poll in until fetches the backpack again. Any
        // non-null list, even an empty one, counts as loaded.
        val vm = PropViewModel()
        vm.loadPropMy(type)
        until("the backpack") { vm.propLiveData.value != null }
        return vm.propLiveData.value!!
    }

    /** The dialog shown under [tag] in [activity], once its view is there. */
    private fun dialog(activity: FragmentActivity, tag: String): DialogFragment {
        // The fragment may be added before its view exists, so both are awaited before the dialog
        // is returned.
        until("the dialog $tag") { (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view != null }
        return activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    @Test
    fun aCarGivenFromTheStoreLandsInTheReceiversBackpack() {
        val friend = signUp("friend")
        val friendId = signIn(friend)
        signIn(signUp("giver"))
        val store = Robolectric.buildActivity(PropStoreActivity::class.java).setup().get()
        val vm = PropViewModel()
        vm.loadPropStore(1) // the cars
        until("the store") { vm.propLiveData.value != null }
        // first throws if no store prop has select set.
        val prop = vm.propLiveData.value!!.first { it.select }
        User.anchor = true
        // Opens the details dialog directly rather than through a store row.
        DialogPropStoreFragment.show(store.supportFragmentManager, prop)
        tap(dialog(store, "prop_details").requireView().findViewById(R.id.iv_give)!!)
        // The give dialog is looked for in the activity's fragment manager first, then among the
        // details dialog's child fragments.
        val give = store.supportFragmentManager.fragments.filterIsInstance<PropGiveDialogFragment>().firstOrNull()
            ?: dialog(store, "prop_details").childFragmentManager.fragments.filterIsInstance<PropGiveDialogFragment>().first()
        until("the give dialog") { give.view != null }
        val root = give.requireView()
        root.findViewById<EditText>(R.id.et_content)!!.setText(friendId)
        tap(root.findViewById(R.id.iv_search)!!)
        val found = root.findViewById<View>(R.id.giveChooseUserView)!!
        until("the search result") { found.isShown }
        tap(found)
        tap(root.findViewById(R.id.tv_give_away)!!)
        // A dialog that is being removed or has lost its view counts as the give having gone
        // through.
        until("the prop given") { give.isRemoving || give.view == null }

        // Signing in as the friend makes mine(1) return the receiver's cars.
        signIn(friend)
        assertTrue(mine(1).any { it.id == prop.id && it.purchased == true })
    }

    @Test
    fun backpackWearsAPropAndTurnsOnAutoRenew() {
        signIn(signUp("wearer"))
        val store = PropViewModel()
        store.loadPropStore(2)
        until("the store") { store.propLiveData.value != null }
        val prop = store.propLiveData.value!!.first { it.select }
        // Unlike the call in aReceivedPropIsDressedUp, the second argument is null instead of the
        // host's id, and the buyer keeps the prop. The first price's duration is used.
        val bought = runBlocking { ApiEngine.request { buyProp(prop.id, null, prop.prices!!.first().duration, 0, null) } }
        assertEquals(0, bought?.code)

        // Me tab → backpack → the prop → wear it, then renew it automatically.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app, 4)).setup().get()
        // The activity is opened on tab 4, and the wait checks that this tab is the FiveFragment
        // with its view created.
        until("the me tab") { main.supportFragmentManager.fragments.any { it is FiveFragment && it.view != null } }
        // Drains every start recorded so far, so the next intent read is the one the backpack tap
        // starts.
        while (shadowOf(app).nextStartedActivity != null) Unit
        User.anchor = true
        tap(main.findViewById(R.id.tv_backpack)!!)
        val next: Intent = shadowOf(app).nextStartedActivity!!
        val backpack = Robolectric.buildActivity(BackpackActivity::class.java, next).setup().get()
        until("the backpack rows") { rows(backpack.window.decorView).isNotEmpty() }
        User.anchor = true
        tap(rows(backpack.window.decorView).first())
        val my = dialog(backpack, "prop_details") as DialogPropMyFragment
        tap(my.requireView().findViewById(R.id.tv_take_off)!!)
        // Wearing is checked through the server's using flag, and mine fetches again on each poll.
        until("the prop worn") { mine(2).any { it.id == prop.id && it.using } }
        val renew = my.requireView().findViewById<View>(R.id.tv_auto_renewal)!!
        tap(renew)
        until("auto-renew on") { mine(2).any { it.id == prop.id && it.auto_renew == 1 } }
        // The checkbox is checked after the server reports auto_renew as 1.
        until("the box ticked") { (renew as Checkable).isChecked }
    }

    @Test
    fun aReceivedPropIsDressedUp() {
        val host = signUp("host")
        val hostId = signIn(host)
        signIn(signUp("admirer"))
        val vm = PropViewModel()
        vm.loadPropStore(2)
        until("the store") { vm.propLiveData.value != null }
        val prop = vm.propLiveData.value!!.first { it.select }
        val given = runBlocking { ApiEngine.request { buyProp(prop.id, hostId.toInt(), prop.prices!!.first().duration) } }
        assertEquals(0, given?.code)
        // Built while the admirer is still signed in, so User.userId and User.nickname are the
        // admirer's.
        val admirer = com.common.base.common.utils.GsonUtils.gson.toJson(mapOf("id" to User.userId, "nickname" to User.nickname))

        signIn(host)
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app, 4)).setup().get()
        // The AnchorViewModel scoped to main is the one the me tab fills, and its data is awaited
        // before the event is handled.
        val center = androidx.lifecycle.ViewModelProvider(main)[com.selvavo.app.ui.model.AnchorViewModel::class.java]
        until("the me tab's data") { center.anchorCenterLiveData.value != null }
        User.anchor = true // the dialog is for hosts
        // What BaseCompatActivity shows on "user_receive_prop" (no push posts it yet): the pending prop in User.receiveProp.
        User.setReceiveProp(com.common.base.common.utils.GsonUtils.gson.toJson(
            mapOf("type" to 0, "user" to admirer, "content" to com.common.base.common.utils.GsonUtils.gson.toJson(prop))))
        // Handed to this activity alone: every live BaseCompatActivity takes the bus's event, and the first clears the prop.
        main.onHandlerEvent(com.common.base.event.XEvent("user_receive_prop"))
        val receive = dialog(main, "prop_receive")
        // Showing the dialog must have cleared the pending prop.
        assertTrue(User.receiveProp.isNullOrEmpty())
        User.anchor = true
        tap(receive.requireView().findViewById(R.id.tv_drees_up)!!)
        until("the prop worn") { mine(2).any { it.id == prop.id && it.using } }
    }

    @Test
    fun aTreasureBoxIsOpenedFromTheBackpack() {
        signIn(signUp("opener"))
        assertEquals(0, runBlocking { ApiEngine.request { buyProp(501, null, 0) } }?.code) // the box (no store tab lists it)
        // The backpack's "other" page (tab 5), its box row, then the box's card.
        val backpack = Robolectric.buildActivity(BackpackActivity::class.java, BackpackActivity.newIntent(app, 5)).setup().get()
        // Tab 5 is awaited until its first row, the box, appears.
        until("the box row") { rows(backpack.window.decorView).isNotEmpty() }
        User.anchor = true
        tap(rows(backpack.window.decorView).first())
        val box = dialog(backpack, "prop_open_box")
        User.anchor = true
        tap(box.requireView().findViewById(R.id.cv_open)!!)
        // Passes once item 501 is gone from the list and item 502 has num 2.
        until("the box's prizes in the backpack") {
            runBlocking { ApiEngine.request { getPropBackpack(1, 21) } }?.data.orEmpty()
                .let { list -> list.none { it.id == 501 } && list.any { it.id == 502 && it.num == 2 } }
        }
        // Item 201 must also appear among the type 2 props.
        assertTrue(mine(2).any { it.id == 201 })
        // The result card shows once the box's animation (an SVGA the catalogue names) has played through.
        val result = box.requireView().findViewById<View>(R.id.propBoxResultView)!!
        until("the prize result") { result.isShown }
        // The result card's texts must include both prize names.
        assertTrue(texts(result).containsAll(listOf("Sweet Candy", "Star Frame")))
    }

    @Test
    fun aTimeShowingAnotherPropDropsTheEarlierCountdown() {
        // A backpack row's time first counts down a frame that runs out in 30 s, then shows a worn
        // frame with three days left.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Set as the content of a bare activity, so the view is attached while the looper runs.
        val time = PropTimeView(activity).also { activity.setContentView(it) }
        // The first prop runs out after 30 seconds.
        time.setData(com.fennonia.net.response.Prop(type = 2, using = true, expired_duration = 30))
        // After 5 seconds the first countdown is still running when the data is replaced.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        // The frame is set before the second prop and is expected to be unchanged at the end.
        User.avatarFrame = "frame"
        time.setData(com.fennonia.net.response.Prop(type = 2, using = true, expired_duration = 3 * 86400L))
        // Forty seconds pass the first prop's 30-second end. The text must still read "3 days" (3
        // × 86400 s), and the frame must be kept.
        ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS)
        assertEquals("3 days", time.text.toString())
        assertEquals("frame", User.avatarFrame)
    }
}

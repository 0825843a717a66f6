package com.selvavo.app.ui.prop

import android.view.View
import android.widget.TextView
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.AccountBody
import com.selvavo.app.Backend
import com.selvavo.app.ui.JobAccounts.loadBalances
import com.selvavo.app.ui.JobAccounts.signIn
import com.selvavo.app.ui.JobAccounts.signUp
import com.selvavo.app.ui.JobAccounts.tap
import com.selvavo.app.ui.JobAccounts.until
import com.selvavo.app.ui.five.wallet.diamond.DiamondExchangeActivity
import com.selvavo.app.ui.prop.dialog.DialogPropStoreFragment
import com.selvavo.app.ui.wo.record.WithdrawRecordViewModel
import com.umanch.andzdq.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The prop store, the diamond exchange and withdrawals, through the app's view models and screens. */
@RunWith(RobolectricTestRunner::class)
class PropWalletTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            Backend.url()
        }
    }

    /** Signs up an account that has received gifts worth `diamonds` from a new fan, and signs it in. */
    private fun accountWithDiamonds(diamonds: Int): String {
        val name = signUp("earner")
        val id = signIn(name)
        signIn(signUp("fan"))
        val sent = runBlocking { ApiEngine.request { sendGift("[$id]", 1, null, 1, diamonds, 0) } }
        assertEquals(0, sent?.code)
        signIn(name)
        loadBalances()
        return name
    }

    @Test
    fun buyingAPropTakesTheStorePrice() {
        signIn(signUp("buyer"))
        loadBalances()
        val coins = User.coin
        val vm = PropViewModel()
        vm.loadPropStore(2)
        assertTrue(until { vm.propLiveData.value != null })
        val prop = vm.propLiveData.value!!.first { it.select }
        val price = prop.prices!!.first()
        // Me tab → prop store → the frame's row: its item dialog, with its first price chosen.
        com.selvavo.app.ui.MeTab.tapOnMeTab(R.id.tv_prop_store)
        val store = com.selvavo.app.ui.MeTab.next(PropStoreActivity::class.java)
        fun firstRow() = com.selvavo.app.ui.JobAccounts.views(store.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>()
            .firstOrNull { it.parent !is androidx.viewpager2.widget.ViewPager2 && it.isShown && it.childCount > 0 }?.getChildAt(0)
        assertTrue(until { firstRow() != null })
        // Its buttons (setOnTapListener) answer hosts only; the stand-in never ends a host review.
        User.anchor = true
        tap(firstRow()!!)
        assertTrue(until { (store.supportFragmentManager.findFragmentByTag("prop_details") as? DialogPropStoreFragment)?.view != null })
        val dialog = store.supportFragmentManager.findFragmentByTag("prop_details") as DialogPropStoreFragment
        tap(dialog.requireView().findViewById<View>(R.id.tv_purchase)!!)
        assertTrue(until { User.coin == coins - price.price!! })
        loadBalances()
        assertEquals(coins - price.price!!, User.coin, 0.001)
        vm.loadPropMy(2)
        assertTrue(until { vm.propLiveData.value.orEmpty().any { it.id == prop.id && it.purchased == true } })
    }

    @Test
    fun exchangeTurnsDiamondsIntoCoins() {
        accountWithDiamonds(300)
        // The screen's buttons (setOnTapListener) answer hosts only; the stand-in never ends a host review.
        User.anchor = true
        val coins = User.coin
        val diamonds = User.diamond
        val screen = Robolectric.buildActivity(DiamondExchangeActivity::class.java).setup().get()
        screen.findViewById<TextView>(R.id.et_diamond)!!.text = "200"
        tap(screen.findViewById(R.id.cv_confirm)!!)
        assertTrue(until { screen.isFinishing })
        assertEquals(diamonds - 200, User.diamond, 0.001)
        assertEquals(coins + 200, User.coin, 0.001)
    }

    @Test
    fun withdrawalIsRecorded() {
        accountWithDiamonds(1000)
        // What WithdrawAccountActivity and the withdraw dialog send.
        assertEquals(0, runBlocking { ApiEngine.request { postAccount(AccountBody(2, "payee@example.com")) } }?.code)
        assertEquals(0, runBlocking { ApiEngine.request { getWithdraw(1000) } }?.code)
        // The studio's withdrawals card opens the record (nothing in the app starts the studio; see the report).
        val studio = Robolectric.buildActivity(com.selvavo.app.ui.anchor.work.AnchorWorkActivity::class.java).setup().get()
        User.anchor = true
        tap(studio.findViewById(R.id.tv_withdraw_record)!!)
        val records = com.selvavo.app.ui.MeTab.next(com.selvavo.app.ui.wo.record.WithdrawRecordActivity::class.java)
        val vm = androidx.lifecycle.ViewModelProvider(records)[WithdrawRecordViewModel::class.java]
        assertTrue(until { vm.withdrawRecordLiveData.value.orEmpty().any { it.amount == 1000 } })
        loadBalances()
        assertEquals(0.0, User.diamond, 0.001)
    }
}

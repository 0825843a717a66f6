/*
 * Drives the me tab and the screens it opens against the test backend. Direct ApiEngine requests
 * set up the data (accounts, follows, gifts, families, rooms), and taps on the real activities do
 * the rest. The tests switch between accounts with signIn and act as the account signed in last.
 * Balances are read back through coins, which loads AnchorViewModel and then reads User.coin;
 * User.diamond is read after the same load. earner funds an account with gifts from new fans, and
 * confirm and page are shared helpers for the family confirm dialog and the web screens.
 * User.anchor is set to true again right before most taps, after loads that may store the
 * account's own host flag.
 */
package com.selvavo.app.ui.five

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.ClipboardManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.EditBody
import com.fennonia.net.openRoomLive
import com.fennonia.net.body.FriendBody
import com.ixteren.wang.media.model.FileBean
import com.selvavo.app.Backend
import com.selvavo.app.ui.JobAccounts.open
import com.selvavo.app.ui.JobAccounts.picture
import com.selvavo.app.ui.JobAccounts.rows
import com.selvavo.app.ui.JobAccounts.signIn
import com.selvavo.app.ui.JobAccounts.signUp
import com.selvavo.app.ui.JobAccounts.tap
import com.selvavo.app.ui.JobAccounts.texts
import com.selvavo.app.ui.JobAccounts.until
import com.selvavo.app.ui.JobAccounts.views
import com.selvavo.app.ui.MainActivity
import com.selvavo.app.im.ui.transfer.TransferActivity
import com.selvavo.app.ui.MeTab
import com.selvavo.app.ui.five.family.FamilyDetailsActivity
import com.selvavo.app.ui.five.family.FamilyViewModel
import com.selvavo.app.ui.five.wallet.WalletActivity
import com.selvavo.app.ui.five.widget.AnchorManualView
import com.selvavo.app.ui.web.WebViewActivity
import com.selvavo.app.ui.five.wallet.WalletDiamondFragment
import com.selvavo.app.ui.home.dialog.AnchorWithdrawDialogFragment
import com.selvavo.app.ui.five.family.FamilyInviteActivity
import com.selvavo.app.ui.model.AnchorViewModel
import com.selvavo.app.ui.rank.RankFragment
import com.selvavo.app.ui.wo.withdraw.WithdrawAccountActivity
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

/** The me tab (FiveFragment) and what it opens: families, the wallet, the invitation plan, follows and visitors. */
@RunWith(RobolectricTestRunner::class)
class MeTabTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // Sets the backend address once, before the first test of the class runs.
            Backend.url()
        }
    }

    /**
     * A getter, so each use asks RuntimeEnvironment for the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The coin balance as the me tab's view model loads it. */
    private fun coins(): Double {
        // A new view model on every call, so each call sends a new anchor-center request instead
        // of reusing an earlier value. User.coin is read only after the live data is set, so the
        // balance must be stored there by then.
        val vm = AnchorViewModel()
        vm.loadAnchorCenter()
        until("the balances") { vm.anchorCenterLiveData.value != null }
        return User.coin
    }

    @Test
    fun familyIsCreatedSetAndInvitesAFan() {
        val fan = signUp("fan")
        signIn(fan)
        val chief = signUp("chief")
        val chiefId = signIn(chief)
        signIn(fan)
        // The fan follows the chief before the chief acts, so the fan later shows on the invite
        // screen's followers tab. chiefId is the id string from signIn, turned into an Int.
        runBlocking { ApiEngine.request { postFollow(FriendBody(chiefId.toInt())) } }
        signIn(chief)

        // Me tab → families → create: an avatar, a name and an introduction.
        val main = MeTab.open()
        // The balance before the family is made. The assertion below expects exactly 500 less
        // afterwards: for example, 1000 before gives 500 after.
        val coins = coins()
        val create = open(open(main, R.id.tv_family), R.id.bt_family_create)
        // The image-read permissions are granted before the avatar tap, so the card can start its
        // picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        User.anchor = true
        tap(create.findViewById(R.id.view_family_card)!!)
        // The picker was started for a result. The result is delivered here by hand as RESULT_OK,
        // with a FileBean built from picture() under result_intent_data.
        val pick = shadowOf(create).nextStartedActivityForResult
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("result_intent_data", FileBean(false, picture(), "image")))
        val name = "Family" + System.nanoTime()
        create.findViewById<EditText>(R.id.et_family_name)!!.setText(name)
        create.findViewById<EditText>(R.id.et_family_introduction)!!.setText("hello")
        val button = create.findViewById<View>(R.id.tv_family_create)!!
        until("the avatar upload") { button.isEnabled }
        val details = open(create, R.id.tv_family_create) as FamilyDetailsActivity
        // The family id is read after the details screen opens, and it must be non-zero.
        val familyId = User.familyId
        assertTrue(familyId != 0)
        assertEquals(coins - 500, coins(), 0.001)

        // Its settings: the introduction changed from the family's "more" menu.
        until("the family details") { details.findViewById<View>(R.id.third_column)!!.isShown }
        User.anchor = true
        tap(details.findViewById(R.id.iv_family_more)!!)
        until("the more menu") { details.supportFragmentManager.findFragmentByTag("FamilyMoreDialogFragment")?.view != null }
        // requireView is safe here because the wait above saw the more menu's view.
        val more = details.supportFragmentManager.findFragmentByTag("FamilyMoreDialogFragment")!!.requireView()
        val edit = open(more.findViewById(R.id.tv_family_settings)!!)
        edit.findViewById<EditText>(R.id.et_family_introduction)!!.setText("we sing")
        User.anchor = true
        tap(edit.findViewById(R.id.tv_family_create)!!)
        until("the settings saved") { edit.isFinishing }
        // The saved settings are checked on the server: the introduction has changed and the name
        // has stayed as it was made.
        val info = runBlocking { ApiEngine.request { getFamilyInfo(familyId) } }
        assertEquals("we sing", info?.data?.family?.intro)
        assertEquals(name, info?.data?.family?.name)

        // Invite: the fan chosen on the followers tab.
        val invite = open(details, R.id.third_column) as FamilyInviteActivity
        invite.findViewById<ViewPager2>(R.id.viewPager2)!!.currentItem = 1 // swiped to the followers
        // the followers page's own list: the recent-chats page beside it may hold rows of other tests' chats
        val followers = { views(invite.window.decorView, com.selvavo.app.ui.talk.share.FollowersUserListView::class.java).first() }
        // followers is a lambda, so each poll finds the list again rather than holding a view that
        // may be replaced.
        until("the followers list") { rows(followers()).isNotEmpty() }
        User.anchor = true
        // The chief is a new account whose only follower is the fan, so the first row is the fan.
        tap(rows(followers()).first())
        until("the invite bar") { invite.findViewById<View>(R.id.ll_bottom_data)!!.isShown }
        User.anchor = true
        tap(invite.findViewById(R.id.tv_btn_invite)!!)
        until("the invitation sent") { invite.isFinishing }
        signIn(fan)
        val page = runBlocking { ApiEngine.request { getInteractionList(1, 20) } }
        // The invitation is checked from the fan's side. An interaction must target the family
        // with the chief as its user, and the user id is compared as a string because signIn
        // returns a String.
        assertTrue(page?.data.orEmpty().any { it.target?.id == familyId && it.user?.id.toString() == chiefId })
    }

    /** Signs up an account that has received gifts worth [diamonds] from new fans (900 each at most), and signs it in. */
    private fun earner(diamonds: Int): String {
        val name = signUp("earner")
        val id = signIn(name)
        var left = diamonds
        // Each round signs up a new fan, which sends a gift worth min(left, 900). For 1200 that is
        // 900, then 300. For 20000 it takes 23 rounds: 22 of 900 and a last of 200.
        while (left > 0) {
            signIn(signUp("fan"))
            val sent = runBlocking { ApiEngine.request { sendGift("[$id]", 1, null, 1, minOf(left, 900), 0) } }
            assertEquals(0, sent?.code)
            left -= 900
        }
        // The earner signs in again, and coins loads its balances into User, so callers can read
        // User.diamond right away.
        signIn(name)
        coins()
        return id
    }

    @Test
    fun followersAndVisitorsAreListedFromTheMeTab() {
        val fan = signUp("fan")
        signIn(fan)
        val fanName = "Fan" + System.nanoTime()
        // A nanoTime nickname is unique, so the exact text match below finds only this fan.
        runBlocking { ApiEngine.request { postEditInfo(EditBody("nickname", fanName)) } }
        val me = signUp("me")
        val meId = signIn(me)
        signIn(fan)
        runBlocking {
            ApiEngine.request { postFollow(FriendBody(meId.toInt())) }
            ApiEngine.request { getProfile(meId) } // the fan looks at my profile
        }
        signIn(me)
        val main = MeTab.open()
        val followers = open(main, R.id.bt_followers)
        until("my follower listed") { rows(followers.window.decorView).any { row -> texts(row).any { it == fanName } } }
        val visitors = open(main, R.id.bt_visitor)
        until("my visitor listed") { rows(visitors.window.decorView).any { row -> texts(row).any { it == fanName } } }
    }

    @Test
    fun invitationPlanCopiesTheInviteLink() {
        signIn(signUp("inviter"))
        val share = open(MeTab.open(), R.id.bt_invitation_plan)
        User.anchor = true
        // A non-empty tv_visitor text is the sign that the invitation data has loaded before the
        // copy is tapped.
        until("the invitation data") { share.findViewById<TextView>(R.id.tv_visitor)!!.text.isNotEmpty() }
        tap(share.findViewById(R.id.tv_copy)!!)
        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip
        // The clipboard's first item must end with invite/ followed by this account's user number.
        assertTrue(clip?.getItemAt(0)?.text.toString().endsWith("invite/" + User.userNo))
    }

    @Test
    fun coinsAreTransferredAndRecorded() {
        val friend = signUp("friend")
        val friendId = signIn(friend)
        // The friend's balance before the transfer, which must be exactly 200 higher at the end.
        val friendCoins = coins()
        signIn(signUp("payer"))
        val before = coins()
        // What a chat's transfer button (ImExtension) opens, with the chat partner's ImUser.
        val imUser = runBlocking { ApiEngine.request { getImSimple(friendId) } }!!.data
        val transfer = Robolectric.buildActivity(TransferActivity::class.java, TransferActivity.newIntent(app, imUser)).setup().get()
        transfer.findViewById<EditText>(R.id.et_coin)!!.setText("200")
        User.anchor = true
        tap(transfer.findViewById(R.id.cv_confirm)!!)
        until("the transfer") { transfer.isFinishing }
        // 200 coins leave the payer: for example, 1000 before gives 800 after.
        assertEquals(before - 200, coins(), 0.001)
        val records = open(transfer, R.id.iv_record)
        // Records show amounts with a sign and a thousands separator, so the texts are matched in
        // that form.
        until("the transfer out and the sign-up bonus in") { texts(records.window.decorView).containsAll(listOf("-200", "+1,000")) }
        signIn(friend)
        assertEquals(friendCoins + 200, coins(), 0.001)
    }

    @Test
    fun walletExchangesAndWithdrawsDiamondsWithRecords() {
        earner(1200)
        // The earner's gifts add up to exactly 1200 diamonds, and none have been spent yet.
        assertEquals(1200.0, User.diamond, 0.001)
        // The payout account (WithdrawAccountActivity; only WithdrawActivity, which nothing starts, opens it).
        val account = Robolectric.buildActivity(WithdrawAccountActivity::class.java, WithdrawAccountActivity.newIntent(app)).setup().get()
        account.findViewById<EditText>(R.id.et_account)!!.setText("payee@example.com")
        User.anchor = true
        tap(account.findViewById(io.rong.sight.R.id.tv_confirm)!!)
        until("the account saved") { account.isFinishing }
        // Nothing in the app starts the native wallet (the me tab opens the H5 one); its diamond page.
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, WalletActivity.newIntent(app, 1)).setup().get()
        User.anchor = true
        val exchange = open(wallet, R.id.tv_exchange_coin)
        // et_diamond is set as a TextView, and only its text is needed.
        exchange.findViewById<TextView>(R.id.et_diamond)!!.text = "200"
        User.anchor = true
        tap(exchange.findViewById(R.id.cv_confirm)!!)
        until("the exchange") { exchange.isFinishing }

        User.anchor = true
        tap(wallet.findViewById(R.id.tv_withdraw)!!)
        // The diamond page is found among the wallet's fragments, because the withdraw dialog is
        // one of that page's child fragments.
        val page = wallet.supportFragmentManager.fragments.first { it is WalletDiamondFragment }
        until("the withdraw dialog") { page.childFragmentManager.fragments.any { it is AnchorWithdrawDialogFragment && it.view != null } }
        val withdraw = page.childFragmentManager.fragments.first { it is AnchorWithdrawDialogFragment }.requireView()
        // the minimum comes with the wallet config: a tap before it answers is held to the default 20,000
        until("the withdraw minimum") { withdraw.findViewById<TextView>(R.id.tv_withdraw_rule)!!.text.isNotEmpty() }
        withdraw.findViewById<EditText>(R.id.et_diamond)!!.setText("1000")
        User.anchor = true
        tap(withdraw.findViewById(R.id.tv_withdraw)!!)
        // 1200 diamonds, less 200 exchanged and 1000 withdrawn, leaves 0, so the wait ends once
        // the balance is below 1.
        until("the withdrawal") { User.diamond < 1.0 }

        val records = open(wallet, R.id.iv_record)
        // +300 is the earner's last gift (900, then 300), and -1,000 and -200 are the withdrawal
        // and the exchange.
        until("the withdrawal and exchange out, a gift in") { texts(records.window.decorView).containsAll(listOf("-1,000", "-200", "+300")) }
    }

    @Test
    fun rankingsListTheSenderTheHostsRoomAndTheSendersFamily() {
        val starId = signIn(signUp("star"))
        val star = "Star" + System.nanoTime()
        runBlocking { ApiEngine.request { postEditInfo(EditBody("nickname", star)) } }
        val room = runBlocking { ApiEngine.request { openRoomLive(type = 3, name = star, safaNum = 8, backpackId = 0, title = "Evening") } }!!.data!!
        signIn(signUp("patron"))
        val patron = "Patron" + System.nanoTime()
        runBlocking { ApiEngine.request { postEditInfo(EditBody("nickname", patron)) } }
        val family = "Family" + System.nanoTime()
        // The patron makes its own family, which should then appear on the family board.
        runBlocking { ApiEngine.request { saveFamilyInfo(null, null, family, "hello") } }
        // a gift in the star's room
        assertEquals(0, runBlocking { ApiEngine.request { sendGift("[$starId]", 1, room.round_id, 2, 500, 0) } }?.code)
        // The live tab's rank icon, then the wealth, room and family boards.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app, 1)).setup().get()
        until("the live tab") { main.findViewById<View>(R.id.iv_rank)?.isShown == true }
        val rank = open(main, R.id.iv_rank)
        // Each triple is a tab index, the data_page argument of the RankFragment that shows it,
        // and the name expected there. For example, tab 2 selects page 3, where the patron must be
        // listed.
        for ((tab, page, name) in listOf(Triple(2, 3, patron), Triple(3, 4, star), Triple(6, 5, family))) {
            rank.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(tab)!!.select()
            val board = (rank as FragmentActivity).supportFragmentManager.fragments
                .first { it is RankFragment && it.arguments?.getInt("data_page") == page }
            until("$name on board $page") { board.view?.let { v -> texts(v).any { it == name } } == true }
        }
    }

    /** Confirms the FamilyConfirmDialogFragment shown in [activity]. */
    private fun confirm(activity: FragmentActivity) {
        // The dialog is looked up by its tag. The wait ends only when its view exists, so the
        // confirm button can be found.
        until("the confirm dialog") { activity.supportFragmentManager.findFragmentByTag("FamilyConfirmDialogFragment")?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("FamilyConfirmDialogFragment")!!
        User.anchor = true
        tap(dialog.requireView().findViewById(R.id.tv_btn_confirm)!!)
        // The next step starts only once the dialog is gone, so the action it confirmed has been
        // handled.
        until("the dialog closed") { activity.supportFragmentManager.findFragmentByTag("FamilyConfirmDialogFragment") == null }
    }

    @Test
    fun familyChiefMakesADeputyThenRemovesTheMember() {
        val chief = signUp("chief")
        signIn(chief)
        val made = runBlocking { ApiEngine.request { saveFamilyInfo(null, null, "Family" + System.nanoTime(), "hello") } }
        val familyId = made!!.data!!
        val member = signUp("member")
        val memberId = signIn(member)
        // The member's familyAction request must return code 0. The chief then finds it in its
        // interaction list and answers it with getInteractionAction.
        assertEquals(0, runBlocking { ApiEngine.request { familyAction(familyId, 1, memberId) } }?.code)
        signIn(chief)
        val request = runBlocking { ApiEngine.request { getInteractionList(1, 20) } }!!.data!!.first { it.target?.id == familyId }
        assertEquals(0, runBlocking { ApiEngine.request { getInteractionAction(request.id, 1) } }?.code)
        // User.familyId is set directly, so the me tab's family entry opens this family.
        User.familyId = familyId

        // Me tab → my family → its members, in manage mode.
        val details = open(MeTab.open(), R.id.tv_family) as FamilyDetailsActivity
        until("the family details") { details.findViewById<View>(R.id.third_column)!!.isShown }
        val members = open(details, R.id.tv_family_members_tag) as FragmentActivity
        User.anchor = true
        tap(members.findViewById(R.id.iv_setting)!!)
        // The rows are looked up again on each use, because the list may be rebuilt after a
        // confirm. The member's row is the one whose info_layout shows.
        fun memberRow() = rows(members.window.decorView).first { row -> row.findViewById<View>(R.id.info_layout)?.isShown == true }
        until("the member's controls") { rows(members.window.decorView).any { it.findViewById<View>(R.id.info_layout)?.isShown == true } }

        User.anchor = true
        tap(memberRow().findViewById(R.id.second_icon)!!)
        confirm(members)
        val vm = FamilyViewModel()
        vm.getFamilyMembers(familyId)
        // A new view model reads the members from the server, and the member's role must become 2.
        until("the deputy") { vm.familyMembersListLiveData.value.orEmpty().any { it?.user_id == memberId && it.role == 2 } }

        User.anchor = true
        tap(memberRow().findViewById(R.id.first_icon)!!)
        confirm(members)
        val after = FamilyViewModel()
        after.getFamilyMembers(familyId)
        // value?.none == true stays false while nothing has loaded, so an empty, unloaded list
        // does not pass the check.
        until("the member removed") { after.familyMembersListLiveData.value?.none { it?.user_id == memberId } == true }
    }
    /** The page the WebViewActivity [screen] loaded. */
    private fun page(screen: Activity): String = shadowOf(screen.findViewById<android.webkit.WebView>(R.id.webView)!!).lastLoadedUrl

    @Test
    fun balanceOpensTheH5Wallet() {
        signIn(signUp("payer"))
        val wallet = open(MeTab.open(), R.id.bt_diamond)
        // The URL is passed as the assertion message, so a failure prints the page that was
        // loaded. It must carry the session token and end with &type=2.
        assertTrue(page(wallet), page(wallet).contains("pages/wallet/anchor?token=" + User.token) && page(wallet).endsWith("&type=2"))
    }

    @Test
    fun hostManualOpensTheIncomePage() {
        signIn(signUp("manual"))
        // single fails unless the me tab holds exactly one AnchorManualView.
        tap(views(MeTab.open().window.decorView, AnchorManualView::class.java).single())
        val income = MeTab.next(WebViewActivity::class.java)
        assertTrue(page(income), page(income).contains("pages/wallet/income?token=" + User.token))
    }

    @Test
    fun scoreColumnOpensTheHostScorePage() {
        signIn(signUp("scored"))
        val score = open(MeTab.open(), R.id.bt_level)
        assertTrue(page(score), page(score).contains("pages/index/score?token=" + User.token))
    }

    @Test
    fun beautyOpensFromTheMeTabMenu() {
        signIn(signUp("pretty"))
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        assertTrue(open(MeTab.open(), R.id.tv_beauty) is com.fennonia.beauty.ui.BeautyActivity)
    }

    @Test
    fun chiefDisbandsTheFamilyFromItsMoreMenu() {
        signIn(signUp("chief"))
        // The family is made through the API, and User.familyId is set, so the me tab opens its
        // details.
        val familyId = runBlocking { ApiEngine.request { saveFamilyInfo(null, null, "Family" + System.nanoTime(), "hello") } }!!.data!!
        User.familyId = familyId
        val details = open(MeTab.open(), R.id.tv_family) as FamilyDetailsActivity
        until("the family details") { details.findViewById<View>(R.id.third_column)!!.isShown }
        User.anchor = true
        tap(details.findViewById(R.id.iv_family_more)!!)
        until("the more menu") { details.supportFragmentManager.findFragmentByTag("FamilyMoreDialogFragment")?.view != null }
        User.anchor = true
        tap(details.supportFragmentManager.findFragmentByTag("FamilyMoreDialogFragment")!!.requireView().findViewById(R.id.tv_disband_family)!!)
        confirm(details)
        until("the family screen closed") { details.isFinishing }
        // Once disbanded, asking for the family's info must no longer return code 0.
        assertTrue(runBlocking { ApiEngine.request { getFamilyInfo(familyId) } }?.code != 0)
    }

    @Test
    fun withdrawScreenWithdrawsToTheAccount() {
        // 20000 diamonds are funded through 23 gifts, so the whole balance can be withdrawn.
        earner(20000)
        runBlocking { ApiEngine.request { postAccount(com.fennonia.net.body.AccountBody(2, "payee@example.com")) } } // as WithdrawAccountActivity sends it
        // WithdrawActivity has no starter in the code (see the report); it is opened with the host's income.
        val income = com.fennonia.net.response.AnchorIncome(wallet = 20000, withdraw_account = "payee@example.com")
        val screen = Robolectric.buildActivity(com.selvavo.app.ui.wo.withdraw.WithdrawActivity::class.java,
            com.selvavo.app.ui.wo.withdraw.WithdrawActivity.newIntent(app, income)).setup().get()
        User.anchor = true
        // Withdraw-all is tapped before confirm, which opens the dialog tagged withdraw_account.
        tap(screen.findViewById(R.id.tv_withdraw_all)!!)
        User.anchor = true
        tap(screen.findViewById(R.id.tv_confirm)!!)
        until("the confirm dialog") { screen.supportFragmentManager.findFragmentByTag("withdraw_account")?.view != null }
        tap(screen.supportFragmentManager.findFragmentByTag("withdraw_account")!!.requireView().findViewById(R.id.tv_confirm)!!)
        until("the withdrawal sent") { screen.isFinishing }
        coins()
        // After coins reloads the balances, withdrawing all 20000 must leave 0 diamonds.
        assertEquals(0.0, User.diamond, 0.001)
    }

    @Test
    fun coinPageExplainsCoins() {
        signIn(signUp("coins"))
        // Nothing in the app starts the native wallet (the me tab opens the H5 one); its coin page.
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, WalletActivity.newIntent(app, 0)).setup().get()
        until("the coin page") { wallet.findViewById<View>(R.id.iv_question)?.isShown == true }
        val explain = open(wallet, R.id.iv_question)
        // The coin page's explanation must list a row whose text starts with Coins pay for.
        until("the coin explanation") { rows(explain.window.decorView).any { row -> texts(row).any { it.startsWith("Coins pay for") } } }
    }
}

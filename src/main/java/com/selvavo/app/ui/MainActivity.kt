package com.selvavo.app.ui

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.databinding.LiveOverlayBinding
import com.common.base.common.base.BaseAppFragment
import com.common.base.event.XEvent
import com.common.base.network.user.User
import com.common.base.scheme.SchemeCompat
import com.common.base.scheme.SchemeHelper
import com.fennonia.net.response.AnchorBan
import com.fennonia.net.response.AnchorCenter
import com.fennonia.net.response.LiveChat
import com.fennonia.net.response.UpdateApp
import com.fennonia.net.response.isBan
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixteren.wang.common.helper.systemBarsHeight
import com.umanch.andzdq.R
import com.selvavo.app.helper.backDispatcher
import com.selvavo.app.im.notification.NotificationPermissionUtil
import com.selvavo.app.ui.dialog.DialogUpdateFragment
import com.selvavo.app.ui.five.FiveFragment
import com.selvavo.app.ui.five.widget.AnchorApplyStateView
import com.selvavo.app.ui.helper.UpdateCompat
import com.selvavo.app.ui.main.FourFragment
import com.selvavo.app.ui.main.OneFragment
import com.selvavo.app.ui.main.ThreeFragment
import com.selvavo.app.ui.main.TwoFragment
import com.selvavo.app.ui.model.AnchorViewModel
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.ui.talk.dialog.TalkReJoinDialogFragment
import com.selvavo.app.ui.talk.widget.GameLargeWinView
import com.selvavo.app.ui.task.widget.TaskOfferView

/**
 * 主页：底部导航切换 OneFragment(首页) / TwoFragment(直播与派对) / ThreeFragment(动态) /
 * FourFragment(消息) / FiveFragment(我的)。The tab fragments are added to the root layout and
 * switched with show/hide; the apply state, task offer and game win views lie over them.
 */
class MainActivity : BaseCompatActivity() {

    private var binding: LiveOverlayBinding? = null

    /**
     * Scoped to this activity; the tab fragments observe the same instance.
     */
    private var anchorViewModel: AnchorViewModel? = null

    private var position = -1

    private val notificationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleNotificationResult(it)
        }

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // id of the view looked up next; reported if it is missing
        var id = R.id.applyState
        val applyState = ViewBindings.findChildViewById<AnchorApplyStateView>(view, id)
        if (applyState != null) {
            id = R.id.largeWinView
            val largeWinView = ViewBindings.findChildViewById<GameLargeWinView>(view, id)
            if (largeWinView != null) {
                id = R.id.bottomNavigation
                val bottomNavigation = ViewBindings.findChildViewById<BottomNavigationView>(view, id)
                if (bottomNavigation != null) {
                    id = R.id.offerView
                    val offerView = ViewBindings.findChildViewById<TaskOfferView>(view, id)
                    if (offerView != null) {
                        val root = view as ConstraintLayout
                        binding = LiveOverlayBinding(root, applyState, largeWinView, bottomNavigation, offerView)
                        setContentView(root)
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        selectTab(intent.getIntExtra(INTENT_DATA_KEY, 0))
        NotificationPermissionUtil.checkoutNotificationPermission(this, notificationLauncher)
        // 显示更新
        UpdateCompat.loadNewAppInfo { showUpdateDialog(it) }
    }

    override fun initListener() {
        binding?.bottomNavigation?.setOnItemSelectedListener { onNavigationItemSelected(it) }
    }

    override fun initViewModel() {
        // x is the top bar height, y the bottom one
        systemBarsHeight.observe(this) { applyBottomInset(it) }
        anchorViewModel = ViewModelProvider(this)[AnchorViewModel::class.java]
        anchorViewModel?.anchorBanLiveData?.observe(this) { handleAnchorBan(it) }
        anchorViewModel?.anchorCenterLiveData?.observe(this) { handleAnchorCenter(it) }
        if (User.anchor) {
            anchorViewModel?.loadAnchorBanInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        // The anchor data (wallet, flags, pinned chats...) is reloaded whenever main comes back.
        anchorViewModel?.loadAnchorCenter()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        selectTab(intent?.getIntExtra(INTENT_DATA_KEY, position.coerceAtLeast(0)) ?: position)
    }

    private fun onNavigationItemSelected(item: MenuItem): Boolean {
        val index = TAB_IDS.indexOf(item.itemId)
        if (index < 0) return false
        showTab(index)
        return true
    }

    /**
     * Selects the navigation item, which shows its tab through the listener.
     */
    private fun selectTab(index: Int) {
        val tab = if (index in TAB_IDS.indices) index else 0
        if (binding?.bottomNavigation?.selectedItemId == TAB_IDS[tab] && position == tab) return
        binding?.bottomNavigation?.selectedItemId = TAB_IDS[tab]
        // setSelectedItemId does not call the listener for the item already selected.
        if (position != tab) showTab(tab)
    }

    private fun showTab(index: Int) {
        if (position == index) return
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        // Fragments restored after recreate are found again by tag.
        for (i in TAB_IDS.indices) {
            val fragment = manager.findFragmentByTag(tabTag(i))
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.mainRoot, createTab(i), tabTag(i))
                } else {
                    transaction.show(fragment)
                }
            } else if (fragment != null) {
                transaction.hide(fragment)
            }
        }
        transaction.commitAllowingStateLoss()
        position = index
        binding?.offerView?.updatePosition(index)
    }

    private fun createTab(index: Int): Fragment {
        return when (index) {
            0 -> OneFragment()
            1 -> TwoFragment()
            2 -> ThreeFragment()
            3 -> FourFragment()
            else -> FiveFragment()
        }
    }

    private fun tabTag(index: Int) = "main_tab_$index"

    /**
     * The bottom navigation keeps clear of the system navigation bar.
     */
    private fun applyBottomInset(point: Point) {
        binding?.bottomNavigation?.setPadding(0, 0, 0, point.y)
    }

    private fun showUpdateDialog(data: UpdateApp) {
        DialogUpdateFragment.show(supportFragmentManager, data)
    }

    private fun handleAnchorBan(data: AnchorBan?) {
        // A banned anchor goes to the ban screen (umum://<pkg>/anchor_ban).
        if (data?.isBan() == true) {
            SchemeCompat.start2SchemeActivity(this, SchemeHelper.getAnchorBanUri(this))
        }
    }

    private fun handleAnchorCenter(data: AnchorCenter?) {
        // updateAnchorInfo has already stored staff_state and is_staff in User.
        binding?.applyState?.updateUi(User.anchorApply)
        binding?.offerView?.updatePosition(position)
    }

    private fun handleNotificationResult(result: ActivityResult) {
        // Back from the system notification settings: the server is told the new state.
        NotificationPermissionUtil.postNotificationStatus(NotificationPermissionUtil.isNotificationEnabled(this))
    }

    override fun showFloatScreen(data: LiveChat) {
        super.showFloatScreen(data)
        binding?.largeWinView?.addData(data)
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            // Anchor state pushes (see ImPushCompat) reload the anchor data; 2003 and 2004 open and
            // close the ban screen.
            "anchor_2001", "anchor_2002", "anchor_2005", "anchor_2006" -> {
                anchorViewModel?.loadAnchorCenter()
            }

            "talk_re_join" -> {
                // After a call, the party room left for it is offered again.
                if (TalkRoomCompat.isReJoinRoom) {
                    TalkReJoinDialogFragment.show(supportFragmentManager)
                }
            }
        }
    }

    override fun onBackDispatcher(): Boolean {
        return backDispatcher(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    companion object {
        private const val INTENT_DATA_KEY = "intent_data_key"

        private val TAB_IDS = intArrayOf(R.id.tab_one, R.id.tab_two, R.id.tab_three, R.id.tab_four, R.id.tab_five)

        /**
         * @param index the tab to show: 0 home, 1 live and party rooms, 2 moments, 3 messages, 4 me
         */
        fun newIntent(context: Context?, index: Int = 0): Intent {
            return Intent(context, MainActivity::class.java).putExtra(INTENT_DATA_KEY, index)
        }
    }
}

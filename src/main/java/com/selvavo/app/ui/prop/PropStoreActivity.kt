/*
 * Runs a prop store screen with a preview area above four tabbed store pages. initBindingView
 * builds the binding and reads the starting tab. initListener wires the tap handlers, and initView
 * creates the pages and tabs; both reach the views only through the nullable binding, so they
 * depend on it being set first. Each page reports a chosen Prop through its callback.
 * updateProPreview then routes it to the preview widget for its type, animating only if that
 * page's tab is showing. Selecting a tab toggles which preview widgets are visible, and the coin
 * balance and avatar are refreshed on resume and on wallet events.
 */
package com.selvavo.app.ui.prop

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.common.base.event.XEvent
import com.common.base.network.user.User
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.ixteren.wang.common.adapter.SimplePageView2Adapter
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.getSystemBarsHeight
import com.common.base.common.utils.ViewPager2Utils
import com.fennonia.net.response.Prop
import com.fennonia.net.response.toUrl
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.setSelect
import com.selvavo.app.helper.setupWithViewPager2
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.five.wallet.coin.CoinRecordActivity
import com.selvavo.app.ui.prop.backpack.BackpackActivity
import com.selvavo.app.ui.prop.dialog.DialogAnimPreviewFragment
import com.selvavo.app.ui.prop.widget.AvatarFrameView
import com.selvavo.app.ui.prop.widget.BubblePreviewView
import com.selvavo.app.ui.prop.widget.CarPreviewView
import com.selvavo.app.ui.prop.widget.MicPreviewView
import com.selvavo.app.ui.widget.AvatarView
import com.selvavo.app.ui.widget.MoneyView
import app.databinding.PropPreviewBinding2

class PropStoreActivity : BaseCompatActivity() {

    companion object {
        /**
         * The index is stored under "intent_data_key" and chooses the tab the store opens on; the
         * default 0 opens the first tab.
         */
        fun newIntent(context: Context?, index: Int = 0): Intent {
            return Intent(context, PropStoreActivity::class.java)
                .putExtra("intent_data_key", index)
        }
    }

    /**
     * Stays null until initBindingView runs; every later access uses safe calls, so anything
     * called before that silently does nothing.
     */
    private var binding: PropPreviewBinding2? = null
    private var index = 0

    override fun initBindingView() {
        val root = layoutInflater.inflate(R.layout.activity_prop_store, null, false)

        // Looks up a required child view, failing with the resource name when it is missing
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(root.resources.getResourceName(id))
                )

        // The result is discarded, but the lookup still throws if the app bar is missing from the
        // layout.
        requireView<AppBarLayout>(R.id.appBarLayout)
        val avatarFrameView = requireView<AvatarFrameView>(R.id.avatarFrameView)
        val avatarView = requireView<AvatarView>(R.id.avatarView)
        val btCoin = requireView<MaterialCardView>(R.id.bt_coin)
        val bubblePreviewView = requireView<BubblePreviewView>(R.id.bubblePreviewView)
        val carPreviewView = requireView<CarPreviewView>(R.id.carPreviewView)
        val flBottomView = requireView<FrameLayout>(R.id.fl_bottom_view)
        val flFaceView = requireView<FrameLayout>(R.id.fl_face_view)
        val ivBackpack = requireView<ImageView>(R.id.iv_backpack)
        requireView<ImageView>(R.id.iv_bg)
        val micPreviewView = requireView<MicPreviewView>(R.id.micPreviewView)
        val moneyView = requireView<MoneyView>(R.id.moneyView)
        val tabLayout = requireView<TabLayout>(R.id.tabLayout)
        val toolbar = requireView<Toolbar>(io.rong.imkit.R.id.toolbar)
        val viewPager2 = requireView<ViewPager2>(R.id.viewPager2)

        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        val rootLayout = root as ConstraintLayout
        binding = PropPreviewBinding2(
            rootLayout, avatarFrameView, avatarView, btCoin, bubblePreviewView,
            carPreviewView, flBottomView, flFaceView, ivBackpack, micPreviewView,
            moneyView, tabLayout, toolbar, viewPager2
        )
        setContentView(rootLayout)
        bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
        // The extra is read into the field here, and initView later uses it to select the starting
        // tab.
        index = intent.getIntExtra("intent_data_key", 0)
    }

    override fun initListener() {
        binding?.image.setOnTapListener {
            openBackpack()
        }

        // Tapping the car preview opens an animation dialog for the shown prop, which only happens
        // when the prop has an animation.
        binding?.carPreview?.onTapPreviewCallback = {
            showPropAnim(it)
        }

        binding?.cardView.setOnTapListener {
            openCoinRecord()
        }
    }

    override fun initView() {
        // Only the bottom bar height is used; it becomes bottom padding so content is not hidden
        // behind the navigation bar.
        getSystemBarsHeight { statusBarHeight, bottomBarHeight ->
            applyBottomInset(statusBarHeight, bottomBarHeight)
        }
        binding?.let { ViewPager2Utils.changeTouchSlop(it.viewPager) }

        // The order of adds fixes the tab positions that switchTab and the updatePreviewOnTab
        // methods assume. Tab 0 is avatar frame, 1 is mic, 2 is car and 3 is bubble.
        val fragments = ArrayList<Fragment>()
        fragments.add(PropStoreFragment.newFragment(2).apply {
            onUpdatePropCallback = {
                updatePreviewOnTab0(this)
            }
        })
        fragments.add(PropStoreFragment.newFragment(3).apply {
            onUpdatePropCallback = {
                updatePreviewOnTab1(this)
            }
        })
        fragments.add(PropStoreFragment.newFragment(1).apply {
            onUpdatePropCallback = {
                updatePreviewOnTab2(this)
            }
        })
        fragments.add(PropStoreFragment.newFragment(4).apply {
            onUpdatePropCallback = {
                updatePreviewOnTab3(this)
            }
        })

        val adapter = SimplePageView2Adapter(this, fragments)
        binding?.viewPager?.adapter = adapter
        // With four pages, a limit of 4 keeps every page within range from any position, so the
        // pages and their callbacks stay alive while swiping.
        binding?.viewPager?.offscreenPageLimit = 4

        binding?.tabLayout.setupWithViewPager2(binding?.viewPager) {
            onTabSelected(it)
        }
        binding?.tabLayout.setSelect(index)
        // Calling switchTab directly sets the preview for the starting tab, whether or not
        // setSelect fires the tab listener.
        switchTab(index)
    }

    private fun switchTab(index: Int) {
        // Indices outside 0 to 3 match no branch and leave visibility unchanged. Cases 2 and 3
        // hide containerTwo instead of hiding the avatar frame and mic preview one by one.
        when (index) {
            0 -> {
                binding?.carPreview?.hide()
                binding?.containerTwo?.setVisibility(View.VISIBLE)
                binding?.avatarFrame?.show()
                binding?.micPreview?.hide()
                binding?.bubblePreview?.hide()
            }
            1 -> {
                binding?.micPreview?.show()
                binding?.carPreview?.hide()
                binding?.containerTwo?.setVisibility(View.VISIBLE)
                binding?.avatarFrame?.hide()
                binding?.bubblePreview?.hide()
            }
            2 -> {
                binding?.carPreview?.show()
                binding?.containerTwo?.setVisibility(View.GONE)
                binding?.bubblePreview?.hide()
            }
            3 -> {
                binding?.carPreview?.hide()
                binding?.containerTwo?.setVisibility(View.GONE)
                binding?.bubblePreview?.show()
            }
        }
    }

    private fun updateProPreview(data: Prop?, isAnim: Boolean = false) {
        // A null prop yields a null type, which matches no branch, as does any type other than 1
        // to 4, so the preview is left as it was.
        when (data?.type) {
            1 -> {
                binding?.carPreview?.setData(data, isAnim)
            }
            2 -> {
                binding?.avatarFrame?.setData(data.toUrl(), isAnim)
            }
            3 -> {
                binding?.micPreview?.setData(data.anim, isAnim)
            }
            4 -> {
                binding?.bubblePreview?.setData(data.toUrl(), isAnim)
            }
        }
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        // Only "wallet_change" events refresh the header; all other events fall through to the
        // base handling alone.
        if (event.type == "wallet_change") {
            updateUi()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on resume picks up balance or avatar changes made on other screens, such as
        // the backpack or coin record screens.
        updateUi()
    }

    private fun updateUi() {
        binding?.money?.setText(User.coin)
        binding?.avatar?.setAvatar(User.avatar)
    }

    private fun showPropAnim(data: Prop?) {
        // Props with a null or empty anim open no dialog, so tapping their preview does nothing.
        if (data != null && !data.anim.isNullOrEmpty()) {
            DialogAnimPreviewFragment.show(supportFragmentManager, data)
        }
    }

    private fun openBackpack() {
        AppCompat.startActivity(this, BackpackActivity.newIntent(this))
    }

    private fun openCoinRecord() {
        AppCompat.startActivity(this, CoinRecordActivity.newIntent(this))
    }

    private fun applyBottomInset(statusBarHeight: Int, bottomBarHeight: Int) {
        binding?.containerOne?.let {
            it.setPadding(0, 0, 0, bottomBarHeight)
        }
    }

    /**
     * isAnim is true only when this page's tab is current. For example, if the user is on tab 2
     * when the tab 0 page reports a prop, the avatar frame updates without animation.
     */
    private fun updatePreviewOnTab0(prop: Prop) {
        updateProPreview(prop, binding?.viewPager?.getCurrentItem() == 0)
    }

    private fun updatePreviewOnTab1(prop: Prop) {
        updateProPreview(prop, binding?.viewPager?.getCurrentItem() == 1)
    }

    private fun updatePreviewOnTab2(prop: Prop) {
        updateProPreview(prop, binding?.viewPager?.getCurrentItem() == 2)
    }

    private fun updatePreviewOnTab3(prop: Prop) {
        updateProPreview(prop, binding?.viewPager?.getCurrentItem() == 3)
    }

    private fun onTabSelected(position: Int) {
        switchTab(position)
    }
}

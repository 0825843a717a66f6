/*
 * Shows the user's backpack as a six-page pager of prop lists under tabs, with preview widgets
 * above it for the props currently in use. initBindingView builds the binding and reads the
 * starting tab from the intent. initView then builds the pages, wires the tabs and calls
 * switchTab, which decides which preview is visible for each tab. initPropUse fills the previews
 * from User on every resume and on a user_prop_change event, while the entrance preview gets its
 * prop from its page's load callback. All view access goes through the nullable binding, so calls
 * made before it is set do nothing.
 */
package com.selvavo.app.ui.prop.backpack

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.common.base.event.XEvent
import com.common.base.network.user.User
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.ixteren.wang.common.adapter.SimplePageView2Adapter
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.getSystemBarsHeight
import com.common.base.common.utils.ViewPager2Utils
import com.fennonia.net.response.Prop
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.setSelect
import com.selvavo.app.helper.setupWithViewPager2
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.prop.PropStoreActivity
import com.selvavo.app.ui.prop.dialog.DialogAnimPreviewFragment
import com.selvavo.app.ui.prop.widget.AvatarFrameView
import com.selvavo.app.ui.prop.widget.BubblePreviewView
import com.selvavo.app.ui.prop.widget.CarPreviewView
import com.selvavo.app.ui.prop.widget.EnterPreviewView
import com.selvavo.app.ui.prop.widget.MicPreviewView
import com.selvavo.app.ui.widget.AvatarView
import app.databinding.PropPreviewBinding

/**
 * 背包页面
 */
class BackpackActivity : BaseCompatActivity() {

    private var binding: PropPreviewBinding? = null

    private var index = 0

    companion object {

        /**
         * Sets the starting tab (0 avatar frame through 5 other) under the same key that
         * initBindingView reads back.
         */
        fun newIntent(context: Context?, index: Int = 0): Intent {
            return Intent(
                context,
                BackpackActivity::class.java
            ).putExtra("intent_data_key", index)
        }
    }

    /**
     * The second argument to each setData is true only when the pager shows that preview's tab, so
     * on page 1 only the mic preview gets true.
     */
    private fun initPropUse() {
        binding?.avatarFrame?.setData(
            User.avatarFrame,
            binding?.viewPager?.currentItem == 0
        )
        binding?.micPreview?.setData(
            User.mic, binding?.viewPager?.currentItem == 1
        )
        // The car is assembled into a Prop from separate User fields with type 1, the same type
        // the car page lists.
        binding?.carPreview?.setData(
            Prop(
                type = 1,
                icon = User.carIcon, name = User.carName, anim = User.car,
                audio = User.carSound, anim2 = User.carMP4
            ),
            binding?.viewPager?.currentItem == 2
        )
        binding?.bubblePreview?.setData(
            User.bubble,
            binding?.viewPager?.currentItem == 3
        )
    }

    /**
     * Tabs 2 and 3 leave avatarFrame and micPreview as they are but hide frameContainer, and tab 5
     * hides every preview.
     */
    private fun switchTab(index: Int) {
        when (index) {
            // 头像框
            0 -> {
                binding?.carPreview?.hide()
                binding?.frameContainer?.isVisible = true
                binding?.avatarFrame?.show()
                binding?.micPreview?.hide()
                binding?.bubblePreview?.hide()
                binding?.enterPreview?.hide()
            }
            // 麦位
            1 -> {
                binding?.micPreview?.show()
                binding?.carPreview?.hide()
                binding?.frameContainer?.isVisible = true
                binding?.avatarFrame?.hide()
                binding?.bubblePreview?.hide()
                binding?.enterPreview?.hide()
            }
            // 座驾
            2 -> {
                binding?.carPreview?.show()
                binding?.frameContainer?.isVisible = false
                binding?.bubblePreview?.hide()
                binding?.enterPreview?.hide()
            }
            // 气泡
            3 -> {
                binding?.carPreview?.hide()
                binding?.frameContainer?.isVisible = false
                binding?.bubblePreview?.show()
                binding?.enterPreview?.hide()
            }
            // 入场特效
            4 -> {
                binding?.carPreview?.hide()
                binding?.frameContainer?.isVisible = false
                binding?.avatarFrame?.hide()
                binding?.micPreview?.hide()
                binding?.bubblePreview?.hide()
                binding?.enterPreview?.show()
            }
            5 -> {
                binding?.carPreview?.hide()
                binding?.frameContainer?.isVisible = false
                binding?.avatarFrame?.hide()
                binding?.micPreview?.hide()
                binding?.bubblePreview?.hide()
                binding?.enterPreview?.hide()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        updateUi()
    }

    /**
     * Running this from onResume picks up prop changes made while another screen, such as the
     * store, was on top.
     */
    private fun updateUi() {
        binding?.avatar?.setAvatar(User.avatar)
        initPropUse()
    }

    /**
     * id always holds the id being looked up, so on the first miss the break leaves the
     * do-while(false) and the exception names that id. appBarLayout and iv_bg are only checked,
     * not kept.
     */
    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_prop_backpack, null, false)
        var id = R.id.appBarLayout
        // Every required child view must exist, otherwise the id of the missing one is reported
        do {
            ViewBindings.findChildViewById<AppBarLayout>(view, id) ?: break
            id = R.id.avatarFrameView
            val avatarFrameView = ViewBindings.findChildViewById<AvatarFrameView>(view, id) ?: break
            id = R.id.avatarView
            val avatarView = ViewBindings.findChildViewById<AvatarView>(view, id) ?: break
            id = R.id.bubblePreviewView
            val bubblePreviewView = ViewBindings.findChildViewById<BubblePreviewView>(view, id) ?: break
            id = R.id.carPreviewView
            val carPreviewView = ViewBindings.findChildViewById<CarPreviewView>(view, id) ?: break
            id = R.id.enterPreviewView
            val enterPreviewView = ViewBindings.findChildViewById<EnterPreviewView>(view, id) ?: break
            id = R.id.fl_face_view
            val flFaceView = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: break
            id = R.id.iv_bg
            ViewBindings.findChildViewById<ImageView>(view, id) ?: break
            id = R.id.iv_store
            val ivStore = ViewBindings.findChildViewById<ImageView>(view, id) ?: break
            id = R.id.micPreviewView
            val micPreviewView = ViewBindings.findChildViewById<MicPreviewView>(view, id) ?: break
            id = R.id.tabLayout
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, id) ?: break
            id = io.rong.imkit.R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id) ?: break
            id = R.id.viewPager2
            val viewPager2 = ViewBindings.findChildViewById<ViewPager2>(view, id) ?: break

            val root = view as ConstraintLayout
            binding = PropPreviewBinding(
                root, avatarFrameView, avatarView, bubblePreviewView, carPreviewView,
                enterPreviewView, flFaceView, ivStore, micPreviewView, tabLayout, toolbar, viewPager2
            )
            setContentView(root)
            bindToolbar(toolbar = binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)

            // initView uses index, so it must be read here first; a missing extra gives 0, the
            // avatar frame tab.
            index = intent.getIntExtra("intent_data_key", 0)
            // Returning skips the throw below, which can be reached only through a break.
            return
        } while (false)
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initListener() {
        binding?.image.setOnTapListener {
            AppCompat.startActivity(
                this@BackpackActivity,
                PropStoreActivity.newIntent(this@BackpackActivity)
            )
        }
        // The animation preview opens only for a prop with a non-empty anim; the entrance preview
        // below checks anim2 instead.
        binding?.carPreview?.onTapPreviewCallback = { prop ->
            if (prop != null && !prop.anim.isNullOrEmpty()) {
                DialogAnimPreviewFragment.show(supportFragmentManager, prop)
            }
        }
        binding?.enterPreview?.onTapPreviewCallback = { prop ->
            if (prop != null && !prop.anim2.isNullOrEmpty()) {
                DialogAnimPreviewFragment.show(supportFragmentManager, prop)
            }
        }
    }

    override fun initView() {
        // The pager's bottom padding is set to the bottom system bar height reported by the
        // callback.
        getSystemBarsHeight { _, bottom ->
            binding?.viewPager?.setPadding(0, 0, 0, bottom)
        }

        binding?.let { ViewPager2Utils.changeTouchSlop(it.viewPager) }
        // Page order must match switchTab and the currentItem checks: pages 0 to 3 list prop types
        // 2, 3, 1 and 4, so page 2 (座驾) lists type 1, like the car preview prop.
        val fragments = ArrayList<Fragment>()
        // 头像框
        fragments.add(PropBackpackFragment.newFragment(2))
        // 麦位
        fragments.add(PropBackpackFragment.newFragment(3))
        // 座驾
        fragments.add(PropBackpackFragment.newFragment(1))
        // 气泡
        fragments.add(PropBackpackFragment.newFragment(4))
        // 入场特效
        fragments.add(PropEntranceFragment().apply {
            // The entrance page, not User, supplies the entrance preview's prop after its data
            // loads.
            onLoadSuccessUseCallback = ::initEnterPreview
        })
        // 其他
        fragments.add(OtherPropFragment())
        binding?.viewPager?.adapter = SimplePageView2Adapter(this, fragments)
        // With six pages, a limit of 5 keeps all the other pages alive whichever page is current.
        binding?.viewPager?.offscreenPageLimit = 5
        binding?.tabLayout.setupWithViewPager2(binding?.viewPager) {
            switchTab(it)
        }
        // switchTab is also called directly so that the previews match the starting tab; index 4,
        // for example, shows only the entrance preview.
        binding?.tabLayout.setSelect(index)
        switchTab(index)
    }

    /**
     * A null prop hides the entrance preview; otherwise its flag is true only when page 4 is
     * current.
     */
    private fun initEnterPreview(data: Prop?) {
        if (null == data) {
            binding?.enterPreview?.hide()
        } else {
            binding?.enterPreview?.setData(
                data,
                binding?.viewPager?.currentItem == 4
            )
        }
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        // Only the previews are refreshed on this event; the avatar is refreshed on resume.
        if (event.type == "user_prop_change") {
            initPropUse()
        }
    }
}

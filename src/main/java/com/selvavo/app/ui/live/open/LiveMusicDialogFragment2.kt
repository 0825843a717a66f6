/*
 * Shows a bottom dialog with a volume control above a three-page pager whose tabs and pages follow
 * each other, and hands an item picked on any page to LiveMusicCompat.startMusic. createView fills
 * the binding by looking up each required child view in turn, and initListener and initView reach
 * the views only through that binding, so they do nothing while it is null. Tapping the root while
 * the keyboard shows, the close icon, any window touch, and selecting a tab other than the first
 * post a "keyboard_closed" XEvent on the default EventBus.
 */
package com.selvavo.app.ui.live.open

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager

import app.databinding.LiveVolumeTabBinding

import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.event.XEvent
import com.google.android.material.tabs.TabLayout
import com.ixteren.wang.common.adapter.BasePagerAdapter
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.isShowKeyboard
import com.ixteren.wang.common.helper.openWindowInsets
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.LiveMusic
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.live.compat.LiveMusicCompat
import org.greenrobot.eventbus.EventBus

class LiveMusicDialogFragment2 : BaseAppDialogFragment() {

    /**
     * Set only in createView once all five views are found; later access goes through safe calls,
     * so listeners and pages are skipped while it is null.
     */
    private var binding: LiveVolumeTabBinding? = null

    private var liveBean: LiveBean? = null

    companion object {
        /**
         * A null manager shows nothing; otherwise a new instance is shown under the tag
         * "live_music".
         */
        fun show(fragmentManager: FragmentManager?, liveBean: LiveBean? = null) {
            if (fragmentManager != null) {
                val fragment = LiveMusicDialogFragment2()
                fragment.showNowOnly(fragmentManager, "live_music")
                fragment.liveBean = liveBean
            }
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val root = inflater.inflate(R.layout.dialog_live_music_fragment, container, false)

        // Id of the first required child view that is missing from the layout
        var missingId = R.id.cl_content_view
        // Each lookup runs only after the previous one succeeded, and missingId is moved on just
        // before it, so a failed lookup leaves missingId naming that view; e.g. if cl_content_view
        // and iv_close exist but liveVolumeControlView does not, missingId stays
        // liveVolumeControlView.
        if (ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_content_view) != null) {
            missingId = R.id.iv_close
            val imageView = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_close)
            if (imageView != null) {
                missingId = R.id.liveVolumeControlView
                val volumeControlView =
                    ViewBindings.findChildViewById<LiveVolumeControlView>(root, R.id.liveVolumeControlView)
                if (volumeControlView != null) {
                    missingId = R.id.tabLayoutMusic
                    val tabLayout = ViewBindings.findChildViewById<TabLayout>(root, R.id.tabLayoutMusic)
                    if (tabLayout != null) {
                        missingId = R.id.viewPagerMusic
                        val viewPager = ViewBindings.findChildViewById<ViewPager>(root, R.id.viewPagerMusic)
                        if (viewPager != null) {
                            // The cast requires the layout's root to be a ConstraintLayout; any
                            // other root throws ClassCastException here.
                            val rootLayout = root as ConstraintLayout
                            binding = LiveVolumeTabBinding(rootLayout, imageView, volumeControlView, tabLayout, viewPager)
                            return rootLayout
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the full resource name of
        // that view's id.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        // With the keyboard showing, a tap only asks for it to close; a tap with no keyboard
        // showing dismisses the dialog.
        binding?.rootView?.setOnClickListener { // 拦截点击事件，使点击输入框以外的区域能收起输入框
            if (isShowKeyboard(requireActivity())) {
                EventBus.getDefault().post(XEvent("keyboard_closed"))
            } else {
                dismiss()
            }
        }
        binding?.imageView.setOnTapListener {
            EventBus.getDefault().post(XEvent("keyboard_closed"))
            dismiss()
        }
        // Returning false leaves the touch unconsumed, so it still reaches the window's views
        // after the close request is posted.
        dialog?.window?.decorView?.setOnTouchListener { v, event ->
            EventBus.getDefault().post(XEvent("keyboard_closed"))
            false
        }
    }

    override fun initView() {

        binding?.volumeControlView?.setBottomPadding(getNavigationBarHeight(activity))

        // The order of adds is the page order and, through the two listeners below, the tab order:
        // page 0 is LiveMusicAllItemView, pages 1 and 2 are LiveMusicListItemView2 with type 2 and
        // type 3, and all three send a picked item through bloc to updateLiveMusic.
        val viewPagers: MutableList<View> = ArrayList()
        val allItemView = LiveMusicAllItemView(requireActivity()).apply {
            bloc = {
                updateLiveMusic(it)
            }
        }
        viewPagers.add(allItemView)

        val recentListView = LiveMusicListItemView2(requireActivity()).apply {
            type = 2
            bloc = {
                updateLiveMusic(it)
            }
        }
        viewPagers.add(recentListView)

        val favItemView = LiveMusicListItemView2(requireActivity()).apply {
            type = 3
            bloc = {
                updateLiveMusic(it)
            }
        }
        viewPagers.add(favItemView)

        val adapter = BasePagerAdapter(viewPagers)
        binding?.viewPager?.adapter = adapter
        // With three pages, a limit of 3 keeps every page attached, so switching tabs never drops
        // a page's view.
        binding?.viewPager?.offscreenPageLimit = 3
        binding?.apply {
            // The two listeners link both directions: swiping moves the tab indicator, and
            // selecting a tab moves the pager; the override calls super first so the page still
            // changes before the close request is posted.
            viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
            tabLayout.addOnTabSelectedListener(object :
                TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    super.onTabSelected(tab)
                    if (tab.position != 0) {
                        EventBus.getDefault().post(XEvent("keyboard_closed"))
                    }
                }
            })
        }

        binding?.volumeControlView?.show()
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.openWindowInsets()
        // A dim amount of 0 leaves the content behind the dialog undimmed.
        dialog?.window?.attributes?.dimAmount = 0F
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is created, for the bottom theme from
        // io.rong.imkit resources to apply.
        setStyle(STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White)
    }

    /**
     * Every page's bloc ends here, so starting playback is left entirely to LiveMusicCompat.
     */
    private fun updateLiveMusic(liveMusic: LiveMusic) {
        LiveMusicCompat.startMusic(liveMusic)
    }
}

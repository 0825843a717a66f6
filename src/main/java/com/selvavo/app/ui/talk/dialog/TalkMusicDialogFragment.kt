/*
 * Shows a bottom dialog that lets the user pick music for a talk room and adjust its volume.
 * createView inflates the layout and checks each required child before building the binding.
 * initView fills a three-page pager whose item views pass play actions back through
 * updateLiveMusic to playMusic, which sends the request and posts an event when the server reports
 * a non-zero code. The companion show method opens the dialog and then hands it the room's
 * LiveBean, whose id goes with every request.
 */
package com.selvavo.app.ui.talk.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.common.base.common.base.BaseAppDialogFragment
import com.google.android.material.tabs.TabLayout
import com.ixteren.wang.common.adapter.BasePagerAdapter
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.isShowKeyboard
import com.ixteren.wang.common.helper.openWindowInsets
import com.fennonia.net.ApiEngine
import com.fennonia.net.actLiveMusicWithDefaults
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.LiveMusic
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import app.databinding.VolumeTabBinding as DialogTalkMusicFragmentBinding
import org.greenrobot.eventbus.EventBus
import io.rong.imkit.R.style
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.common.base.event.XEvent

class TalkMusicDialogFragment : BaseAppDialogFragment() {

    /**
     * Stays null until createView succeeds, which is why every later use goes through a safe call.
     */
    private var binding: DialogTalkMusicFragmentBinding? = null

    private fun updateLiveMusic(act: Int, type: Int, data: LiveMusic, pos: Int) {
        playMusic(act, type, data, pos)
    }

    /**
     * Runs on the main dispatcher inside lifecycleScope, so the request is cancelled if the
     * fragment's lifecycle ends. A null result does nothing, and code 0 counts as success.
     */
    private fun playMusic(act: Int, type: Int, data: LiveMusic, pos: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            val result = ApiEngine.request {
                it.actLiveMusicWithDefaults(
                    data.id,
                    liveBean?.id,
                    act,
                    type,
                    pos = pos + 1,
                )
            }
            result?.run {
                if (code != 0) {
                    EventBus.getDefault().post(XEvent("talk_kv_music"))
                }
            }
        }
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_talk_music_fragment, container, false)
        // Each required child must exist; the id of the first missing one is reported.
        var missingId = R.id.cl_content_view
        val contentView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content_view)
        if (contentView != null) {
            missingId = R.id.iv_close
            val closeView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
            if (closeView != null) {
                missingId = R.id.liveVolumeControlView
                val volumeControlView =
                    ViewBindings.findChildViewById<TalkVolumeControlView>(view, R.id.liveVolumeControlView)
                if (volumeControlView != null) {
                    missingId = R.id.tabLayoutMusic
                    val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayoutMusic)
                    if (tabLayout != null) {
                        missingId = R.id.viewPagerMusic
                        val viewPager = ViewBindings.findChildViewById<ViewPager>(view, R.id.viewPagerMusic)
                        if (viewPager != null) {
                            // Casting the inflated view assumes the layout's root is a
                            // ConstraintLayout; any other root throws ClassCastException here.
                            val root = view as ConstraintLayout
                            binding = DialogTalkMusicFragmentBinding(
                                root,
                                contentView,
                                closeView,
                                volumeControlView,
                                tabLayout,
                                viewPager
                            )
                            return root
                        }
                    }
                }
            }
        }
        // missingId is set just before each lookup, so here it holds the id of the first lookup
        // that returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        // If the keyboard is open, a tap on the background only asks for it to close. A second
        // tap, with the keyboard hidden, dismisses the dialog.
        binding?.rootView?.setOnClickListener {
            if (isShowKeyboard(requireActivity())) {
                EventBus.getDefault().post(XEvent("keyboard_closed"))
                return@setOnClickListener
            }
            dismiss()
        }
        binding?.clContentView?.setOnClickListener {
            EventBus.getDefault().post(XEvent("keyboard_closed"))
            dismiss()
        }
        binding?.ivClose.setOnTapListener {
            EventBus.getDefault().post(XEvent("keyboard_closed"))
            dismiss()
        }
        // Returning false leaves the touch unconsumed, so normal handling still runs. The close
        // event is posted for every touch event, not only the first.
        dialog?.window?.decorView?.setOnTouchListener { _, _ ->
            EventBus.getDefault().post(XEvent("keyboard_closed"))
            false
        }
    }


    override fun initWindow() {
        super.initWindow()
        dialog?.window?.openWindowInsets()
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        dialog?.window?.attributes?.dimAmount = 0f
    }

    override fun initView() {
        // Pads the volume control by the navigation bar height so its content is not hidden behind
        // the system bar.
        binding?.liveVolumeControlView?.setBottomPadding(getNavigationBarHeight(activity))
        val pagers = arrayListOf<View>()
        pagers.add(TalkMusicAllItemView(requireActivity()).apply {
            // The first page may report null data; such actions are dropped and no request is
            // sent.
            bloc = { act, type, data, pos ->
                data?.let { updateLiveMusic(act, type, it, pos) }
            }
        })
        pagers.add(TalkMusicListItemView(requireActivity()).apply {
            // Pages two and three share one view class. The fixed type set here is also passed as
            // the request type, 2 or 3.
            this.type = 2
            bloc = { act, data, pos ->
                updateLiveMusic(act, 2, data, pos)
            }
        })
        pagers.add(TalkMusicListItemView(requireActivity()).apply {
            this.type = 3
            bloc = { act, data, pos ->
                updateLiveMusic(act, 3, data, pos)
            }
        })
        val adapter = BasePagerAdapter(pagers)
        binding?.viewPagerMusic?.adapter = adapter
        // With only three pages, a limit of 3 keeps every page attached, so none is rebuilt when
        // switching tabs.
        binding?.viewPagerMusic?.offscreenPageLimit = 3
        binding?.run {
            // This listener and the tab listener below keep the tabs and the pager in sync both
            // ways.
            viewPagerMusic.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayoutMusic))
        }
        binding?.run {
            tabLayoutMusic.addOnTabSelectedListener(object :
                TabLayout.ViewPagerOnTabSelectedListener(viewPagerMusic) {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    super.onTabSelected(tab)
                    // Only leaving the first page asks the keyboard to close.
                    if (tab.position != 0) {
                        EventBus.getDefault().post(XEvent("keyboard_closed"))
                    }
                }
            })
        }
        binding?.liveVolumeControlView?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            style.Theme_DialogFragment_Bottom_White
        )
    }

    /**
     * Stays null until setLiveBean is called, so a request made before then sends a null room id.
     */
    private var liveBean: LiveBean? = null

    private fun setLiveBean(item: LiveBean?) {
        liveBean = item
        // The volume control only gets the bean if the binding already exists at this point.
        binding?.liveVolumeControlView?.liveBean = item
    }

    companion object {
        /**
         * A null fragmentManager is ignored and no dialog is created. The bean is set after
         * showNowOnly, so it reaches the views only if that call has already created them.
         */
        fun show(fragmentManager: FragmentManager?, liveBean: LiveBean? = null) {
            fragmentManager?.also {
                val dialog = TalkMusicDialogFragment()
                dialog.showNowOnly(it, "talk_music")
                dialog.setLiveBean(liveBean)
            }
        }
    }

}

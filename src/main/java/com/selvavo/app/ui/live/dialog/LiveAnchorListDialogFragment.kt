/*
 * Shows a bottom-styled dialog holding a three-page pager for a live room: online viewers,
 * contribution list and blocklist, each given the room id from the LiveBean. The companion show()
 * creates the fragment, shows it, stores the user-tap callback and then passes in the room data,
 * which builds the pages and selects the requested tab. createView binds the layout by hand into a
 * binding that initUi and initListener both read. Tapping a user in the first two pages reports
 * that user's id through the callback and closes the dialog. Tapping the area around the panel,
 * tapping the close icon or receiving a "live_open_input" event also closes it.
 */
package com.selvavo.app.ui.live.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.event.XEvent
import com.google.android.material.tabs.TabLayout
import com.ixteren.wang.common.adapter.BasePagerAdapter
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.fennonia.net.response.LiveBean
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.setSelect
import com.selvavo.app.helper.setupWithViewPager
import com.selvavo.app.ui.live.viewer.LiveBlocklistView
import com.selvavo.app.ui.live.viewer.LiveViewerOnlineView
import com.selvavo.app.ui.talk.contribute.ContributeListView
import app.databinding.TabPagerBinding9

class LiveAnchorListDialogFragment : BaseAppDialogFragment() {

    /**
     * Receives the id of the tapped user. The id may be null, because the contribution list can
     * pass a null item.
     */
    private var onTapUserDetailsCallback: ((Int?) -> Unit)? = null

    companion object {
        fun show(
            fragmentManager: FragmentManager?,
            liveBean: LiveBean? = null,
            index: Int = 0,
            bloc: ((Int?) -> Unit)? = null
        ) {
            fragmentManager?.let {
                LiveAnchorListDialogFragment().apply {
                    // initUi reads binding and context, so setData must run after showNowOnly, and
                    // the pages are built only if binding is set by then. A null fragmentManager
                    // skips everything, including storing the callback.
                    showNowOnly(it, "live_user_list")
                    this.onTapUserDetailsCallback = bloc
                    this.setData(liveBean, index)
                }
            }
        }
    }

    private var liveBean: LiveBean? = null
    private var binding: TabPagerBinding9? = null

    /**
     * Page order fixes tab positions: index 0 is online viewers, 1 is the contribution list and 2
     * is the blocklist, so show(..., index = 2) opens the blocklist. Each page is padded by the
     * navigation bar height so its last rows are not covered. Nothing is built when context is
     * null.
     */
    private fun initUi(index: Int = 0) {
        val bottom = getNavigationBarHeight(activity)

        context?.also { context ->
            val list = mutableListOf<View>()
            val onlineView = LiveViewerOnlineView(context).apply {
                setPadding(0, 0, 0, bottom)
                onTapUserCallback = {
                    onTapUserDetailsCallback?.invoke(it.id)
                    dismiss()
                }
                roomId = liveBean?.id
            }
            list.add(onlineView)

            val contributeView = ContributeListView(context).apply {
                setBottomPadding(bottom)
                onTapUserCallback = {
                    onTapUserDetailsCallback?.invoke(it?.id)
                    dismiss()
                }
                roomId = liveBean?.id
                type = 1
            }
            list.add(contributeView)

            val blocklistView = LiveBlocklistView(context).apply {
                setPadding(0, 0, 0, bottom)
                roomId = liveBean?.id
            }
            list.add(blocklistView)

            binding?.viewPager?.adapter = BasePagerAdapter(list)
            binding?.tabLayout.setupWithViewPager(binding?.viewPager)
            binding?.tabLayout.setSelect(index)
        }
    }

    private fun setData(liveBean: LiveBean?, index: Int = 0) {
        this.liveBean = liveBean
        initUi(index)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_live_anchor_list_fragment, container, false)
        // Tracks which child is being looked up so a missing one can be reported by name
        var missingId = R.id.cl_content_view
        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content_view)
        if (contentLayout != null) {
            missingId = R.id.iv_close
            val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
            if (imageView != null) {
                missingId = R.id.tabLayout
                val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
                if (tabLayout != null) {
                    // The pager id comes from the io.rong.imkit resource class rather than the
                    // app's R, unlike the other three lookups.
                    missingId = io.rong.imkit.R.id.viewPager
                    val viewPager = ViewBindings.findChildViewById<ViewPager>(view, io.rong.imkit.R.id.viewPager)
                    if (viewPager != null) {
                        val root = view as ConstraintLayout
                        binding = TabPagerBinding9(root, contentLayout, imageView, tabLayout, viewPager)
                        return root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initListener() {
        // The root fills the dialog, so a tap on the area around the panel dismisses it. The empty
        // listener on contentLayout consumes taps inside the panel so they do not reach the root.
        binding?.root?.setOnClickListener { dismiss() }
        binding?.contentLayout?.setOnClickListener { }
        binding?.imageView.setOnTapListener { dismiss() }
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.also {
            openWindowInsets(it)
        }
        dialog?.window?.attributes?.apply {
            // A dim amount of zero keeps the content behind the dialog fully visible.
            dimAmount = 0f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme changes the dialog's
        // appearance.
        setStyle(0, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White)
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "live_open_input" -> {
                dismiss()
            }
        }
    }
}

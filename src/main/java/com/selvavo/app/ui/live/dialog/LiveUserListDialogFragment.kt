/*
 * Shows a bottom dialog for one live room with two swipeable pages: online viewers and
 * contributors. The companion show method shows the fragment, then stores the caller's callback
 * and calls setData. setData builds both page views from the room id and attaches them to the
 * ViewPager and tabs in the binding that createView made. Tapping a user on either page passes
 * that user's id to the callback and dismisses. Clicks on the root outside the content, a tap on
 * the close image, or a live_open_input event also dismiss.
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
import app.databinding.TabViewPagerBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.event.XEvent
import com.google.android.material.tabs.TabLayout
import com.ixteren.wang.common.adapter.BasePagerAdapter
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.SimpleUser
import com.fennonia.net.response.UserContribute
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.setSelect
import com.selvavo.app.helper.setupWithViewPager
import com.selvavo.app.ui.live.viewer.LiveViewerOnlineView
import com.selvavo.app.ui.talk.contribute.ContributeListView

class LiveUserListDialogFragment : BaseAppDialogFragment() {
    private var liveBean: LiveBean? = null

    /**
     * Stores the room, then builds the pages at once. If binding is still null, the safe calls
     * skip the adapter and tabs, so no pages appear.
     */
    private fun setData(liveBean: LiveBean?, index: Int = 0) {
        this.liveBean = liveBean
        initUi(index)
    }

    private fun initUi(index: Int = 0) {
        // Both pages are padded by the navigation bar height so their last rows sit above it.
        val bottom = getNavigationBarHeight(activity)
        context?.let {
            // Page order matters: index 0 is the viewer list and 1 is the contribution list,
            // matching the index given to show.
            val views = ArrayList<View>()
            LiveViewerOnlineView(it).apply {
                setPadding(0, 0, 0, bottom)
                onTapUserCallback = this@LiveUserListDialogFragment::onViewerUserTapped
                roomId = this@LiveUserListDialogFragment.liveBean?.id
            }.also(views::add)

            ContributeListView(it).apply {
                setBottomPadding(bottom)
                onTapUserCallback = this@LiveUserListDialogFragment::onContributorTapped
                roomId = this@LiveUserListDialogFragment.liveBean?.id
                type = 1
            }.also(views::add)

            val adapter = BasePagerAdapter(views)
            binding?.viewPager?.setAdapter(adapter)
            binding?.tabs.setupWithViewPager(binding?.viewPager)
            // Selects the starting tab, for example index 1 opens on the contribution list.
            binding?.tabs.setSelect(index)
        }

    }

    private var binding: TabViewPagerBinding? = null
    /**
     * Builds the binding by hand, looking up each required child in turn. missingId always holds
     * the id being checked, so the exception names the first missing view. For example, if
     * tabLayout is absent, the message names tabLayout.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_live_user_list_fragment, container, false)
        var missingId = R.id.cl_content_view
        val content = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content_view)
        if (content != null) {
            missingId = R.id.iv_close
            val image = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
            if (image != null) {
                missingId = R.id.tabLayout
                val tabs = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
                if (tabs != null) {
                    missingId = io.rong.imkit.R.id.viewPager
                    val viewPager = ViewBindings.findChildViewById<ViewPager>(view, io.rong.imkit.R.id.viewPager)
                    if (viewPager != null) {
                        // The layout root must be a ConstraintLayout, otherwise this cast throws.
                        val root = view as ConstraintLayout
                        binding = TabViewPagerBinding(root, content, image, tabs, viewPager)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        // The root's listener dismisses, while the content's no-op listener keeps clicks inside
        // the content from counting as outside clicks.
        binding?.root?.setOnClickListener(this::onCloseClicked)
        binding?.content?.setOnClickListener(this::onNoOpClick)
        binding?.image.setOnTapListener { onDismissRequested() }
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.openWindowInsets()
        // A zero dim amount leaves the screen behind the dialog undimmed.
        dialog?.window?.attributes?.dimAmount = 0f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White)
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        // Closes the list when an event of type live_open_input arrives.
        if (event.type == "live_open_input")
            dismiss()
    }

    /**
     * Set by show. When it is null, tapping a user only dismisses.
     */
    private var onTapUserDetailsCallback: ((userId: Int?) -> Unit)? = null

    private fun onViewerUserTapped(user: SimpleUser) {
        onTapUserDetailsCallback?.invoke(user.id)
        dismiss()
    }

    private fun onContributorTapped(contributeItem: UserContribute?) {
        // A null item passes a null id to the callback.
        onTapUserDetailsCallback?.invoke(contributeItem?.id)
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onDismissRequested() {
        dismiss()
    }

    // Consumes taps on the content so they don't reach the root's dismiss listener.
    private fun onNoOpClick(view: View) {}

    companion object {
        fun show(
                fragmentManager: FragmentManager?,
                liveBean: LiveBean? = null,
                index: Int = 0,
                bloc: ((userId: Int?) -> Unit)? = null
        ) {
            // With a null manager nothing is shown. The fragment is shown before setData runs, so
            // its view exists when the pages are built.
            fragmentManager?.let {
                LiveUserListDialogFragment().apply {
                    showNowOnly(it, "live_user_list")
                    onTapUserDetailsCallback = bloc
                    setData(liveBean, index)
                }
            }
        }
    }
}

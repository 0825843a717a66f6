/*
 * Hosts two pages under a tab layout: a moment list at pager index 0 and a garden page at index 1.
 * A publish icon opens the posting screen for whichever page is showing. createView binds the
 * views and onDestroyView releases them, while initView fills the fragments list and the pager.
 * The fragments list is shared by the pager adapter, the tab callback and onHiddenChanged, so its
 * order must match pager positions. Pages are asked to refresh when a tab is selected or when this
 * fragment is shown again.
 */
package com.selvavo.app.ui.moment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.databinding.ImageTabsBinding
import com.common.base.common.base.BaseAppFragment
import com.common.base.common.utils.ViewPager2Utils
import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.google.android.material.tabs.TabLayout
import com.ixteren.wang.common.adapter.SimplePageView2Adapter
import com.ixteren.wang.common.compat.AppCompat
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.setupWithViewPager2
import com.selvavo.app.helper.showToast
import com.selvavo.app.ui.garden.GardenFragment
import com.selvavo.app.ui.garden.publish.PublishGardenActivity
import com.selvavo.app.ui.garden.publish.PublishGardenLiveData

class ThreeAnchorFragment : BaseAppFragment() {
    private var binding: ImageTabsBinding? = null
    private val fragments = ArrayList<BaseAppFragment>()
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.fragment_three_anchor, container, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.iv_publish
        val iconImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_publish)
        if (iconImage != null) {
            missingId = R.id.rl_top_view
            // rl_top_view is only checked for presence and is not kept in the binding.
            if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_top_view) != null) {
                missingId = R.id.tabLayoutThree
                val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayoutThree)
                if (tabLayout != null) {
                    missingId = R.id.viewPager2
                    val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager2)
                    if (viewPager != null) {
                        val root = view as ConstraintLayout
                        binding = ImageTabsBinding(root, iconImage, tabLayout, viewPager)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        binding?.iconImage.setOnTapListener {
            //0 - 瞬间，1 -花园
            if(binding?.viewPager?.currentItem == 0){
                MomentPostActivity.start(activity)
            }else{
                // When User.pub holds any text, it is shown as a toast and publishing stops there.
                if (!User.pub.isNullOrEmpty()) {
                    activity.showToast(User.pub)
                    return@setOnTapListener
                }
                // Needs PublishGardenLiveData.instance to be non-null, or !! throws; a post still
                // in progress blocks a second one.
                if (PublishGardenLiveData.instance!!.isPosting) {
                    activity.showToast(R.string.post_progress_wait_toast)
                    return@setOnTapListener
                }
                AppCompat.startActivity(activity, PublishGardenActivity.newIntent(activity))
            }
        }
    }

    override fun initView() {
        binding?.let { ViewPager2Utils.changeTouchSlop(it.viewPager) }
        // Clearing first keeps the list at exactly two pages if initView runs again.
        fragments.clear()
        fragments.add(MomentFragment())
        fragments.add(GardenFragment())
        val adapter = SimplePageView2Adapter(
            requireActivity(),
            fragments
        )
        binding?.viewPager?.adapter = adapter
        // A limit of 2 keeps both pages attached, so switching tabs does not recreate them.
        binding?.viewPager?.offscreenPageLimit = 2
        binding?.tabLayout.setupWithViewPager2(binding?.viewPager, true) { position ->
            //刷新数据
            LogUtils.debug("three tab position:", position)
            // The position from the tab callback indexes the fragments list directly, which relies
            // on the pager and list order matching.
            fragments[position].refreshData(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the ?. calls in listeners do nothing, but the fragments list is kept for
        // onHiddenChanged.
        binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs on show/hide transitions; every page refreshes, not just the visible one, using
        // refreshData's default argument.
        if (!hidden) {
            for (i in fragments.indices) {
                fragments[i].refreshData()
            }
        }
    }
}

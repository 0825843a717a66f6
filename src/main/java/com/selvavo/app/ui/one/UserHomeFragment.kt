/*
 * Builds the user home screen: it inflates a layout, checks that each required child view exists,
 * wraps the views in a TabPagerBinding6, and puts two child fragment pages in a ViewPager2 linked
 * to a TabLayout. The binding is set in createView and cleared in onDestroyView, so every other
 * method reaches views through null-safe calls. The fragments list is shared by initView, the tab
 * callback and onHiddenChanged, which all call refreshData on its pages. The two top icons and the
 * title open search, rank and task web screens. An activity-scoped LabelWallViewModel loads its
 * wall filter when the view model is set up.
 */
package com.selvavo.app.ui.one

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.common.base.common.base.BaseAppFragment
import com.common.base.common.utils.ViewPager2Utils
import com.google.android.material.tabs.TabLayout
import com.ixteren.wang.common.adapter.SimplePageView2Adapter
import com.ixteren.wang.common.compat.AppCompat
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.setupWithViewPager2
import com.selvavo.app.helper.startTaskWebActivity
import com.selvavo.app.ui.contact.SearchFriendActivity
import com.selvavo.app.ui.model.LabelWallViewModel
import com.selvavo.app.ui.rank.RankActivity
import app.databinding.TabPagerBinding6

/**
 * 用户主页fragment
 */
class UserHomeFragment: BaseAppFragment() {

    /**
     * Non-null only between createView and onDestroyView; callers use ?. so a late callback finds
     * no view and does nothing.
     */
    private var binding: TabPagerBinding6? = null
    /**
     * Page fragments in tab order; a pager position is used directly as an index into this list.
     */
    private val fragments = mutableListOf<BaseAppFragment>()

    /**
     * Scoped to the activity, so other fragments that ask ViewModelProvider(requireActivity()) for
     * this type get the same instance.
     */
    private var labelWallViewModel: LabelWallViewModel? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.fragment_user_home, container, false)
        // Looks up every required child view; the id of the first missing one is reported
        var id = R.id.iv_rank
        // Each step stores its id in id before the lookup, so a failed check leaves id pointing at
        // the missing view; if iv_search is absent, id is R.id.iv_search at the throw.
        val iconStart = ViewBindings.findChildViewById<ImageView>(view, id)
        if (iconStart != null) {
            id = R.id.iv_search
            val iconEnd = ViewBindings.findChildViewById<ImageView>(view, id)
            if (iconEnd != null) {
                id = R.id.ll_end_view
                // ll_end_view and rl_top_view are only checked for presence and are not passed
                // into the binding.
                if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                    id = R.id.rl_top_view
                    if (ViewBindings.findChildViewById<RelativeLayout>(view, id) != null) {
                        id = R.id.tabLayoutUser
                        val tabs = ViewBindings.findChildViewById<TabLayout>(view, id)
                        if (tabs != null) {
                            id = R.id.tv_reward
                            val title = ViewBindings.findChildViewById<TextView>(view, id)
                            if (title != null) {
                                id = R.id.viewPager2
                                val pager = ViewBindings.findChildViewById<ViewPager2>(view, id)
                                if (pager != null) {
                                    // The cast requires the layout root to be a ConstraintLayout;
                                    // any other root type throws ClassCastException.
                                    val root = view as ConstraintLayout
                                    binding = TabPagerBinding6(root, iconStart, iconEnd, tabs, title, pager)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the id is turned into its resource name for
        // the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        // iconEnd holds iv_search, iconStart holds iv_rank and title holds tv_reward, as assigned
        // in createView.
        binding?.iconEnd.setOnTapListener {
            val intent = SearchFriendActivity.newIntent(context)
            AppCompat.startActivity(context, intent)
        }
        binding?.iconStart.setOnTapListener {
            val intent = RankActivity.newIntent(context)
            AppCompat.startActivity(context, intent)
        }
        binding?.title.setOnTapListener {
            startTaskWebActivity(context)
        }
    }

    override fun initView() {
        binding?.pager?.let { ViewPager2Utils.changeTouchSlop(it) }

        // 发现
        fragments.clear()
        fragments.add(DiscoverFragment())

        // 最新
        fragments.add(UserNewFragment())

        // 适配器
        val adapter = SimplePageView2Adapter(requireActivity(), fragments)
        // The adapter gets the same list instance, so its pages are the entries of fragments in
        // that order.
        binding?.pager?.adapter = adapter

        // With only two pages and a limit of 2, neither page falls outside the retained range.
        binding?.pager?.offscreenPageLimit = 2
        // The callback position indexes fragments, so list order must match adapter order; passing
        // true makes UserNewFragment reload even when it is not resumed.
        binding?.tabs.setupWithViewPager2(binding?.pager) { position ->
            fragments[position].refreshData(true)
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        labelWallViewModel = ViewModelProvider(requireActivity()).get(LabelWallViewModel::class.java)
        // Runs on every call of initViewModel, so the filter is requested again each time the view
        // model is set up.
        labelWallViewModel?.loadWallFilter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the view references are dropped; the fragments list and the view model stay.
        binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs only when the fragment becomes visible again; every page is asked to refresh.
        if (!hidden) {
            fragments.forEach {
                it.refreshData()
            }
        }
    }

}

/*
 * Builds a two-page ViewPager2 (TalkFragment, then LiveFragment) linked to a TabLayout, with a
 * rank icon that opens RankActivity. createView validates every required child view before
 * creating the binding. initView fills the fragments list, which serves as both the adapter's data
 * and the target of refresh calls from tab selection and from becoming visible again. System bar
 * heights pad the toolbar at the top and the pager at the bottom.
 */
package com.selvavo.app.ui.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.databinding.TabPagerBinding5
import com.common.base.common.base.BaseAppFragment
import com.common.base.common.utils.ViewPager2Utils
import com.google.android.material.tabs.TabLayout
import com.ixteren.wang.common.adapter.SimplePageView2Adapter
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.systemBarsHeight
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.setupWithViewPager2
import com.selvavo.app.ui.live.LiveFragment
import com.selvavo.app.ui.rank.RankActivity
import com.selvavo.app.ui.talk.TalkFragment

class TwoFragment : BaseAppFragment() {
    private var binding: TabPagerBinding5? = null
    private val fragments = mutableListOf<BaseAppFragment>()

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val v = inflater.inflate(R.layout.fragment_two, container, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.iv_rank
        val image = ViewBindings.findChildViewById<ImageView>(v, R.id.iv_rank)
        if (image != null) {
            id = R.id.tabLayoutTwo
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(v, R.id.tabLayoutTwo)
            if (tabLayout != null) {
                // The toolbar id comes from io.rong.imkit's R class, not the app's R.
                id = io.rong.imkit.R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(v, io.rong.imkit.R.id.toolbar)
                if (toolbar != null) {
                    id = R.id.viewPager2
                    val viewPager = ViewBindings.findChildViewById<ViewPager2>(v, R.id.viewPager2)
                    if (viewPager != null) {
                        val root = v as ConstraintLayout
                        binding = TabPagerBinding5(root, image, tabLayout, toolbar, viewPager)
                        return root
                    }
                }
            }
        }
        // Reached only when a lookup returns null. id then names the first missing view. For
        // example, if iv_rank and tabLayoutTwo are found but the toolbar is not, the message shows
        // the imkit toolbar id.
        val resourceName = v.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        binding?.image.setOnTapListener {
            AppCompat.startActivity(context, RankActivity.newIntent(context))
        }
    }

    override fun initView() {
        binding?.viewPager?.apply { ViewPager2Utils.changeTouchSlop(this) }
        // List order fixes pager positions: index 0 is TalkFragment and index 1 is LiveFragment.
        fragments.apply {
            val talkFragment = TalkFragment()
            add(talkFragment)
            val liveFragment = LiveFragment()
            add(liveFragment)
        }
        val pagerAdapter = SimplePageView2Adapter(requireActivity(), fragments)
        binding?.viewPager?.apply {
            adapter = pagerAdapter
            // With only two pages, a limit of 2 keeps the unseen page created while the other is
            // shown.
            offscreenPageLimit = 2
        }
        // The callback's position indexes fragments, so tab order must match the list. The
        // selected page's refreshData is called with true.
        binding?.tabLayout.setupWithViewPager2(binding?.viewPager) { position ->
            fragments[position].refreshData(true)
        }
    }

    override fun initViewModel() {
        // x is the top bar height, y the bottom one
        systemBarsHeight.observe(this) {
            binding?.toolbar?.setPadding(0, it.x, 0, 0)
            binding?.viewPager?.setPadding(0, 0, 0, it.y)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When this fragment is shown again, every page is refreshed with refreshData's default
        // argument.
        if (!hidden) {
            for (fragment in fragments) {
                fragment.refreshData()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


}

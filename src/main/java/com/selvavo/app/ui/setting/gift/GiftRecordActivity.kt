/*
 * Shows gift records on two swipeable pages under a tab bar. initBindingView checks that the tab
 * layout, toolbar and pager exist and sets the content view. initView then fills the pager with
 * two GiftRecordFragment pages, each created with a different type number, and links the tabs to
 * the pager.
 */
package com.selvavo.app.ui.setting.gift

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import androidx.fragment.app.Fragment

import app.databinding.TabPagerBinding3

import com.common.base.common.tab.TabUtils
import com.google.android.material.tabs.TabLayout
import com.ixteren.wang.common.adapter.SimplePageView2Adapter
import com.common.base.common.utils.ViewPager2Utils
import com.umanch.andzdq.R
import com.selvavo.app.ui.BaseCompatActivity

class GiftRecordActivity : BaseCompatActivity() {


    companion object {
        fun newIntent(context: Context?): Intent {
            return Intent(context, GiftRecordActivity::class.java)
        }
    }

    /**
     * Null until all three views are found; initView reads it only through safe calls.
     */
    private var binding: TabPagerBinding3? = null

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_gift_record, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.tabLayout
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
        if (tabLayout != null) {
            missingId = io.rong.imkit.R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar)
            if (toolbar != null) {
                missingId = R.id.viewPager2
                val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager2)
                if (viewPager != null) {
                    // The root must be a LinearLayout, or this cast fails.
                    val root = view as LinearLayout
                    binding = TabPagerBinding3(root, tabLayout, toolbar, viewPager)
                    setContentView(root)
                    bindToolbar(binding?.toolbar, R.drawable.bt_start_black)
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        // ViewPager2Utils.changeTouchSlop is applied to the pager before any adapter is attached.
        binding?.viewPager?.apply {
            ViewPager2Utils.changeTouchSlop(this)
        }
        // List order is page order: the type-2 page comes first and the type-1 page second, so
        // swapping the two adds swaps the pages behind the tabs.
        val fragments: MutableList<Fragment> = mutableListOf()
        fragments.add(GiftRecordFragment.newInstance(2))
        fragments.add(GiftRecordFragment.newInstance(1))
        val adapter = SimplePageView2Adapter(activity, fragments)
        binding?.viewPager?.adapter = adapter
        // Called after the adapter is set, so the tabs are linked to a pager that already holds
        // both pages.
        TabUtils.setupWithViewPager(binding?.viewPager, binding?.tabLayout)
    }
}

/*
 * Hosts two tabs of coin history, a CoinRecordFragment page and a CoinGameFragment page, in a
 * ViewPager2 under a TabLayout and a toolbar. initBindingView inflates activity_coin_record, binds
 * its views by hand and stops with the name of the first missing view. initView then reads those
 * views from binding through safe calls, so it wires nothing if binding was never set.
 */
package com.selvavo.app.ui.five.wallet.coin

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import app.databinding.TabPagerBinding4
import com.common.base.common.tab.TabUtils
import com.google.android.material.tabs.TabLayout
import com.ixteren.wang.common.adapter.SimplePageView2Adapter
import com.common.base.common.utils.ViewPager2Utils
import com.umanch.andzdq.R
import com.selvavo.app.ui.BaseCompatActivity

import androidx.fragment.app.Fragment

class CoinRecordActivity: BaseCompatActivity() {

    private var binding: TabPagerBinding4? = null

    override fun initBindingView() {
        // Binds the layout by hand; a missing child view is reported by its resource name
        val view = layoutInflater.inflate(R.layout.activity_coin_record, null, false)
        // missingId is moved to each view before its lookup so the thrown message names the absent
        // one, e.g. viewPager2 when the tab layout and toolbar are found.
        var missingId = R.id.tabLayout
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
        if (tabLayout != null) {
            missingId = io.rong.imkit.R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar)
            if (toolbar != null) {
                missingId = R.id.viewPager2
                val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager2)
                if (viewPager != null) {
                    val root = view as LinearLayout
                    binding = TabPagerBinding4(root, tabLayout, toolbar, viewPager)
                    // The content view and toolbar are set up only once all three views are found,
                    // and the return skips the throw below.
                    setContentView(root)
                    bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initView() {
        binding?.viewPager?.let { ViewPager2Utils.changeTouchSlop(it) }
        // Page order follows this list: records first, games second.
        SimplePageView2Adapter(
            activity, arrayListOf<Fragment>(
                CoinRecordFragment(),
                CoinGameFragment()
            )
        ).also {
            binding?.viewPager?.adapter = it
        }
        TabUtils.setupWithViewPager(binding?.viewPager, binding?.tabLayout)
    }

    companion object {

        fun newIntent(activity: Context?): Intent {
            return Intent(activity, CoinRecordActivity::class.java)
        }
    }
}

/*
 * Shows a screen with two tabs that page between following and follower lists. initBindingView
 * inflates the layout, checks its children, sets the content and toolbar, and reads the starting
 * tab from the intent. initView then builds the pager from two fragments in a fixed order and
 * selects that tab, so position has to be read first.
 */
package com.selvavo.app.ui.five.follow

import android.content.Context
import android.content.Intent

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import com.common.base.common.tab.TabUtils
import com.common.base.common.utils.ViewPager2Utils
import com.google.android.material.tabs.TabLayout
import com.ixteren.wang.common.adapter.SimplePageView2Adapter
import com.umanch.andzdq.R
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.contact.follow.FollowerFragment
import com.selvavo.app.ui.contact.follow.FollowingFragment
import app.databinding.TabPagerBinding2 as ActivityFollowBinding
class FollowActivity : BaseCompatActivity() {
    private var binding: ActivityFollowBinding? = null

    companion object {
        /**
         * position is a tab index matching the fragment order in initView: 0 opens following, 1
         * opens followers.
         */
        fun newIntent(context: Context?, position: Int = 0): Intent =
            Intent(context, FollowActivity::class.java).putExtra("intent_data_key", position)
    }

    /**
     * Stays 0 when the intent carries no "intent_data_key" extra.
     */
    private var position = 0

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_follow, null, false)
        // Each required child is looked up in turn; the id last tried names the missing one.
        var id = R.id.tabLayout
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, id)
        if (tabLayout != null) {
            // The toolbar id comes from the io.rong.imkit R class, not from the app's own R.
            id = io.rong.imkit.R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
            if (toolbar != null) {
                id = R.id.viewPager2
                val viewPager2 = ViewBindings.findChildViewById<ViewPager2>(view, id)
                if (viewPager2 != null) {
                    val root = view as ConstraintLayout
                    binding = ActivityFollowBinding(root, tabLayout, toolbar, viewPager2)
                    setContentView(root)
                    bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
                    position = intent.getIntExtra("intent_data_key", 0)
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView() {
        binding?.viewPager2?.also {
            ViewPager2Utils.changeTouchSlop(it)
        }
        val fragments: MutableList<Fragment> = ArrayList()
        // The add order sets the tab indices: FollowingFragment is 0 and FollowerFragment is 1.
        fragments.add(FollowingFragment())
        fragments.add(FollowerFragment())
        val adapter = SimplePageView2Adapter(this, fragments)
        binding?.viewPager2?.adapter = adapter
        TabUtils.setupWithViewPager(binding?.viewPager2, binding?.tabLayout)
        // Runs after setupWithViewPager, so the tabs already exist when the starting one is
        // selected.
        TabUtils.setSelect(binding?.tabLayout, position)
    }
}

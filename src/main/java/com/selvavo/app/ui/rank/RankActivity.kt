/*
 * Hosts seven leaderboard pages in a ViewPager2 that is driven by a TabLayout under a toolbar.
 * newIntent packs the starting tab index into the intent. initBindingView binds the layout by
 * hand, sets it as content and reads that index back. initView builds the pages, links them to the
 * tabs and selects the matching tab, and each tab change also repaints the root background. The
 * pages and tabs are reached only through the binding, so nothing in initView takes effect unless
 * initBindingView has succeeded first.
 */
package com.selvavo.app.ui.rank

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.databinding.TabPagerToolbarBinding
import com.common.base.common.utils.ViewPager2Utils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.ixteren.wang.common.adapter.SimplePageView2Adapter
import com.ixteren.wang.common.helper.setStatusBarsColor
import com.umanch.andzdq.R
import com.selvavo.app.helper.setSelect
import com.selvavo.app.helper.setupWithViewPager2
import com.selvavo.app.helper.toRankColor
import com.selvavo.app.ui.BaseCompatActivity

class RankActivity : BaseCompatActivity() {

    private var binding: TabPagerToolbarBinding? = null
    /**
     * Index into the seven pages built in initView; 0 opens the invite page.
     */
    private var position = 0

    companion object {
        /**
         * Position and topIndex are stored under two fixed keys, and both default when omitted:
         * position to 0, topIndex to 1.
         */
        fun newIntent(
            context: Context?, position: Int = 0, topIndex:Int = 1
        ): Intent {
            return Intent(context, RankActivity::class.java)
                .putExtra("intent_data_key", position)
                .putExtra("intent_data_key_two", topIndex)
        }
    }

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_rank, null, false)
        // Views are bound by hand; the first missing one is reported by its resource name.
        var missingId = R.id.appBarLayout
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBarLayout) != null) {
            missingId = R.id.tabLayout
            val tabs = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
            if (tabs != null) {
                missingId = io.rong.imkit.R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar)
                if (toolbar != null) {
                    missingId = R.id.viewPager2
                    val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager2)
                    if (pager != null) {
                        // The cast throws ClassCastException if the layout's root is not a
                        // ConstraintLayout.
                        val root = view as ConstraintLayout
                        binding = TabPagerToolbarBinding(root, tabs, toolbar, pager)
                        setContentView(root)
                        bindToolbar(binding?.toolbar, R.drawable.bt_start_white_black)
                        // The index is read only after binding succeeds; a missing extra gives 0.
                        position = intent.getIntExtra("intent_data_key", 0)
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        setStatusBarsColor()
        binding?.let { ViewPager2Utils.changeTouchSlop(it.pager) }
        // Only the settled page is shown; pages in motion are hidden.
        binding?.pager?.setPageTransformer { page: View, offset: Float ->
            page.alpha = if (offset == 0f) 1f else 0f
        }
        // Page order fixes the tab indices: 0 is the invite page, 1 to 3 and 6 are RankFragment
        // with arguments 2, 3, 4 and 5, 4 is the gift page and 5 is the CP page.
        val fragments = ArrayList<Fragment>()
        fragments.add(InviteRankFragment.newInstance())
        fragments.add(RankFragment.newInstance(2))
        fragments.add(RankFragment.newInstance(3))
        fragments.add(RankFragment.newInstance(4))
        fragments.add(GiftRankFragment())
        fragments.add(CPRankFragment())
        fragments.add(RankFragment.newInstance(5))
        val adapter = SimplePageView2Adapter(this, fragments)

        binding?.pager?.adapter = adapter

        // With seven pages, every other page is at most 6 away from the current one, so a limit of
        // 6 keeps all pages alive and switching tabs does not rebuild them.
        binding?.pager?.offscreenPageLimit = 6
        // Whatever value the tab helper reports on a change is mapped by toRankColor to the
        // background resource for the whole screen.
        binding?.tabs.setupWithViewPager2(binding?.pager) {
            binding?.root?.setBackgroundResource(it.toRankColor())
        }
        binding?.tabs.setSelect(this.position)
        // setSelect marks the tab, and this posted call also scrolls the strip to it; it runs in a
        // later main-thread message, after initView has returned.
        Handler(Looper.getMainLooper()).post {
            binding?.tabs?.setScrollPosition(this.position, 0f, true)
        }

        updateNavigationBarColor(R.color.app_rank_bar)
    }

}

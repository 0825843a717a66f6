/*
 * Builds the share screen: two header views showing share and reward data, above a tabbed pager
 * with a commission-rank page and a commission page. initBindingView checks the layout's children,
 * then sets the content and toolbar. initView creates the pages and links the pager and tabs.
 * initViewModel observes the share data, sends each result to both header views, and then starts
 * the request.
 */
package com.selvavo.app.ui.five.share

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.ixteren.wang.common.adapter.BasePagerAdapter
import com.umanch.andzdq.R
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.five.share.widget.ShareCommissionRankView
import com.selvavo.app.ui.five.share.widget.ShareCommissionView
import com.selvavo.app.ui.five.share.widget.ShareDataView
import com.selvavo.app.ui.five.share.widget.ShareRewardView
import app.databinding.ShareTabBinding as ActivityShareBinding
class ShareActivity : BaseCompatActivity() {
    private var binding: ActivityShareBinding? = null
    /**
     * Created in initViewModel; stays null until then.
     */
    private var viewModel: ShareViewModel? = null

    companion object {
        fun newIntent(context: Context?): Intent {
            return Intent(context, ShareActivity::class.java)
        }
    }

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_share, null, false)
        // Each required child is looked up in turn; the id last tried names the missing one.
        var id = R.id.shareDataView
        val shareDataView = ViewBindings.findChildViewById<ShareDataView>(view, id)
        if (shareDataView != null) {
            id = R.id.shareRewardView
            val shareRewardView = ViewBindings.findChildViewById<ShareRewardView>(view, id)
            if (shareRewardView != null) {
                id = R.id.tabLayout
                val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, id)
                if (tabLayout != null) {
                    id = io.rong.imkit.R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
                    if (toolbar != null) {
                        // The viewPager and toolbar ids come from the io.rong.imkit R class, not
                        // from the app's own R.
                        id = io.rong.imkit.R.id.viewPager
                        val viewPager = ViewBindings.findChildViewById<ViewPager>(view, id)
                        if (viewPager != null) {
                            val root = view as ConstraintLayout
                            binding = ActivityShareBinding(root, shareDataView, shareRewardView, tabLayout,
                                toolbar, viewPager)
                            setContentView(root)
                            bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView() {
        val views: MutableList<View> = ArrayList()
        // Each page starts loading as soon as it is created, before it is shown; the list order
        // (rank first) must match the tab order.
        views.add(ShareCommissionRankView(this).apply { loadData() })
        views.add(ShareCommissionView(this).apply { loadData() })
        binding?.viewPager?.adapter = BasePagerAdapter(views)
        // The link is made in both directions: swiping moves the tab indicator, and tapping a tab
        // switches the page. Dropping either listener breaks that direction.
        binding?.viewPager?.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding?.tabLayout))
        binding?.tabLayout?.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(binding?.viewPager))
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[ShareViewModel::class.java]
        // Each emitted Share object is passed to both header views; observing with this activity
        // as owner ties updates to its lifecycle.
        viewModel?.shareLiveData?.observe(this) {
            binding?.shareRewardView?.setData(it)
            binding?.shareDataView?.setData(it)
        }
        // The request starts only after the observer is registered.
        viewModel?.loadShareData()
    }

}

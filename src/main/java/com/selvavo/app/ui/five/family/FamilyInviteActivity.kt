/*
 * Lets the user pick people across three tabs and invite them to the family passed in the Intent.
 * The pages share their selection through FamilyShareCompat, which is cleared when the view is set
 * up. Each "family_share_select" event shows or hides the bottom bar, depending on whether
 * anything is selected. The invite button sends the family id with the selected ids; on success it
 * shows a toast and closes the screen.
 */
package com.selvavo.app.ui.five.family

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.databinding.TabPagerBinding
import com.common.base.common.tab.TabUtils
import com.common.base.common.utils.ToastUtils
import com.common.base.common.utils.ViewPager2Utils
import com.common.base.event.XEvent
import com.google.android.material.tabs.TabLayout
import com.ixteren.wang.common.adapter.SimplePageView2Adapter
import com.fennonia.net.response.FamilyDetails
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.five.family.compat.FamilyCompat
import com.selvavo.app.ui.five.family.compat.FamilyShareCompat

class FamilyInviteActivity : BaseCompatActivity() {


    override fun initBindingView() {
        // Inflated without a parent, so the cast below requires the layout root to be a
        // ConstraintLayout.
        val view = layoutInflater.inflate(R.layout.activity_family_invite, null, false)
        // Each required child is looked up in order; the first missing one is reported below
        var missingId = R.id.ll_bottom_data
        run {
            val container = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_bottom_data) ?: return@run
            // The root cast comes after the first lookup, so a wrong root type fails with
            // ClassCastException rather than the missing-view error.
            val root = view as ConstraintLayout
            missingId = R.id.tabLayoutInvite
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayoutInvite) ?: return@run
            missingId = io.rong.imkit.R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar) ?: return@run
            missingId = R.id.tv_btn_invite
            val btn = ViewBindings.findChildViewById<TextView>(view, R.id.tv_btn_invite) ?: return@run
            missingId = R.id.viewPager2
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager2) ?: return@run
            binding = TabPagerBinding(root, container, tabLayout, toolbar, btn, viewPager)
            setContentView(root)
            this.bindToolbar(binding?.toolbar, R.drawable.bt_start_black)
            // Leaves initBindingView; only a failed lookup reaches the throw below.
            return
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private var viewModel: FamilyViewModel? = null
    /**
     * Set from the Intent in initView; when it is null, the invite request gets a null family id.
     */
    private var countFamilyDetails: FamilyDetails? = null

    override fun initListener() {
        super.initListener()
        binding?.btn.setOnTapListener {
            // Uses the ids selected at the moment of the tap; the toast and finish run only in the
            // success callback.
            FamilyCompat.familyInviteUser(this, countFamilyDetails?.family?.id, FamilyShareCompat.getSelectIds()) {
                ToastUtils.show(this@FamilyInviteActivity, R.string.api_success)
                finish()
            }
        }
    }

    override fun initView() {
        super.initView()
        // Cleared before the pages are created, so they start with an empty shared selection.
        FamilyShareCompat.clear()

        val fragments: MutableList<Fragment> = ArrayList()
        // The arguments 1, 2 and 3 go to the three pages in tab order.
        fragments += FamilyInviteFragment.newFragment(1)
        fragments += FamilyInviteFragment.newFragment(2)
        fragments += FamilyInviteFragment.newFragment(3)

        val pagerAdapter = SimplePageView2Adapter(this, fragments)
        binding?.viewPager?.adapter = pagerAdapter
        // A limit of 3 covers every page on either side of the current one, so all three fragments
        // stay alive once created.
        binding?.viewPager?.offscreenPageLimit = 3
        TabUtils.setupWithViewPager(binding?.viewPager, binding?.tabLayout)

        countFamilyDetails = intent.getParcelableExtra("intent_data_key")

        binding?.viewPager?.let { pager2 ->
            ViewPager2Utils.changeTouchSlop(pager2)
        }

    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel = ViewModelProvider(this)[FamilyViewModel::class.java]
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        if (event.type == "family_share_select") {
            // The event may arrive off the main thread, so the visibility change is run on it.
            runOnUiThread {
                binding?.container?.visibility = if (FamilyShareCompat.getSelectUserListData().isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    /**
     * Declared after its first uses, but it is only read after initBindingView assigns it; every
     * read still uses a safe call.
     */
    private var binding: TabPagerBinding? = null

    companion object {
        fun newIntent(context: Context?, familyDetails: FamilyDetails?): Intent {
            // Stored under the key that initView reads back with getParcelableExtra.
            return Intent(context, FamilyInviteActivity::class.java).putExtra("intent_data_key", familyDetails)
        }

    }

}

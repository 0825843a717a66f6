/*
 * Hosts a two-page wallet, with coins on page 0 and diamonds on page 1, in a ViewPager2 linked to
 * a TabLayout. The starting page travels in the "intent_data_key" extra. newIntent writes it and
 * initBindingView reads it into position. initView then builds the pager and selects that tab, so
 * it relies on position having been read first. Tapping the header image opens the record list for
 * whichever page is showing at that moment.
 */
package com.selvavo.app.ui.five.wallet

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.databinding.ImageTabPagerBinding
import com.google.android.material.tabs.TabLayout
import com.ixteren.wang.common.adapter.SimplePageView2Adapter
import com.ixteren.wang.common.compat.AppCompat
import com.common.base.common.utils.ViewPager2Utils
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.setSelect
import com.selvavo.app.helper.setupWithViewPager2
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.five.wallet.coin.CoinRecordActivity
import com.selvavo.app.ui.five.wallet.diamond.DiamondRecordActivity

class WalletActivity : BaseCompatActivity() {

    companion object {
        /**
         * position defaults to 0, which opens the coin page. Pass 1 to open on the diamond page.
         */
        fun newIntent(context: Context?, position: Int = 0) =
            Intent(context, WalletActivity::class.java).putExtra("intent_data_key", position)
    }

    /**
     * An index into the fragment list built in initView. It stays 0 unless the launching intent
     * supplies another value.
     */
    private var position: Int = 0

    private var binding: ImageTabPagerBinding? = null

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_wallet, null, false)
        // Each required view is checked in turn; the id of the first missing one is reported.
        var id = R.id.iv_record
        val headerImage: ImageView? = ViewBindings.findChildViewById(view, R.id.iv_record)
        if (headerImage != null) {
            id = R.id.tabLayout
            val tabLayout: TabLayout? = ViewBindings.findChildViewById(view, R.id.tabLayout)
            if (tabLayout != null) {
                id = R.id.toolbar
                val toolbar: Toolbar? = ViewBindings.findChildViewById(view, R.id.toolbar)
                if (toolbar != null) {
                    id = R.id.viewPager2
                    val viewPager: ViewPager2? = ViewBindings.findChildViewById(view, R.id.viewPager2)
                    if (viewPager != null) {
                        val root = view as ConstraintLayout
                        binding = ImageTabPagerBinding(root, headerImage, tabLayout, toolbar, viewPager)
                        setContentView(root)
                        bindToolbar(binding?.toolbar, R.drawable.bt_start_black)
                        // This must use the same key as newIntent. If the extra is absent,
                        // getIntExtra falls back to 0, the coin page.
                        position = intent.getIntExtra("intent_data_key", 0)
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        binding?.viewPager?.let { ViewPager2Utils.changeTouchSlop(it) }
        // The order of this list fixes the page indices. initListener treats index 0 as coins, so
        // reordering it also requires changing that check.
        val fragmentList = arrayListOf<Fragment>().also {
            it.add(WalletCoinFragment())
            it.add(WalletDiamondFragment())
        }
        val adapter = SimplePageView2Adapter(this, fragmentList)
        binding?.viewPager?.adapter = adapter
        // The adapter is attached before the tabs are linked, so the tabs can be built from its
        // two pages.
        binding?.tabLayout.setupWithViewPager2(binding?.viewPager)
        // This selects the page requested by the intent.
        binding?.tabLayout.setSelect(position)
    }

    override fun initListener() {
        binding?.headerImage.setOnTapListener {
            // Open the record list matching the currently shown page
            if (binding?.viewPager?.currentItem == 0) {
                // Every page other than index 0, which with two pages means the diamond page,
                // falls through to the diamond records.
                AppCompat.startActivity(this, CoinRecordActivity.newIntent(this))
            } else {
                AppCompat.startActivity(this, DiamondRecordActivity.newIntent(this))
            }
        }
    }
}

/*
 * Shows a level details screen with the user's avatar, level badge, score progress, a row of level
 * tabs and the benefits of the chosen tab. initBindingView inflates the layout, checks each
 * required view, builds the binding and reads the Level passed through newIntent. initView then
 * fills the avatar, progress and badge from that Level. initViewModel observes LvViewModel, whose
 * benefit list fills the tabs and whose status hides the progress bar, and starts the load.
 * Picking a tab in initListener reads the loaded list back from the view model by position.
 */
package com.selvavo.app.ui.lv

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.helper.getSystemBarsHeight
import com.ixteren.wang.common.helper.setStatusBarsColor
import com.fennonia.net.response.Level
import com.fennonia.net.response.LevelBenefits
import com.umanch.andzdq.R
import com.selvavo.app.helper.getLvIconResId
import com.selvavo.app.helper.loadAvatar
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.lv.widget.LvBenefitView
import com.selvavo.app.ui.lv.widget.LvProgressView
import com.selvavo.app.ui.lv.widget.LvTabView
import app.databinding.LvHomeBinding

class LvDetailsActivity: BaseCompatActivity() {

    companion object {
        fun newIntent(context: Context?, level: Level?): Intent {
            // The extra key must match the one read in initBindingView; a null level gives a
            // screen that skips progress and badge.
            return Intent(context, LvDetailsActivity::class.java).putExtra("intent_data_key", level)
        }

    }

    private var viewModel: LvViewModel? = null
    private var binding: LvHomeBinding? = null

    override fun initBindingView() {
        val rootView = layoutInflater.inflate(R.layout.activity_lv_details, null, false)
        // id of the view being looked up, reported if it is missing
        var missingId = R.id.appBarLayout
        // A failed lookup leaves this labeled block and falls through to the throw below, with
        // missingId naming the view that was not found; the success path returns from the whole
        // function at the end of the block. For example, if iv_lv is absent, missingId holds
        // R.id.iv_lv and the exception carries that id's resource name.
        run bind@{
            if (ViewBindings.findChildViewById<AppBarLayout>(rootView, R.id.appBarLayout) == null) return@bind
            missingId = R.id.cl_bottom_view
            val contentView = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.cl_bottom_view)
                ?: return@bind
            missingId = R.id.cv_face_view
            // Views checked only for presence must exist in the layout but are not kept in the
            // binding.
            if (ViewBindings.findChildViewById<MaterialCardView>(rootView, R.id.cv_face_view) == null) return@bind
            missingId = R.id.iv_benefit_bg
            if (ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_benefit_bg) == null) return@bind
            missingId = R.id.iv_bottom_bg
            if (ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_bottom_bg) == null) return@bind
            missingId = R.id.iv_face
            val coverImage = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_face) ?: return@bind
            missingId = R.id.iv_lv
            val badgeImage = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_lv) ?: return@bind
            missingId = R.id.iv_top_bg
            if (ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_top_bg) == null) return@bind
            missingId = R.id.lvBenefitView
            val benefitView = ViewBindings.findChildViewById<LvBenefitView>(rootView, R.id.lvBenefitView)
                ?: return@bind
            missingId = R.id.lvProgressView
            val progressView = ViewBindings.findChildViewById<LvProgressView>(rootView, R.id.lvProgressView)
                ?: return@bind
            missingId = R.id.lvTabView
            val tabView = ViewBindings.findChildViewById<LvTabView>(rootView, R.id.lvTabView) ?: return@bind
            missingId = io.rong.imkit.R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(rootView, io.rong.imkit.R.id.progressBar)
                ?: return@bind
            missingId = io.rong.imkit.R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(rootView, io.rong.imkit.R.id.toolbar)
                ?: return@bind

            // Assumes the inflated layout's root is a ConstraintLayout; the cast throws otherwise.
            val root = rootView as ConstraintLayout
            binding = LvHomeBinding(
                root, contentView, coverImage, badgeImage, benefitView, progressView, tabView,
                progressBar, toolbar
            )
            setContentView(root)

            bindToolbar(binding?.toolbar, R.drawable.back_white_icon)

            // Must be set before initView runs, since initView reads level to fill the progress
            // view and badge.
            level = intent.getParcelableExtra("intent_data_key")
            return
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[LvViewModel::class.java]
        // Both observers follow this activity's lifecycle: the tabs fill once the benefit list
        // arrives, and the loading bar hides when status becomes 2.
        viewModel?.lvBenefitLiveData?.observe(this, this::showLevelTabs)
        viewModel?.status?.observe(this, this::hideLoadingView)
        viewModel?.loadData()
    }

    private var level: Level? = null

    override fun initView() {
        // pad the bottom view by the bottom system bar height
        getSystemBarsHeight { _, bottomHeight ->
            binding?.contentView?.setPadding(0, 0, 0, bottomHeight)
        }

        setStatusBarsColor()

        // Without a level, progress and badge keep their layout defaults, but the avatar still
        // loads from the current user.
        binding?.coverImage.loadAvatar(User.avatar)
        level?.let {
            binding?.progressView?.setData(it.score, it.next_score)
            binding?.badgeImage?.setImageResource(level?.level.getLvIconResId())
        }
    }

    override fun initListener() {
        // Each tab reports a position in the view model's loaded list; a null result, as before
        // loading finishes, leaves the benefit view unchanged.
        binding?.tabView?.onShowLvBenefitCallback = { position ->
            LogUtils.logDebugValue("lv show benefit start:", position)
            viewModel?.getShowLvBenefit(position)?.let {
                LogUtils.logDebugValue("lv show benefit start:", it.benefits?.size)
                binding?.benefitView?.setData(it)
            }
        }
    }

    private fun hideLoadingView(status: Int?) {
        when(status) {
            // Only status 2 is handled, so any other value, including null, leaves the progress
            // bar visible.
            2 -> {
                binding?.progressBar?.visibility = View.GONE
            }
        }
    }

    private fun showLevelTabs(data: List<LevelBenefits>) {
        binding?.tabView?.setData(data)
    }
}

/*
 * Shows the anchor's work summary: account credentials, level, withdrawals, work data and an admin
 * WhatsApp contact. Views are bound by hand, then each onResume and each finished withdrawals tap
 * asks AnchorViewModel to reload. The anchorWorkLiveData observer pushes each result into all four
 * widgets and the contact text. A status of 2 hides the progress bar, and tapping the contact text
 * copies admin_whatsapp from the latest loaded value.
 */
package com.selvavo.app.ui.anchor.work

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.databinding.WalletBinding2
import com.common.base.common.utils.CopyUtils
import com.fennonia.net.response.AnchorWork
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.anchor.work.widget.UserAccountView
import com.selvavo.app.ui.anchor.work.widget.UserLevelView
import com.selvavo.app.ui.anchor.work.widget.UserWithdrawalsView
import com.selvavo.app.ui.anchor.work.widget.UserWorkDataView
import com.selvavo.app.ui.model.AnchorViewModel

class AnchorWorkActivity : BaseCompatActivity() {

    companion object {
        fun newIntent(context: Context?): Intent {
            return Intent(context, AnchorWorkActivity::class.java)
        }
    }

    private var binding: WalletBinding2? = null
    private var viewModel: AnchorViewModel? = null

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_anchor_work, null, false)
        // Bind each view by hand; a missing one is reported by its resource name
        var missingId = io.rong.imkit.R.id.progressBar
        // The progress bar and toolbar IDs come from the io.rong.imkit R class rather than the
        // app's own R, so the layout has to use those IDs or binding throws.
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, io.rong.imkit.R.id.progressBar)
        if (progressBar != null) {
            missingId = io.rong.imkit.R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar)
            if (toolbar != null) {
                missingId = R.id.tv_whatsapp
                val text = ViewBindings.findChildViewById<TextView>(view, R.id.tv_whatsapp)
                if (text != null) {
                    missingId = R.id.userAccountView
                    val accountView = ViewBindings.findChildViewById<UserAccountView>(view, R.id.userAccountView)
                    if (accountView != null) {
                        missingId = R.id.userLevelView
                        val levelView = ViewBindings.findChildViewById<UserLevelView>(view, R.id.userLevelView)
                        if (levelView != null) {
                            missingId = R.id.userWithdrawalsView
                            val withdrawalsView =
                                ViewBindings.findChildViewById<UserWithdrawalsView>(view, R.id.userWithdrawalsView)
                            if (withdrawalsView != null) {
                                missingId = R.id.userWorkDataView
                                val workDataView =
                                    ViewBindings.findChildViewById<UserWorkDataView>(view, R.id.userWorkDataView)
                                if (workDataView != null) {
                                    // All seven children were found, and the root has to be a
                                    // ConstraintLayout or this cast throws.
                                    val layout = view as ConstraintLayout
                                    binding = WalletBinding2(
                                        layout, progressBar, toolbar, text,
                                        accountView, levelView, withdrawalsView, workDataView
                                    )
                                    setContentView(layout)
                                    // The toolbar is handed to bindToolbar only after
                                    // setContentView, with a drawable from the same imkit
                                    // resources.
                                    bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId names the view that failed.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        // After a withdrawals tap completes, work data is reloaded, so the same observer refreshes
        // every widget.
        binding?.withdrawalsView?.onTapFinishCallback = {
            viewModel?.loadAnchorWork()
        }

        binding?.text.setOnTapListener {
            // Reads the current LiveData value rather than the shown text; before the first load
            // completes the value is null and the tap does nothing.
            viewModel?.anchorWorkLiveData?.value?.apply {
                CopyUtils.copy(this@AnchorWorkActivity, admin_whatsapp)
            }
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[AnchorViewModel::class.java]
        viewModel?.anchorWorkLiveData?.observe(this) {
            updateUi(it)
        }
        // Only status 2 is acted on, and no code in this activity makes the progress bar visible
        // again.
        viewModel?.status?.observe(this) {
            if (it == 2) {
                binding?.progressBar?.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel?.loadAnchorWork()
    }

    private fun updateUi(data: AnchorWork?) {
        // data may be null, in which case each widget's setData receives null and the contact text
        // is cleared.
        binding?.accountView?.setData(data?.account_number, data?.account_password)
        binding?.levelView?.setData(data)
        binding?.withdrawalsView?.setData(data)
        binding?.workDataView?.setData(data)
        binding?.text?.text = data?.admin_whatsapp
    }
}

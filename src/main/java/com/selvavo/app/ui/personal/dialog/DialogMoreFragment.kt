/*
 * Bottom-anchored dialog with report, block or unblock, and cancel actions for one user. It takes
 * UserDetailsViewModel from the hosting activity, so the block label and the confirmation text
 * follow whatever details that view model holds. Confirming a block posts through ApiEngine; on
 * success it shows a toast and writes the server's blocked value back into the view model, then
 * dismisses. Callers go through show(), which sets userId before the dialog appears.
 */
package com.selvavo.app.ui.personal.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.databinding.DialogMoreFragmentBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.common.dialog.CustomDialog
import com.ixteren.wang.common.compat.AppCompat
import com.fennonia.net.ApiEngine
import com.fennonia.net.postBlockV2WithDefaults
import com.fennonia.net.response.UserDetails
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.helper.width
import com.selvavo.app.ui.personal.UserDetailsViewModel
import com.selvavo.app.ui.report.ReportActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialogMoreFragment : BaseAppDialogFragment() {

    private var viewModel: UserDetailsViewModel? = null

    private var binding: DialogMoreFragmentBinding? = null

    /**
     * Set by show() before display. Both report and block convert it with toInt, so it must hold
     * digits.
     */
    var userId: String? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_more_fragment, container, false)
        // Hand-built binding: id is advanced before each lookup so the exception names the first
        // view that is missing. For example, if tv_report is absent, the message names tv_report.
        var id = R.id.tv_block
        val tvBlock = ViewBindings.findChildViewById<TextView>(view, R.id.tv_block)
        if (tvBlock != null) {
            id = io.rong.sight.R.id.tv_cancel
            val tvCancel = ViewBindings.findChildViewById<TextView>(view, io.rong.sight.R.id.tv_cancel)
            if (tvCancel != null) {
                id = R.id.tv_report
                val tvReport = ViewBindings.findChildViewById<TextView>(view, R.id.tv_report)
                if (tvReport != null) {
                    val root = view as LinearLayout
                    binding = DialogMoreFragmentBinding(root, tvBlock, tvCancel, tvReport)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListener() {
        binding?.run {
            tvCancel.setOnTapListener { dismissDialog() }
            tvReport.setOnTapListener{
                openReport()
            }
            tvBlock.setOnTapListener {
                showBlockConfirm()
            }
        }
    }

    override fun initViewModel() {
        // Activity scope gives every caller in the same activity one shared instance. Observing
        // with the activity as owner keeps this observer registered for the activity's lifetime
        // rather than the dialog's.
        viewModel = ViewModelProvider(requireActivity())[UserDetailsViewModel::class.java]
        viewModel?.run {
            userDetailsLiveData.observe(requireActivity(), ::updateUi)
        }
    }

    override fun initWindow() {
        super.initWindow()
        // Stretches the window to the width reported by the width() helper and pins it to the
        // bottom edge.
        dialog?.window?.let { window ->
            window.attributes?.width = context.width()
            window.attributes?.gravity = Gravity.BOTTOM
        }
    }

    private fun dismissDialog() {
        dismiss()
    }

    private fun openReport() {
        // A null userId falls back to 0 for the report screen.
        ReportActivity.newIntent(context, userId?.toInt() ?: 0, 1).run {
            AppCompat.startActivity(context, this)
        }
        dismiss()
    }

    private fun showBlockConfirm() {
        // Without loaded details no prompt appears, since its wording depends on the current
        // blocked state.
        val userDetails = viewModel?.userDetailsLiveData?.value ?: return
        // blocked true selects the remove-from-blacklist prompt; false or null selects the add
        // prompt.
        val resources =
            if (userDetails.blocked == true) R.string.d_confirm_remove_blacklist else R.string.d_confirm_add_blacklist
        CustomDialog.Builder(context)
            .setTitle(context?.getString(resources))
            .setConfirmListener {
                postBlock()
            }.create().show()
    }

    private fun postBlock() {
        // Tied to the fragment's lifecycle, so the request is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch(Dispatchers.Main) {
            val state = ApiEngine.request(activity) {
                postBlockV2WithDefaults(userId?.toInt())
            }
            state?.run {
                if (isSuccess()) {
                    // Both the toast and the stored flag use the blocked value returned by the
                    // server, not an assumed toggle of the old value.
                    activity?.showToast(if (data?.blocked == true) R.string.has_blocked else R.string.has_cancel_block)
                    viewModel?.updateBlock(data?.blocked)
                }
                msg
                // Dismisses after any non-null response, successful or not. A null response leaves
                // the dialog open.
                dismiss()
            }
        }
    }

    /**
     * Null details show the block label.
     */
    private fun updateUi(data: UserDetails?) {
        if (data?.blocked == true) {
            binding?.tvBlock?.setText(R.string.unblock)
        } else {
            binding?.tvBlock?.setText(R.string.block)
        }
    }

    companion object {

        /**
         * A null fragmentManager makes this a no-op.
         */
        fun show(fragmentManager: FragmentManager?, userId: String?) {
            fragmentManager?.run {
                DialogMoreFragment().also {
                    it.userId = userId
                }.showNowOnly(this, "user_details_more")
            }
        }
    }
}

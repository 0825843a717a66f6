/*
 * Shows chat settings for one user and lets the user open that user's profile, report them, or
 * toggle a block. The ImUser arrives as an intent extra. initBindingView inflates the layout,
 * checks each required view by hand, builds the binding, and reads the user. initView and
 * initListener both reach binding and imUser through ?. calls, so nothing happens until
 * initBindingView has set them. A confirmed block posts a request, shows a toast for the new state
 * and closes the screen.
 */
package com.selvavo.app.im.ui.settings

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import com.common.base.common.dialog.CustomDialog
import com.common.base.common.widget.BoldTextView
import com.common.base.common.widget.CircleImageView
import com.common.base.scheme.SchemeCompat
import com.common.base.scheme.SchemeHelper
import com.fennonia.net.ApiEngine
import com.fennonia.net.postBlockV2WithDefaults
import com.fennonia.net.response.ImUser
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.ui.BaseCompatActivity

import app.databinding.ProfileHeaderBinding2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImSettingsActivity : BaseCompatActivity() {
    companion object {
        /**
         * The extra key here must match the key that initBindingView reads back with
         * getParcelableExtra.
         */
        fun newIntent(context: Context?, imUser: ImUser?): Intent =
            Intent(
                context, ImSettingsActivity::class.java
            ).putExtra("intent_data_key", imUser)
    }

    /**
     * Stays null until every required view is found in initBindingView.
     */
    private var binding: ProfileHeaderBinding2?=null
    /**
     * May stay null if the extra is missing, and then every id, nickname and avatar passed on is
     * null too.
     */
    private var imUser: ImUser? = null

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.im_activity_setting, null, false)
        // Each lookup records its id so that a missing view can be reported by name.
        var missingId = R.id.iv_face
        // Lookups are nested, so the first absent view stops the chain. If iv_face is found but
        // ll_user_view is not, the exception names ll_user_view.
        val avatar: CircleImageView? = ViewBindings.findChildViewById(view, R.id.iv_face)
        if (avatar != null) {
            missingId = R.id.ll_user_view
            val infoRow: LinearLayout? = ViewBindings.findChildViewById(view, R.id.ll_user_view)
            if (infoRow != null) {
                missingId = io.rong.imkit.R.id.toolbar
                val toolbar: Toolbar? = ViewBindings.findChildViewById(view, io.rong.imkit.R.id.toolbar)
                if (toolbar != null) {
                    missingId = R.id.tv_block
                    val nameText: BoldTextView? = ViewBindings.findChildViewById(view, R.id.tv_block)
                    if (nameText != null) {
                        missingId = R.id.tv_nickname
                        val idText: BoldTextView? = ViewBindings.findChildViewById(view, R.id.tv_nickname)
                        if (idText != null) {
                            missingId = R.id.tv_report
                            val followText: BoldTextView? = ViewBindings.findChildViewById(view, R.id.tv_report)
                            if (followText != null) {
                                // Assumes the layout's root view is a ConstraintLayout; any other
                                // root throws ClassCastException here.
                                val root = view as ConstraintLayout
                                binding = ProfileHeaderBinding2(root, avatar, infoRow, toolbar, nameText, idText, followText)
                                setContentView(root)
                                bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
                                imUser = intent.getParcelableExtra("intent_data_key")
                                // Returning here skips the throw below, which runs only when some
                                // lookup returned null.
                                return
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListener() {
        // infoRow opens the profile, followText (tv_report) opens the report screen, and nameText
        // (tv_block) asks to confirm a block toggle.
        binding?.infoRow.setOnTapListener {
            openPersonalProfile()
        }
        binding?.followText.setOnTapListener {
            openReport()
        }
        binding?.nameText.setOnTapListener {
            showBlockConfirmDialog()
        }
    }

    override fun initView() {
        binding?.idText?.text=imUser?.nickname
        binding?.avatar?.setData(imUser?.avatar)
        // Shows unblock only when blocked is exactly true. A null user or null flag shows block.
        binding?.nameText?.text=getString(if (imUser?.blocked==true) R.string.unblock else R.string.block)
    }

    private fun openPersonalProfile() {
        SchemeCompat.start2SchemeActivity(activity, SchemeHelper.getPersonalUri(activity, imUser?.id))
    }

    private fun openReport() {
        SchemeCompat.start2SchemeActivity(
            activity, SchemeHelper.getReportUri(
                activity, imUser?.id, 1
            )
        )
    }

    private fun showBlockConfirmDialog() {
        // The title is chosen by the same blocked test as the label, so the dialog matches the
        // current button text.
        CustomDialog.Builder(activity).setTitle(getString(if (imUser?.blocked == true) R.string.d_confirm_remove_blacklist else R.string.d_confirm_add_blacklist))
            .setConfirmListener { v -> onBlockClicked(v) }.create().show()
    }

    private fun onBlockClicked(v: View) {
        postBlock()
    }

    private fun postBlock() {
        // lifecycleScope cancels this request if the activity is destroyed before it finishes.
        lifecycleScope.launch(Dispatchers.Main) {
            val response = ApiEngine.request(activity) {
                val id = imUser?.id?.toInt()
                postBlockV2WithDefaults(id)
            }
            // A null or unsuccessful response does nothing, and the screen stays open.
            if (response?.isSuccess() == true) {
                // The toast follows the blocked value in the server's reply, not the local imUser,
                // which is never updated.
                showToast(if (response.data?.blocked == true) R.string.im_has_blocked else R.string.im_has_cancel_block)
                finish()
            }
        }
    }
}

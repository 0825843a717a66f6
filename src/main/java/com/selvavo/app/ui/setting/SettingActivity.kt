/*
 * Builds the settings screen from an inflated layout and turns each row into a tap target.
 * initBindingView fetches every required child view by id, wraps them in SettingBinding and sets
 * the content view, and the listeners reach the rows only through that nullable binding. Five rows
 * open other screens through AppCompat.startActivity. The logout row first asks for confirmation
 * in a CustomDialog and only on confirm signs out, opens the login screen and closes this one.
 */
package com.selvavo.app.ui.setting

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings

import app.databinding.SettingBinding

import com.common.base.common.dialog.CustomDialog
import com.ixteren.wang.common.compat.AppCompat
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.login.LoginActivity
import com.selvavo.app.ui.login.LoginCompat

class SettingActivity : BaseCompatActivity() {

    companion object {
        /**
         * Builds an explicit intent for this screen with no extras, so the screen takes no input.
         */
        fun newIntent(context: Context?): Intent {
            return Intent(context, SettingActivity::class.java)
        }
    }

    /**
     * Null until initBindingView has found every child; the listener code reads it only through
     * safe calls.
     */
    private var binding: SettingBinding? = null

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_setting, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = io.rong.imkit.R.id.toolbar
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar)
        if (toolbar != null) {
            missingId = R.id.tv_about_us
            val tvAboutUs = ViewBindings.findChildViewById<TextView>(view, R.id.tv_about_us)
            if (tvAboutUs != null) {
                missingId = R.id.tv_blocklist
                val tvBlocklist = ViewBindings.findChildViewById<TextView>(view, R.id.tv_blocklist)
                if (tvBlocklist != null) {
                    missingId = R.id.tv_feedback
                    val tvFeedback = ViewBindings.findChildViewById<TextView>(view, R.id.tv_feedback)
                    if (tvFeedback != null) {
                        missingId = R.id.tv_general_settings
                        val tvGeneralSettings = ViewBindings.findChildViewById<TextView>(view, R.id.tv_general_settings)
                        if (tvGeneralSettings != null) {
                            missingId = R.id.tv_language
                            val tvLanguage = ViewBindings.findChildViewById<TextView>(view, R.id.tv_language)
                            if (tvLanguage != null) {
                                missingId = R.id.tv_logout
                                val tvLogout = ViewBindings.findChildViewById<TextView>(view, R.id.tv_logout)
                                if (tvLogout != null) {
                                    // The cast requires the layout's root to be a LinearLayout and
                                    // fails with ClassCastException otherwise.
                                    val root = view as LinearLayout
                                    binding = SettingBinding(
                                        root, toolbar, tvAboutUs, tvBlocklist, tvFeedback,
                                        tvGeneralSettings, tvLanguage, tvLogout
                                    )
                                    setContentView(root)
                                    // Runs only once the content view is set, using the toolbar
                                    // that was just confirmed present.
                                    bindToolbar(binding?.toolbar, R.drawable.bt_start_black)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the last assigned id
        // into its full resource name, so a missing tv_language row reports the tv_language name
        // rather than a bare number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        // Each row gets its own tap handler; every row but logout starts a separate screen without
        // calling finish, so this screen stays on the back stack.
        binding?.tvBlocklist.setOnTapListener {
            AppCompat.startActivity(activity, BlocklistActivity.newIntent(activity))
        }
        binding?.tvLogout.setOnTapListener {
            showLogoutView()
        }
        binding?.tvAboutUs.setOnTapListener {
            AppCompat.startActivity(activity, AboutUsActivity.newIntent(activity))
        }
        binding?.tvFeedback.setOnTapListener {
            AppCompat.startActivity(activity, FeedbackActivity.newIntent(activity))
        }
        binding?.tvLanguage.setOnTapListener {
            AppCompat.startActivity(activity, LanguageActivity.newIntent(activity))
        }
        binding?.tvGeneralSettings.setOnTapListener {
            AppCompat.startActivity(activity, GeneralSettingsActivity.newIntent(activity))
        }
    }

    /**
     * Only the confirm listener signs out; no other listener is set on the dialog here.
     */
    private fun showLogoutView() {
        CustomDialog.Builder(this).setTitle(getString(R.string.sign_out_confirm))
            .setConfirmListener {
                // Sign-out runs before the login screen is started, and finish then closes only
                // this activity, not the ones below it.
                LoginCompat.logout()
                AppCompat.startActivity(
                    activity, LoginActivity.newIntent(activity)
                )
                finish()
            }.create().show()
    }
}

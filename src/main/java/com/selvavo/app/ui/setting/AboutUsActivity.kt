/*
 * Shows an about screen with the app name, the version and three links that open legal pages in
 * the in-app web view. initBindingView builds the binding by hand from the inflated layout,
 * checking each required child view in turn. initView fills in the name and version text, and
 * initListener wires the three links to methods that build and start WebViewActivity intents. The
 * other members read the binding through safe calls, so they do nothing while it is still null.
 */
package com.selvavo.app.ui.setting

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.AboutUsBinding
import com.common.base.common.utils.SystemUtils
import com.ixteren.wang.common.compat.AppCompat
import com.fennonia.net.ApiUrl
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.web.WebViewActivity

class AboutUsActivity : BaseCompatActivity() {

    /**
     * Null until initBindingView finds every required view, and never set if a lookup fails,
     * because that path throws instead.
     */
    private var binding: AboutUsBinding? = null
    override fun initBindingView() {
        // Inflated without a parent and not attached; setContentView below attaches it to the
        // window.
        val view = layoutInflater.inflate(R.layout.activity_about_us, null, false)
        // Id of the view being looked up, reported if it is missing from the layout
        var viewId = io.rong.imkit.R.id.toolbar
        // Each lookup runs only when the one before it succeeded, and viewId is moved forward
        // first so the exception names the first missing view; for example, if tv_conduct is
        // absent, viewId holds tv_conduct when the chain stops.
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar)
        if (toolbar != null) {
            viewId = R.id.tv_agreement
            val tvAgreement = ViewBindings.findChildViewById<TextView>(view, R.id.tv_agreement)
            if (tvAgreement != null) {
                viewId = R.id.tv_app_name
                val tvAppName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_app_name)
                if (tvAppName != null) {
                    viewId = R.id.tv_conduct
                    val tvConduct = ViewBindings.findChildViewById<TextView>(view, R.id.tv_conduct)
                    if (tvConduct != null) {
                        viewId = R.id.tv_privacy
                        val tvPrivacy = ViewBindings.findChildViewById<TextView>(view, R.id.tv_privacy)
                        if (tvPrivacy != null) {
                            viewId = R.id.tv_version
                            val tvVersion = ViewBindings.findChildViewById<TextView>(view, R.id.tv_version)
                            if (tvVersion != null) {
                                // The cast requires the layout's root to be a ConstraintLayout;
                                // any other root type throws ClassCastException here.
                                val layout = view as ConstraintLayout
                                binding = AboutUsBinding(
                                    layout, toolbar, tvAgreement, tvAppName,
                                    tvConduct, tvPrivacy, tvVersion
                                )
                                setContentView(layout)
                                // Runs after setContentView, so the toolbar is already in the
                                // activity's view hierarchy when it is bound.
                                bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
                                // Returning here skips the throw; the throw is reached only when
                                // at least one lookup returned null.
                                return
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
    }

    override fun initListener() {
        // setOnTapListener is called on a nullable TextView from the safe call on binding, so the
        // helper must accept a null receiver.
        binding?.tvAgreement.setOnTapListener {
            openUserAgreement()
        }
        binding?.tvPrivacy.setOnTapListener {
            openPrivacyPolicy()
        }
        binding?.tvConduct.setOnTapListener {
            openCodeOfConduct()
        }
    }

    override fun initView() {
        binding?.tvAppName?.text = getString(io.agora.rtc.R.string.app_name)
        // Prefixes the version name with V, so a version name of 2.3.1 shows as V2.3.1.
        binding?.tvVersion?.text = String.format("V%s", SystemUtils.getVersionName())
    }

    private fun openUserAgreement() {
        // The page title and its URL are passed together, and the page opens in the in-app
        // web view.
        val intent = WebViewActivity.newIntent(
            activity,
            WebViewActivity.WebData(
                getString(R.string.login_agreement_user), ApiUrl.User_Agreement
            )
        )
        AppCompat.startActivity(activity, intent)
    }

    /**
     * Same flow as openUserAgreement, with the privacy title and URL.
     */
    private fun openPrivacyPolicy() {
        val intent = WebViewActivity.newIntent(
            activity,
            WebViewActivity.WebData(
                getString(R.string.login_agreement_policy),
                ApiUrl.Privacy_Policy
            )
        )
        AppCompat.startActivity(activity, intent)
    }

    /**
     * Same flow again, with the code of conduct title and URL.
     */
    private fun openCodeOfConduct() {
        val intent = WebViewActivity.newIntent(
            activity,
            WebViewActivity.WebData(
                getString(R.string.code_of_conduct),
                ApiUrl.Code_of_Conduct
            )
        )
        AppCompat.startActivity(activity, intent)
    }

    companion object {
        /**
         * The context may be null; it is passed straight to the Intent constructor.
         */
        fun newIntent(context: Context?): Intent {
            return Intent(context, AboutUsActivity::class.java)
        }
    }
}

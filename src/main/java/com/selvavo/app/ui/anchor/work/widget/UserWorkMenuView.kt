/*
 * Shows a work menu card with four entries: beauty, rules, working standard and beginner tutorial.
 * initView checks that each entry exists before building the binding, and initListener wires each
 * entry to its action. The beauty entry asks for the camera and opens the beauty screen through
 * that request's callback. The other three open web screens whose URLs come from the anchorWork
 * field, which the host must set first, because each of those taps does nothing while it is null.
 */
package com.selvavo.app.ui.anchor.work.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.beauty.ui.BeautyActivity
import com.fennonia.net.response.AnchorWork
import com.umanch.andzdq.R
import com.selvavo.app.compat.requestCamera
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.anchor.AnchorWebActivity
import com.selvavo.app.ui.web.WebViewActivity
import app.databinding.UserWorkMenuBinding

class UserWorkMenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    private var binding: UserWorkMenuBinding? = null

    /**
     * Public so the host can assign it; it is read on each tap, so the latest assigned value is
     * the one used.
     */
    var anchorWork: AnchorWork? = null

    override fun initView(attrs: AttributeSet?) {
        // The view is inflated detached and added by hand, so the returned view is the card root
        // that the binding casts.
        val view = LayoutInflater.from(context).inflate(R.layout.view_user_work_menu, this, false)
        addView(view)

        // Look up the required child views; the first missing one is reported by its resource name.
        var missingId = R.id.tv_beauty
        val beauty = ViewBindings.findChildViewById<TextView>(view, R.id.tv_beauty)
        if (beauty != null) {
            missingId = R.id.tv_rules
            val rules = ViewBindings.findChildViewById<TextView>(view, R.id.tv_rules)
            if (rules != null) {
                missingId = R.id.tv_standard
                val standard = ViewBindings.findChildViewById<TextView>(view, R.id.tv_standard)
                if (standard != null) {
                    missingId = R.id.tv_tutorial
                    val tutorial = ViewBindings.findChildViewById<TextView>(view, R.id.tv_tutorial)
                    if (tutorial != null) {
                        // The cast throws ClassCastException if the layout root is not a
                        // MaterialCardView; returning here skips the throw below.
                        binding = UserWorkMenuBinding(view as MaterialCardView, beauty, rules, standard, tutorial)
                        return
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId names that view, for example
        // tv_standard when tv_beauty and tv_rules were found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        binding?.beauty.setOnTapListener {
            requestCamera()
        }
        binding?.tutorial.setOnTapListener {
            openBeginnerTutorial()
        }
        binding?.standard.setOnTapListener {
            openWorkingStandard()
        }
        binding?.rules.setOnTapListener {
            openAnchorRules()
        }
    }

    private fun requestCamera() {
        // openBeauty is handed to the requestCamera extension as a method reference rather than
        // called directly, so that extension decides when the beauty screen opens.
        context.requestCamera(::openBeauty)
    }

    private fun openBeauty() {
        AppCompat.startActivity(context, BeautyActivity.newIntent(context))
    }

    private fun openAnchorRules() {
        // apply on a null anchorWork skips the whole block. Inside it, anchor_rule resolves on the
        // AnchorWork receiver, and a null rule yields a null URL that is still passed on.
        anchorWork?.apply {
            // Unlike the other two web entries, rules opens WebViewActivity, packing the title
            // first and the URL second into WebData.
            AppCompat.startActivity(
                context, WebViewActivity.newIntent(
                    context, WebViewActivity.WebData(
                        context.getString(R.string.android_rules), anchor_rule?.url
                    )
                )
            )
        }

    }

    private fun openBeginnerTutorial() {
        anchorWork?.apply {
            // AnchorWebActivity.newIntent takes the URL before the title, the reverse of the
            // WebData order used for the rules entry.
            AppCompat.startActivity(
                context, AnchorWebActivity.newIntent(
                    context, beginner_tutorial_rule?.url, context.getString(R.string.beginner_tutorial)
                )
            )
        }
    }

    private fun openWorkingStandard() {
        // Follows the tutorial entry's pattern, with working_standard_rule as the URL source and
        // the same null handling.
        anchorWork?.apply {
            AppCompat.startActivity(
                context, AnchorWebActivity.newIntent(
                    context, working_standard_rule?.url, context.getString(R.string.working_standard)
                )
            )
        }
    }
}

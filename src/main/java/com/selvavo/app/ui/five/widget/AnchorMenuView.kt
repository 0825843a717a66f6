/*
 * Inflates a card with three tappable entries and binds them, along with a required reward label,
 * into CardInfoBinding. Each tap opens a different destination: the invitation entry opens the
 * share screen, the manual entry opens the anchor rule web page, and the task entry opens the task
 * web page. initListener depends on initView having set the binding; if a view is missing,
 * initView throws instead.
 */
package com.selvavo.app.ui.five.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.CardInfoBinding
import com.common.base.common.lang.LangCompat
import com.common.base.network.user.User
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.ApiUrl
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.startTaskWebActivity
import com.selvavo.app.ui.five.share.ShareActivity
import com.selvavo.app.ui.web.WebViewActivity

class AnchorMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * Set only when all four required child views are found.
     */
    private var binding: CardInfoBinding? = null

    override fun initView(attrs: AttributeSet?) {
        val root = LayoutInflater.from(context).inflate(R.layout.view_anchor_menu, this, false)
        addView(root)
        // Bind the required child views; the first missing one is reported by its id
        var missingId = R.id.bt_invitation_plan
        // In the binding this view is named textView, and the two layouts below are named
        // leftLayout and rightLayout, although their ids differ.
        val textView = ViewBindings.findChildViewById<TextView>(root, R.id.bt_invitation_plan)
        if (textView != null) {
            missingId = R.id.bt_my_manual
            val leftLayout = ViewBindings.findChildViewById<LinearLayout>(root, R.id.bt_my_manual)
            if (leftLayout != null) {
                missingId = R.id.bt_task_center
                val rightLayout = ViewBindings.findChildViewById<LinearLayout>(root, R.id.bt_task_center)
                if (rightLayout != null) {
                    missingId = R.id.tv_reward
                    // tv_reward is checked only for presence and is not stored in the binding.
                    if (ViewBindings.findChildViewById<TextView>(root, R.id.tv_reward) != null) {
                        // The layout's root must be a MaterialCardView, or this cast throws.
                        binding = CardInfoBinding(root as MaterialCardView, textView, leftLayout, rightLayout)
                        return
                    }
                }
            }
        }
        // missingId names the first lookup that failed, because each id is recorded before its
        // lookup.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun initListener() {
        // leftLayout is bt_my_manual, rightLayout is bt_task_center, and textView is
        // bt_invitation_plan.
        binding?.leftLayout.setOnTapListener(bloc = ::openAnchorRule)
        binding?.rightLayout.setOnTapListener(bloc = ::openTaskWeb)
        binding?.textView.setOnTapListener(bloc = ::openShare)
    }

    private fun openTaskWeb() {
        startTaskWebActivity(context)
    }

    private fun openShare() {
        AppCompat.startActivity(context, ShareActivity.newIntent(context))
    }

    private fun openAnchorRule() {
        AppCompat.startActivity(
            context,
            WebViewActivity.newIntent(
                context,
                WebViewActivity.WebData(
                    "",
                    String.format(ApiUrl.ANCHOR_RULE, User.token, LangCompat.lang)
                ),
                true
            )
        )
    }

}

/*
 * A tappable block that shows two percentage rates from an AnchorWork and opens a web page when
 * tapped. initView inflates the layout and checks three text views in turn. It builds a binding
 * from two of them, or throws with the resource name of the first one missing. setData writes the
 * two rates into the binding as percentages.
 */
package com.selvavo.app.ui.anchor.work.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.DualTextBinding
import com.common.base.common.utils.SystemUtils
import com.common.base.network.user.User
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.ApiUrl
import com.fennonia.net.response.AnchorWork
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.web.WebViewActivity
import com.selvavo.app.ui.web.WebViewActivity.WebData

class UserEvaluateDataView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    private var binding: DualTextBinding? = null

    override fun initListener() {
        // The whole view is the tap target; the page URL is ANCHOR_RATE_LIKE filled with the
        // user's token and the system language, with an empty title.
        setOnTapListener {
            AppCompat.startActivity(
                context, WebViewActivity.newIntent(
                    context, WebData(
                        "", ApiUrl.ANCHOR_RATE_LIKE.format(
                            User.token, SystemUtils.systemLang
                        )
                    )
                )
            )
        }
    }

    override fun initView(attrs: AttributeSet?) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_user_evaluate_data, this, false)
        addView(view)
        // The cast throws if the layout's root is not a ConstraintLayout, before any child lookup.
        val layout = view as ConstraintLayout
        // 依次查找子 View，缺失时记录对应的 ID 用于报错
        var missingId = R.id.tv_bad_rate
        val tvBadRate = ViewBindings.findChildViewById<TextView>(view, R.id.tv_bad_rate)
        if (tvBadRate != null) {
            missingId = R.id.tv_good_rate
            val tvGoodRate = ViewBindings.findChildViewById<TextView>(view, R.id.tv_good_rate)
            if (tvGoodRate != null) {
                missingId = R.id.tv_great
                // tv_great must be present but is not kept in the binding.
                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_great) != null) {
                    binding = DualTextBinding(layout, tvBadRate, tvGoodRate)
                    return
                }
            }
        }
        // missingId names the last lookup tried, which is the one that returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private var anchorWork: AnchorWork? = null

    fun setData(data: AnchorWork?) {
        anchorWork = data
        // Each rate is shown as its string form followed by a percent sign, the good rate through
        // secondText and the bad rate through firstText.
        binding?.secondText?.text = "${data?.good_rate}%"
        binding?.firstText?.text = "${data?.bad_rate}%"
    }
}

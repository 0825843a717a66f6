/*
 * Shows two percentages, the call rate and the good rate, each in a panel that opens its own web
 * page, and hides itself entirely for team masters. initView checks the layout, stores the binding
 * and calls updateUi, which sets visibility from User.teamMaster. The percentages stay unset until
 * a caller passes an AnchorCenter to setData. Both tap handlers build their URL when tapped, from
 * User.token and the system language, so a token that changed after setup is still used.
 */
package com.selvavo.app.ui.five.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.LinearPairTextBinding
import com.common.base.common.utils.SystemUtils
import com.common.base.network.user.User
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.ApiUrl
import com.fennonia.net.response.AnchorCenter
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.web.WebViewActivity

class AnchorCallRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseCustomView(context, attrs) {

    // Inflates the layout and binds its child views; a missing view is reported by its resource name.
    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_anchor_call_rating, this, false)
        addView(view)
        // As each check runs, id tracks the view under test so that the error can name the first
        // missing one.
        var id = R.id.bt_rate_call
        val btRateCall = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bt_rate_call)
        if (btRateCall != null) {
            id = R.id.bt_rate_like
            val btRateLike = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bt_rate_like)
            if (btRateLike != null) {
                id = R.id.iv_rate_call
                // The call and like icons and their arrows must exist in the layout, but they are
                // not stored in the binding.
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_rate_call) != null) {
                    id = R.id.iv_rate_call_arrow
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_rate_call_arrow) != null) {
                        id = R.id.iv_rate_like
                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_rate_like) != null) {
                            id = R.id.iv_rate_like_arrow
                            if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_rate_like_arrow) != null) {
                                id = R.id.tv_rate_call
                                val tvRateCall = ViewBindings.findChildViewById<TextView>(view, R.id.tv_rate_call)
                                if (tvRateCall != null) {
                                    id = R.id.tv_rate_like
                                    val tvRateLike = ViewBindings.findChildViewById<TextView>(view, R.id.tv_rate_like)
                                    if (tvRateLike != null) {
                                        // This requires a LinearLayout root; the binding keeps
                                        // only the two panels and the two rate texts.
                                        binding = LinearPairTextBinding(
                                            view as LinearLayout, btRateCall, btRateLike, tvRateCall, tvRateLike
                                        )
                                        updateUi()
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private var binding: LinearPairTextBinding? = null
    private var anchorCenter: AnchorCenter? = null

    override fun initListener() {
        binding?.btRateLike.setOnTapListener {
            // The good-rate page takes its language from SystemUtils.getSystemLang(), unlike the
            // balance panel, which uses LangCompat.lang.
            AppCompat.startActivity(
                context, WebViewActivity.newIntent(
                    context,
                    WebViewActivity.WebData(
                        "",
                        ApiUrl.ANCHOR_RATE_LIKE.format(User.token, SystemUtils.getSystemLang())
                    )))
        }
        binding?.btRateCall.setOnTapListener {
            AppCompat.startActivity(
                context, WebViewActivity.newIntent(
                    context,
                    WebViewActivity.WebData(
                        "",
                        ApiUrl.ANCHOR_RATE_CALL.format(User.token, SystemUtils.getSystemLang())
                    )))
        }
    }

    /**
     * Each rate is rendered with its toString followed by a percent sign; for example, an Int
     * good_rate of 98 shows 98%. With null data, the string template renders the literal text
     * null%.
     */
    fun setData(data: AnchorCenter?) {
        anchorCenter = data
        binding?.tvRateLike?.text = "${data?.good_rate}%"
        binding?.tvRateCall?.text = "${data?.call_rate}%"
    }

    /**
     * Team masters never see the rating panels and everyone else does. It is public so that it can
     * be run again after the role changes.
     */
    fun updateUi() {
        if (User.teamMaster) {
            hide()
        } else {
            show()
        }
    }
}

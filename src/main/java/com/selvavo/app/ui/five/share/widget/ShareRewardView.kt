/*
 * Shows a share link with a copy action, a reward amount and two rule texts. initView inflates
 * view_share_reward and checks eleven children in a fixed order, throwing for the first one
 * missing. binding keeps the root and seven of these views. setData stores the Share and fills the
 * link, amounts and rule text, then updateGuideMsg shows or hides the guide line. The copy tap
 * reads the same stored Share.
 */
package com.selvavo.app.ui.five.share.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.common.base.common.utils.CopyUtils
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.utils.StringUtil
import com.ixteren.wang.common.utils.StringUtil.TextString
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.Share
import com.umanch.andzdq.R
import com.selvavo.app.helper.formatDouble
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.widget.MoneyView
import app.databinding.ShareRewardBinding

class ShareRewardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: ShareRewardBinding? = null
    /**
     * Holds the last value passed to setData and stays null until then; the copy action and
     * updateGuideMsg both read it.
     */
    private var share: Share? = null

    override fun initListener() {
        binding?.tvCopy.setOnTapListener {
            // The tap reads share when it happens, so it copies the latest link, and a tap before
            // any setData copies nothing.
            share?.let {
                CopyUtils.copy(
                    context, it.link
                )
            }
        }
    }

    override fun initView(attrs: AttributeSet?) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_share_reward, this, false)
        addView(view)
        // 绑定子视图，缺少必需的视图时抛出异常
        var missingId = R.id.cl_link_view
        // missingId is set to each id just before its lookup, so the throw below names the first
        // view not found.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_link_view) != null) {
            missingId = R.id.cv_link
            if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cv_link) != null) {
                missingId = R.id.moneyView
                val moneyView = ViewBindings.findChildViewById<MoneyView>(view, R.id.moneyView)
                if (moneyView != null) {
                    missingId = R.id.tv_copy
                    val tvCopy = ViewBindings.findChildViewById<TextView>(view, R.id.tv_copy)
                    if (tvCopy != null) {
                        missingId = R.id.tv_guide_share_rule
                        val tvGuideShareRule = ViewBindings.findChildViewById<TextView>(view, R.id.tv_guide_share_rule)
                        if (tvGuideShareRule != null) {
                            missingId = R.id.tv_link
                            val tvLink = ViewBindings.findChildViewById<TextView>(view, R.id.tv_link)
                            if (tvLink != null) {
                                missingId = R.id.tv_money_data
                                val tvMoneyData = ViewBindings.findChildViewById<TextView>(view, R.id.tv_money_data)
                                if (tvMoneyData != null) {
                                    missingId = R.id.tv_share_rule
                                    val tvShareRule = ViewBindings.findChildViewById<TextView>(view, R.id.tv_share_rule)
                                    if (tvShareRule != null) {
                                        missingId = io.rong.imkit.R.id.tv_title
                                        // This lookup uses the id from io.rong.imkit's R class,
                                        // not the app's R.
                                        if (ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_title) != null) {
                                            missingId = R.id.tv_total_reward
                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_total_reward) != null) {
                                                missingId = R.id.view_line
                                                val viewLine = ViewBindings.findChildViewById<View>(view, R.id.view_line)
                                                if (viewLine != null) {
                                                    // cl_link_view, cv_link, tv_title and
                                                    // tv_total_reward are only checked for presence;
                                                    // they are not kept in the binding.
                                                    binding = ShareRewardBinding(
                                                        view as LinearLayout, moneyView, tvCopy, tvGuideShareRule,
                                                        tvLink, tvMoneyData, tvShareRule, viewLine
                                                    )
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    // 提供设置数据的方法
    fun setData(data: Share?) {
        // Must be stored before updateGuideMsg, which reads share rather than data.
        share = data
        binding?.tvLink?.text = data?.link

        // The money view receives float_reward unchanged, while the line below shows it divided by
        // 100.
        binding?.moneyView?.setText(data?.float_reward)
        // A null reward counts as 0.0; for example, 1250.0 becomes 12.5, which formatDouble then
        // formats after the "$" prefix.
        binding?.tvMoneyData?.text =
            "$" + ((data?.float_reward ?: 0.0) / 100).formatDouble()
        // income_rate fills the placeholder in str_invite_user_rule, and the result is then passed
        // with the rate and the colour #FF9900 to getStringAndColor.
        val string = context.getString(
            R.string.str_invite_user_rule, data?.income_rate
        )
        binding?.tvShareRule?.text =
            StringUtil.getStringAndColor(string, data?.income_rate, "#FF9900")
        updateGuideMsg()

    }

    private fun updateGuideMsg() {
        // The guide line is hidden when slave_rate is null, empty or exactly "0%". Values such as
        // "0" or "0.0%" still show it.
        if (share?.slave_rate.isNullOrEmpty() || TextUtils.equals(
                "0%", share?.slave_rate
            )
        ) {
            binding?.tvGuideShareRule?.visibility = GONE
            return
        }
        binding?.tvGuideShareRule?.visibility = VISIBLE
        // Built from three pieces: the start text in #3F3F3F, the rate padded by one space on each
        // side in #FF9900 (for example "5%" becomes " 5% "), and the end text in #3F3F3F.
        val texts: ArrayList<TextString> = ArrayList()
        texts.add(
            TextString(
                context.getString(R.string.share_guide_rule_start), "#3F3F3F"
            )
        )
        texts.add(
            TextString(" ${share?.slave_rate} ", "#FF9900")
        )
        texts.add(
            TextString(
                context.getString(R.string.share_rule_end), "#3F3F3F"
            )
        )

        // The list goes to getString2Value in order, so the pieces appear as start, rate, end.
        binding?.tvGuideShareRule?.text = StringUtil.getString2Value(context, texts)
    }
}

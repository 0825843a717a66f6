/*
 * Shows three share counters: visitors, registrations and recharges. initView inflates
 * view_share_data into this view and checks its required children one at a time, stopping at the
 * first one missing. Only when all six are found is binding built, and it keeps the root and the
 * three text views. setData then writes the counts into those text views.
 */
package com.selvavo.app.ui.five.share.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.Share
import com.umanch.andzdq.R
import app.databinding.ShareDataBinding

class ShareDataView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    private var binding: ShareDataBinding? = null
    override fun initView(attrs: AttributeSet?) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_share_data, this, false)
        addView(view)
        // 绑定子视图，缺少必需的视图时抛出异常
        var missingId = R.id.iv_recharged
        // missingId is set to the id about to be checked, so when a lookup fails it still names
        // that view; for example, if iv_registered is absent, the throw reports iv_registered.
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_recharged) != null) {
            missingId = R.id.iv_registered
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_registered) != null) {
                missingId = R.id.iv_visitor
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_visitor) != null) {
                    missingId = R.id.tv_recharged
                    val tvRecharged = ViewBindings.findChildViewById<TextView>(view, R.id.tv_recharged)
                    if (tvRecharged != null) {
                        missingId = R.id.tv_registered
                        val tvRegistered = ViewBindings.findChildViewById<TextView>(view, R.id.tv_registered)
                        if (tvRegistered != null) {
                            missingId = R.id.tv_visitor
                            val tvVisitor = ViewBindings.findChildViewById<TextView>(view, R.id.tv_visitor)
                            if (tvVisitor != null) {
                                // The three image views are only checked for presence and are not
                                // kept. The cast fails if the layout's root is not a LinearLayout.
                                binding = ShareDataBinding(view as LinearLayout, tvRecharged, tvRegistered, tvVisitor)
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    // 提供设置数据的方法
    fun setData(data: Share?) {
        // A null data, or a null count, makes the string template write the text "null".
        binding?.tvVisitor?.text = "${data?.visitor_count}"
        binding?.tvRegistered?.text = "${data?.download_count}"
        binding?.tvRecharged?.text = "${data?.recharged_count}"

    }
}

/*
 * Shows a fixed card for the anchor notes and opens the anchor income web page when the widget is
 * tapped. initView only checks that two title TextViews exist. initListener puts the tap on the
 * widget itself, not on a child view.
 */
package com.selvavo.app.ui.five.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.PlaceholderConstraintBinding
import com.common.base.common.lang.LangCompat
import com.common.base.network.user.User
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.ApiUrl
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.web.WebViewActivity

/**
 * 主播说明，点击打开收入说明页面
 */
class AnchorManualView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseCustomView(context, attrs) {
    /**
     * Assigned only after both title views are found; it holds just the root.
     */
    private var binding: PlaceholderConstraintBinding? = null

    /**
     * The listener is on this widget, so a tap anywhere inside it opens the page. The trailing
     * true is a third argument to newIntent, passed along with the URL built from the token and
     * language.
     */
    override fun initListener() {
        setOnTapListener {
            AppCompat.startActivity(
                context, WebViewActivity.newIntent(
                    context, WebViewActivity.WebData(
                        "", String.format(ApiUrl.ANCHOR_INCOME, User.getToken(), LangCompat.lang)
                    ), true
                )
            )
        }
    }

    /**
     * The two title views are only tested for presence, not kept. The first id comes from a
     * library resource class and the second from the app's own R, so both resource sets must
     * define those ids.
     */
    override fun initView(attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.view_anchor_manual, this, false)
        addView(view)

        // 校验必需的子控件是否存在，缺失则抛出带资源名的异常
        var missingId = io.rong.imkit.R.id.tv_title
        if (ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_title) != null) {
            missingId = R.id.tv_title_msg
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title_msg) != null) {
                // The root is cast to ConstraintLayout, so the layout must use that root type.
                binding = PlaceholderConstraintBinding(view as ConstraintLayout)
                return
            }
        }
        // Reached when either title lookup fails. missingId holds whichever id was tested last.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

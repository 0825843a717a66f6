/*
 * Previews a chat bubble by loading a background from a string onto a single text view. initView
 * inflates the layout, binds that view by hand and starts hidden, so content arrives only through
 * setData.
 */
package com.selvavo.app.ui.prop.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ConstraintTextBinding
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.helper.loadBackground

class BubblePreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BaseCustomView(context, attrs, defStyleAttr) {
    private var binding: ConstraintTextBinding? = null
    override fun initView(attrs: AttributeSet?) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_bubble_preview,this, false)
        addView(rootView)
        // The id comes from the io.rong.imkit R class, not the app's own, so the layout must
        // declare that id or initView throws.
        val textView = ViewBindings.findChildViewById<TextView>(rootView, io.rong.imkit.R.id.tv_title)
        if (textView == null) {
            val resourceName = rootView.resources.getResourceName(io.rong.imkit.R.id.tv_title)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = ConstraintTextBinding(rootView as ConstraintLayout, textView)
        hide()
    }

    fun setData(data: String?, isShow: Boolean = true) {
        if (!data.isNullOrEmpty()) {
            binding?.textView.loadBackground(data)
            binding?.textView?.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the text view's space in the layout. The preview is still shown when
            // isShow is true.
            binding?.textView?.visibility = View.INVISIBLE
        }
        if (isShow) show()
    }
}

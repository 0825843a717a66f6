/*
 * Shows a language string in a single tappable TextView and forwards taps to onTapLangCallback.
 * One setData overload takes Personal.lang as it is. The other takes a value from getGoodLang on
 * AnchorData and also switches the background and trailing arrow, depending on whether that value
 * is empty.
 */
package com.selvavo.app.ui.wo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.CardTextBinding4
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.AnchorData
import com.fennonia.net.response.Personal
import com.fennonia.net.response.getGoodLang
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener

class AnchorLangView : BaseCustomView {

    private var binding: CardTextBinding4? = null

    var onTapLangCallback: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_anchor_lang, this, false)
        addView(view)
        // If this view is absent, the exception below names its resource; the root must also be a
        // MaterialCardView, or the cast throws.
        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_language)
        if (textView == null) {
            val resourceName = view.resources.getResourceName(R.id.tv_language)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = CardTextBinding4(view as MaterialCardView, textView)
    }

    /**
     * Sets only the text and keeps whatever background and arrow the last AnchorData call applied;
     * null data clears the text.
     */
    fun setData(data: Personal?) {
        binding?.textView?.text = data?.lang
    }

    override fun initListener() {
        binding?.textView.setOnTapListener {
            onTapLangCallback?.invoke()
        }
    }

    fun setData(data: AnchorData?) {
        // Called even when data is null, because getGoodLang has a nullable receiver here.
        val goodLang = data.getGoodLang()
        binding?.textView?.text = goodLang
        // A null or empty value gets shape_green_bg10 with the white arrow, and any other value
        // gets shape_green_tran_radius10 with the gray one. The relative drawable puts the arrow
        // on the end side, so it moves to the left in right-to-left layouts.
        if (goodLang.isNullOrEmpty()) {
            binding?.textView?.setBackgroundResource(R.drawable.shape_green_bg10)
            binding?.textView?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.bt_right_white,
                0
            )
        } else {
            binding?.textView?.setBackgroundResource(R.drawable.shape_green_tran_radius10)
            binding?.textView?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.bt_right_gray,
                0
            )
        }
    }

}

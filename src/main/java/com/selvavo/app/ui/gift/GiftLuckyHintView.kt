/*
 * A tappable hint row for a gift group: setData shows it with the group's name when the group has
 * a description and hides it otherwise. A tap passes the last stored group to
 * onTapLuckyHintCallback. The row starts hidden once initView has bound the layout.
 */
package com.selvavo.app.ui.gift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.NameRowBinding
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.GiftGroup
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener

class GiftLuckyHintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: NameRowBinding? = null
    /**
     * Set only when data with a description arrives, so after a hide it still holds the previous
     * group.
     */
    private var giftGroup:GiftGroup? = null
    var onTapLuckyHintCallback:((giftGroup:GiftGroup)->Unit)? = null




    override fun initListener() {
        setOnTapListener {
            // No callback fires until setData has stored a group.
            giftGroup?.let {
                onTapLuckyHintCallback?.invoke(it)
            }
        }
    }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_gift_lucky_hint, this, false)
        addView(view)
        var missingId = R.id.iv_left_icon
        // The left icon is only checked for presence; the binding keeps just the root and the
        // title.
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_left_icon) != null) {
            missingId = io.rong.imkit.R.id.tv_title
            val title = ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_title)
            if (title != null) {
                binding = NameRowBinding(view as ConstraintLayout, title)
                hide()
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun setData(data: GiftGroup?){
        // A null or empty desc hides the row without clearing giftGroup; the text shown is the
        // group's name, not its desc.
        if (data?.desc.isNullOrEmpty()){
            hide()
        }else{
            giftGroup = data
            binding?.text?.text = data?.name
            show()
        }
    }


}

/*
 * Shows one gift-wall slot as either a gift icon with its quantity or an empty placeholder image.
 * initView inflates the layout and binds its four child views by hand, throwing if any is missing.
 * setData then switches between the content row and the placeholder, and does nothing while
 * binding is still null.
 */
package com.selvavo.app.ui.personal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.UserGiftWallItemBinding
import com.ixteren.wang.common.widget.BaseCustomView
import com.common.base.common.widget.HVSameLayout
import com.fennonia.net.response.GiftWall
import com.umanch.andzdq.R
import com.selvavo.app.helper.load

class UserGiftWallItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseCustomView(context, attrs, defStyle) {
    /**
     * Stays null until initView finds every child; all later accesses use safe calls, so updates
     * made while it is null are silently skipped.
     */
    private var binding: UserGiftWallItemBinding? = null

    /**
     * A null argument, which is the default, shows the placeholder; a non-null one shows the icon
     * and count, so quantity 3 renders as "x3".
     */
    fun setData(data: GiftWall? = null) {
        if (data != null) {
            binding?.llGiftContent?.visibility = View.VISIBLE
            binding?.ivGiftEmpty?.visibility = View.GONE

            binding?.ivGift.load(data.icon)
            binding?.tvGiftNum?.text = "x${data.quantity}"
        } else {
            binding?.llGiftContent?.visibility = View.GONE
            binding?.ivGiftEmpty?.visibility = View.VISIBLE
        }
    }

    override fun initView(attrs: AttributeSet?) {
        // Inflated with attachToRoot false so the layout's own root is returned and then added
        // explicitly; the binding below casts that root to HVSameLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.view_user_gift_wall_item, this, false)
        addView(view)
        // id of the view checked last, reported if it is missing
        var missingId = R.id.iv_gift
        // Lookups run in a fixed order, and missingId is set before each one, so the error names
        // the first id that is absent.
        val ivGift = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_gift)
        if (ivGift != null) {
            missingId = R.id.iv_gift_empty
            val ivGiftEmpty = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_gift_empty)
            if (ivGiftEmpty != null) {
                missingId = R.id.ll_gift_content
                val llGiftContent = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_gift_content)
                if (llGiftContent != null) {
                    missingId = R.id.tv_gift_num
                    val tvGiftNum = ViewBindings.findChildViewById<TextView>(view, R.id.tv_gift_num)
                    if (tvGiftNum != null) {
                        binding = UserGiftWallItemBinding(
                            view as HVSameLayout,
                            ivGift,
                            ivGiftEmpty,
                            llGiftContent,
                            tvGiftNum
                        )
                        return
                    }
                }
            }
        }
        // Reached only when a lookup returned null; failing here keeps a half-bound view from
        // being used.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

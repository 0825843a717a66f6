/*
 * Layers the gift effects for a call: an SVGA animation view, a GiftItemView for the latest sent
 * gift and a GiftWantView for a requested gift, all bound once in initView. addRMessage routes a
 * sent gift to the item view, hiding any request that is showing, and plays the gift's animation
 * URL when it has one. addWantRMessage and isWantingGift only pass through to the request view.
 * destroy tears down both child views after the base class.
 */
package com.selvavo.app.ui.call.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.common.base.common.helper.AnimHelper
import com.opensource.svgaplayer.SVGAImageView
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.agora.rtm.RMessage
import com.umanch.andzdq.R

import app.databinding.GiftBinding

class GiftAnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
        : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: GiftBinding? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.c_view_gift_anim, this, false)
        addView(view)
        // Bind the required child views; the id of the first missing one is reported
        var missingId = R.id.anim_imageView
        val svgaImage = ViewBindings.findChildViewById<SVGAImageView>(view, R.id.anim_imageView)
        if (svgaImage != null) {
            missingId = R.id.giftItemView
            val giftItem = ViewBindings.findChildViewById<GiftItemView>(view, R.id.giftItemView)
            if (giftItem != null) {
                missingId = R.id.giftWantView
                val giftWant = ViewBindings.findChildViewById<GiftWantView>(view, R.id.giftWantView)
                if (giftWant != null) {
                    missingId = R.id.ll_gift_view
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_gift_view) != null) {
                        // ll_gift_view must exist but is not kept in the binding, and the root
                        // must be a ConstraintLayout for the cast; the return skips the throw
                        // below.
                        binding = GiftBinding(view as ConstraintLayout, svgaImage, giftItem, giftWant)
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun addRMessage(message: RMessage) {
        addGiftView(message)
        val gift = message.gift
        // A null or empty anim skips playback, but the gift item above has already been updated.
        if (!TextUtils.isEmpty(gift?.anim)){
            AnimHelper.playAnimUrl(binding!!.svgaImage, gift?.anim)
        }
    }

    private fun addGiftView(message: RMessage) {
        // A request that is showing is hidden before the sent gift's data is set.
        if (binding?.giftWant?.isShowing() == true){
            binding?.giftWant?.hide()
        }
        binding?.giftItem?.setData(message)
    }

    fun addWantRMessage(message: RMessage) {
        binding?.giftWant?.setData(message)
    }

    fun isWantingGift(): Boolean {
        return binding?.giftWant?.isWantingGiftShow() == true
    }

    override fun destroy() {
        super.destroy()
        binding?.giftWant?.destroy()
        binding?.giftItem?.destroy()
    }
}

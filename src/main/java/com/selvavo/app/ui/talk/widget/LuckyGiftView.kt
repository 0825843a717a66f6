/*
 * Animates a gift icon moving from a start point to an end point, and passes gift-send events from
 * the embedded send view to its owner. initView inflates the layout and binds the animation frame
 * and a LuckyGiftSendView. initListener forwards that view's onSendGiftCallback to
 * onSendLuckyGiftCallback. addData logs the points and then adds a 30dp ImageView to the frame at
 * the start point. The icon moves by the end-minus-start offset while scaling 1.8x over one
 * second, and is removed when the animation ends. When isAr() is true, the horizontal offset and
 * the margin are mirrored.
 */
package com.selvavo.app.ui.talk.widget

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.common.base.common.widget.BaseEventView
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.helper.dp2px
import com.fennonia.net.body.LuckyBody
import com.umanch.andzdq.R
import com.selvavo.app.helper.isAr
import com.selvavo.app.helper.load
import com.selvavo.app.helper.width

import app.databinding.LuckyGiftBinding

import kotlin.math.absoluteValue

/**
 * 礼物发送和礼物动画显示控件
 *
 */
class LuckyGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BaseEventView(context, attrs, defStyleAttr) {

    private var binding: LuckyGiftBinding? = null

    var onSendLuckyGiftCallback: ((luckyBody: LuckyBody?) -> Unit)? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_lucky_gift, this, false)
        addView(view)
        // id tracks which required child is being looked up, so the exception names the first
        // missing one.
        var id = R.id.fl_anim_view
        val layout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_anim_view)
        if (layout != null) {
            id = R.id.luckyGiftSendView
            val sendView = ViewBindings.findChildViewById<LuckyGiftSendView>(view, R.id.luckyGiftSendView)
            if (sendView != null) {
                binding = LuckyGiftBinding(view as ConstraintLayout, layout, sendView)
                return
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * This needs the binding from initView; if the binding is null, send events are not forwarded.
     * The outer callback is read at each send.
     */
    override fun initListener() {
        binding?.giftView?.onSendGiftCallback = { body ->
            onSendLuckyGiftCallback?.invoke(body)
        }
    }

    var roomId: Int? = 0

    /**
     * 添加礼物动画和显示
     */
    fun addData(url: String?, start: Point, end: Point, count: Int = 1) {
        // count is only logged; one icon is animated whatever its value.
        LogUtils.d("anim point start:${start} |end:${end} |${count}")
        addData(url, start, end)

    }

    private fun addData(iconUrl: String?, start: Point, end: Point) {

        binding?.apply {
            val imageView = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                load(iconUrl)
            }

            // The translation is end minus start. For example, start (100, 400) and end (300, 200)
            // give x +200 and y -200; when isAr() is true, x becomes -200.
            imageView.animate()
                .translationX(
                    if (isAr()) -(end.x - start.x).toFloat() else {
                        (end.x - start.x).toFloat()
                    }
                )
                .translationY(
                    (end.y - start.y).toFloat()
                )
                .scaleX(1.8f)
                .scaleY(1.8f)
                .alpha(1f)
                .setDuration(1000)
                .withEndAction {
                    // The icon is removed through the current binding when the animation finishes,
                    // so finished icons do not pile up in the frame.
                    binding?.frame?.removeView(imageView)
                }
                .start()
            // The margins place the icon's top-left corner at the start point, in a 30dp square
            // box.
            frame.addView(
                imageView,
                FrameLayout.LayoutParams(context.dp2px(30f), context.dp2px(30f))
                    .apply {
                        if (isAr()) {
                            // In the mirrored case, the icon is offset from the right edge using
                            // width(30f) minus the absolute start x, and leftMargin is left unset.
                            rightMargin = context.width(30f) - start.x.absoluteValue
                        } else {
                            leftMargin = start.x
                        }
                        topMargin = start.y
                    })
        }
    }

}

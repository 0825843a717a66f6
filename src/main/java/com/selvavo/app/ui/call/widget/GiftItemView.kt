/*
 * Shows one gift banner with the sender's avatar, the gift icon and an X count; it slides in on a
 * gift message and slides out once its timer runs. setData adds to the count when the same user
 * sends the same gift again, and otherwise replaces the banner's content with the new message. If
 * the banner is already showing, its timer is reset; if it is hidden, it is shown, which starts
 * the timer whose callback hides it. hide and destroy stop the timer and clear mRMessage, so the
 * next message after that starts a fresh count.
 */
package com.selvavo.app.ui.call.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import com.common.base.common.utils.WaitTimerTaskImpl
import com.common.base.common.widget.CircleImageView
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.agora.rtm.RMessage
import com.fennonia.agora.rtm.getCount
import com.umanch.andzdq.R
import com.selvavo.app.helper.loadLocal

import app.databinding.CircleImageBinding

class GiftItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
        : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: CircleImageBinding? = null
    /**
     * This is the message on screen, and each new message is matched against it to decide whether
     * to add to num.
     */
    private var mRMessage: RMessage? = null
    private var timeTask: WaitTimerTaskImpl? = null
    /**
     * Running total shown as X followed by the number.
     */
    private var num = 0

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.c_view_gift_item, this, false)
        addView(view)
        // Bind the required child views; the id of the first missing one is reported
        var missingId = R.id.iv_face
        val avatarImage = ViewBindings.findChildViewById<CircleImageView>(view, R.id.iv_face)
        if (avatarImage != null) {
            missingId = io.rong.imkit.R.id.iv_icon
            val imageView = ViewBindings.findChildViewById<ImageView>(view, io.rong.imkit.R.id.iv_icon)
            if (imageView != null) {
                missingId = io.rong.imkit.R.id.tv_num
                val textView = ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_num)
                if (textView != null) {
                    binding = CircleImageBinding(view as LinearLayout, avatarImage, imageView, textView)
                    // The timer is created before hide() because hide stops it, and hiding here
                    // keeps the banner hidden until the first message arrives.
                    timeTask = WaitTimerTaskImpl()
                    hide()
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun isSameGift(message: RMessage?): Boolean {
        // Two null gift ids compare equal, and TextUtils.equals likewise treats two null user ids
        // as equal.
        return mRMessage != null && message != null && mRMessage?.gift?.id == message.gift?.id &&
                TextUtils.equals(mRMessage?.user?.userId, message.user?.userId)
    }

    fun setData(message: RMessage) {
        if (isSameGift(message)) {
            // For example, if X2 is shown and the same user sends the same gift with count 3, num
            // becomes 5 and the text reads X5.
            updateNum(message.gift.getCount())
        } else {
            mRMessage = message
            num = message.gift.getCount()
            message.user?.let {
                binding?.avatarImage?.setData(it.avatar)
                // A vip value above zero picks color_FFB415 for the border; zero or below picks
                // white.
                binding?.avatarImage?.setBorderColor(
                    ContextCompat.getColor(
                        context, if (it.vip > 0) R.color.color_FFB415 else io.rong.imkit.R.color.white
                    )
                )
            }
            message.gift?.let {
                binding?.imageView.loadLocal(it.icon)
            }
            setGiftNum()
        }

        // Resetting the time keeps a banner that is already visible up for longer with each
        // repeat, instead of replaying the slide-in.
        if (isShowing()) {
            timeTask?.resetTime()
        } else {
            show()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setGiftNum() {
        binding?.textView?.let { num.let { n -> "X$n".also { itStr -> it.text = itStr } } }
    }

    private fun updateNum(count: Int) {
        num += count
        setGiftNum()
    }

    override fun show() {
        super.show()
        startAnim(R.anim.slide_in_from_left)
        timeTask?.start(object : WaitTimerTaskImpl.OnTimerTaskListener {
            override fun onRun(nowTime: Long, time: Int) {
                // Hide once the timer count reaches three
                post {
                    if (time >= 3) {
                        hide()
                    }
                }
            }
        })
    }

    override fun hide() {
        super.hide()
        startAnim(R.anim.slide_out_to_right)
        timeTask?.stop()
        // Clearing the message makes a later identical gift start a new count instead of adding to
        // the old one.
        mRMessage = null
    }

    override fun destroy() {
        super.destroy()
        // Same cleanup as hide, but without the slide-out animation.
        timeTask?.stop()
        mRMessage = null
    }
}

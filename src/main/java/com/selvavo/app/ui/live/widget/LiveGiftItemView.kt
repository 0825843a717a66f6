/*
 * Shows one gift banner (sender avatar, nickname, gift icon and an "X n" counter) that slides in,
 * counts up to the total the sender has sent, and slides out. setData fills the views and starts a
 * timer whose ticks are posted to the UI thread. Each tick raises the shown number by the gift's
 * count until it reaches the LiveChat's count, and a later tick hides the banner and calls
 * hideCallback. While the banner is up, isSameGift lets the owner add further sends of the shown
 * gift to the total.
 */
package com.selvavo.app.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.common.base.common.utils.WaitTimerTaskImpl
import com.common.base.common.widget.CircleImageView
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.LiveChat
import com.fennonia.net.response.getCount
import com.umanch.andzdq.R
import com.selvavo.app.helper.loadLocal
import app.databinding.CircleAvatarBinding3

class LiveGiftItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BaseCustomView(
        context,
        attrs,
        defStyleAttr
    ) {
    private var binding: CircleAvatarBinding3? = null
    private var liveChat: LiveChat? = null
    /**
     * Created in initView with a delay of 200, started by startTimer, and stopped by hide and on
     * detach.
     */
    private var timeTask: WaitTimerTaskImpl? = null
    var hideCallback: ((View) -> Unit)? = null
    /**
     * Number currently displayed, compared with liveChat.count, which holds the total to reach.
     */
    private var num: Int = 1
    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_live_item_gift, this, false)
        addView(view)
        // 当前查找的控件 ID，缺失时用于报错
        var id = R.id.iv_face
        val avatarView = ViewBindings.findChildViewById<CircleImageView>(view, R.id.iv_face)
        if (avatarView != null) {
            id = R.id.iv_gift_icon
            val badgeIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_gift_icon)
            if (badgeIcon != null) {
                id = R.id.tv_gift_num
                val nameText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_gift_num)
                if (nameText != null) {
                    id = R.id.tv_nickname
                    val descText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_nickname)
                    if (descText != null) {
                        binding = CircleAvatarBinding3(view as LinearLayout, avatarView, badgeIcon, nameText, descText)
                        timeTask = WaitTimerTaskImpl().apply {
                            delay = 200
                        }
                        // The banner starts hidden, which also leaves liveChat null so isSameGift
                        // returns false until setData runs.
                        hide()
                        return
                    }
                }
            }
        }
        // Reached only when a lookup failed, so id holds the first missing child's ID.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    private fun updateNewNum(count: Int = 1) {
        // Adds the extra count to the total; with no liveChat the safe-call assignment does
        // nothing.
        liveChat?.count = liveChat?.count?.plus(count) ?: count
        num += 1
        liveChat?.let { entity ->
            if (entity.count == num) {
                updateNum(num)
                timeTask?.resetTime()
            }
        }
    }

    /**
     * Returns true when data equals the current LiveChat by LiveChat equality, and first merges
     * data's gift count into it; false when either side is null, as after hide.
     */
    fun isSameGift(data: LiveChat?): Boolean {
        if (liveChat != null && data != null) {
            if (data == liveChat) {
                updateNewNum(data.gift.getCount())
            }
            return data == this.liveChat
        }
        return false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timeTask?.stop()
    }

    fun setData(data: LiveChat?) {
        if (data != null) {
            LogUtils.d("live gift show setData")
            liveChat = data
            num = 1
            binding?.avatarView?.setData(data.user?.avatar)
            binding?.descText?.text = data.user?.nickname
            binding?.badgeIcon.loadLocal(data.gift?.icon)
            updateNum(num)
            show()
            startTimer()
        }
    }

    /**
     * Example: count 5, gift count 2, num 1. The ticks show X3, then X5 (num reaches 5 and the
     * timer is reset), and later ticks take the first branch and hide once timerTime is at least
     * 2.
     */
    private fun updateTimerTick(liveGiftItemView: LiveGiftItemView, timerTime: Int) {
        liveGiftItemView.liveChat?.let { entity ->
            if (liveGiftItemView.num >= entity.count) {
                if (timerTime >= 2) {
                    liveGiftItemView.hide()
                    liveGiftItemView.hideCallback?.invoke(liveGiftItemView)
                }
            } else {
                liveGiftItemView.num = liveGiftItemView.num + liveChat?.gift.getCount()
                if (liveGiftItemView.num >= entity.count) {
                    // Caps the shown number at the total when a step overshoots, e.g. num 6 with
                    // count 5 shows X5.
                    liveGiftItemView.updateNum(entity.count)
                    liveGiftItemView.timeTask?.resetTime()
                } else {
                    liveGiftItemView.updateNum(liveGiftItemView.num)
                }
            }
        }
    }

    internal fun updateNum(num: Int) {
        binding?.nameText?.text = "X${num}"
        // 加载动画
        val animation = AnimationUtils.loadAnimation(context, R.anim.anim_gift_num)
        binding?.nameText?.startAnimation(animation)
    }

    override fun hide() {
        super.hide()
        startAnim(R.anim.slide_out_to_right)
        // Cleared so isSameGift reports false and any tick still posted does nothing while hidden.
        liveChat = null
        timeTask?.stop()
    }

    private fun startTimer() {
        LogUtils.d("live gift show startTimer")
        timeTask?.resetTime()
        timeTask?.start(object : WaitTimerTaskImpl.OnTimerTaskListener {
            override fun onRun(nowTime: Long, time: Int) {
                LogUtils.d("live gift show time${nowTime} |${time}")
                this@LiveGiftItemView.post { updateTimerTick(this@LiveGiftItemView, time) }
            }
        })
    }

    override fun show() {
        super.show()
        startAnim(R.anim.slide_in_from_left)
    }
}

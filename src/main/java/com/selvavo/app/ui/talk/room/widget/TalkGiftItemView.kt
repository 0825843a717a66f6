/*
 * Shows one incoming gift (sender avatar, nickname, level badge, gift icon, a coloured "sent" line
 * and a running count) and counts the shown number up toward the chat's total on a repeating
 * timer. setData fills the view, resets the shown number to 1, slides the view in and starts the
 * timer. isSameGift lets the owner fold a matching gift into the one already showing. Each tick
 * runs on the UI thread and either advances the number or hides the view and fires hideCallback,
 * so the owner can show the next gift.
 */
package com.selvavo.app.ui.talk.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import app.databinding.TalkGiftItemBinding
import com.common.base.common.utils.WaitTimerTaskImpl
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.utils.StringUtil
import com.ixteren.wang.common.utils.StringUtil.TextString
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.LiveChat
import com.fennonia.net.response.getCount
import com.umanch.andzdq.R
import com.selvavo.app.helper.getLvIconResId
import com.selvavo.app.helper.loadAvatar
import com.selvavo.app.helper.loadLocal

class TalkGiftItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: TalkGiftItemBinding? = null
    /**
     * The gift being shown; its count is the target total and grows as matching gifts merge in. It
     * is null while hidden, so isSameGift returns false and pending ticks do nothing.
     */
    private var liveChat: LiveChat? = null
    /**
     * The number currently on screen; it counts up toward liveChat.count.
     */
    private var num = 1
    private var timeTask: WaitTimerTaskImpl? = null

    /**
     * Called after the timer hides this view, so the owner can play the next queued gift.
     */
    var hideCallback: ((View) -> Unit)? = null

    override fun initView(attrs: AttributeSet?) {
        binding = TalkGiftItemBinding.inflate(LayoutInflater.from(context), this, true)
        timeTask = WaitTimerTaskImpl().apply { setDelay(200) }
        // The view starts hidden, with no gift and a stopped timer, until the first setData.
        hide()
    }

    /**
     * 判断是否是同一个礼物
     */
    fun isSameGift(data: LiveChat?): Boolean {
        // Equality comes from LiveChat's own equals. A match also adds the incoming count to the
        // shown gift, so the caller should call this only once per incoming gift.
        if (this.liveChat != null && data != null) {
            if (data == this.liveChat) {
                updateNewNum(data.gift.getCount())
            }
            return data == this.liveChat
        }
        return false
    }

    private fun updateNewNum(count: Int = 1) {
        // The total grows by the new count and the shown number by one. Only when they line up is
        // the number redrawn and the wait restarted; for example, a total of 1 plus 1 gives 2, and
        // num goes from 1 to 2. Otherwise later ticks catch num up.
        this.liveChat?.let { it.count = it.count + count }
        num++
        if (this.liveChat?.count == num) {
            updateNum(num)
            timeTask?.resetTime()
        }
    }

    private fun startTimer() {
        LogUtils.d("live gift show startTimer ${this.liveChat?.count}")
        // The reset makes the time passed to onRun count from this gift, not from an earlier one.
        timeTask?.resetTime()
        timeTask?.start(object : WaitTimerTaskImpl.OnTimerTaskListener {
            override fun onRun(nowTime: Long, time: Int) {
                LogUtils.d("live gift show time:" + nowTime + " |" + time + " |" + liveChat?.count + " |" + num)
                post {
                    if (liveChat == null) {
                        return@post
                    }
                    if (num >= liveChat!!.count) {  //达到上限了
                        // Once the total is reached, the view stays until the listener's time
                        // argument reaches 2. Each resetTime on a count change restarts this wait.
                        if (time >= 2) {
                            //切换动画
                            hide()
                            hideCallback?.invoke(this@TalkGiftItemView)
                        }
                    } else {
                        // The number steps by the per-send count. With a total of 3 and a step of
                        // 1, it shows 2, then 3 and resets the timer. With a step of 3 from 1, num
                        // becomes 4, so the total of 3 is shown instead.
                        num += liveChat?.gift.getCount()
                        if (num >= liveChat!!.count) {
                            updateNum(liveChat!!.count)
                            timeTask?.resetTime()
                        } else {
                            updateNum(num)
                        }
                    }
                }

            }

        })
    }

    private fun updateNum(num: Int) {
        binding?.tvGiftNum?.text = num.toString() + ""
        // The scale animation replays on every change so each increment stands out.
        val scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_gift_num)
        binding?.llGiftNum?.startAnimation(scaleAnimation)
    }

    fun setData(data: LiveChat?) {
        if (data == null) return
        LogUtils.d("live gift show setData:" + data?.count + " |" + data?.gift?.getCount())
        this@TalkGiftItemView.liveChat = data
        this@TalkGiftItemView.num = 1

        binding?.ivFace.loadAvatar(data.user?.avatar)

        binding?.tvNickname?.text = data.user?.nickname

        binding?.ivGiftIcon.loadLocal(data.gift?.icon)

        binding?.ivLv?.setImageResource(data.user?.level.getLvIconResId())
        //目标用户
        val list = mutableListOf<TextString>()
        // A single target is named. Any other size, including an empty list, uses the
        // multiple-people wording, and a null targetUser leaves the line empty.
        data.targetUser?.let {
            if (it.size == 1) {
                list.add(TextString(context.getString(R.string.sent), "#ffffff"))
                list.add(TextString(" " + it[0].nickname, "#FC54FF"))
            } else {
                list.add(TextString(context.getString(R.string.sent_it_to), "#ffffff"))
                list.add(
                    TextString(
                        " " + context.getString(R.string.multiple_people),
                        "#FFEC45"
                    )
                )
            }
        }

        binding?.tvSendMsg?.text = StringUtil.getString2Value(context, list)

        updateNum(num)
        show()
        // The timer starts last because its first tick reads the liveChat and num set above.
        startTimer()
    }

    override fun show() {
        super.show()
        startAnim(R.anim.slide_in_from_left)
    }

    override fun hide() {
        // The slide-out plays only when the view is showing, so the first hide from initView does
        // not animate.
        if (isShowing) {
            startAnim(R.anim.slide_out_to_right)
        }
        super.hide()
        liveChat = null
        timeTask?.stop()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops ticks that would keep posting to a detached view.
        timeTask?.stop()
    }
}

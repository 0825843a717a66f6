/*
 * Shows a queue of joining users one banner at a time, sliding each in and out. addJoin either
 * plays a join at once or queues it in liveJoin. A timer checks elapsed time against delay; once
 * it passes, the banner hides and next plays the queued head. delay is 3000 ms per banner but
 * drops to 500 whenever more joins wait, so a backlog moves faster.
 */
package com.selvavo.app.ui.talk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.common.base.common.utils.WaitTimerTaskImpl
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.utils.StringUtil
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.LiveChat
import com.fennonia.net.response.isPlayAnim
import com.umanch.andzdq.R
import com.selvavo.app.helper.getLvIconResId
import com.selvavo.app.helper.toString
import app.databinding.TitleSubtitleBinding2
import java.util.LinkedList

class RoomJoinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var delay: Int = 3000
    private var binding: TitleSubtitleBinding2? = null
    private var timeTask: WaitTimerTaskImpl? = null
    private var liveJoin = LinkedList<LiveChat?>()

    /**
     * playAnim resets delay to 3000 through startTimer, so the shortening comes only after that,
     * when entries remain: with A showing and B, C queued, B then plays with a 500 threshold.
     */
    private fun next() {
        playAnim(liveJoin.poll())
        if (liveJoin.isNotEmpty()) delay = 500
    }

    private fun playAnim(liveChat: LiveChat?) {
        if (liveChat != null) {
            updateUi(liveChat)
            startTimer()
            show()
        }
    }

    private fun startTimer() {
        delay = 3000
        timeTask?.resetTime()
        timeTask?.start(object : WaitTimerTaskImpl.OnTimerTaskListener {
            override fun onRun(nowTime: Long, time: Int) {
                // post moves the check and the view changes onto the view's UI thread.
                post {
                    if (nowTime >= delay) {
                        hide()
                        next()
                    }
                }
            }
        })
    }

    private fun updateUi(liveChat: LiveChat?) {
        val list = ArrayList<StringUtil.TextString>()
        list.add(StringUtil.TextString(liveChat?.user?.level.getLvIconResId(), dp2px(context,34f), dp2px(context,14f)))

         list.add(StringUtil.TextString(" "+liveChat?.user?.nickname.toString(10)+" ", "#C6FF82"))
         val string = context.getString(R.string.entered)
        list.add(StringUtil.TextString(string, "#FFFFFF"))

         binding?.subtitleText?.text = StringUtil.getString2Value(context, list)

    }

    fun addJoin(liveChat: LiveChat?) {
        // Users for whom isPlayAnim is true get no banner here.
        if (liveChat?.user.isPlayAnim()) return
        if (liveJoin.isEmpty()) {
            if (isShowing) {
                // Shortens the current banner so the queued join follows soon; if 500 ms have
                // already passed, the next tick ends it.
                delay = 500
                liveJoin.offer(liveChat)
            } else
                playAnim(liveChat)
        } else {
            try {
                liveJoin.offer(liveChat)
                // With nothing showing, start the queue at once.
                if (!isShowing) next()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun show() {
        super.show()
        startAnim(R.anim.slide_in_from_left)
    }

    override fun hide() {
        // The slide-out animation runs only when a banner was showing.
        if (isShowing)
            startAnim(R.anim.slide_out_to_right)
        super.hide()
        timeTask?.stop()
    }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_room_join, this, false)
        addView(view)
        if (view == null) throw NullPointerException("rootView")
        val textView = view as TextView
        // The root must be a TextView; it fills both binding slots, so subtitleText is the root
        // itself.
        binding = TitleSubtitleBinding2(textView, textView)
        timeTask = WaitTimerTaskImpl()
        timeTask?.delay = 200
        hide()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timeTask?.stop()
    }

}

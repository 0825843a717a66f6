/*
 * Shows a gift icon beside a seconds countdown that slides in from the left, counts down from
 * maxTime on a WaitTimerTaskImpl, then slides out and posts a "gift_want_finish" XEvent. setData
 * fills the icon and either shows the view or, if it is already showing, resets the timer so the
 * count starts again. Timer ticks are posted to the UI thread, where the label is updated and the
 * automatic hide happens.
 */
package com.selvavo.app.ui.call.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.ImageTextBinding2
import com.common.base.common.utils.WaitTimerTaskImpl
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.agora.rtm.RMessage
import com.umanch.andzdq.R
import com.selvavo.app.helper.loadLocal
import com.common.base.event.XEvent
import org.greenrobot.eventbus.EventBus

class GiftWantView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    BaseCustomView(context, attrs, defStyleAttr) {
    private var binding:ImageTextBinding2?=null
    private var timeTask:WaitTimerTaskImpl?=null
    private val maxTime:Int
    init {
        maxTime = 10
    }
    override fun initView(attrs: AttributeSet?) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_gift_want, this, false)
        addView(rootView)
        // missingId always holds the ID being looked up next, so the exception below names the
        // first view not found; tv_want_msg is only checked and is not kept in the binding.
        var missingId = R.id.iv_want_image
        val iconView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_want_image)
        if (iconView != null) {
            missingId = R.id.tv_want_msg
            if (ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_want_msg) != null) {
                missingId = R.id.tv_want_send
                val labelText = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_want_send)
                if (labelText != null) {
                    this.binding = ImageTextBinding2(rootView as LinearLayout, iconView, labelText)
                    timeTask = WaitTimerTaskImpl()
                    // Starting hidden also stops the timer and posts the finish event.
                    hide()
                    return
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setData(message: RMessage?) {
        message ?: return
        (binding?.iconView).loadLocal(message.gift?.icon)
        binding?.labelText?.text = "${maxTime}s"
        // A new gift while visible restarts the count without replaying the slide-in.
        if (isShowing()){
            timeTask?.resetTime()
        }else{
            show()
        }
    }
    override fun show() {
        super.show()
        startAnim(R.anim.slide_in_from_left)
        timeTask?.start(object : WaitTimerTaskImpl.OnTimerTaskListener{
            override fun onRun(nowTime: Long, time: Int) {
                post {
                    // Example: at time 3 the label reads "7s"; at time 10 it reads "0s" and the
                    // view hides.
                    binding?.labelText?.text = "${maxTime-time}s"
                    if (time>=maxTime){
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
        // announce that the wanted-gift prompt has finished
        EventBus.getDefault().post(XEvent("gift_want_finish"))
    }

    /**
     * Stops the timer without calling hide(), so no finish event is posted.
     */
    override fun destroy() {
        super.destroy()
        timeTask?.stop()
    }

    fun isWantingGiftShow(): Boolean {
        return isShowing()
    }
}

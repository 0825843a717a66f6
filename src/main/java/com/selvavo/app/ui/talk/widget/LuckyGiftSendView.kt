/*
 * A combo panel for sending lucky gifts, opened by a "gift_lucky_send" event that carries a JSON
 * LuckyBody and counts as the first send. Each tap on the combo button, while enough coins are
 * held, counts another send, issues a send-gift request and restarts the countdown drawn on the
 * circular progress view. Successful responses refresh the wallet and broadcast a chat message,
 * and "live_message" events of type 7 from the current user add to the win total. The request and
 * response counters are shared between taps and coroutines, so the panel hides only after the
 * countdown passes maxTime and every issued request has been answered.
 */
package com.selvavo.app.ui.talk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.common.base.common.utils.GsonUtils
import com.common.base.common.widget.BaseEventView
import com.common.base.common.widget.CircularProgressView
import com.common.base.event.XEvent
import com.common.base.network.user.User
import com.common.base.network.user.isOneself
import com.common.base.utils.LogUtils
import com.opensource.svgaplayer.SVGAImageView
import com.common.base.common.utils.WaitTimerTaskImpl
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.LuckyBody
import com.fennonia.net.body.getNum
import com.fennonia.net.response.LiveChat
import com.fennonia.net.response.getCount
import com.fennonia.net.response.getPrice
import com.fennonia.net.response.isSuccess
import com.fennonia.net.response.toIdJson
import com.fennonia.net.response.toLiveGift
import com.umanch.andzdq.R
import com.selvavo.app.helper.SimpleSVGACallback
import com.selvavo.app.helper.formatDouble
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.ui.live.compat.ImLiveRoomCompat
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import app.databinding.LuckyGiftSendBinding
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LuckyGiftSendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseEventView(context, attrs, defStyleAttr) {
    private var binding: LuckyGiftSendBinding? = null
    /**
     * Incremented on the UI thread before each request is launched; checkHideView compares it with
     * apiResponseCount.
     */
    private var apiRequestCount = 0
    private var apiResponseCount = 0
    private var luckyBody: LuckyBody? = null
    /**
     * Countdown length, compared with the timer's nowTime and used as the progress view's total,
     * so the ring drains from full to empty.
     */
    private var maxTime = 5000
    private var waitTimerTaskImpl: WaitTimerTaskImpl? = null
    private var sendCoin = 0.0
    private var sendCount = 0
    private var winCoin = 0.0
    var onSendGiftCallback: ((LuckyBody?) -> Unit)? = null


    /**
     * Called only once the countdown has expired; while any request is still unanswered it does
     * nothing and the panel stays shown.
     */
    private fun checkHideView() {
        LogUtils.d("api send lucky gift request:" + apiRequestCount + " |" + apiResponseCount)
        if (apiResponseCount >= apiRequestCount) {
            hide()
        }
    }

    // Restarts the combo countdown; the view hides once maxTime has passed and all requests have answered
    private fun countdownHide() {
        waitTimerTaskImpl?.resetTime()
        binding?.comboProgressView?.setProcess(maxTime)
        waitTimerTaskImpl?.start(object : WaitTimerTaskImpl.OnTimerTaskListener {
            override fun onRun(nowTime: Long, time: Int) {
                LogUtils.d("comboProgressView time:" + nowTime)
                // Past the limit the hide check runs instead of a progress update; post moves both
                // kinds of work onto the view's UI thread.
                if (nowTime > maxTime) {
                    post { checkHideView() }
                    return
                }
                // Shows the remaining time, e.g. maxTime 5000 and nowTime 1200 draw 3800.
                post { binding?.comboProgressView?.setProcess(maxTime - nowTime.toInt()) }
            }
        })

    }

    private fun isCanSend(): Boolean {
        // The cost of one send is price × num × count, e.g. price 10, num 2, count 3 need at least
        // 60 coins.
        return User.coin >= (luckyBody?.gift.getPrice() * luckyBody.getNum() * luckyBody?.gift.getCount())
    }

    /**
     * Clears every text and counter so each show or hide starts a new combo at zero.
     */
    private fun reset() {
        binding?.tvNumLeft?.text = null
        binding?.tvGiftNum?.text = null
        binding?.tvSendCoin?.text = null
        binding?.tvWinCoin?.text = null
        binding?.tvWinRate?.text = null
        sendCount = 0
        winCoin = 0.0
        sendCoin = 0.0
        apiRequestCount = 0
        apiResponseCount = 0
    }

    private fun sendGift() {
        if (!isCanSend()) {
            context.showToast(R.string.api_wallet_not_enough)
            return
        }
        // Restarting the countdown on every send keeps the panel open while the user keeps
        // tapping.
        waitTimerTaskImpl?.resetTime()
        binding?.ivCombo?.startAnimation()
        onSendGiftCallback?.invoke(luckyBody)
        // The counters and coin text update before the request, without waiting for the server.
        updateSendUi()

        // Counted before the coroutine starts, so a countdown that expires while the request is in
        // flight cannot hide the panel.
        apiRequestCount++
        CoroutineScope(Dispatchers.Main).launch {
            val response = ApiEngine.request {
                sendGift(
                    users = luckyBody?.targetIds?.toIdJson(),
                    giftId = luckyBody?.gift?.id,
                    originId = luckyBody?.originId,
                    originType = 2,
                    count = luckyBody?.gift.getCount(),
                    server = 0
                )
            }
            response?.apply {
                if (isSuccess()) {
                    // The wallet is replaced by the server's amount, falling back to 0.0 when the
                    // data carries none.
                    User.coin = data?.wallet_amount ?: 0.0
                    EventBus.getDefault().post(XEvent("wallet_change"))
                    sendLiveMessage()
                }
                // Any non-zero code shows the server's message, whether or not isSuccess held.
                if (code != 0) {
                    context.showToast(msg)
                }
                // Counted only when a response object arrives; once it matches apiRequestCount, an
                // expired countdown may hide the panel.
                apiResponseCount++
            }
        }
    }

    private fun sendLiveMessage() {
        val liveChat = LiveChat(2, luckyBody?.channel)
        liveChat.user = TalkRoomCompat.createLiveUser()
        liveChat.gift = luckyBody?.gift.toLiveGift()
        liveChat.targetUser = luckyBody?.targetIds
        // Serialized once, then posted locally on the EventBus and sent to the chatroom. This view
        // also receives the local post, but its type 2 fails the type-7 check in onHandlerEvent.
        val value = GsonUtils.gson.toJson(liveChat)
        EventBus.getDefault().post(XEvent("live_message", value))
        ImLiveRoomCompat.sendChatroomMessage(value)
    }

    private fun updateCoinUi() {
        binding?.tvSendCoin?.text = context.getString(R.string.send) + " " + sendCoin.formatDouble(0) + " "
        binding?.tvWinCoin?.text = context.getString(R.string.win) + " " + winCoin.formatDouble(0) + " "
    }

    private fun updateSendUi() {
        sendCount++
        binding?.tvNumLeft?.text = "x "
        // Shows the total number of gifts, e.g. 3 per send after 4 sends reads "12 ".
        binding?.tvGiftNum?.text = (luckyBody?.gift.getCount() * sendCount).toString() + " "
        binding?.tvGiftNum?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_gift_num))

        // Total spent is sendCount × price × num × count, e.g. 4 × 10 × 2 × 3 = 240, which matches
        // the per-send cost checked in isCanSend.
        sendCoin = sendCount * luckyBody?.gift.getPrice() * luckyBody.getNum()
        sendCoin *= luckyBody?.gift.getCount()

        updateCoinUi()
    }

    private fun updateWinUi(data: LiveChat) {
        // Only results with gameType 1 count; winCoin adds up across results, while the rate text
        // shows the latest multiplier.
        if (data.gameType == 1) {
            binding?.tvWinRate?.visibility = VISIBLE
            binding?.tvWinRate?.text = data.gameRate.formatDouble(0) + "x"
            winCoin += data.gameCoin
            updateCoinUi()
        }
    }

    override fun hide() {
        super.hide()
        // Clearing the counters here means responses still arriving for an old combo are counted
        // against the next one.
        reset()
        waitTimerTaskImpl?.stop()
    }

    override fun initListener() {
        super.initListener()
        // Taps do nothing until a "gift_lucky_send" event has supplied luckyBody.
        binding?.ivCombo.setOnTapListener(l = 100L) {
            if (luckyBody != null) {
                sendGift()
            }
        }
        binding?.ivWinAnim?.setCallback(object :SimpleSVGACallback(){
            override fun onFinished() {
                super.onFinished()
                // The rate label shown by updateWinUi is hidden again when the win animation
                // finishes.
                binding?.tvWinRate?.visibility = GONE
            }
        })
    }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_lucky_gift_send, this, false)
        addView(view)
        // Every child view of the layout is required; the first one not found is reported by its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_send_data) ?: missingView(R.id.cl_send_data)
        val comboProgressView = ViewBindings.findChildViewById<CircularProgressView>(view, R.id.comboProgressView)
            ?: missingView(R.id.comboProgressView)
        val ivCombo = ViewBindings.findChildViewById<SVGAImageView>(view, R.id.iv_combo)
            ?: missingView(R.id.iv_combo)
        ViewBindings.findChildViewById<ImageView>(view, R.id.iv_send_coin) ?: missingView(R.id.iv_send_coin)
        val ivWinAnim = ViewBindings.findChildViewById<SVGAImageView>(view, R.id.iv_win_anim)
            ?: missingView(R.id.iv_win_anim)
        ViewBindings.findChildViewById<ImageView>(view, R.id.iv_win_coin) ?: missingView(R.id.iv_win_coin)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_send_num) ?: missingView(R.id.ll_send_num)
        val tvGiftNum = ViewBindings.findChildViewById<TextView>(view, R.id.tv_gift_num)
            ?: missingView(R.id.tv_gift_num)
        val tvNumLeft = ViewBindings.findChildViewById<TextView>(view, R.id.tv_num_left)
            ?: missingView(R.id.tv_num_left)
        val tvSendCoin = ViewBindings.findChildViewById<TextView>(view, R.id.tv_send_coin)
            ?: missingView(R.id.tv_send_coin)
        val tvWinCoin = ViewBindings.findChildViewById<TextView>(view, R.id.tv_win_coin)
            ?: missingView(R.id.tv_win_coin)
        val tvWinRate = ViewBindings.findChildViewById<TextView>(view, R.id.tv_win_rate)
            ?: missingView(R.id.tv_win_rate)
        val viewLine = ViewBindings.findChildViewById<View>(view, R.id.view_line)
            ?: missingView(R.id.view_line)
        // The binding keeps ten views; the other children are only checked for presence.
        binding = LuckyGiftSendBinding(
            view as ConstraintLayout, comboProgressView, ivCombo, ivWinAnim,
            tvGiftNum, tvNumLeft, tvSendCoin, tvWinCoin, tvWinRate, viewLine
        )
        binding?.comboProgressView?.setSecondColor(ContextCompat.getColor(context, R.color.color_FFEC45))
        binding?.comboProgressView?.setNormalColor(ContextCompat.getColor(context, io.rong.imkit.R.color.transparent))
        binding?.comboProgressView?.setTotal(maxTime)

        waitTimerTaskImpl = WaitTimerTaskImpl()
        waitTimerTaskImpl?.setDelay(200)
        // The panel starts hidden, with the timer created but not running.
        hide()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The timer is dropped after stopping, so later calls through the nullable reference do
        // nothing.
        waitTimerTaskImpl?.stop()
        waitTimerTaskImpl = null
    }

    override fun onHandlerEvent(xEvent: XEvent) {
        super.onHandlerEvent(xEvent)
        when (xEvent.type) {
            "gift_lucky_send" -> {
                LogUtils.d("luck gift send start:" + xEvent.value)
                // Each event replaces the gift, targets and channel used by later taps.
                luckyBody = GsonUtils.gson.fromJson(xEvent.value, LuckyBody::class.java)
                onSendGiftCallback?.invoke(luckyBody)
                show()
                // Counts the send that opened the panel without issuing a request here, so
                // apiRequestCount stays zero for it.
                updateSendUi()
            }

            "live_message" -> {
                xEvent.value?.apply {
                    val data = GsonUtils.gson.fromJson(this, LiveChat::class.java)
                    // Only type 7 messages from the current user change the win totals; all other
                    // messages are ignored.
                    if (data.type != 7) {
                        return@apply
                    }
                    if (!data.user?.id.isOneself()) {
                        return@apply
                    }
                    updateWinUi(data)
                }
            }
        }
    }

    override fun show() {
        super.show()
        // reset runs before updateCoinUi, so the coin labels show zero sends and zero wins when
        // the panel opens.
        reset()
        updateCoinUi()
        binding?.comboProgressView?.setTotal(maxTime)
        countdownHide()
    }
}

/*
 * Shows two optional panels in a live room: a gift wish with an icon and a title, and a coin goal
 * with a progress bar and its total. initView inflates and binds the layout and leaves the widget
 * hidden. onHandlerEvent refreshes both panels from the shared kvWishLiveData when a wish-change
 * event arrives for this room, or hides the widget during a link. Tapping the gift wish reveals a
 * send button, which sends the wished gift or prop to the room's host, updates the wallet and
 * broadcasts a chat message. Tapping the goal opens the gift dialog, and sending relies on
 * countGiftWish having been set by an earlier event.
 */
package com.selvavo.app.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.common.base.common.utils.GsonUtils
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.LuckyBody
import com.fennonia.net.body.toJson
import com.fennonia.net.response.Gift
import com.fennonia.net.response.KVGiftWish
import com.fennonia.net.response.KVGoldWish
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.LiveChat
import com.fennonia.net.response.LiveUser
import com.fennonia.net.response.isSuccess
import com.fennonia.net.response.toIdJson
import com.fennonia.net.response.toLiveGift
import com.fennonia.net.response.toLiveUser
import com.fennonia.net.sendGiftWithDefaults
import com.umanch.andzdq.R
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.loadLocal
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.toFormatString
import com.selvavo.app.ui.gift.GiftDialogFragment
import com.selvavo.app.ui.live.compat.ImLiveRoomCompat
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.ui.widget.MoneyView
import app.databinding.MoneyItemBinding3
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveWishGoalView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseEventView(context, attrs, defStyleAttr) {
    /**
     * Stays null until every child is found in initView; all UI access goes through safe calls, so
     * calls before then change nothing.
     */
    private var binding: MoneyItemBinding3? = null
    /**
     * Set on every gift-wish refresh, including to null, so a cleared wish makes sendWishGift fall
     * through without sending.
     */
    private var countGiftWish: KVGiftWish? = null
    /**
     * When true, the send button is never revealed, and both sending and the gift dialog return
     * early.
     */
    var isAnchor: Boolean = false
    /**
     * Supplies the room check for events, plus the host user, round id and channel used by every
     * request and message.
     */
    var liveBean: LiveBean? = null

    /**
     * The wish is stored before the null check, so a null wish also clears what sendWishGift
     * reads. Null hides only this panel, not the widget, so the goal panel can stay visible.
     */
    private fun changGiftWishUi(goldWish: KVGiftWish?) {
        countGiftWish = goldWish

        if (goldWish == null) {
            binding?.llGiftWishData?.visibility = View.GONE
            return
        }
        // Any non-null wish makes the whole widget visible, whatever the other panel's state.
        show()

        binding?.llGiftWishData?.visibility = View.VISIBLE

        binding?.tvGiftWishContent?.text = goldWish.title
        binding?.ivGiftWishIcon?.loadLocal(goldWish.gift?.icon)
    }

    private fun changGoldWishUi(goldWish: KVGoldWish?) {
        if (goldWish == null) {
            binding?.llGoalData?.visibility = View.GONE
            return
        }
        show()

        binding?.llGoalData?.visibility = View.VISIBLE

        binding?.tvGoalContent?.text = goldWish.title
        // Both values are truncated to Int, e.g. total 250.7 and progress 80.2 give a bar of 80
        // out of 250. A null total falls back to a max of 100, and a null progress falls back to
        // 0.
        binding?.pbProgress?.max = goldWish.total?.toInt() ?: 100
        binding?.pbProgress?.progress = goldWish.progress?.toInt() ?: 0
        binding?.moneyView?.text = goldWish.total.toFormatString()
    }

    override fun initView(attrs: AttributeSet?) {
        // Inflated without attaching and then added by hand, so view is the layout's own root,
        // which the binding later casts to LinearLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.view_live_wish_goal, this, false)
        addView(view)
        // Binds each child view; the first one missing is reported by its resource name
        var missingId = R.id.iv_gift_wish_icon
        val ivGiftWishIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_gift_wish_icon)
        if (ivGiftWishIcon != null) {
            missingId = R.id.ll_gift_wish_data
            val llGiftWishData = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_gift_wish_data)
            if (llGiftWishData != null) {
                missingId = R.id.ll_goal_data
                val llGoalData = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_goal_data)
                if (llGoalData != null) {
                    missingId = R.id.moneyView
                    val moneyView = ViewBindings.findChildViewById<MoneyView>(view, R.id.moneyView)
                    if (moneyView != null) {
                        missingId = R.id.pb_progress
                        val pbProgress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pb_progress)
                        if (pbProgress != null) {
                            missingId = R.id.tv_gift_wish_content
                            val tvGiftWishContent =
                                ViewBindings.findChildViewById<TextView>(view, R.id.tv_gift_wish_content)
                            if (tvGiftWishContent != null) {
                                missingId = R.id.tv_goal_content
                                val tvGoalContent = ViewBindings.findChildViewById<TextView>(view, R.id.tv_goal_content)
                                if (tvGoalContent != null) {
                                    missingId = R.id.tv_send_gift
                                    val tvSendGift = ViewBindings.findChildViewById<TextView>(view, R.id.tv_send_gift)
                                    if (tvSendGift != null) {
                                        binding = MoneyItemBinding3(
                                            view as LinearLayout, ivGiftWishIcon, llGiftWishData, llGoalData,
                                            moneyView, pbProgress, tvGiftWishContent, tvGoalContent, tvSendGift
                                        )
                                        // Hidden until a wish event calls show().
                                        hide()
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the last id tried, e.g. R.id.ll_goal_data if that panel was the first
        // lookup to return null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Listeners attach only when binding is already set; with a null binding the safe calls skip
     * them.
     */
    override fun initListener() {
        super.initListener()
        binding?.llGiftWishData?.setOnTapListener {
            showSendButton()
        }
        binding?.tvSendGift?.setOnTapListener {
            sendWishGift()
        }
        binding?.llGoalData?.setOnTapListener {
            openGiftDialog()
        }
    }

    private fun sendWishGift() {
        if (isAnchor) {
            return
        }
        // Type 1 sends a gift and type 2 a prop, both to the host alone as a one-item list. Any
        // other type, or no wish, does nothing.
        when (countGiftWish?.type) {
            1 -> {
                liveBean?.user?.toLiveUser()?.let {
                    sendGift(arrayListOf(it))
                }
            }
            2 -> {
                liveBean?.user?.toLiveUser()?.let {
                    sendProp(arrayListOf(it))
                }
            }
        }
    }

    /**
     * Runs on the main dispatcher. A null or unsuccessful response does nothing. On success the
     * coin balance is replaced, set to 0.0 if the response lacks an amount. Unlike sendGift, this
     * path leaves the send button visible and posts no lucky event.
     */
    private fun sendProp(targetId: List<LiveUser>) {
        CoroutineScope(Dispatchers.Main).launch {
            val request = ApiEngine.request(context) {
                sendProp(countGiftWish?.gift?.id, targetId.toIdJson(), 0, liveBean?.round_id, 2)
            }
            if (request != null && request.isSuccess()) {
                User.coin = request.data?.wallet_amount ?: 0.0
                EventBus.getDefault().post(XEvent("wallet_change"))
                countGiftWish?.gift?.let { sendLivePropMessage(targetId, it) }
            }
        }
    }


    /**
     * Same shape as sendLiveMessage but with chat type 14 instead of 2. The JSON is posted on the
     * EventBus for this client's own display, then sent to the chatroom for other viewers.
     */
    private fun sendLivePropMessage(targetId: List<LiveUser>, gift: Gift) {
        val chat = LiveChat(14, liveBean?.channel).apply {
            user = TalkRoomCompat.createLiveUser()
            this.gift = gift.toLiveGift()
            targetUser = targetId
        }
        val liveMessage = GsonUtils.gson.toJson(chat)
        EventBus.getDefault().post(XEvent("live_message", liveMessage))
        ImLiveRoomCompat.sendChatroomMessage(liveMessage)

    }

    /**
     * Opens gift page 2 aimed at the host, passing the live id as originId with originType 1;
     * nothing opens when liveBean is null.
     */
    private fun openGiftDialog() {
        if (isAnchor) {
            return
        }
        context.activity {
            liveBean?.let {
                GiftDialogFragment.show(
                    supportFragmentManager,
                    page = 2,
                    targetId = it.user?.id,
                    targetName = it.user?.nickname,
                    roundId = it.round_id,
                    channel = it.channel,
                    originId = it.id.toString(),
                    originType = 1
                )
            }
        }
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        // Events for other rooms, and all other event types, are ignored.
        if (event.type == "LIVE_WISH_CHANG" && LiveMessageCompat.isSameRoom(liveBean)) {
            // During a link the whole widget is hidden and the panels are not refreshed.
            if (LiveMessageCompat.isLink(liveBean)) {
                hide()
                return
            }
            // With no value in the shared data the panels keep their current state.
            val kvWish = LiveMessageCompat.kvWishLiveData.value ?: return
            // If both wishes are null, both panels are hidden but the widget's own visibility is
            // left as it was.
            changGoldWishUi(kvWish.goldWish)
            changGiftWishUi(kvWish.giftWish)
        }
    }

    /**
     * On success this updates the wallet, sends a chat message of type 2 and hides the send
     * button, in that order.
     */
    private fun sendGift(targetId: List<LiveUser>) {
        CoroutineScope(Dispatchers.Main).launch {
            val request = ApiEngine.request(context) {
                sendGiftWithDefaults(targetId.toIdJson(), countGiftWish?.gift?.id, liveBean?.round_id, 2)
            }
            if (request != null && request.isSuccess()) {
                User.coin = request.data?.wallet_amount ?: 0.0
                EventBus.getDefault().post(XEvent("wallet_change"))
                countGiftWish?.gift?.let { sendLiveMessage(targetId, it) }
                hideSendBtn()
                // The lucky event is posted only when both the wish type and the gift type are 1.
                // It carries the targets, their count (1 from sendWishGift), the round and the
                // channel.
                if (countGiftWish?.type == 1 && countGiftWish?.gift?.type == 1) {
                    EventBus.getDefault().post(
                        XEvent(
                            "gift_lucky_send", LuckyBody(
                                targetId,
                                countGiftWish?.gift,
                                targetId.size,
                                liveBean?.round_id,
                                liveBean?.channel
                            ).toJson()
                        )
                    )
                }
            }
        }
    }

    private fun sendLiveMessage(targetId: List<LiveUser>, gift: Gift) {
        val chat = LiveChat(2, liveBean?.channel).apply {
            user = TalkRoomCompat.createLiveUser()
            this.gift = gift.toLiveGift()
            targetUser = targetId
        }
        val liveMessage = GsonUtils.gson.toJson(chat)
        EventBus.getDefault().post(XEvent("live_message", liveMessage))
        ImLiveRoomCompat.sendChatroomMessage(liveMessage)
    }

    /**
     * The button stays visible until a gift send succeeds or hideSendBtn is called.
     */
    private fun showSendButton() {
        if (!isAnchor) {
            binding?.tvSendGift?.visibility = View.VISIBLE
        }
    }

    fun hideSendBtn() {
        binding?.tvSendGift?.visibility = View.GONE
    }
}

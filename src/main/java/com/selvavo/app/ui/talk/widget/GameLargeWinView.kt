/*
 * Slides in a banner that announces room events arriving as "live_message" events: game wins, gift
 * sends and couple pairings. Each chat is either shown at once or queued in a FIFO list. A
 * WaitTimerTaskImpl tick compares its reported time with `delay`; once the time passes `delay`,
 * the banner hides and the next queued chat is shown. `delay` is 3000 ms for a fresh banner and
 * drops to 500 ms whenever another chat is waiting, so a backlog drains quickly. Tapping a banner,
 * when allowed, either posts a floating event or offers a room switch, and detaching stops the
 * timer and empties the queue.
 */
package com.selvavo.app.ui.talk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.App
import com.common.base.common.dialog.CustomDialog
import com.common.base.common.utils.GsonUtils
import com.common.base.common.utils.WaitTimerTaskImpl
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.common.base.utils.LogUtils
import com.opensource.svgaplayer.SVGAImageView
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.utils.StringUtil
import com.ixteren.wang.common.utils.StringUtil.TextString
import com.fennonia.net.response.LiveChat
import com.fennonia.net.response.toJson
import com.umanch.andzdq.R
import com.selvavo.app.compat.AnchorCompat
import com.selvavo.app.helper.formatDouble
import com.selvavo.app.helper.loadAssets
import com.selvavo.app.helper.loadLocal
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.talk.compat.ChatroomCompat
import com.selvavo.app.ui.widget.AvatarViewEx
import app.databinding.ViewGameLargeWinBinding
import java.util.LinkedList
import org.greenrobot.eventbus.EventBus

class GameLargeWinView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseEventView(context, attrs, defStyleAttr) {
    /**
     * Stays null until initView finds every child view, so every use goes through safe calls.
     */
    private var binding: ViewGameLargeWinBinding? = null
    /**
     * Pending chats in arrival order; poll returns null when the list is empty.
     */
    private var waitLiveChat: LinkedList<LiveChat?> = LinkedList()
    private var timeTask: WaitTimerTaskImpl? = null
    /**
     * Chats from this same room are never clickable, because joining would lead nowhere.
     */
    var roomId: Int? = 0
    /**
     * Milliseconds the current banner stays up, measured against the timer's nowTime; setData
     * resets it to 3000 and a waiting queue lowers it to 500.
     */
    internal var delay = 3000
    /**
     * Chooses how a tap is handled: posting an event when true, or showing a confirm dialog when
     * false.
     */
    var isFloating = false
    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_game_large_win, this, false)
        addView(view)
        // Holds the ID being looked up, so the exception after the run block names the first child
        // that was absent.
        var missingId = R.id.avatarRecipientView
        // Look up every required child; the first one missing ends the lookup and is reported below
        run {
            val avatarRecipientView =
                ViewBindings.findChildViewById<AvatarViewEx>(view, R.id.avatarRecipientView) ?: return@run
            missingId = R.id.avatarView
            val avatarView = ViewBindings.findChildViewById<AvatarViewEx>(view, R.id.avatarView) ?: return@run
            missingId = R.id.cl_avatar_data
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_avatar_data) ?: return@run
            missingId = R.id.iv_bg
            val ivBg = ViewBindings.findChildViewById<SVGAImageView>(view, R.id.iv_bg) ?: return@run
            missingId = R.id.iv_cp_like
            val ivCpLike = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_cp_like) ?: return@run
            missingId = R.id.iv_gift_icon
            val ivGiftIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_gift_icon) ?: return@run
            missingId = R.id.iv_gift_right
            val ivGiftRight = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_gift_right) ?: return@run
            missingId = R.id.iv_won_right
            val ivWonRight = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_won_right) ?: return@run
            missingId = io.rong.sight.R.id.tv_content
            val tvContent =
                ViewBindings.findChildViewById<MarqueeTextView>(view, io.rong.sight.R.id.tv_content) ?: return@run
            binding = ViewGameLargeWinBinding(
                view as ConstraintLayout, avatarRecipientView, avatarView, ivBg, ivCpLike,
                ivGiftIcon, ivGiftRight, ivWonRight, tvContent
            )
            // The timer is created only when the binding succeeds, and hide() keeps the banner off
            // screen until the first chat arrives.
            timeTask = WaitTimerTaskImpl()
            timeTask!!.setDelay(200)
            hide()
            // Returning here skips the throw below, which is reached only when a lookup exits the
            // run block early.
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Decides whether a tap may lead to another room: a null chat, a roomId <= 0 or a chat from
     * the current room gives false, and so does an anchor whose anchorState is 1002. For example,
     * roomId 5 with chat roomId 5 gives false.
     */
    private fun isAbleClick(liveChat: LiveChat?): Boolean {
        if (liveChat == null || liveChat.roomId <= 0) return false
        val chatRoomId = liveChat.roomId
        if (roomId != null && chatRoomId == roomId) return false
        val anchor = AnchorCompat.instance
        return anchor == null || anchor.anchorState != 1002
    }

    internal operator fun next() {
        // When the queue is empty, poll yields null and setData returns before show(), so the
        // banner stays hidden.
        val remove = waitLiveChat.poll()
        playAnim(remove)
        // With more chats waiting, the banner just shown stays up for only 500 ms instead of 3000.
        if (!waitLiveChat.isEmpty()) updateDelay(500)
    }

    private fun playAnim(liveChat: LiveChat?) {
        setData(liveChat)
    }

    private fun setData(liveChat: LiveChat?) {
        LogUtils.d("app showAppFloatScreen setData")
        // The delay is reset before the null check, so even a null chat restores the 3000 ms
        // default.
        updateDelay(3000)
        if (liveChat == null) return
        val ableClick = isAbleClick(liveChat)
        // Any type other than 7, 16 or 17 leaves the previous content in the views but still
        // reaches show().
        when (liveChat.type) {
            7 -> {
                binding?.ivBg?.loadAssets("anim_won_top.svga")
                binding?.ivCpLike?.visibility = View.GONE
                binding?.avatarRecipientView?.visibility = View.GONE
                binding?.avatarView?.setAvatar(liveChat.user?.avatar)
                binding?.ivGiftIcon?.visibility = View.GONE
                val msg: MutableList<TextString> = ArrayList()
                // Game types outside 0 to 3 add no parts, so the text becomes whatever
                // getString2Value builds from an empty list.
                when (liveChat.gameType) {
                    0, 1 -> {
                        msg.add(TextString(liveChat.user?.nickname + " ", "#F0FF41"))
                        msg.add(TextString(context.getString(R.string.won), "#FFFFFF"))
                        msg.add(TextString(" " + liveChat.gameCoin.formatDouble(0) + " ", "#F0FF41"))
                        // Inline coin icon, sized at 16 dp square.
                        msg.add(TextString(R.drawable.ic_coin, dp2px(context, 16f).toInt(), dp2px(context, 16f).toInt()))
                        msg.add(TextString(" " + context.getString(R.string.in_the), "#FFFFFF"))
                        msg.add(TextString(" " + liveChat.gameName, "#FFFFFF"))
                    }
                    2 -> {
                        msg.add(TextString(liveChat.user?.nickname + " ", "#F0FF41"))
                        msg.add(TextString(context.getString(R.string.open_chest_coins), "#FFFFFF"))
                        msg.add(TextString(" " + liveChat.gameCoin.formatDouble(0) + " ", "#F0FF41"))
                        msg.add(TextString(R.drawable.ic_coin, dp2px(context, 16f).toInt(), dp2px(context, 16f).toInt()))
                    }
                    3 -> {
                        msg.add(TextString(liveChat.user?.nickname + " ", "#F0FF41"))
                        msg.add(TextString(context.getString(R.string.open_chest_gift), "#FFFFFF"))
                        msg.add(TextString(" " + liveChat.gameCoin.formatDouble(0) + (" "), "#F0FF41"))
                        msg.add(TextString(R.drawable.ic_coin, dp2px(context, 16f).toInt(), dp2px(context, 16f).toInt()))
                    }
                }
                binding?.tvContent?.text = StringUtil.getString2Value(context, msg)
                binding?.ivWonRight?.visibility = if (ableClick) VISIBLE else GONE
                binding?.ivGiftRight?.visibility = GONE
            }
            17 -> {
                binding?.ivBg?.loadAssets("anim_gift_tap_on.svga")
                binding?.ivCpLike?.visibility = View.GONE
                binding?.avatarRecipientView?.visibility = View.GONE
                binding?.avatarView?.setAvatar(liveChat.user?.avatar)
                binding?.ivGiftIcon?.visibility = View.VISIBLE
                binding?.ivGiftIcon?.loadLocal(liveChat.gift?.icon)
                val msg: MutableList<TextString> = ArrayList()
                msg.add(TextString(liveChat.user?.nickname + " ", "#FFEC45"))
                msg.add(TextString(context.getString(R.string.sent) + " ", "#FFFFFF"))
                // Exactly one target shows that user's nickname; a null list, an empty list or
                // several targets show the multiple-people string instead.
                if (liveChat.targetUser?.size == 1) msg.add(TextString(liveChat.targetUser?.first()?.nickname.toString(), "#FFEC45"))
                else msg.add(TextString(context.getString(R.string.multiple_people), "#FFEC45"))
                msg.add(TextString(" " + (liveChat.gift?.name) + " ", "#87118D"))
                // roomType 1 is worded as a live room; every other value is worded as a party
                // room.
                if (liveChat.roomType == 1) msg.add(TextString(context.getString(R.string.in_live_room), "#FFFFFF"))
                else msg.add(TextString(context.getString(R.string.in_party_room), "#FFFFFF"))
                binding?.tvContent?.text = StringUtil.getString2Value(context, msg)
                binding?.ivGiftRight?.visibility = if (ableClick) VISIBLE else GONE
                binding?.ivWonRight?.visibility = GONE
            }
            16 ->{
                binding?.ivBg?.loadAssets("anim_become_cp.svga")
                binding?.ivCpLike?.visibility = View.VISIBLE
                binding?.avatarRecipientView?.visibility = View.VISIBLE
                binding?.avatarView?.setAvatar(liveChat.user?.avatar)
                binding?.ivGiftIcon?.visibility = View.GONE
                // Without a target, the avatar and text left over from the previous banner are
                // kept.
                if (liveChat.targetUser != null && liveChat.targetUser?.isNotEmpty() == true) {
                    binding?.avatarRecipientView?.setAvatar(liveChat.targetUser?.get(0)?.avatar)
                    val msg: MutableList<TextString> = ArrayList()
                    msg.add(TextString(liveChat.user?.nickname + " ", "#FFEE52"))
                    msg.add(TextString(context.getString(R.string.and), "#FFFFFF"))
                    msg.add(TextString(" " + (liveChat.targetUser?.get(0)?.nickname)+(" "), "#FFEE52"))
                    msg.add(TextString(context.getString(R.string.become_love_cp), "#FFFFFF"))
                    binding?.tvContent?.text = StringUtil.getString2Value(context, msg)
                }
                binding?.ivGiftRight?.visibility = GONE
                binding?.ivWonRight?.visibility = GONE
            }
        }
        show()
        // The listener is replaced on every call, so a tap always acts on the chat currently shown
        // and its ableClick value.
        setOnTapListener { if (ableClick) showJoinRoom(liveChat) }
    }

    private fun showJoinRoom(liveChat: LiveChat) {
        if (isFloating) {
            // The chat is sent as JSON inside the event.
            EventBus.getDefault().post(XEvent("floating_to_room", liveChat.toJson()))
        } else {
            CustomDialog.Builder(context)
                .setTopIcon(R.drawable.ic_room_home)
                .setTitle(context.getString(R.string.comfirm_join_room_hint))
                .setCancelText(context.getString(R.string.str_no))
                .setConfirmText(context.getString(R.string.str_yes))
                .setConfirmListener {
                    // roomType 1 is passed as true and every other value as false.
                    ChatroomCompat.switchRoom(context, liveChat.roomId, liveChat.roomType == 1)
                }
                .create().show()
        }
    }



    private fun startTimer() {
        // Restarting the elapsed count ensures each shown banner measures its delay from zero.
        timeTask?.resetTime()
        timeTask?.start(object : WaitTimerTaskImpl.OnTimerTaskListener {
            override fun onRun(nowTime: Long, time: Int) {
                // Posting moves the check onto the view's UI thread, because hide() and next()
                // touch views.
                post {
                    // For example, if a chat gets queued while the timer reads 1200 with delay
                    // 3000, delay drops to 500 and the banner hides on the next tick.
                    if (nowTime >= delay) {
                        hide()
                        next()
                    }
                }
            }
        })
    }

    fun addData(liveChat: LiveChat?) {
        val app = App.instance
        // Chats arriving while the app is in the background are dropped; a null App instance lets
        // them through.
        if (app != null && !app.isForeground) return
        // With an empty queue, a visible banner gets its delay cut to 500 and the chat waits;
        // otherwise the chat is shown at once.
        if (waitLiveChat.isEmpty()) {
            if (isShowing) {
                updateDelay(500)
                waitLiveChat.offer(liveChat)
            } else playAnim(liveChat)
        } else try {
            // A non-empty queue means the chat goes to the back of the line; if nothing is
            // showing, next() shows the head.
            waitLiveChat.offer(liveChat)
            if (!isShowing) next()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun show() {
        super.show()
        // Every show replays the slide-in animation and restarts the timer.
        startAnim(R.anim.slide_in_from_left)
        startTimer()
    }

    override fun hide() {
        // The slide-out animation plays only when the banner was visible, and it is checked before
        // super.hide() changes isShowing.
        if (isShowing) startAnim(R.anim.slide_out_to_right)
        super.hide()
        timeTask?.stop()
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        // Only non-null "live_message" events are parsed, and each one is turned into a LiveChat.
        if ("live_message" == event.type) if (event.value != null) {
            val liveChat = GsonUtils.gson.fromJson(event.value, LiveChat::class.java)
            when (liveChat.type) {
                16, 17 -> addData(liveChat)
                7 -> {
                    // A game-win chat is shown only when gameTop is 1; every other type is
                    // ignored.
                    if (liveChat.gameTop == 1) addData(liveChat)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Nulling the timer turns later startTimer and hide calls into no-ops, and clearing the
        // queue drops every pending banner.
        timeTask?.stop()
        timeTask = null
        waitLiveChat.clear()
    }

    fun updateDelay(delay: Int) {
        this.delay = delay
    }
}

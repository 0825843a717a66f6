/*
 * Plays a GIF emoji over a seat when a matching room message arrives. onHandlerEvent parses each
 * "live_message" event value as LiveChat JSON and acts only on type 13 messages whose channel
 * equals TalkRoomCompat.roomId and whose user id matches the kvSeat user's id. playEmoji swaps in
 * a fresh ImageView that removes itself from loadGif's callback, and hide resets isBigVideo and
 * clears the children. Callers set kvSeat and isBigVideo to describe the seat this view covers.
 */
package com.selvavo.app.ui.talk.room.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ImageView

import com.common.base.common.utils.GsonUtils
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.fennonia.net.response.KVSeat
import com.fennonia.net.response.LiveChat
import com.selvavo.app.helper.loadGif
import com.selvavo.app.ui.talk.compat.TalkRoomCompat

class SeatEmojiView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : BaseEventView(context, attrs, defStyleAttr) {
    /**
     * When true, the emoji plays even if kvSeat is TalkRoomCompat.bigSeat.
     */
    var isBigVideo = false
    var kvSeat: KVSeat? = null
    private fun playEmoji(anim: String?) {
        // Clearing first makes a new emoji replace one that is still playing instead of stacking
        // on top of it.
        this.removeAllViews()
        this.addView(ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // The callback removes this ImageView from the view; loadGif decides when it fires.
            this.loadGif(anim) {
                this@SeatEmojiView.removeView(this)
            }
        }, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        when (event.type) {
            "live_message" -> {
                event.value?.let { it ->
                    GsonUtils.gson
                        .fromJson(it, LiveChat::class.java)?.let { liveChat ->
                            if (TextUtils.equals(
                                    liveChat.channel, TalkRoomCompat.roomId
                                )
                            ) {
                                if (liveChat.type != null && liveChat.type == 13) {
                                    // If both ids are null, this comparison is true and the emoji
                                    // still plays.
                                    if (kvSeat?.user?.id == liveChat.user?.id) {
                                        if (isBigVideo) playEmoji(liveChat.text)
                                        else {
                                            // Outside big-video mode, a message for the seat equal
                                            // to TalkRoomCompat.bigSeat is skipped; with kvSeat
                                            // null the check fails and playEmoji runs.
                                            if ((kvSeat != null && TalkRoomCompat.bigSeat == kvSeat?.seat)) {
                                                return
                                            }
                                            playEmoji(liveChat.text)
                                        }
                                    }
                                }
                            }
                        }
                }
            }
        }
    }

    override fun hide() {
        super.hide()
        // isBigVideo goes back to false, so a reused view needs it set again before big-video
        // emojis play.
        this.isBigVideo = false
        this.removeAllViews()

    }

    override fun initView(attrs: AttributeSet?) {

    }
}

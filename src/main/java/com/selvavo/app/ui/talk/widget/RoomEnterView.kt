/*
 * Plays a user's entrance: a player shows the user's entrance data while a styled line of level
 * icon, nickname and entered text waits hidden. play builds the text, hides it, passes the data to
 * the player and shows the view. The player's progress callback reveals the text, and its finish
 * callback hides the view and asks the owner for the next entry. The callbacks are attached in
 * initListener, which has effect only if initView has already set the binding.
 */
package com.selvavo.app.ui.talk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.common.base.common.widget.BaseEventView
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.utils.StringUtil
import com.fennonia.net.response.LiveChat
import com.umanch.andzdq.R
import com.selvavo.app.agora.MediaPlayerEx
import com.selvavo.app.helper.getLvIconResId
import com.selvavo.app.helper.toString
import app.databinding.MediaPlayerBinding2

class RoomEnterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseEventView(context, attrs, defStyleAttr) {

    private var binding: MediaPlayerBinding2? = null
    var onMediaPlayNextCallback: (() -> Unit)? = null

    /**
     * Also hides the text and stops playback; initView calls it so the view starts hidden and
     * idle.
     */
    override fun hide() {
        super.hide()
        binding?.textView?.visibility = View.GONE
        binding?.mediaPlayer?.stop()

    }

    override fun initListener() {
        binding?.mediaPlayer?.onMediaPlayerCallback = ::onPlayerFinished
        binding?.mediaPlayer?.onMediaPlayingCallback = ::onPlayerProgress
    }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_room_enter, this, false)
        addView(view)
        // id names the lookup that failed: it stays mediaPlayerEx if the player is missing and
        // becomes tv_enter before the text lookup, so the exception reports the right view.
        var id = R.id.mediaPlayerEx
        val mediaPlayer = ViewBindings.findChildViewById<MediaPlayerEx>(view, R.id.mediaPlayerEx)
        if (mediaPlayer != null) {
            id = R.id.tv_enter
            val textView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_enter)
            if (textView != null) {
                // The layout's root must be a ConstraintLayout, or this cast throws.
                binding = MediaPlayerBinding2(view as ConstraintLayout, mediaPlayer, textView)
                hide()
                return
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // Shows the entering user's level and name, then plays their entrance effect
    fun play(liveChat:LiveChat?) {
        val list = ArrayList<StringUtil.TextString>()
        list.add(StringUtil.TextString(liveChat?.user?.level.getLvIconResId(), dp2px(context,34f), dp2px(context,14f)))
        // Nickname with a space on each side, in the highlight colour.
        list.add(StringUtil.TextString(" "+liveChat?.user?.nickname.toString(6)+" ", "#C6FF82"))
        val string = context.getString(R.string.entered)
        list.add(StringUtil.TextString(string, "#FFFFFF"))

         binding?.textView?.text = StringUtil.getString2Value(context, list)

        // Hidden again in case an earlier entry left it visible.
        binding?.textView?.visibility = View.GONE
        binding?.mediaPlayer?.setData(liveChat?.user?.enter)
        show()
    }

    /**
     * This view hides and stops the player before the owner is asked for the next entry, which
     * may play on it at once.
     */
    private fun onPlayerFinished(isCompleted: Boolean) {
        binding?.textView?.visibility = View.GONE
        hide()
        onMediaPlayNextCallback?.invoke()
    }

    // The entrance text appears once playback has run for two seconds
    private fun onPlayerProgress(progress: Long) {
        if (progress >= 2000) {
            binding?.textView?.visibility = View.VISIBLE
        }
    }

}

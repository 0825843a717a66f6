/*
 * A floating, draggable music-player widget for a talk room that mirrors the shared music state
 * held in TalkRoomCompat.kvMusicLiveData. Each "talk_kv_music" event and each assignment of
 * liveBean re-reads that state through updateUi. updateUi sets the title, shows the control menu
 * only to the room owner or an admin, and switches the view between playing, paused and hidden.
 * Taps on the icons send play, pause or next actions to the server or open the music list dialog.
 * A touch listener drags the view and snaps it to an edge on release, and the first shown position
 * is kept in startX/startY and restored on hide.
 */
package com.selvavo.app.ui.talk.room.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import app.databinding.MusicPlayerBinding
import com.common.base.common.lang.LangCompat
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.helper.dp2px
import com.fennonia.net.ApiEngine
import com.fennonia.net.actLiveMusic
import com.fennonia.net.response.LiveBean
import com.umanch.andzdq.R
import com.selvavo.app.helper.SimpleSVGACallback
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.height
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.width
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.ui.talk.compat.isAdmin
import com.selvavo.app.ui.talk.compat.isRoomOwner
import com.selvavo.app.ui.talk.dialog.TalkMusicDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TalkRoomMusicView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseEventView(context, attrs, defStyleAttr) {

    /**
     * Created in initView; every use is null-safe, so calls made before inflation do nothing.
     */
    private var binding: MusicPlayerBinding? = null
    /**
     * Assigning redraws the view; its id is the room id sent with every music action, and the bean
     * is passed to the music list dialog.
     */
    var liveBean: LiveBean? = null
        set(value) {
            field = value
            updateUi()
        }

    /**
     * Touch state: downTime and tempX/tempY record where a press began so taps can be told from
     * drags, and diffX/diffY hold the finger's offset from the view's corner. startX/startY hold
     * the home position, where 0f means it has not been captured yet.
     */
    private var downTime: Long = 0
    private var diffX = 0f
    private var diffY = 0f
    private var tempX = 0f
    private var tempY = 0f
    private var startX = 0f
    private var startY = 0f

    /**
     * Action codes used in this view are 1 resume (with a song id), 2 pause and 4 next, and id
     * defaults to 0. Each call launches a new Main-dispatcher coroutine, and the request's result
     * is not read.
     */
    private fun actionMusic(act: Int, id: Int = 0) {
        CoroutineScope(Dispatchers.Main).launch {
            ApiEngine.request(context) {
                actLiveMusic(id, liveBean?.id, act)
            }
        }
    }

    private fun updateUi() {
        // When there is no music state at all, the elvis at the end of this block hides the view.
        TalkRoomCompat.kvMusicLiveData.value?.let { kvMusic ->
            binding?.nameText?.text = kvMusic.title

            if (isRoomOwner(TalkRoomCompat.liveBean) || isAdmin(TalkRoomCompat.liveBean)){
                binding?.menuLayout?.visibility = View.VISIBLE
            }else{
                binding?.menuLayout?.visibility = View.INVISIBLE
            }

            LogUtils.d("talk music view update ui:${kvMusic.play}")
            // A play value of 1 means playing and 2 means paused; any other value hides the
            // widget.
            when (kvMusic.play) {
                // playing
                1 -> {
                    binding?.playIcon?.setImageResource(R.drawable.ic_music_play_pause)
                    binding?.animView?.startAnimation()
                    binding?.pointIcon?.rotation = if (!LangCompat.isArLang) 48f else 0f
                    show()
                }

                // paused
                2 -> {
                    binding?.playIcon?.setImageResource(R.drawable.ic_music_play_start)
                    binding?.animView?.pauseAnimation()
                    binding?.pointIcon?.rotation = if (LangCompat.isArLang) 48f else 0f
                    show()
                }

                else -> {
                    hide()
                }
            }

            // keep the animation stopped while the music is paused
            binding?.animView?.setCallback(object : SimpleSVGACallback() {
                override fun onStep(frame: Int, percentage: Double) {
                    super.onStep(frame, percentage)
                    if (frame > 0 && kvMusic.play == 2) {
                        if (binding?.animView?.isAnimating == true) {
                            binding?.animView?.pauseAnimation()
                        }
                    }
                }

                override fun onRepeat() {
                    super.onRepeat()
                    LogUtils.d("music anim onRepeat")
                    if (kvMusic.play == 2) {
                        if (binding?.animView?.isAnimating == true) {
                            binding?.animView?.pauseAnimation()
                        }
                    }
                }
            })
        } ?: hide()
    }

    override fun hide() {
        super.hide()
        // A home x of 0f counts as not captured, so the position is left as it is.
        if (startX == 0f) return
        x = startX
        y = startY
    }

    override fun initView(attrs: AttributeSet?) {
        binding = MusicPlayerBinding.inflate(LayoutInflater.from(context), this)
        // Starts hidden until music state arrives.
        hide()
    }

    override fun show() {
        super.show()
        // The home position is captured only on the first show, so later drags do not move it.
        if (startX == 0f) {
            startX = x
            startY = y
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        binding?.nextIcon.setOnTapListener {
            actionMusic(4)
        }
        binding?.let {
            it.listIcon.setOnTapListener {
                context.activity {
                    TalkMusicDialogFragment.show(supportFragmentManager, liveBean)
                }
            }
        }
        binding?.playIcon.setOnTapListener {
            // Toggles playback: from playing (1) it sends pause (2), and from paused (2) it sends
            // resume (1) with the current song id.
            TalkRoomCompat.kvMusicLiveData.value?.let { kvMusic ->
                when (kvMusic.play) {
                    1 -> actionMusic(2)
                    2 -> actionMusic(1, kvMusic.id)
                    else -> {}
                }
            }
        }
        setOnTouchListener { _, event ->
            when (event.action) {

                MotionEvent.ACTION_DOWN -> {
                    downTime = System.currentTimeMillis()
                    // Also captures the home position here, in case the view is dragged before
                    // show has captured it.
                    if (startX == 0f) {
                        startX = x
                        startY = y
                    }
                    // Keeps the finger's offset from the corner so the view does not jump: with
                    // rawX 500 and x 420, diffX is 80, and moving the finger to 600 puts x at 520.
                    diffX = event.rawX - x
                    diffY = event.rawY - y
                    tempX = event.rawX
                    tempY = event.rawY
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    x = event.rawX - diffX
                    y = event.rawY - diffY
                    true
                }

                MotionEvent.ACTION_UP -> {
                    val time = System.currentTimeMillis() - downTime
                    val distance = Math.hypot((event.rawX - tempX).toDouble(), (event.rawY - tempY).toDouble())
                    // a short tap without movement opens the music list
                    if (time < 300L && distance < 2.0) {
                        // Only the room owner or an admin can open the list, which is the same
                        // rule that shows the menu.
                        if (isRoomOwner(TalkRoomCompat.liveBean) || isAdmin(TalkRoomCompat.liveBean)){
                            context.activity {
                                TalkMusicDialogFragment.show(supportFragmentManager, liveBean)
                            }
                        }
                    }
                    val width = context.width()
                    val offset = context.dp2px(12f)
                    // If the view's left edge lies left of the screen's middle, it snaps to 12dp
                    // from the left edge, otherwise it returns to home startX. For example, with a
                    // width of 1080, x 300 goes to the offset and x 700 goes to startX.
                    val distanceX = if (width / 2f > x) offset.toFloat() else startX
                    x = distanceX
                    val height = context.height()
                    // The lowest allowed top is the screen height minus the view height minus the
                    // offset. A view below it is clamped there and the handler returns, and a view
                    // above the screen top moves down to the offset.
                    val distanceY = height - this.height - offset
                    if (distanceY < y) {
                        y = distanceY.toFloat()
                        return@setOnTouchListener true
                    }
                    if (y < 0f) {
                        y = offset.toFloat()
                    }
                    true
                }

                else -> {
                    true
                }
            }
        }
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        // Other event types leave the widget unchanged.
        if (event.type == "talk_kv_music") {
            updateUi()
        }
    }
}

/*
 * Floating, draggable music bar for a live room. Its title, play icon, needle rotation and SVGA
 * animation follow LiveMusicCompat's current track and state, and they refresh when liveBean is
 * set or a "live_music_play_state" event arrives. The next and play icons call LiveMusicCompat
 * directly, while the list icon or a short tap on the bar opens LiveMusicDialogFragment2, each
 * going through StickersCompat.checkFunction. Dragging moves the view, and on release it snaps
 * sideways and is clamped vertically. startX and startY hold the first recorded position, which a
 * right-side snap and hide() both return to.
 */
package com.selvavo.app.ui.live.widget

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
import com.fennonia.net.response.LiveBean
import com.umanch.andzdq.R
import com.selvavo.app.helper.SimpleSVGACallback
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.height
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.width
import com.selvavo.app.ui.live.compat.LiveMusicCompat
import com.selvavo.app.ui.live.open.LiveMusicDialogFragment2
import com.selvavo.app.ui.live.stickers.StickersCompat
import kotlin.math.hypot

/**
 * @desc : 直播播放音乐
 */
class LiveRoomMusicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseEventView(context, attrs, defStyleAttr) {

    private var binding: MusicPlayerBinding? = null

    /**
     * Setting a bean redraws at once from LiveMusicCompat; the bean itself is only handed on to
     * the dialog.
     */
    var liveBean: LiveBean? = null
    set(value) {
        field = value
        updateUi()
    }

    override fun initView(attrs: AttributeSet?) {
        binding = MusicPlayerBinding.inflate(LayoutInflater.from(context), this)
        binding?.menuLayout?.visibility = View.VISIBLE
        // The bar starts hidden; startX is still zero here, so hide() leaves the view where it is.
        hide()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        binding?.nextIcon.setOnTapListener() {
            StickersCompat.checkFunction(context) {
                LiveMusicCompat.switchNextMusic()
            }
        }
        binding?.let {
            it.listIcon.setOnTapListener() {
                StickersCompat.checkFunction(context) {
                    activity(context) {
                        LiveMusicDialogFragment2.show(supportFragmentManager, liveBean)
                    }
                }
            }
        }
        binding?.playIcon.setOnTapListener() {
            StickersCompat.checkFunction(context) {
                LiveMusicCompat.switchMusicPlay()
            }
        }
        // Returning true for every action consumes the whole gesture, so a tap on the bar itself
        // is detected here on ACTION_UP rather than by a click listener.
        setOnTouchListener { _, event ->
            val action = event.action
            if (action == MotionEvent.ACTION_DOWN) {
                downTime = System.currentTimeMillis()
                // Zero counts as no start position yet, so the first press or show() records it.
                if (startX == 0f) {
                    this.startX = this.x
                    this.startY = this.y
                }
                // This is the offset between finger and view corner, kept through ACTION_MOVE so
                // the view does not jump under the finger.
                diffX = event.rawX - this.x
                diffY = event.rawY - this.y
                tempX = event.rawX
                tempY = event.rawY
                return@setOnTouchListener true
            } else if (action == MotionEvent.ACTION_MOVE) {
                this.x = (event.rawX - diffX)
                this.y = (event.rawY - diffY)
                return@setOnTouchListener true
            } else if (action == MotionEvent.ACTION_UP) {
                //up时差值
                val moveTime = System.currentTimeMillis() - downTime
                val moveLength =
                    hypot((event.rawX - tempX).toDouble(), (event.rawY - tempY).toDouble())
                // A tap is under 300 ms and under 2 px of travel from the down point, e.g. 120 ms
                // and 1.4 px opens the dialog, while 120 ms and 5 px does not.
                if (moveTime < 300 && moveLength < 2) {
                    StickersCompat.checkFunction(context) {
                        activity(context) {
                            LiveMusicDialogFragment2.show(supportFragmentManager, liveBean)
                        }
                    }
                }

                //靠屏幕左右停靠
                val targetX = if (width(context) / 2f > this.x) {
                    dp2px(context, 12f).toFloat()
                } else {
                    this.startX
                }
                this.x = targetX

                //靠屏幕上下停靠，小于0是负值，不能使用this.y减
                val maxHeight =
                    context.height() - this.height - dp2px(context, 12f).toFloat()
                // E.g. a 2000 px screen, a 200 px view and 12dp = 36 px give maxHeight 1764, so y
                // 1900 becomes 1764 and y -40 becomes 36.
                if (maxHeight < this.y) {
                    this.y = maxHeight
                } else if (this.y < 0) {
                    this.y = dp2px(context, 12f).toFloat()
                }
                return@setOnTouchListener true
            }
            return@setOnTouchListener true
        }
    }

    private var diffX = 0f
    private var diffY = 0f

    private var tempX = 0f
    private var tempY = 0f

    //起始位置
    private var startX = 0f
    private var startY = 0f

    //按下时间
    private var downTime = 0L

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        if (event.type == "live_music_play_state") {
            updateUi()
        }
    }

    private fun updateUi() {
        LogUtils.d("live play music updateUi 1111")
        LiveMusicCompat.liveMusic?.let {
            binding?.nameText?.text = it.title
        }
        // State 3 shows the start icon and pauses the animation, 1 and 2 show the pause icon and
        // run it, and any other value hides the bar; the two needle angles are swapped when
        // LangCompat.isArLang is set.
        when (LiveMusicCompat.getLiveMusicState()) {
            3 -> {
                binding?.playIcon?.setImageResource(R.drawable.ic_music_play_start)
                binding?.animView?.pauseAnimation()
                binding?.pointIcon?.rotation = if (LangCompat.isArLang) 48f else 0f
                show()
                LogUtils.d("live play music updateUi 3333")
            }
            1, 2 -> {
                binding?.playIcon?.setImageResource(R.drawable.ic_music_play_pause)
                binding?.animView?.startAnimation()
                binding?.pointIcon?.rotation = if (LangCompat.isArLang) 0f else 48f
                show()
                LogUtils.d("live play music updateUi 2222")
            }
            else -> {
                LogUtils.d("live play music updateUi 4444")
                hide()
            }
        }
        // The callback is replaced on every refresh; if the state is 3 while the animation is
        // still running, the next repeat or any step past frame 0 pauses it.
        binding?.animView?.callback = object : SimpleSVGACallback() {
            override fun onRepeat() {
                super.onRepeat()
                LogUtils.d("music anim onRepeat")
                if (LiveMusicCompat.getLiveMusicState() == 3) {
                    if (binding?.animView?.isAnimating == true) {
                        binding?.animView?.pauseAnimation()
                    }
                }
            }
            override fun onStep(frame: Int, percentage: Double) {
                super.onStep(frame, percentage)
                if (frame > 0 && LiveMusicCompat.getLiveMusicState() == 3) {
                    if (binding?.animView?.isAnimating == true) {
                        binding?.animView?.pauseAnimation()
                    }
                }
            }
        }
    }

    override fun show() {
        super.show()
        // Records the position the view has when first shown, which drag release and hide() use
        // later.
        if (startX == 0f) {
            this.startX = this.x
            this.startY = this.y
        }
    }

    override fun hide() {
        super.hide()
        // Until a start position exists there is nothing to restore, so the view stays where it
        // is.
        if (startX == 0f) return

        this.x = this.startX
        this.y = this.startY
    }
}

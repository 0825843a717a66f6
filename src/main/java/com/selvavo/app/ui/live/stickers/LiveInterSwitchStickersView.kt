/*
 * A toggle for turning live stickers on or off, backed by StickersCompat. A tap only asks
 * StickersCompat.switchSticker to switch. The checked state is read from
 * StickersCompat.stickerTurn when the view is built and again whenever a live_sticker_turn event
 * arrives, so the check mark follows the shared state rather than the tap itself.
 */
package com.selvavo.app.ui.live.stickers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import app.databinding.CheckedTextBinding

class LiveInterSwitchStickersView : BaseEventView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var binding: CheckedTextBinding? = null

    /**
     * With no argument the text is shown unchecked.
     */
    private fun updateSwitchState(isShow: Boolean = false) {
        binding?.checkedText?.isChecked = isShow
    }

    override fun initListener() {
        // The tap does not touch the check mark here; the view waits for the live_sticker_turn
        // event to refresh it.
        binding?.checkedText.setOnTapListener {
            StickersCompat.switchSticker(context)
        }
    }

    override fun initView(attrs: AttributeSet?) {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.view_live_inter_switch_stickers, this, false)
        addView(rootView)
        val checkedText = ViewBindings.findChildViewById<AppCompatCheckedTextView>(rootView, R.id.tv_turn)
        if (checkedText == null) {
            val resourceName = rootView.resources.getResourceName(R.id.tv_turn)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        binding = CheckedTextBinding(rootView as ConstraintLayout, checkedText)
        // The initial state is taken from StickersCompat, so a newly built view matches the
        // current setting.
        updateSwitchState(StickersCompat.stickerTurn)
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        if (event.type == "live_sticker_turn") {
            updateSwitchState(StickersCompat.stickerTurn)
        }
    }

}

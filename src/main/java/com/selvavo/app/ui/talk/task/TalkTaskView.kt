/*
 * Shows a task card only to the room owner, and only when the live data carries a non-empty
 * task_url. Tapping the card opens TalkTaskDialogFragment with that URL. initView adds the card
 * hidden, and each assignment to liveBean runs loadData, which decides whether the card is shown.
 */
package com.selvavo.app.ui.talk.task

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.LiveBean
import com.umanch.andzdq.R
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.talk.compat.isRoomOwner
import kotlin.jvm.JvmOverloads
import app.databinding.CardBinding

class TalkTaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    private var binding: CardBinding? = null

    var liveBean: LiveBean? = null
        set(value) {
            field = value
            loadData()
        }

    override fun initListener() {
        setOnTapListener {
            context.activity {
                // task_url may be null here; in that case the dialog closes itself in its
                // initView.
                TalkTaskDialogFragment.show(supportFragmentManager, liveBean?.task_url)
            }
        }
    }

    override fun initView(attrs: AttributeSet?) {
        val cardView = LayoutInflater.from(context).inflate(R.layout.view_talk_task, this, false)
        addView(
            cardView
        )
        // Only tv_task_num is checked to exist; the binding itself wraps just the card root.
        if (ViewBindings.findChildViewById<TextView>(cardView, R.id.tv_task_num) == null) {
            val resourceName = cardView.resources.getResourceName(R.id.tv_task_num)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = CardBinding(cardView as MaterialCardView)
        hide()
    }

    fun loadData() {
        // For a non-owner the method returns without touching visibility, so the card keeps its
        // last state: hidden from initView unless an earlier call showed it.
        if (!isRoomOwner(liveBean)) {
            return
        }
        // A null bean, a null URL and an empty string all hide the card. For example, an owner
        // with "" is hidden, while an owner with a real URL is shown.
        if (liveBean?.task_url?.isNotEmpty() != true) {
            hide()
            return
        }
        show()
    }
}

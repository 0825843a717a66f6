/*
 * Hosts a game list and a half-screen web panel in one overlay, where tapping a game opens its
 * link in the panel inside the same view. initView inflates the layout, builds the binding from
 * the two required children and starts hidden. initListener wires the list callbacks and the
 * hide-on-tap behaviour. Every later call goes through the nullable binding, so it does nothing
 * until initView has found both children.
 */
package com.selvavo.app.ui.talk.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.viewbinding.ViewBindings

import app.databinding.TalkGameListBinding

import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.ui.talk.widget.WebHalfScreenView

class TalkGameView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(
    context, attrs, defStyleAttr
) {

    private var binding: TalkGameListBinding? = null

    override fun initListener() {
        // The game's link and mini_ratio go to the web panel, so the game opens over the list
        // rather than replacing this view.
        binding?.gameList?.onTapGameCallback = {
            binding?.webHalfScreen?.setData(it.link, it.mini_ratio)
        }
        binding?.gameList?.onTapCloseCallback = { hide() }
        // Only taps that reach this view itself, rather than being consumed by a child, hide the
        // overlay.
        setOnClickListener { hide() }
    }

    override fun onBack(): Boolean {
        // The web panel gets the first chance to consume back; if it declines, a visible overlay
        // hides itself, and a hidden one leaves the decision to the base class.
        if (binding?.webHalfScreen?.onBack() == true) return true
        if (isShowing()) {
            hide()
            return true
        }
        return super.onBack()
    }

    fun setBottomPadding(bottom: Int) {
        binding?.gameList?.setBottomPadding(bottom)
        // Both children get the same bottom padding, so the list and the web panel line up.
        binding?.webHalfScreen?.setBottomPadding(bottom, true)
    }

    /**
     * The room id may be null and is passed on as is; pos defaults to 3 when the caller omits it.
     */
    fun showGame(roomId: Int?, pos: Int = 3) {
        binding?.gameList?.loadGameList(roomId, pos)
        binding?.webHalfScreen?.show()
        show()
    }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_talk_game, this, false)
        addView(view)
        // id of the child currently being looked up, reported if it is missing
        var id = R.id.gameListView
        val gameList = ViewBindings.findChildViewById<TalkGameListView>(view, R.id.gameListView)
        if (gameList != null) {
            id = R.id.webHalfScreenGameView
            val webHalfScreen = ViewBindings.findChildViewById<WebHalfScreenView>(view, R.id.webHalfScreenGameView)
            if (webHalfScreen != null) {
                // The binding is built only when both children exist; otherwise the exception
                // names whichever id was being looked up when the search stopped.
                binding = TalkGameListBinding(view as RelativeLayout, gameList, webHalfScreen)
                hide()
                return
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

/*
 * A composite view that switches between a music list mode and a search mode. initView inflates
 * the layout and builds the binding only when all four child views are found. initListener
 * forwards item events from the list and the search panel through bloc, always with status 1.
 * Tapping the title enters search mode, and the search panel's hide callback returns to list mode.
 * If initListener runs while binding is still null, the null-checked calls wire nothing.
 */
package com.selvavo.app.ui.talk.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.MusicSearchBinding2
import com.common.base.common.widget.BaseEventView
import com.google.android.material.card.MaterialCardView
import com.fennonia.net.response.LiveMusic
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener

class TalkMusicAllItemView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : BaseEventView(context, attrs, defStyleAttr) {

    private var binding: MusicSearchBinding2? = null

    // Receives item events from both child views, with viewId, data and position passed through
    // unchanged.
    var bloc: ((viewId: Int, status: Int, data: LiveMusic?, position: Int) -> Unit)? = null


    override fun initListener() {
        super.initListener()
        binding?.listItemView?.bloc = { viewId: Int, data: LiveMusic, position: Int ->
            bloc?.invoke(viewId, 1, data, position)
        }
        binding?.searchView?.bloc = { viewId: Int, data: LiveMusic, position: Int ->
            bloc?.invoke(viewId, 1, data, position)
        }
        // Undoes the title-tap steps below, so the card and the list come back whenever the search
        // panel hides.
        binding?.searchView?.blocHideCallback = {
            binding?.cardView?.visibility = VISIBLE
            binding?.listItemView?.show()
        }
        binding?.titleText.setOnTapListener {
            binding?.searchView?.show()
            binding?.cardView?.visibility = GONE
            binding?.listItemView?.hide()
        }
    }


    override fun initView(attrs: AttributeSet?) {
        // Inflated without attaching, then added by hand, so the returned view is the layout root
        // that is cast to ConstraintLayout below.
        val view = LayoutInflater.from(context).inflate(R.layout.view_talk_music_all, this, false)
        addView(view)
        // Bind the child views by id; the id of the first missing one is reported
        var id = R.id.cv_input_view
        val cardView = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cv_input_view)
        if (cardView != null) {
            id = R.id.musicSearchView
            val searchView = ViewBindings.findChildViewById<MusicSearchView>(view, R.id.musicSearchView)
            if (searchView != null) {
                id = R.id.talkMusicListItemView
                val listItemView =
                    ViewBindings.findChildViewById<TalkMusicListItemView>(view, R.id.talkMusicListItemView)
                if (listItemView != null) {
                    id = R.id.tv_search
                    val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_search)
                    if (titleText != null) {
                        binding = MusicSearchBinding2(view as ConstraintLayout, cardView, searchView, listItemView, titleText)
                        binding?.listItemView?.type = 1
                        return
                    }
                }
            }
        }
        // For example, if only musicSearchView is absent, id still holds R.id.musicSearchView, so
        // that resource's name appears in the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}

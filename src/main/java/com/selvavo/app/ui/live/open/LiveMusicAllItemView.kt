/*
 * Builds a music picker view that switches between a music list and a search panel and reports the
 * chosen LiveMusic through bloc. initView inflates and binds the layout by hand and sets the
 * list's type to 1. initListener routes picks from both the list and the search panel into the
 * same bloc. Tapping the search label shows the search panel and hides the input card and the
 * list, and the search panel's hide callback restores both.
 */
package com.selvavo.app.ui.live.open

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.common.base.common.widget.BaseEventView
import com.google.android.material.card.MaterialCardView
import com.fennonia.net.response.LiveMusic
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import app.databinding.LiveMusicBinding as ViewLiveMusicAllBinding
class LiveMusicAllItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseEventView(context, attrs, defStyleAttr) {

    /**
     * Set only in initView. Every listener in initListener reaches views through ?. on this
     * binding, so it must be bound first.
     */
    private var binding: ViewLiveMusicAllBinding? = null

    /**
     * Receives the selected track, whether it came from the list or from search results.
     */
    var bloc: ((
        data: LiveMusic,
    ) -> Unit)? = null

    override fun initView(attrs: AttributeSet?) {
        // The layout is inflated with attachToRoot set to false and then added explicitly, so view
        // is the layout's own root, which the binding casts to ConstraintLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.view_live_music_all, this, false)
        addView(view)
        // id tracks the child being looked up, so the exception below names whichever required
        // view is missing.
        var id = R.id.cv_input_view
        val cvInputView = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cv_input_view)
        if (cvInputView != null) {
            id = R.id.musicSearchView
            val musicSearchView = ViewBindings.findChildViewById<LiveMusicSearchView>(view, R.id.musicSearchView)
            if (musicSearchView != null) {
                id = R.id.talkMusicListItemView
                val talkMusicListItemView =
                    ViewBindings.findChildViewById<LiveMusicListItemView2>(view, R.id.talkMusicListItemView)
                if (talkMusicListItemView != null) {
                    id = R.id.tv_search
                    val tvSearch = ViewBindings.findChildViewById<TextView>(view, R.id.tv_search)
                    if (tvSearch != null) {
                        binding = ViewLiveMusicAllBinding(
                            view as ConstraintLayout,
                            cvInputView,
                            musicSearchView,
                            talkMusicListItemView,
                            tvSearch,
                        )
                        talkMusicListItemView.type = 1
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        super.initListener()
        binding?.talkMusicListItemView?.bloc = {
            bloc?.invoke(it)
        }
        binding?.musicSearchView?.bloc = {
            bloc?.invoke(it)
        }
        // Runs when the search panel hides itself and undoes what the search tap changed.
        binding?.musicSearchView?.blocHideCallback = {
            binding?.cvInputView?.visibility = VISIBLE
            binding?.talkMusicListItemView?.show()
        }
        // The input card is hidden and the list is hidden while search is shown, so only the
        // search panel stays visible.
        binding?.tvSearch.setOnTapListener {
            binding?.musicSearchView?.show()
            binding?.cvInputView?.visibility = GONE
            binding?.talkMusicListItemView?.hide()
        }
    }
}

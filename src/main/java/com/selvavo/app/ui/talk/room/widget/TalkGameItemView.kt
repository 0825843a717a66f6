/*
 * Puts a four-column grid of game cells inside a custom view. initView inflates and binds the
 * layout, installs a TalkGameAdapter, and chains the adapter's tap callback to
 * onSelectGameCallback. setData hands a list to that adapter.
 */
package com.selvavo.app.ui.talk.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.DualRecyclerBinding5
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.KVGame
import com.umanch.andzdq.R

internal class TalkGameItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    var onSelectGameCallback: ((KVGame) -> Unit)? = null

    override fun initView(attrs: AttributeSet?) {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.view_talk_game_item, this, false)
        addView(rootView)
        binding = DualRecyclerBinding5.bind(rootView)
        binding?.apply {
            secondaryList.layoutManager = GridLayoutManager(context, 4)
        }
        val adapter = TalkGameAdapter()
        // Forwarding through a lambda, not passing the callback itself, lets onSelectGameCallback
        // be assigned or replaced after setup.
        adapter.onTapGameCallback = { onSelectGameCallback?.invoke(it) }
        this.adapter = adapter
        binding?.apply {
            secondaryList.adapter = adapter
        }
    }

    private var binding: DualRecyclerBinding5? = null
    private var adapter: TalkGameAdapter? = null


    /**
     * A null list clears the grid, and while adapter is null the call does nothing.
     */
    fun setData(data: List<KVGame>?) {
        adapter?.submitList(data)
    }
}

/*
 * Builds the rows of the track list, each showing a track's title and artist. Each row's binding
 * is assembled by hand from two text views, and a missing view fails at once. Clicking a row
 * passes its AudioBean to clickMusicCallback, which the owning screen sets.
 */
package com.selvavo.app.ui.live.music

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.ixteren.wang.common.impl.OnFastClickListener
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.umanch.andzdq.R
import com.selvavo.app.audio.AudioBean
import app.databinding.TwoLabelBinding
import android.view.LayoutInflater

class SelectMusicAdapter : SRecyclerArrayAdapter<AudioBean>() {

    /**
     * While this is null, row clicks do nothing.
     */
    var clickMusicCallback: ((AudioBean) -> Unit)? = null

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<AudioBean> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_select_music, parent, false)
        // Reassigned before each lookup, so the error message names the view that was not found.
        var id = R.id.tv_artist
        val artistView = ViewBindings.findChildViewById<TextView>(view, id)
        if (artistView != null) {
            id = io.rong.imkit.R.id.tv_title
            val titleView = ViewBindings.findChildViewById<TextView>(view, id)
            if (titleView != null) {
                // Assumes the item layout's root is a LinearLayout; any other root throws
                // ClassCastException.
                val rootLayout = view as LinearLayout
                return ItemSelectMusicHolder(TwoLabelBinding(rootLayout, artistView, titleView))
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    inner class ItemSelectMusicHolder(private val binding: TwoLabelBinding) : BaseViewHolder<AudioBean>(binding.rootLayout) {
        override fun bindData(data: AudioBean, position: Int) {
            super.bindData(data, position)
            binding.textB.text = data.title
            binding.textA.text = data.artist
            // A new listener is set on every bind, so a recycled row reports the item it currently
            // shows.
            itemView.setOnClickListener(object : OnFastClickListener() {
                override fun onClickView(v: View) {
                    clickMusicCallback?.invoke(data)
                }
            })
        }
    }


}

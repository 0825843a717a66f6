/*
 * Fills a grid of sample videos, one card per Media. Each card loads a thumbnail from the item's
 * url with Glide, and its play icon opens VideoPlayActivity with that url. onCreateItemViewHolder
 * inflates the card and binds its two image views into a PhotoCardBinding. The holder then rebinds
 * them for each position.
 */
package com.selvavo.app.ui.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import com.common.base.common.ui.VideoPlayActivity
import com.common.base.common.utils.GlideUtils
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.impl.OnFastClickListener
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.Media
import com.umanch.andzdq.R
import app.databinding.PhotoCardBinding

class VideoAdSampleAdapter : SRecyclerArrayAdapter<Media>() {

    /**
     * id is updated before each lookup, so a missing view is named in the exception. The item root
     * must be a MaterialCardView, or the cast throws.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Media> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video_ad_sample, parent, false)
        var id = R.id.iv_image
        val imageA = ViewBindings.findChildViewById<ImageView>(view, id)
        if (imageA != null) {
            id = R.id.iv_play
            val imageB = ViewBindings.findChildViewById<ImageView>(view, id)
            if (imageB != null) {
                val binding = PhotoCardBinding(view as MaterialCardView, imageA, imageB)
                return VideoAdUploadItemHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    class VideoAdUploadItemHolder(
        private val binding: PhotoCardBinding
    ) : BaseViewHolder<Media>(binding.root) {
        /**
         * setOnClickListener replaces any listener from an earlier bind. A recycled holder
         * therefore plays the url of the item it now shows.
         */
        override fun bindData(data: Media, position: Int) {
            super.bindData(data, position)

            // imageA shows the thumbnail. imageB is the play button wired below.
            GlideUtils.load(context, data.url, binding.imageA, GlideUtils.requestOptions)

            binding.imageB.setOnClickListener(object : OnFastClickListener() {
                override fun onClickView(v: View) {
                    AppCompat.startActivity(context, VideoPlayActivity.newIntent(context, data.url))
                }
            })
        }
    }
}

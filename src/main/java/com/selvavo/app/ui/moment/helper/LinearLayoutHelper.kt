/*
 * Fills a LinearLayout with the media attached to a moment. renderMedia hides the layout for a
 * null or empty list. Otherwise it shows the layout and takes one of three paths: a single video,
 * a single image, or several images. Each path builds an anonymous BaseGroupAdapter bound to this
 * layout, whose onCreateViewHolder returns the matching holder, then adds the media and calls
 * notifyDataSetChanged. In the multi-image path, the item count also selects the values passed to
 * setNum, setOffset and setDividerId, and the layout's own divider drawable.
 */
package com.selvavo.app.ui.moment.helper

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.ixteren.wang.common.adapter.BaseGroupAdapter
import com.ixteren.wang.common.adapter.BaseViewItemHolder
import com.fennonia.net.response.Media
import com.umanch.andzdq.R

fun LinearLayout.renderMedia(medias: List<Media>?) {
    // GONE rather than INVISIBLE makes an empty moment take no space, and the early return means
    // no adapter is created.
    if (medias.isNullOrEmpty()) {
        visibility = View.GONE
        return
    }
    visibility = View.VISIBLE
    // Only a list of exactly one item checks isVideo. In a list of two or more, every item goes to
    // the image grid, videos included.
    if (medias.size == 1) {
        val media = medias.first()
        if (media.isVideo) {
            renderMediaVideo(media)
        } else {
            renderMediaImage(media)
        }
    } else {
        renderMediaImages(medias)
    }
}

private fun LinearLayout.renderMediaImage(media: Media) {
    val adapter = object : BaseGroupAdapter<Media>(this) {
        override fun onCreateViewHolder(parent: ViewGroup): BaseViewItemHolder<Media> {
            return MediaImageViewHolder(parent)
        }
    }
    adapter.add(media)
    adapter.notifyDataSetChanged()
}

private fun LinearLayout.renderMediaImages(medias: List<Media>?) {
    val adapter = object : BaseGroupAdapter<Media>(this) {
        override fun onCreateViewHolder(parent: ViewGroup): BaseViewItemHolder<Media> {
            return MediaImagesViewHolder(parent, medias)
        }
    }
    // medias?.size is null only for a null list, which falls into else together with 3 and with 5
    // or more items.
    when (medias?.size) {
        1 -> {
            adapter.setNum(1)
            adapter.setResetWidth(true)
            // 36 + 93.toFloat() is computed as Float and gives 129f. The 2/4 branch gives 130f and
            // else gives 36f.
            adapter.setOffset(36 + 93.toFloat())
        }
        2, 4 -> {
            adapter.setNum(2)
            adapter.setOffset(36 + 94.toFloat())
            adapter.setDividerId(io.rong.imkit.R.drawable.shape_divider_tran_h6, false)
            // The 2/4 branch and the else branch set the layout's own dividerDrawable, while the 1
            // branch leaves whatever divider the layout already has.
            this.dividerDrawable =
                ContextCompat.getDrawable(this.context, R.drawable.shape_divider_tran_v6)
        }
        else -> {
            adapter.setNum(3)
            adapter.setOffset(36f)
            adapter.setDividerId(io.rong.imkit.R.drawable.shape_divider_tran_h6, false)
            this.dividerDrawable =
                ContextCompat.getDrawable(this.context, R.drawable.shape_divider_tran_v6)
        }
    }
    adapter.addAll(medias)
    adapter.notifyDataSetChanged()
}

private fun LinearLayout.renderMediaVideo(media: Media) {
    val adapter = object : BaseGroupAdapter<Media>(this) {
        override fun onCreateViewHolder(parent: ViewGroup): BaseViewItemHolder<Media> {
            return MediaVideoViewHolder(parent)
        }
    }
    adapter.add(media)
    adapter.notifyDataSetChanged()
}

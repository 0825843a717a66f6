/*
 * Shows emoji images in a RecyclerView list and reports which emoji the user tapped. The list
 * adapter diffs items with an Emoji instance as its item callback. Each holder loads the image
 * path into its ImageView and sends taps to onTapCallback.
 */
package com.selvavo.app.ui.talk.dialog

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.common.base.common.widget.HVSameLayout
import com.fennonia.net.response.Emoji
import com.umanch.andzdq.R
import com.selvavo.app.helper.load
import com.selvavo.app.helper.setOnTapListener
import app.databinding.HvImageBinding

class EmojiAdapter internal constructor() :
    ListAdapter<Emoji, EmojiAdapter.ItemEmojiHolder>(Emoji()) {

    var onTapCallback: ((Emoji) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemEmojiHolder {
        val view = android.view.LayoutInflater.from(parent.context).inflate(R.layout.item_talk_emoji, parent, false)
        // The image view is looked up by ID inside the inflated row; if it is absent this throws
        // at once, and the message names the missing resource.
        val imageView = ViewBindings.findChildViewById<ImageView>(view, io.rong.sight.R.id.iv_image)
            ?: throw NullPointerException(
                "Missing required view with ID: "
                    .plus(view.resources.getResourceName(io.rong.sight.R.id.iv_image))
            )
        // The row root is cast to HVSameLayout, so a layout with any other root type fails here
        // with a ClassCastException.
        return ItemEmojiHolder(
            HvImageBinding(view as HVSameLayout, imageView)
        )
    }

    override fun onBindViewHolder(holder: ItemEmojiHolder, position: Int) =
        holder.bindData(getItem(position))

    inner class ItemEmojiHolder(private val binding: HvImageBinding) : RecyclerView.ViewHolder(
        binding.sameLayout
    ) {
        fun bindData(data: Emoji) {
            binding.imageView.load(data.img_path)
            // The listener is set again on every bind, so a recycled row reports its current item,
            // not the one it first showed.
            itemView.setOnTapListener {
                // The callback is read at tap time, so setting it after binding still works; while
                // it is null, taps do nothing.
                onTapCallback?.invoke(data)
            }
        }
    }
}

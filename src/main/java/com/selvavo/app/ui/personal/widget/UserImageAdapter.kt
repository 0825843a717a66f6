/*
 * Shows a list of image URLs as cards in a RecyclerView and opens a full-screen viewer when one is
 * tapped. Items are diffed as strings by StringDiffUtil. Each holder loads its URL and, on tap,
 * copies the adapter's whole current list and passes it with the tapped position to
 * BigImagesActivity, so the viewer can page through every image.
 */
package com.selvavo.app.ui.personal.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.MaterialCardImageBinding
import com.common.base.common.ui.BigImagesActivity
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.compat.AppCompat
import com.umanch.andzdq.R
import com.selvavo.app.helper.StringDiffUtil
import com.selvavo.app.helper.loadImage
import com.selvavo.app.helper.setOnTapListener

class UserImageAdapter : ListAdapter<String, UserImageAdapter.UserImageItemHolder>(StringDiffUtil()) {

    /**
     * Declared inner so the tap handler can read the adapter's currentList.
     */
    inner class UserImageItemHolder(private val binding: MaterialCardImageBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The position is fixed when the holder is bound, not read again at tap time.
         */
        fun bindData(data: String, position: Int) {
            binding.cardImage.loadImage(data)
            binding.cardImage.setOnTapListener {
                // A snapshot of currentList taken at tap time, so the viewer is unaffected by
                // later list submissions.
                val images = ArrayList<String>()
                images.addAll(currentList)
                AppCompat.startActivity(
                    itemView.context,
                    BigImagesActivity.newIntent(itemView.context, images, position)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: UserImageItemHolder, position: Int) {
        holder.bindData(getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserImageItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_user_image, parent, false)
        // The image is looked up with an id from io.rong.sight.R rather than the app's own R; if
        // it is absent, creation throws with that id's resource name.
        val image = ViewBindings.findChildViewById<ImageView>(view, io.rong.sight.R.id.iv_image)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(io.rong.sight.R.id.iv_image)
            )
        // The inflated root is cast to MaterialCardView, so item_user_image must have a card as
        // its root.
        val binding = MaterialCardImageBinding(view as MaterialCardView, image)
        return UserImageItemHolder(binding)
    }

}

/*
 * Shows a list of Media items as cards. An item with id 0 is an add tile that passes taps to
 * onClickUploadListener; any other item shows its loaded image with delete and play controls. Each
 * holder sets its click listeners when it binds an item. Deleting first asks for confirmation in a
 * dialog, then calls deleteAdVideo on the server, and removes the item from the adapter only when
 * the response reports success.
 */
package com.selvavo.app.ui.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import app.databinding.CardImageBinding
import com.common.base.common.dialog.CustomDialog
import com.common.base.common.ui.VideoPlayActivity
import com.common.base.common.utils.GlideUtils
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.impl.OnFastClickListener
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.Media
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoAdUploadAdapter : SRecyclerArrayAdapter<Media>() {

    /**
     * Called only from the image tile of an item whose id is 0, and it receives the tapped view;
     * while it is null those taps do nothing.
     */
    var onClickUploadListener: View.OnClickListener? = null

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Media> {
        // The root of this layout must be a MaterialCardView, because it is cast to one when the
        // binding is built.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video_ad_upload, parent, false)
        // Look up each child view; the id of the first missing one is reported
        var missingId = R.id.iv_delete
        val ivDelete = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_delete)
        if (ivDelete != null) {
            // The image and play views are found by ids from io.rong.sight.R rather than the app's
            // R, so the layout has to declare those same ids.
            missingId = io.rong.sight.R.id.iv_image
            val ivImage = ViewBindings.findChildViewById<ImageView>(view, io.rong.sight.R.id.iv_image)
            if (ivImage != null) {
                missingId = io.rong.sight.R.id.iv_play
                val ivPlay = ViewBindings.findChildViewById<ImageView>(view, io.rong.sight.R.id.iv_play)
                if (ivPlay != null) {
                    return VideoAdUploadItemHolder(
                        CardImageBinding(view as MaterialCardView, ivDelete, ivImage, ivPlay)
                    )
                }
            }
        }
        // This is reached only when a lookup returned null. For example, if iv_play is absent,
        // missingId was last set to its id, so the message names iv_play.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    inner class VideoAdUploadItemHolder(private val binding: CardImageBinding) : BaseViewHolder<Media>(binding.root) {

        /**
         * Holders are recycled, so every bind sets the visibility of both branches and replaces
         * all three listeners left over from the item bound before.
         */
        override fun bindData(data: Media, position: Int) {
            super.bindData(data, position)
            // The add tile shows a placeholder drawable and hides its delete and play views, so
            // only the image stays tappable.
            if (data.id == 0) {
                binding.imageTwo.setImageResource(R.drawable.add_to_picture)
                binding.imageOne.visibility = View.GONE
                binding.imageThree.visibility = View.GONE
            } else {
                GlideUtils.load(context, data.url, binding.imageTwo, GlideUtils.requestOptions)
                binding.imageOne.visibility = View.VISIBLE
                binding.imageThree.visibility = View.VISIBLE
            }
            binding.imageTwo.setOnClickListener(object : OnFastClickListener() {
                override fun onClickView(v: View) {
                    // For a normal item, taps on the image itself do nothing.
                    if (data.id == 0) {
                        onClickUploadListener?.onClick(v)
                    }
                }
            })
            // Opens the player with the item's url; this view is GONE on the add tile, so it is
            // never tapped there.
            binding.imageThree.setOnClickListener(object : OnFastClickListener() {
                override fun onClickView(v: View) {
                    AppCompat.startActivity(
                        context, VideoPlayActivity.newIntent(
                            context, data.url
                        )
                    )
                }
            })
            binding.imageOne.setOnClickListener(object : OnFastClickListener() {
                override fun onClickView(v: View) {
                    delete(data)
                }
            })
        }

        /**
         * Nothing goes to the server until the user confirms the dialog, and dismissing it leaves
         * the item in place.
         */
        fun delete(data: Media) {
            CustomDialog.Builder(context)
                .setMessage(context.getString(R.string.confirm_delete_video_hint))
                .setConfirmListener {
                    postDelete(data)
                }
                .create()
                .show()
        }

        private fun postDelete(data: Media) {
            // Running on Dispatchers.Main means remove() changes the adapter on the UI thread.
            CoroutineScope(Dispatchers.Main).launch {
                ApiEngine.request(context) {
                    deleteAdVideo(data.id)
                }?.let {
                    // The deleted item itself is removed, so the holder's position when the
                    // response arrives does not matter. A null or failed response leaves the list
                    // as it is.
                    if (it.isSuccess()) remove(data);
                }
            }
        }
    }
}

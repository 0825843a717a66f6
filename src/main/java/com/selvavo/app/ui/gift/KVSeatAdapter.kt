/*
 * Shows a list of seats in a RecyclerView, each with an avatar, an optional seat number and a
 * selection icon. Each item's select flag is flipped in place on tap, and onSelectSeatCallback is
 * then fired so the owner can react. Items flagged isNoAct always show the icon and ignore taps.
 */
package com.selvavo.app.ui.gift

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.MediaCardBinding2
import com.google.android.material.card.MaterialCardView
import com.fennonia.net.response.KVSeat
import com.umanch.andzdq.R
import com.selvavo.app.helper.loadAvatar
import com.selvavo.app.helper.setOnTapListener

/**
 * A KVSeat instance is passed as the DiffUtil item callback that ListAdapter uses to compare
 * submitted lists.
 */
class KVSeatAdapter: ListAdapter<KVSeat, KVSeatAdapter.ItemKVSeatHolder>(KVSeat()) {
    /**
     * Takes no arguments, so a listener has to scan currentList for select flags to learn what
     * changed.
     */
    var onSelectSeatCallback: (() -> Unit?)? = null
    override fun onBindViewHolder(holder: ItemKVSeatHolder, position: Int) {
        holder.bindData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemKVSeatHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_talk_seat_gift, parent, false)
        // Bind the required children, reporting the first one that is missing
        var missingId = R.id.cv_face_view
        if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cv_face_view) != null) {
            missingId = R.id.cv_seat
            val card = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cv_seat)
            if (card != null) {
                missingId = R.id.iv_face
                val coverImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_face)
                if (coverImage != null) {
                    missingId = R.id.iv_seat_select
                    val playIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_seat_select)
                    if (playIcon != null) {
                        missingId = R.id.tv_seat
                        val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_seat)
                        if (titleText != null) {
                            // This assumes the inflated root is a ConstraintLayout; any other root
                            // throws ClassCastException.
                            val layout = view as ConstraintLayout
                            return ItemKVSeatHolder(MediaCardBinding2(layout, card, coverImage, playIcon, titleText))
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId then holds the ID of the step
        // that failed.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    inner class ItemKVSeatHolder(private val binding: MediaCardBinding2): RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: KVSeat) {
            binding.coverImage.loadAvatar(data.user?.avatar)
            // A seat of -1 hides the number card and clears its text; a seat of 3 shows "3".
            if (data.seat == -1) {
                binding.titleText.text = null
                binding.card.visibility = View.GONE
            } else {
                binding.titleText.text = data.seat.toString()
                binding.card.visibility = View.VISIBLE
            }
            // An isNoAct item shows the icon whatever its select flag says, and the tap handler
            // below leaves it alone.
            if (data.isNoAct) {
                binding.playIcon.visibility = View.VISIBLE
            } else {
                if (data.select) {
                    binding.playIcon.visibility = View.VISIBLE
                } else {
                    binding.playIcon.visibility = View.GONE
                }
            }
            // A new listener is set on every bind, replacing the old one, so it always acts on the
            // item bound last.
            itemView.setOnTapListener {
                if (!data.isNoAct) {
                    // The item object is changed directly and the icon is set by hand with no
                    // notify call, so a later rebind shows the same state.
                    data.select = !data.select
                    if (data.select) {
                        binding.playIcon.visibility = View.VISIBLE
                    } else {
                        binding.playIcon.visibility = View.GONE
                    }
                    onSelectSeatCallback?.invoke()
                }
            }
        }
    }
}

/*
 * Shows a list of strings as image-only rows in a RecyclerView, handing each string to the load
 * helper when its row is bound. ListAdapter diffs each submitted list with StringDiffUtil, and a
 * tap on any row calls the one shared onTapImageCallback, without its position or item.
 */
package com.selvavo.app.ui.badge

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.umanch.andzdq.R
import com.selvavo.app.helper.load
import com.selvavo.app.helper.StringDiffUtil

import app.databinding.ImageOnlyBinding

class BadgeImageAdapter : ListAdapter<String, BadgeImageAdapter.BadgeImageItemHolder>(StringDiffUtil()) {

    /**
     * All holders share this callback and read it at tap time, so setting it after binding still
     * works; null ignores taps.
     */
    var onTapImageCallback: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeImageItemHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_badge_image, parent, false)
                ?: throw NullPointerException("rootView")

        // The inflated root must itself be an ImageView, or this cast throws ClassCastException.
        return BadgeImageItemHolder(ImageOnlyBinding(view as ImageView))
    }

    override fun onBindViewHolder(holder: BadgeImageItemHolder, position: Int) {
        holder.bindData(getItem(position))
    }

    inner class BadgeImageItemHolder(private var binding: ImageOnlyBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(data: String?) {
            binding.root.load(data)
            binding.root.setOnClickListener {
                onTapImageCallback?.invoke()
            }
        }
    }
}

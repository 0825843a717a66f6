/*
 * Lists auto messages, each row with its text, a second label and a delete icon. Rows whose state
 * is 1 show the second label with gray text, and others hide it and use black. The delete icon
 * passes the bound item to onTapDeleteCallback, which AutoCaptionView sets to open its delete
 * dialog.
 */
package com.selvavo.app.ui.auto.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.databinding.FrameInfoBinding

import com.fennonia.net.response.AutoMessage
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener

internal class AutoMessageAdapter :
    ListAdapter<AutoMessage, AutoMessageAdapter.AutoMessageItemHolder>(AutoMessage()) {
    inner class AutoMessageItemHolder(private var binding: FrameInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: AutoMessage) {
            binding.titleText.text = data.message
            binding.subtitleText.visibility = if (data.state == 1) View.VISIBLE else View.GONE
            binding.titleText.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    if (data.state == 1) R.color.gray_7d7c80 else io.rong.imkit.R.color.black
                )
            )
            // The listener is set again on every bind, so a recycled row passes the message it now
            // shows.
            binding.icon.setOnTapListener {
                onTapDeleteCallback?.invoke(data)
            }
        }
    }

    /**
     * Null until a host sets it, and until then delete taps do nothing.
     */
    var onTapDeleteCallback: ((AutoMessage) -> Unit)? = null

    override fun onBindViewHolder(holder: AutoMessageItemHolder, position: Int) {
        holder.bindData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutoMessageItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_auto_message, parent, false)
        val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_delete)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_delete))
        val titleText = ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_message)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(io.rong.imkit.R.id.tv_message))
        val subtitleText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_review)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_review))
        // Each lookup throws with the resource name if item_auto_message lacks that id. The root
        // must be a FrameLayout for the cast.
        return AutoMessageItemHolder(FrameInfoBinding(view as FrameLayout, icon, titleText, subtitleText))
    }
}

/*
 * Turns a list of UserLabel items into RecyclerView rows, with ListAdapter diffing submitted lists
 * through the UserLabel instance given as its item callback. onCreateViewHolder inflates
 * item_user_label and binds its three child views by hand, and onBindViewHolder hands drawing to
 * UserLabelItemHolder and routes row taps to onClickItemCallback.
 */
package com.selvavo.app.ui.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import app.databinding.SexAgeBinding2 as ItemUserLabelBinding
import com.fennonia.net.response.UserLabel
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener

internal class UserLabelAdapter : ListAdapter<UserLabel, UserLabelItemHolder>(UserLabel()) {
    /**
     * Read when a row is tapped, not when it is bound, so assigning it later still reaches rows
     * already shown; null means taps do nothing.
     */
    var onClickItemCallback: ((UserLabel) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserLabelItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_user_label, parent, false)
        // Bind the item's views by hand, reporting the first one that is missing
        var missingId = io.rong.sight.R.id.iv_image
        val iconImage = ViewBindings.findChildViewById<ImageView>(view, io.rong.sight.R.id.iv_image)
        if (iconImage != null) {
            missingId = R.id.sexAgeView
            val sexAgeView = ViewBindings.findChildViewById<SexAgeView>(view, R.id.sexAgeView)
            if (sexAgeView != null) {
                missingId = R.id.tv_text
                val labelText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_text)
                if (labelText != null) {
                    val binding = ItemUserLabelBinding(view as ConstraintLayout, iconImage, sexAgeView, labelText)
                    return UserLabelItemHolder(binding)
                }
            }
        }
        // Reached only when a lookup above returned null; getResourceName turns the id held in
        // missingId into a readable name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onBindViewHolder(holder: UserLabelItemHolder, position: Int) {
        // Any exception from getItem or binding is printed and swallowed, leaving the row showing
        // whatever it held before.
        try {
            val item = getItem(position)
            holder.bindData(item)
            holder.itemView.setOnTapListener { onClickItemCallback?.invoke(item) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

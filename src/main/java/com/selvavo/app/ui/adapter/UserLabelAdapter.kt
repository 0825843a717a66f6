/*
 * Shows a list of UserLabel items in a RecyclerView, inflating one SexAgeBinding row per item and
 * leaving the rendering to UserLabelItemHolder. A tap on a row calls the optional
 * onClickItemCallback with that row's label as the receiver.
 */
package com.selvavo.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.fennonia.net.response.UserLabel
import com.selvavo.app.helper.setOnTapListener

import app.databinding.SexAgeBinding as ItemBarrageLabelBinding
/**
 * UserLabel() is passed as the ListAdapter's diff callback, so list updates compare items through
 * it.
 */
class UserLabelAdapter : ListAdapter<UserLabel, UserLabelItemHolder>(UserLabel()) {

    var onClickItemCallback: (UserLabel.() -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): UserLabelItemHolder {
        return UserLabelItemHolder(
            ItemBarrageLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: UserLabelItemHolder, position: Int) {
        try {
            val item = getItem(position)
            holder.bindData(item)
            holder.itemView.setOnTapListener {
                onClickItemCallback?.invoke(item)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

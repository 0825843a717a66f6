/*
 * Shows each PK record as a row with an avatar, a nickname, a time text and a result image.
 * onCreateItemViewHolder inflates the row layout and checks the required child views one at a
 * time. It wraps them in an AvatarInfoBinding3 held by the view holder, and bindData then copies
 * the fields of each PkRecord into those views. If any required view is missing, creation throws
 * instead of returning a holder.
 */
package com.selvavo.app.ui.live.link.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.databinding.AvatarInfoBinding3

import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.PkRecord
import com.umanch.andzdq.R
import com.selvavo.app.helper.load
import com.selvavo.app.ui.widget.AvatarView

/**
 * 应用内PK记录列表适配器
 */
class LiveLinkPkHistoryAdapter : SRecyclerArrayAdapter<PkRecord>() {

    override fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<PkRecord> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_live_link_pk_history, parent, false)
        // id reported when a required child view is missing
        var missingId = R.id.iv_avatar_img
        // missingId is moved forward before each lookup, so the exception names the first view not
        // found. For example, if the avatar and start image exist but the nickname text does not,
        // the message names tv_avatar_nickname.
        val avatar = ViewBindings.findChildViewById<AvatarView>(view, R.id.iv_avatar_img)
        if (avatar != null) {
            missingId = R.id.iv_pk_start
            val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_pk_start)
            if (image != null) {
                missingId = R.id.tv_avatar_nickname
                val nameText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_avatar_nickname)
                if (nameText != null) {
                    missingId = R.id.tv_user_time
                    val infoText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_user_time)
                    if (infoText != null) {
                        // The cast assumes the row layout's root is a ConstraintLayout, and any
                        // other root type fails here with a cast exception.
                        val binding = AvatarInfoBinding3(view as ConstraintLayout, avatar, image, nameText, infoText)
                        return LiveLinkPkHistoryViewHolder(binding)
                    }
                }
            }
        }
        // This is reached only when one of the four lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class LiveLinkPkHistoryViewHolder(val binding:AvatarInfoBinding3):BaseViewHolder<PkRecord>(binding.root){
        override fun bindData(data: PkRecord, position: Int) {
            // The base holder's binding runs first, then each view is overwritten with this
            // record's values.
            super.bindData(data, position)
            binding.avatar.setAvatar(data.avatar)
            binding.nameText.text=data.nickname
            binding.infoText.text=data.time
            // The result value is passed to the image through the load helper.
            binding.image.load(data.result)
        }

    }

}

/*
 * Adapts a list of UserHome items and picks each row's layout from the item's own type field.
 */
package com.selvavo.app.ui.one

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.DoubleBannerBinding as ItemHomeBannerBinding
import app.databinding.CallerInfoBinding as ItemHomeUserBinding
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.UserHome

class UserHomeAdapter : SRecyclerArrayAdapter<UserHome>() {

    override fun getViewType(position: Int): Int {
        // The item's type field is used directly as the view type, and onCreateItemViewHolder
        // receives it unchanged.
        return getItem(position).type
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<UserHome> {
        // Type 2 gets the banner holder, and every other type, including unexpected ones, falls
        // back to the user row holder.
        if (viewType == 2) return UserBannerItemHolder(
            ItemHomeBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
        return UserItemHolder(ItemHomeUserBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

}

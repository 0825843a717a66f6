/*
 * Binds the banner data of a UserHome item into the banner view; UserHomeAdapter creates this
 * holder for view type 2.
 */
package com.selvavo.app.ui.one

import app.databinding.DoubleBannerBinding as ItemHomeBannerBinding
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.fennonia.net.response.UserHome

class UserBannerItemHolder(private val binding: ItemHomeBannerBinding) :
    BaseViewHolder<UserHome>(binding.root) {
    override fun bindData(data: UserHome, position: Int) {
        super.bindData(data, position)
        binding.banner.setData(data.banner)
    }
}

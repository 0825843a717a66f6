/*
 * Binds one gift cell: it loads the icon into the image and shows the quantity after an "x", so a
 * quantity of 5 reads x5.
 */
package com.selvavo.app.ui.personal.wall

import androidx.recyclerview.widget.RecyclerView
import com.fennonia.net.response.GiftWall
import com.selvavo.app.helper.load
import app.databinding.HVSameBinding

internal class GiftWallItemHolder(private val binding: HVSameBinding) :
    RecyclerView.ViewHolder(binding.root) {


    fun bindData(data: GiftWall) {
        binding.imageView.load(  data.icon)
        binding.textView.text = "x"+data.quantity
    }
}

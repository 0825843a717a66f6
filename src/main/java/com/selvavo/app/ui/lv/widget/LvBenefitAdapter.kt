/*
 * Shows benefits as icon-plus-label cells, where the icon switches between two images depending on
 * whether User.getLevel() has reached each Benefit's level. A Benefit instance is passed as the
 * ListAdapter diff callback, so Benefit's own comparison decides which cells change when a new
 * list is submitted.
 */
package com.selvavo.app.ui.lv.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.common.base.network.user.User
import com.fennonia.net.response.Benefit
import com.umanch.andzdq.R
import com.selvavo.app.helper.load

import app.databinding.ImageTextBinding6 as ImageTextBinding
class LvBenefitAdapter : ListAdapter<Benefit, LvBenefitAdapter.ItemLvBenefitHolder>(Benefit()) {

    class ItemLvBenefitHolder(private val binding: ImageTextBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {

        fun bindData(data: Benefit) {
            // 已达到等级显示点亮图标，否则显示未点亮图标
            if (User.getLevel() >= data.level) {
                binding.iconImage.load(data.icon1)
            } else {
                binding.iconImage.load(data.icon2)
            }
            binding.labelText.text = data.name

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemLvBenefitHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_lv_benefit, parent, false)
        // missingId always names the lookup being attempted, so the thrown exception reports the
        // first required child that the inflated layout lacks.
        var missingId = io.rong.sight.R.id.iv_image
        val iconImage = ViewBindings.findChildViewById<ImageView>(view, io.rong.sight.R.id.iv_image)
        if (iconImage != null) {
            missingId = io.rong.imkit.R.id.tv_name
            val labelText = ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_name)
            if (labelText != null) {
                return ItemLvBenefitHolder(
                    ImageTextBinding(view as ConstraintLayout, iconImage, labelText)
                )
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: ItemLvBenefitHolder, position: Int) {
        holder.bindData(getItem(position))
    }

}

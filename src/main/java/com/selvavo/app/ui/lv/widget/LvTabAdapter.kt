/*
 * Builds the rows of the level tab strip. Each LevelBenefits item shows its static icon, or, when
 * it has an animation URL, plays that URL through AnimHelper on the SVGA view and hides the icon.
 * The SVGA player is started when a row is attached to the window and stopped when its holder is
 * recycled.
 */
package com.selvavo.app.ui.lv.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.common.base.common.helper.AnimHelper
import com.opensource.svgaplayer.SVGAImageView
import com.fennonia.net.response.LevelBenefits
import com.umanch.andzdq.R
import com.selvavo.app.helper.load

import app.databinding.SvgaAvatarBinding

class LvTabAdapter : ListAdapter<LevelBenefits, LvTabAdapter.ItemLvTabHolder>(LevelBenefits()) {

    class ItemLvTabHolder(val binding: SvgaAvatarBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {

        fun bindData(data: LevelBenefits) {
            binding.icon.load(data.icon)

            // This is reset on every bind so a recycled holder does not keep the previous item's
            // animation view showing; isInvisible keeps the view's space, so the row layout does
            // not shift.
            binding.svga.isInvisible = true
            // 有动画时播放动画并隐藏静态图标
            if (!data.anim.isNullOrEmpty()) {
                AnimHelper.playAnimUrl(binding.svga, data.anim)
                binding.icon.isInvisible = true
            } else {
                // This must be set explicitly because a recycled holder may still have the icon
                // hidden from an earlier animated item.
                binding.icon.isInvisible = false
            }
        }
    }

    override fun onBindViewHolder(holder: ItemLvTabHolder, position: Int) {
        holder.bindData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemLvTabHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_lv_tab, parent, false)
        // missingId tracks the child being looked up, so the exception names the first missing
        // one.
        var missingId = R.id.iv_lv_anim
        val svga = ViewBindings.findChildViewById<SVGAImageView>(view, R.id.iv_lv_anim)
        if (svga != null) {
            missingId = R.id.iv_lv_image
            val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_lv_image)
            if (icon != null) {
                return ItemLvTabHolder(
                    SvgaAvatarBinding(view as ConstraintLayout, svga, icon)
                )
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewAttachedToWindow(holder: ItemLvTabHolder) {
        super.onViewAttachedToWindow(holder)

        holder.binding.svga.startAnimation()
    }

    override fun onViewRecycled(holder: ItemLvTabHolder) {
        super.onViewRecycled(holder)

        holder.binding.svga.stopAnimation()
    }

}

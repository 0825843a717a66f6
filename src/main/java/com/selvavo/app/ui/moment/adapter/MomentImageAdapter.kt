/*
 * Shows a list of image strings, each loaded into an ImageView whose root is an HVSameLayout.
 * Every image tap calls one shared onTapImageCallback with no argument, so the listener learns
 * that an image was tapped but not which one. Submitted lists are diffed with StringDiffUtil.
 */
package com.selvavo.app.ui.moment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.common.base.common.widget.HVSameLayout
import com.umanch.andzdq.R
import com.selvavo.app.helper.StringDiffUtil
import com.selvavo.app.helper.loadImage
import app.databinding.SameLayoutBinding as ItemMomentImageBinding
class MomentImageAdapter :
    ListAdapter<String, MomentImageAdapter.MomentImageItemHolder>(StringDiffUtil()) {
    /**
     * Set by the owner; while null, image taps do nothing.
     */
    var onTapImageCallback: (() -> Unit)? = null

    override fun onBindViewHolder(holder: MomentImageItemHolder, position: Int) {
        holder.bindData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MomentImageItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_moment_image, parent, false)
        // The only child looked up; if it is absent the error names iv_image.
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_image)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.iv_image))
            )
        // The inflated root is cast to HVSameLayout, so a layout with another root type throws
        // ClassCastException.
        return MomentImageItemHolder(
            ItemMomentImageBinding(view as HVSameLayout, image)
        )
    }

    /**
     * An inner class, so a tap reads the adapter's current callback and a replaced callback takes
     * effect without rebinding.
     */
    inner class MomentImageItemHolder(private val binding: ItemMomentImageBinding) : RecyclerView.ViewHolder(
        binding.sameLayout
    ) {
        fun bindData(data: String) {
            binding.image.loadImage(data)
            binding.image.setOnClickListener {
                invokeTapCallback()
            }
        }

        private fun invokeTapCallback() {
            onTapImageCallback?.invoke()
        }

    }
}

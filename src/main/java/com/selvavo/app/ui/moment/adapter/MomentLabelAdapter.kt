/*
 * Renders each Label as a "# name" text chip, building the item view in code instead of inflating
 * a layout. A tap passes that Label to onTabLabelCallback, whose lambda has Label as its receiver.
 * Submitted lists are diffed with LabelDiffUtil.
 */
package com.selvavo.app.ui.moment.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixteren.wang.common.helper.dp2px
import com.fennonia.net.response.Label
import com.fennonia.net.response.LabelDiffUtil
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener

class MomentLabelAdapter :
    ListAdapter<Label, MomentLabelAdapter.MomentLabelItemHolder>(LabelDiffUtil()) {
    /**
     * Label is the receiver, so the caller's lambda reads the tapped label's fields through this;
     * while null, taps are ignored.
     */
    var onTabLabelCallback: (Label.() -> Unit)? = null

    override fun onBindViewHolder(holder: MomentLabelItemHolder, position: Int) {
        holder.bindData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MomentLabelItemHolder {
        // No layout is inflated; a plain TextView is the whole item, tall enough to tap.
        return MomentLabelItemHolder(TextView(parent.context).apply {
            // 28 dp converted to pixels for the current screen density.
            minHeight = dp2px(parent.context, 28f)
            gravity = Gravity.CENTER_VERTICAL
        })
    }

    inner class MomentLabelItemHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {
        fun bindData(data: Label) {
            textView.apply {
                // Style is reapplied on every bind, with 8 dp of right padding separating
                // neighbouring labels.
                textSize = 14f
                setTextColor(ContextCompat.getColor(itemView.context, R.color.color_tag_one))
                setPadding(0, 0, dp2px(itemView.context, 8f), 0)
                // Example: a label named "travel" shows as "# travel".
                text = "# ${data.name}"
                setOnTapListener {
                    invokeLabelCallback(data)
                }
            }
        }

        fun invokeLabelCallback(label: Label) {
            // The callback is read when the tap happens, so a later assignment applies to rows
            // already bound.
            onTabLabelCallback?.invoke(label)
        }
    }
}

/*
 * Shows one row per Evaluate in a paged list, styling the row by its review value and listing its
 * tags as wrapped labels. onCreateItemViewHolder inflates the row binding and wraps it in
 * EvaluateItemHolder, whose bindData fills every view for a given item. Each bind gives the row's
 * label list its own EvaluateLabelAdapter carrying that item's review and tags.
 */
package com.selvavo.app.ui.home.evaluate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.common.base.common.utils.TimeUtils
import com.google.android.flexbox.FlexboxLayoutManager
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.Evaluate
import com.umanch.andzdq.R
import app.databinding.RecyclerHeaderBinding as ItemEvaluateBinding
class EvaluateAdapter : SRecyclerArrayAdapter<Evaluate>() {
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Evaluate> {
        val itemViewBinding: ItemEvaluateBinding =
            ItemEvaluateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EvaluateItemHolder(itemViewBinding)
    }

    class EvaluateItemHolder(private val binding: ItemEvaluateBinding) :
        BaseViewHolder<Evaluate>(binding.root) {

        override fun bindData(data: Evaluate, position: Int) {
            super.bindData(data, position)
            binding.apply {
                // A review of exactly 0 picks the bad background, string and time color. Any other
                // value, such as 1 or 2, picks the good set, so these three choices always agree.
                root.setBackgroundResource(
                    if (data.review == 0) R.drawable.shape_bad_eva_bg else R.drawable.shape_good_eva_bg
                )
                tvEvaState.setText(
                    if (data.review == 0) R.string.terrible else R.string.great
                )
                // timestamp is multiplied by 1000 before formatting, so 5 becomes 5000, and is
                // then shown as year-month-day.
                tvTime.text = TimeUtils.formatLong2String(
                    data.timestamp * 1000,
                    TimeUtils.TYPE_YYYY_MM_DD
                )
                tvTime.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (data.review == 0) R.color.color_A87575 else R.color.color_7581A8
                    )
                )
                // A fresh layout manager and adapter are made on every bind, so a recycled row
                // never keeps the previous item's labels or colors.
                recyclerViewLabel.layoutManager = FlexboxLayoutManager(context)
                recyclerViewLabel.adapter = EvaluateLabelAdapter().apply {
                    // review is set before the list is submitted so the label holders read this
                    // item's value when they bind.
                    review = data.review
                    submitList(data.tags)
                }
                // With null or empty tags, the review text takes the label list's place; otherwise
                // only the labels show.
                if (data.tags.isNullOrEmpty()) {
                    tvEvaState.visibility = View.VISIBLE
                    recyclerViewLabel.visibility = View.GONE
                } else {
                    tvEvaState.visibility = View.GONE
                    recyclerViewLabel.visibility = View.VISIBLE
                }
            }
        }
    }
}

/*
 * Turns withdraw records into list rows. onCreateItemViewHolder inflates a row, checks that its
 * three views exist and wraps two of them in a binding for a WithdrawItemHolder. The holder then
 * fills the row from one record in bindData.
 */
package com.selvavo.app.ui.wo.record

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.WithdrawRecord
import com.umanch.andzdq.R
import com.selvavo.app.ui.widget.MoneyView

import app.databinding.MoneyRowBinding2

class WithdrawRecordAdapter : SRecyclerArrayAdapter<WithdrawRecord>() {
    override fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<WithdrawRecord> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_withdraw_record, parent, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.moneyView
        val moneyView = ViewBindings.findChildViewById<MoneyView>(view, id)
        if (moneyView != null) {
            id = R.id.tv_time
            val timeView = ViewBindings.findChildViewById<TextView>(view, id)
            if (timeView != null) {
                id = io.rong.imkit.R.id.tv_title
                // tv_title must exist in the row, but it is only checked and is not kept in the
                // binding.
                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                    // The row's root must be a RelativeLayout, otherwise this cast throws.
                    val binding = MoneyRowBinding2(view as RelativeLayout, moneyView, timeView)
                    return WithdrawItemHolder(binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    class WithdrawItemHolder(private val binding: MoneyRowBinding2) :
        BaseViewHolder<WithdrawRecord>(binding.root) {

        override fun bindData(data: WithdrawRecord, position: Int) {
            super.bindData(data, position)
            // createdAt goes into the text view as given, with no formatting here.
            binding.text.text = data.createdAt
            // The amount gets a leading minus sign, so an amount of 50 shows as -50.
            binding.moneyView.setText("-" + data.amount)
            binding.moneyView.setIconType(data.amount_type)
        }

    }
}

/*
 * Creates the list rows for WalletRecord items. Each row inflates item_diamond_record and looks up
 * its money, name and time views, then wraps them in a binding. The binding goes to a
 * DiamondRecordItemHolder, which fills the views for each record.
 */
package com.selvavo.app.ui.five.wallet.diamond

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.WalletRecord
import com.umanch.andzdq.R
import com.selvavo.app.ui.widget.MoneyView
import app.databinding.MoneyInfoBinding as ItemDiamondRecordBinding
internal class DiamondRecordAdapter : SRecyclerArrayAdapter<WalletRecord>() {
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<WalletRecord> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_diamond_record, parent, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.moneyView
        val moneyView = ViewBindings.findChildViewById<MoneyView>(view, R.id.moneyView)
        if (moneyView != null) {
            id = io.rong.imkit.R.id.tv_name
            val tvName = ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_name)
            if (tvName != null) {
                id = R.id.tv_time
                val tvTime = ViewBindings.findChildViewById<TextView>(view, R.id.tv_time)
                if (tvTime != null) {
                    // The cast requires the layout root to be a RelativeLayout. Any other root
                    // type throws ClassCastException here.
                    val binding = ItemDiamondRecordBinding(view as RelativeLayout, moneyView, tvName, tvTime)
                    return DiamondRecordItemHolder(binding)
                }
            }
        }
        // Row creation fails when any of the three views is absent. Because id moves forward only
        // after each successful lookup, the message names the first missing view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}

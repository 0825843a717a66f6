/*
 * Adapter for wallet record rows that inflates item_coin_game and binds its coin, name and time
 * text views into a ThreeTextBinding2, which CoinGameItemHolder fills. The lookups run in a fixed
 * order and stop at the first absent view.
 */
package com.selvavo.app.ui.five.wallet.coin

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import app.databinding.ThreeTextBinding2
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.WalletRecord
import com.umanch.andzdq.R

internal class CoinGameAdapter: SRecyclerArrayAdapter<WalletRecord>() {

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<WalletRecord> {
        // Binds the item layout by hand; a missing child view is reported by its resource name
        val view = android.view.LayoutInflater.from(parent.context).inflate(R.layout.item_coin_game, parent, false)
        // missingId is set to each view before its lookup, so the thrown message names the first
        // missing one, e.g. tv_name when ll_coin and tv_coin are both found.
        var missingId = R.id.ll_coin
        // ll_coin is only checked for presence and is not passed into the binding.
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_coin) != null) {
            missingId = R.id.tv_coin
            val coinView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_coin)
            if (coinView != null) {
                missingId = io.rong.imkit.R.id.tv_name
                val nameView = ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_name)
                if (nameView != null) {
                    missingId = R.id.tv_time
                    val timeView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_time)
                    if (timeView != null) {
                        // The root is cast to RelativeLayout here, unlike the explanation rows.
                        return CoinGameItemHolder(
                            ThreeTextBinding2(view as RelativeLayout, coinView, nameView, timeView),
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}

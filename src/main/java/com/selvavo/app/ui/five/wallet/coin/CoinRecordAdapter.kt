/*
 * Builds the rows of the coin record list. Each row inflates the shared relative-texts layout and
 * hands it to CoinRecordItemHolder, which fills it from one WalletRecord.
 */
package com.selvavo.app.ui.five.wallet.coin

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.WalletRecord
import app.databinding.RelativeTextsBinding as ItemCoinRecordBinding
internal class CoinRecordAdapter : SRecyclerArrayAdapter<WalletRecord>() {
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<WalletRecord> {
        // Passing false leaves adding the row view to the RecyclerView itself.
        val binding = ItemCoinRecordBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CoinRecordItemHolder(binding)
    }
}

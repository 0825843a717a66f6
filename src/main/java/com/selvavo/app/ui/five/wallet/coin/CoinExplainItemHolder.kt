/*
 * Fills one explanation row: the item's title goes into secondText and its text into firstText of
 * the pair binding.
 */
package com.selvavo.app.ui.five.wallet.coin

import app.databinding.LinearTextPairBinding
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.fennonia.net.response.Explain

internal class CoinExplainItemHolder(private val binding: LinearTextPairBinding): BaseViewHolder<Explain>(binding.rootLayout) {

    override fun bindData(data: Explain, position: Int) {
        super.bindData(data, position)
        binding.secondText.text = data.title
        binding.firstText.text = data.text
    }
}

/*
 * Fills one coin record row from a WalletRecord with a description line, the creation time and a
 * signed amount whose color depends on the record type. When the record has highlight text, that
 * part of the description is colored and made clickable so it can open the linked user's details.
 */
package com.selvavo.app.ui.five.wallet.coin

import android.text.method.LinkMovementMethod
import androidx.core.content.ContextCompat
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.utils.StringUtil
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.fennonia.net.response.WalletRecord
import com.umanch.andzdq.R
import com.selvavo.app.helper.formatDouble
import com.selvavo.app.ui.personal.UserDetailsActivity
import app.databinding.RelativeTextsBinding as ItemCoinRecordBinding
internal class CoinRecordItemHolder(private val binding: ItemCoinRecordBinding) : BaseViewHolder<WalletRecord>(binding.root) {
    override fun bindData(data: WalletRecord, position: Int) {
        super.bindData(data, position)
        if (!data.highlight.isNullOrEmpty()) {
            // The click callback opens UserDetailsActivity only when the record has a user whose
            // id is not 0.
            binding.subtitleView.text = StringUtil.getStringAndColor(data.desc, data.highlight, "#02CF97") {
                if (data.user != null && data.user?.id != 0) {
                    AppCompat.startActivity(context, UserDetailsActivity.newIntent(context, data.user?.id.toString()))
                }
            }
            // Without LinkMovementMethod, the TextView does not pass taps on to the clickable
            // span.
            binding.subtitleView.movementMethod = LinkMovementMethod.getInstance()
        } else {
            binding.subtitleView.text = data.desc
        }
        binding.countView.text = data.created_at
        // Type 1 gets a plus sign and color_FF945C. Every other type gets a minus sign and
        // color_7D7C7F.
        if (data.type == 1) {
            binding.titleView.text = String.format("+%s", data.float_amount.formatDouble(0))
            binding.titleView.setTextColor(ContextCompat.getColor(context, R.color.color_FF945C))
        } else {
            binding.titleView.text = String.format("-%s", data.float_amount.formatDouble(0))
            binding.titleView.setTextColor(ContextCompat.getColor(context, R.color.color_7D7C7F))
        }
    }

}

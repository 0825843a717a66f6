/*
 * Fills one wallet record row: a description whose highlighted part can open a user profile, the
 * creation time, and a signed, colored amount chosen by record type.
 */
package com.selvavo.app.ui.five.wallet.coin

import android.text.method.LinkMovementMethod

import androidx.core.content.ContextCompat

import app.databinding.ThreeTextBinding2
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.utils.StringUtil
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.fennonia.net.response.WalletRecord
import com.umanch.andzdq.R
import com.selvavo.app.helper.formatDouble
import com.selvavo.app.ui.personal.UserDetailsActivity

internal class CoinGameItemHolder(private val binding: ThreeTextBinding2): BaseViewHolder<WalletRecord>(binding.rootView) {

    override fun bindData(data: WalletRecord, position: Int) {
        super.bindData(data, position)
        // When highlight is set, that part of desc is colored #02CF97 and made tappable; otherwise
        // desc is shown as plain text.
        if(!data.highlight.isNullOrEmpty()) {
            binding.secondTextView.text = StringUtil.getStringAndColor(data.desc, data.highlight, "#02CF97") {
                // Opens the profile of the user linked to the record
                if(data.user != null && data.user?.id != 0) {
                    AppCompat.startActivity(context, UserDetailsActivity.newIntent(context, data.user?.id.toString()))
                }
            }
            // Without LinkMovementMethod the tappable span would not receive clicks.
            binding.secondTextView.movementMethod = LinkMovementMethod.getInstance()
        } else {
            binding.secondTextView.text = data.desc
        }
        binding.thirdTextView.text = data.created_at

        // Type 1 shows the formatted amount with a plus sign in color_FF945C; every other type
        // shows it with a minus sign in color_7D7C7F.
        if(data.type == 1) {
            binding.firstTextView.text = String.format("+%s", data.float_amount.formatDouble())
            binding.firstTextView.setTextColor(ContextCompat.getColor(context, R.color.color_FF945C))
        } else {
            binding.firstTextView.text = String.format("-%s", data.float_amount.formatDouble())
            binding.firstTextView.setTextColor(ContextCompat.getColor(context, R.color.color_7D7C7F))
        }
    }
}

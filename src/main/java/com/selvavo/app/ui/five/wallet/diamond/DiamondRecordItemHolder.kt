/*
 * Fills one record row with its description, creation time and signed amount. When the record has
 * a highlight, that part of the description is coloured and made clickable, and a tap opens the
 * record user's details. The amount gets a plus or minus sign and a colour based on the record
 * type.
 */
package com.selvavo.app.ui.five.wallet.diamond

import android.text.method.LinkMovementMethod
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.utils.StringUtil
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.fennonia.net.response.WalletRecord
import com.selvavo.app.helper.formatDouble
import com.selvavo.app.ui.personal.UserDetailsActivity
import app.databinding.MoneyInfoBinding as ItemDiamondRecordBinding
import io.rong.imkit.R

internal class DiamondRecordItemHolder(private val binding: ItemDiamondRecordBinding) : BaseViewHolder<WalletRecord>(
    binding.root
) {
    override fun bindData(data: WalletRecord, position: Int) {
        super.bindData(data, position)
        // A null or empty highlight falls through to plain description text with no click
        // handling.
        if (!data.highlight.isNullOrEmpty()) {
            binding.tvName.text = StringUtil.getStringAndColor(
                data.desc, data.highlight, "#02CF97"
            ) {
                // A tap does nothing when the record has no user or the user id is 0.
                if (data.user != null && data.user?.id != 0) {
                    AppCompat.startActivity(
                        context, UserDetailsActivity.newIntent(
                            context, data.user?.id.toString()
                        )
                    )
                }
            }
            // Without LinkMovementMethod, the clickable span would not receive touches and the tap
            // would never fire.
            binding.tvName.movementMethod = LinkMovementMethod.getInstance()
        } else {
            binding.tvName.text = data.desc
        }
        binding.tvTime.text = data.created_at
        // Only type 1 counts as income. Every other type, including unknown values, is shown with
        // a minus sign in grey.
        if (data.type == 1) {
            binding.moneyView.text = String.format(
                "+%s", data.float_amount.formatDouble(0)
            )
            binding.moneyView.setTextColor(R.color.color_green_02CF97)
        } else {
            binding.moneyView.text = String.format(
                "-%s", data.float_amount.formatDouble(0)
            )
            binding.moneyView.setTextColor(R.color.color_9F9F9F)
        }
    }
}

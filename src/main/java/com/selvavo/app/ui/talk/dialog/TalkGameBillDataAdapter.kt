/*
 * Adapts TalkGameBillData records into card rows for a recycler list. onCreateItemViewHolder
 * inflates the item layout and binds its four children into a MoneyCardBinding2, which it wraps in
 * an ItemTalkBillHolder. The holder's bindData then fills in the game icon and the formatted time.
 * It also picks which amount, icon type and label to show, depending on whether float_income is
 * positive.
 */
package com.selvavo.app.ui.talk.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.common.base.common.utils.TimeUtils
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.TalkGameBillData
import com.umanch.andzdq.R
import com.selvavo.app.helper.loadImage
import com.selvavo.app.ui.widget.MoneyView
import app.databinding.MoneyCardBinding2

internal class TalkGameBillDataAdapter : SRecyclerArrayAdapter<TalkGameBillData>() {

    override fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<TalkGameBillData> {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_talk_game_details, parent, false)
        // `id` tracks the last looked-up view, so the exception below reports the first child that
        // is missing.
        var id = R.id.iv_image
        val imageView = ViewBindings.findChildViewById<ImageView>(view, id)
        if (imageView != null) {
            id = R.id.moneyView
            val moneyView = ViewBindings.findChildViewById<MoneyView>(view, id)
            if (moneyView != null) {
                id = R.id.tv_reward
                // The names are crossed with the layout: titleText is bound to tv_reward, and
                // priceText is bound to tv_time.
                val titleText = ViewBindings.findChildViewById<TextView>(view, id)
                if (titleText != null) {
                    id = R.id.tv_time
                    val priceText = ViewBindings.findChildViewById<TextView>(view, id)
                    if (priceText != null) {
                        val binding = MoneyCardBinding2(
                            view as MaterialCardView,
                            imageView,
                            moneyView,
                            titleText,
                            priceText
                        )
                        return ItemTalkBillHolder(binding)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    class ItemTalkBillHolder(private val binding: MoneyCardBinding2) :
        BaseViewHolder<TalkGameBillData>(binding.root) {

        override fun bindData(data: TalkGameBillData, position: Int) {
            binding.imageView.loadImage(data.game?.icon)
            binding.priceText.text =
                TimeUtils.getLong2String(data.timestamp * 1000)
            // A positive float_income wins and is shown with icon type 0 and the reward_coins2
            // label. For zero or a negative value, money is shown instead with icon type 1 and
            // reward_coins. For example, float_income 0 and money 20 display 20 with icon type 1.
            if (data.float_income > 0) {
                binding.moneyView.setText(data.float_income)
                binding.moneyView.setIconType(0)
                binding.titleText.setText(R.string.reward_coins2)
            } else {
                binding.moneyView.setText(data.money)
                binding.moneyView.setIconType(1)
                binding.titleText.setText(R.string.reward_coins)
            }

        }
    }
}

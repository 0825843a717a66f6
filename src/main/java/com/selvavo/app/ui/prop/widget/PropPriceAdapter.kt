/*
 * Binds a list of PropPrice options into selectable cards, each showing a price and a duration
 * label in days. The adapter keeps the holder last drawn as selected. A tap restyles that holder
 * as unselected and the tapped one as selected, then rewrites the select flag on every item in the
 * current list so the data matches. A PropPrice() instance serves as the diff callback for
 * submitted lists.
 */
package com.selvavo.app.ui.prop.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.helper.dp2px
import com.fennonia.net.response.PropPrice
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.toDay
import com.selvavo.app.ui.widget.MoneyView

import app.databinding.MoneyCardBinding4 as MoneyCardBinding
class PropPriceAdapter : ListAdapter<PropPrice, PropPriceAdapter.PropPriceItemHolder>(PropPrice()) {
    /**
     * Holder whose card is currently styled as selected. It is set when an item bound with select
     * true is shown or a card is tapped, and it is never set back to null.
     */
    private var selectItemHolder: PropPriceItemHolder? = null

    inner class PropPriceItemHolder(private val binding: MoneyCardBinding) :
        RecyclerView.ViewHolder(binding.card) {
        fun bindData(data: PropPrice) {
            binding.money.setText(data.price)
            // Styling always follows the item's flag, so a recycled holder now showing an
            // unselected item gets the plain look again.
            setSelectView(data.select)
            if (data.select) {
                selectItemHolder = this
            }
            binding.label.text =
                "${data.duration?.toDay()} ${itemView.context.getString(R.string.car_days)}"
            // The old holder is unstyled before this one is styled and stored, so tapping the card
            // that is already selected leaves it selected.
            itemView.setOnTapListener {
                selectItemHolder?.setSelectView()
                setSelectView(true)
                selectItemHolder = this
                updateSelectData(data)
            }
        }

        /**
         * Applies either the highlighted fill, a 1dp stroke and highlight text colors, or the
         * plain fill with zero stroke width; calling it with no argument gives the plain look.
         */
        fun setSelectView(isSelect: Boolean = false) {
            if (isSelect) {
                binding.card.setCardBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context, R.color.color_FFFEDA
                    )
                )
                binding.card.strokeWidth = dp2px(itemView.context, 1.0f)
                binding.card.strokeColor =
                    ContextCompat.getColor(itemView.context, R.color.color_FFD68F)

                binding.label.setTextColor(
                    ContextCompat.getColor(
                        itemView.context, R.color.color_FF9900
                    )
                )
                binding.money.setTextColor(
                    R.color.color_FF9900
                )
            } else {
                binding.card.setCardBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context, io.rong.imkit.R.color.color_F4F4F4
                    )
                )
                binding.card.strokeWidth = 0
                binding.card.strokeColor =
                    ContextCompat.getColor(itemView.context, io.rong.imkit.R.color.transparent)
                binding.label.setTextColor(
                    ContextCompat.getColor(
                        itemView.context, R.color.black_333333
                    )
                )
                binding.money.setTextColor(R.color.gray_B7B7B7)
            }
        }
    }

    /**
     * Sets select on each item whose duration equals the tapped one's and clears it on the rest.
     * For example, durations 1, 7 and 30 with 7 tapped give false, true, false. Items are changed
     * in place and nothing is notified, because the holders were already restyled directly.
     */
    fun updateSelectData(data: PropPrice) {
        currentList.forEach {
            it.select = it.duration == data.duration
        }
    }

    override fun onBindViewHolder(holder: PropPriceItemHolder, position: Int) {
        holder.bindData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PropPriceItemHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_prop_store_price, parent, false)
        // Id of the child view currently looked up, reported if it is missing
        var missingId = R.id.moneyView
        val money = ViewBindings.findChildViewById<MoneyView>(view, R.id.moneyView)
        if (money != null) {
            // Advances the reported id before the next lookup, so the exception names whichever
            // view was not found; the layout root must also be a MaterialCardView for the cast.
            missingId = io.rong.sight.R.id.tv_duration
            val label = ViewBindings.findChildViewById<TextView>(view, io.rong.sight.R.id.tv_duration)
            if (label != null) {
                return PropPriceItemHolder(MoneyCardBinding(view as MaterialCardView, money, label))
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}

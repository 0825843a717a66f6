/*
 * Turns live income records into list rows showing the sender's avatar and nickname, a
 * description, an amount and a gift icon. onCreateItemViewHolder inflates the row layout, finds
 * each required child view and wraps them in a binding. The holder then fills those views from one
 * record in bindData and passes row taps to onTapCallback, which the owning view sets.
 */
package com.selvavo.app.ui.live.open

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.common.base.network.user.isOneself
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.LiveIncome
import com.umanch.andzdq.R
import com.selvavo.app.helper.formatDouble
import com.selvavo.app.helper.loadLocal
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.widget.AvatarView
import com.selvavo.app.ui.widget.MoneyView
import app.databinding.UserProfileBinding6 as ItemLiveGiftIncomeBinding
class LiveGiftIncomeAdapter : SRecyclerArrayAdapter<LiveIncome>() {

    /**
     * Set by the owner and called with the tapped record unless isOneself reports true for the
     * record's id; while null, taps do nothing.
     */
    var onTapCallback: ((LiveIncome) -> Unit)? = null

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<LiveIncome> {
        // The row is inflated with attachToRoot false because the RecyclerView attaches it itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_live_gift_income, parent, false)
        // Reports the first child view that the inflated layout lacks
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each of the five lookups throws at creation time, not at bind time, if the layout lacks
        // that id.
        val avatar = ViewBindings.findChildViewById<AvatarView>(view, R.id.iv_face)
            ?: throw missingView(R.id.iv_face)
        val badge = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_gift_icon)
            ?: throw missingView(R.id.iv_gift_icon)
        val money = ViewBindings.findChildViewById<MoneyView>(view, R.id.moneyView)
            ?: throw missingView(R.id.moneyView)
        val nameText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_gift_info)
            ?: throw missingView(R.id.tv_gift_info)
        val idText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_nickname)
            ?: throw missingView(R.id.tv_nickname)
        // A layout whose root is not a ConstraintLayout throws ClassCastException here.
        val binding = ItemLiveGiftIncomeBinding(view as ConstraintLayout, avatar, badge, money, nameText, idText)
        return ItemLiveGiftIncomeHolder(binding)
    }

    inner class ItemLiveGiftIncomeHolder(private val binding: ItemLiveGiftIncomeBinding) : BaseViewHolder<LiveIncome>(binding.root) {

        override fun bindData(data: LiveIncome, position: Int) {
            super.bindData(data, position)
            binding.avatar.setAvatar(data.user?.avatar)
            binding.idText.text = data.user?.nickname
            // A null or empty desc shows the send_gift string resource instead.
            if (data.desc.isNullOrEmpty()) {
                binding.nameText.setText(R.string.send_gift)
            } else {
                binding.nameText.text = data.desc
            }
            // A positive coin_amount wins. For example, coin_amount 5 shows "+" and the formatted
            // 5 with icon type 0 in yellow. A zero or negative coin_amount shows float_amount with
            // icon type 1 in green, even when float_amount is also zero.
            if (data.coin_amount > 0) {
                binding.money.setText("+${data.coin_amount.formatDouble()}")
                binding.money.setIconType(0)
                binding.money.setTextColor(R.color.color_yellow_FF9900)
            } else {
                binding.money.setText("+${data.float_amount.formatDouble()}")
                binding.money.setIconType(1)
                binding.money.setTextColor(R.color.im_color_02CF97)
            }
            binding.badge.loadLocal(data.gift?.icon)

            // The listener is reassigned on every bind, so a recycled row reports its current
            // record and not one bound earlier.
            itemView.setOnTapListener {
                if (!data.id.isOneself()) {
                    onTapCallback?.invoke(data)
                }
            }
        }

    }


}

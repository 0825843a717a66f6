/*
 * Shows a list of SendText entries as tappable labels and reports the tapped entry to the host
 * through onClickSelectCallback. Each row inflates item_group_send_message and binds it through
 * CardLabelBinding. The holder is an inner class, so it reads the adapter's callback at the moment
 * of the click.
 */
package com.selvavo.app.ui.group.send

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.dao.send.SendText
import com.umanch.andzdq.R
import app.databinding.CardLabelBinding

class GroupSendMessageAdapter :
    SRecyclerArrayAdapter<SendText>() {
    inner class ItemGroupSendMessageHolder(
        private val binding: CardLabelBinding
    ) : BaseViewHolder<SendText>(binding.root) {

        override fun bindData(data: SendText, position: Int) {
            super.bindData(data, position)
            binding.labelText.text = data.text
            binding.labelText.setOnClickListener {
                onClickSelectCallback?.invoke(data)
            }
        }
    }

    /**
     * When this is null, taps do nothing. It may be set before or after rows bind, because it is
     * only read on click.
     */
    var onClickSelectCallback: ((SendText) -> Unit)? = null
    override fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<SendText> {
        val binding =
            CardLabelBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_group_send_message, parent, false)
            )
        return ItemGroupSendMessageHolder(binding)
    }


}

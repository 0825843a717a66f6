/*
 * Binds one backpack prop to a card by filling the icon, the name and the remaining-time view from
 * the prop. Tapping the card opens a dialog fragment for that prop, and the dialog is chosen by
 * expired_duration.
 */
package com.selvavo.app.ui.prop.backpack

import app.databinding.PropCardBinding
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.fennonia.net.response.Prop
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.load
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.prop.dialog.DialogPropMyFragment
import com.selvavo.app.ui.prop.dialog.DialogPropStoreFragment

class AvatarBackpackItemHolder(private val binding: PropCardBinding) : BaseViewHolder<Prop>(
    binding.root
) {
    override fun bindData(data: Prop, position: Int) {
        super.bindData(data, position)
        binding.image.load(data.icon)
        binding.title.text = data.name
        binding.propTimeView.setData(data)

        itemView.setOnTapListener {
            // Props that are still valid open the owned-prop dialog, others the store dialog
            if (data.expired_duration > 0) {
                context.activity {
                    DialogPropMyFragment.show(supportFragmentManager, data)
                }
            } else {
                context.activity {
                    DialogPropStoreFragment.show(supportFragmentManager, data)
                }
            }
        }
    }
}

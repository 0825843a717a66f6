/*
 * Binds a Prop to an icon-and-name card and, on tap, opens a dialog chosen by the prop's type.
 */
package com.selvavo.app.ui.prop.backpack

import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.fennonia.net.response.Prop
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.load
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.prop.dialog.DialogOpenBoxFragment
import com.selvavo.app.ui.prop.dialog.DialogPropGiftFragment
import app.databinding.CardImageTextBinding

internal class PropItemOtherHolder(private val binding: CardImageTextBinding) : BaseViewHolder<Prop>(binding.root) {
    override fun bindData(data: Prop, position: Int) {
        super.bindData(data, position)
        binding.image.load(data.icon)
        binding.text.setText(data.name)
        itemView.setOnTapListener {
            val type = data.type
            // Type 5 opens DialogOpenBoxFragment and 99 opens DialogPropGiftFragment, each with
            // the tapped prop; any other type does nothing on tap.
            if (type == 5) {
                // 开礼盒
                activity(context) {
                    DialogOpenBoxFragment.show(supportFragmentManager, data)
                }
            } else if (type == 99) {
                activity(context) {
                    DialogPropGiftFragment.show(supportFragmentManager, data)
                }
            }
        }
    }
}

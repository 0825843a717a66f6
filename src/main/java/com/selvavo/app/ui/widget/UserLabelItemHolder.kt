/*
 * Draws one UserLabel into a recycled row that holds an icon, a text label and a SexAgeView.
 * bindData switches on the label type and sets the visibility of all three views every time,
 * because a recycled row still carries the previous item's state.
 */
package com.selvavo.app.ui.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SexAgeBinding2 as ItemUserLabelBinding
import com.ixteren.wang.common.helper.dp2px
import com.fennonia.net.response.UserLabel
import com.selvavo.app.helper.load

internal class UserLabelItemHolder(private val binding: ItemUserLabelBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindData(data: UserLabel) {
        // Type 0 is an image, 2 is text, 1 is the gender and age badge, and any other value hides
        // everything.
        when (data.type) {
            0 -> {
                binding.iconImage.visibility = View.VISIBLE
                binding.labelText.visibility = View.GONE
                binding.sexAgeView.hide()
                binding.iconImage.layoutParams.also {
                    it.width = data.width
                    // Width is used as given; height falls back to 16dp when data.height is zero
                    // or negative.
                    it.height = if (data.height > 0) data.height else itemView.context.dp2px(16f)
                }
                // A positive icon is taken as a drawable resource id; otherwise the image is
                // loaded from url.
                if (data.icon > 0) {
                    binding.iconImage.setImageResource(data.icon)
                } else {
                    binding.iconImage.load(data.url)
                }
            }
            2 -> {
                binding.labelText.visibility = View.VISIBLE
                binding.iconImage.visibility = View.GONE
                binding.sexAgeView.hide()
                binding.labelText.layoutParams.also {
                    it.width = data.width
                    it.height = if (data.height > 0) data.height else itemView.context.dp2px(16f)
                }
                binding.labelText.text = data.text
                // Only applied when a color is present; otherwise the label keeps the color it had
                // before.
                data.textColor?.also { binding.labelText.setTextColor(it.toInt()) }
            }
            1 -> {
                // INVISIBLE rather than GONE keeps the icon's box in the layout, sized 16dp wide
                // when age is 0 and 37dp otherwise.
                binding.iconImage.visibility = View.INVISIBLE
                binding.labelText.visibility = View.GONE
                binding.sexAgeView.setSex(data.gender, data.age)
                binding.iconImage.layoutParams.also {
                    it.width =
                        itemView.context.dp2px(if (data.age == 0) 16f else 37f)
                    it.height = if (data.height > 0) data.height else itemView.context.dp2px(16f)
                }
            }
            else -> {
                binding.iconImage.visibility = View.GONE
                binding.labelText.visibility = View.GONE
                binding.sexAgeView.hide()
            }
        }

    }

}

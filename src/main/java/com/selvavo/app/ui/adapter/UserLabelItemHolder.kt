/*
 * Fills one label row according to UserLabel.type, showing at most one of three views: the
 * sex-and-age view, the text view or the image view. Each branch sets the state of all three
 * views, so a recycled row does not keep the previous item's mode. The visible view is then sized
 * from the label's width and height.
 */
package com.selvavo.app.ui.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ixteren.wang.common.helper.dp2px
import com.fennonia.net.response.UserLabel
import com.selvavo.app.helper.load

import app.databinding.SexAgeBinding as ItemBarrageLabelBinding
class UserLabelItemHolder (
    private val binding: ItemBarrageLabelBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindData(data: UserLabel) {

        when (data.type) {
            1 -> {
                binding.ivImage.visibility = View.INVISIBLE
                binding.tvText.visibility = View.GONE
                binding.sexAgeView.setSex(data.gender, data.age)

                val params = binding.ivImage.layoutParams
                // ivImage stays INVISIBLE rather than GONE, so it still takes up space, and its
                // width sets the row to 16dp when age is 0 and to 37dp otherwise.
                params.width = itemView.context.dp2px(if (data.age == 0) 16f else 37f)
                // A positive height is used as given, in pixels, and zero or less falls back to
                // 16dp, the same rule the other branches use.
                params.height = if (data.height > 0) data.height else itemView.context.dp2px(16f)
            }
            2 -> {
                binding.tvText.visibility = View.VISIBLE
                binding.ivImage.visibility = View.GONE
                binding.sexAgeView.hide()

                val params = binding.tvText.layoutParams
                params.width = data.width
                params.height = if (data.height > 0) data.height else itemView.context.dp2px(16f)

                binding.tvText.text = data.text
                data.textColor?.let {
                    binding.tvText.setTextColor(it.toInt())
                }
            }
            0 -> {
                binding.ivImage.visibility = View.VISIBLE
                binding.tvText.visibility = View.GONE
                binding.sexAgeView.hide()

                val params = binding.ivImage.layoutParams
                params.width = data.width
                params.height = if (data.height > 0) data.height else itemView.context.dp2px(16f)

                // A positive icon is treated as a drawable resource id, and otherwise the image is
                // loaded from url.
                if (data.icon > 0) {
                    binding.ivImage.setImageResource(data.icon)
                } else {
                    binding.ivImage.load(data.url)
                }
            }
            else -> {
                binding.ivImage.visibility = View.GONE
                binding.tvText.visibility = View.GONE
                binding.sexAgeView.hide()
            }
        }
    }

}

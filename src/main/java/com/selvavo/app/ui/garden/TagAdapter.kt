/*
 * Adapts a list of Label items into coloured tag rows, each a single TextView from
 * item_garden_tag. Colours repeat in a cycle of four by position, labels with a non-zero id get a
 * "# " prefix, and tapping a row passes its Label to onClickLabel.
 */
package com.selvavo.app.ui.garden

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.Label
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import app.databinding.TitleSubtitleBinding

class TagAdapter : SRecyclerArrayAdapter<Label>() {

  var onClickLabel: (Label.() -> Unit)? = null

  /**
   * Four colour resources, cycled by position in getTextColor.
   */
  private var textColors: ArrayList<Int> = arrayListOf(
      R.color.color_tag_one,
      R.color.color_tag_two,
      R.color.color_tag_three,
      R.color.color_tag_four
  )

  /**
   * For example, position 5 gives 5 % 4 = 1, so row 5 uses color_tag_two.
   */
  private fun getTextColor(position: Int): Int {
    val size = textColors.size
    return textColors[position % size]
  }

  override fun onCreateItemViewHolder(
      parent: ViewGroup,
      viewType: Int
  ): BaseViewHolder<Label> {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_garden_tag, parent, false)
        ?: throw NullPointerException("rootView")
    val textView = view as TextView
    // The same TextView is passed as both title and subtitle view, so subtitleView is the row's
    // root.
    return TagItemHolder(TitleSubtitleBinding(textView, textView))
  }

  inner class TagItemHolder(private var binding: TitleSubtitleBinding)
    : BaseViewHolder<Label>(binding.titleView) {

    override fun bindData(data: Label, position: Int) {
      super.bindData(data, position)
      binding.subtitleView.text = StringBuilder().apply {
        // A label with id 3 and name "x" shows "# x"; one with id 0 shows just "x".
        if (data.id != 0) {
          append("# ")
        }
        append(data.name)
      }.toString()
      binding.subtitleView.setTextColor(ContextCompat.getColor(context, getTextColor(position)))
      // The listener is set again on every bind so a recycled row calls back with its current
      // Label.
      itemView.setOnTapListener {
        onClickLabel?.invoke(data)
      }
    }
  }
}

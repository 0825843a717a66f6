/*
 * Shows garden labels as text chips through a diffing ListAdapter. An item of type 1 becomes a
 * gray add chip, and any other item becomes a green "# name" chip that carries a close icon when
 * the label is not required. Row taps are passed to onClickItemListener as a position.
 */
package com.selvavo.app.ui.garden.publish

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fennonia.net.response.Label
import com.fennonia.net.response.LabelDiffUtil
import com.umanch.andzdq.R
import app.databinding.NameValueBinding as ItemSelectGardenLabelBinding
class SelectTagAdapter : ListAdapter<Label, SelectTagAdapter.SelectTagViewHolder>(LabelDiffUtil()) {

    var onClickItemListener: ((Int) -> Unit)? = null

    override fun onBindViewHolder(holder: SelectTagViewHolder, position: Int) {
        holder.initView(getItem(position))
        // The position is captured at bind time, so the listener gets the index this row was last
        // bound with.
        holder.itemView.setOnClickListener { onClickItemListener?.invoke(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectTagViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_select_garden_label, parent, false)
            ?: throw NullPointerException("rootView")
        // The layout's root must itself be the TextView, because any other root view would fail
        // this cast.
        val textView = view as TextView
        return SelectTagViewHolder(
            ItemSelectGardenLabelBinding(textView, textView)
        )
    }

    class SelectTagViewHolder(var binding: ItemSelectGardenLabelBinding) :
        RecyclerView.ViewHolder(binding.rootView) {

        @SuppressLint("SetTextI18n")
        fun initView(data: Label?) {

            when (data?.type) {
                1 -> {
                    binding.tvLabel.setText(R.string.garden_add)
                    binding.tvLabel.setBackgroundResource(R.drawable.shape_gray_tran_radius16)
                    binding.tvLabel.setTextColor(
                        ContextCompat.getColor(
                            binding.tvLabel.context,
                            R.color.gray_C8C8C8
                        )
                    )
                    // Clears any close icon left from a previous label, since rows are recycled.
                    binding.tvLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }

                else -> {
                    // A null label also lands in this branch.
                    binding.tvLabel.text = "# ${data?.name}"
                    binding.tvLabel.setBackgroundResource(R.drawable.shape_green_tran_radius16)
                    binding.tvLabel.setTextColor(
                        ContextCompat.getColor(binding.tvLabel.context, io.rong.imkit.R.color.color_green_02CF97)
                    )
                    // Only an explicit false shows the close icon; true or a null required value
                    // shows none.
                    if(data?.required == false){
                        binding.tvLabel.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.girl_garden_close_tag,0)
                    }else{
                        binding.tvLabel.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                    }
                }
            }
        }
    }
}

/*
 * Lists seat counts as checkable rows and keeps a single selection in selectSeat. Each holder
 * binds one Int and marks its row checked when the value equals selectSeat. A tap asks the adapter
 * to change the selection, and updateSelect redraws every row so the old choice clears. Assigning
 * selectSeat from outside does not notify the adapter, so rows change only on their next bind.
 */
package com.selvavo.app.ui.talk.widget

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.CheckedOptionsBinding
import com.umanch.andzdq.R
import com.selvavo.app.helper.IntDiffUtil
import com.selvavo.app.helper.setOnTapListener

class TalkSeatChooseAdapter :
    ListAdapter<Int, TalkSeatChooseAdapter.TalkSeatChooseItemHolder>(IntDiffUtil()) {
    var selectSeat = 0

    @SuppressLint("NotifyDataSetChanged")
    private fun updateSelect(data: Int) {
        selectSeat = data
        // Every row is rebound because the previously checked row is not tracked separately. For
        // example, starting from 0, tapping 8 sets 8 and the rebind leaves only that row checked.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TalkSeatChooseItemHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_talk_seat_choose, parent, false)
        // Holds the ID of the lookup in progress so the exception names whichever child view is
        // absent.
        var missingId = R.id.tv_safa_num
        val firstOption =
            ViewBindings.findChildViewById<AppCompatCheckedTextView>(itemView, R.id.tv_safa_num)
        if (firstOption != null) {
            missingId = R.id.tv_safa_video
            val secondOption =
                ViewBindings.findChildViewById<AppCompatCheckedTextView>(itemView, R.id.tv_safa_video)
            if (secondOption != null) {
                // The root is cast to LinearLayout, so the item layout's root must be one or the
                // cast throws.
                return TalkSeatChooseItemHolder(
                    CheckedOptionsBinding(itemView as LinearLayout, firstOption, secondOption)
                )
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
        )
    }

    inner class TalkSeatChooseItemHolder(
        private var binding: CheckedOptionsBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private fun selectSeatIfChanged(
            it: Int, adapter: TalkSeatChooseAdapter
        ) {
            // Tapping the row that is already selected leaves the state alone and skips the full
            // redraw.
            if (it != adapter.selectSeat)
                adapter.updateSelect(it)
        }

        fun bindData(i: Int) {
            // The value 13 is drawn as the text 10 with the second option shown; any other value
            // shows its own number with the second option gone.
            if (i == 13) {
                binding.secondOption.visibility = View.VISIBLE
                binding.firstOption.text = 10.toString()
            } else {
                binding.secondOption.visibility = View.GONE
                binding.firstOption.text = i.toString()
            }
            binding.root.isSelected = i == selectSeat
            binding.firstOption.isChecked = i == selectSeat
            binding.secondOption.isChecked = i == selectSeat
            // The listener is replaced on each bind so it captures this row's current value rather
            // than the value from an earlier position of a recycled holder.
            itemView.setOnTapListener {
                selectSeatIfChanged(i, this@TalkSeatChooseAdapter)
            }
        }
    }

    override fun onBindViewHolder(
        holder: TalkSeatChooseItemHolder, position: Int
    ) {
        getItem(position).apply {
            holder.bindData(this)
        }
    }
}

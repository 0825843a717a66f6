/*
 * A RecyclerView adapter for the talk-room seat grid that picks a video or a voice seat view from
 * the position and the list size. It forwards every seat tap to one callback, tagged with the seat
 * kind. The KVSeat instance passed to ListAdapter acts as its item diff callback.
 */
package com.selvavo.app.ui.talk.room.widget

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fennonia.net.response.KVSeat

class TalkSeatAdapter : ListAdapter<KVSeat, TalkSeatAdapter.ItemTalkSeatHolder>(KVSeat()) {

    // second argument: 0 for a voice seat, 1 for a video seat
    var onTapSeatCallback: ((KVSeat, Int) -> Unit)? = null

    // with 13 seats the first three are video seats
    override fun getItemViewType(position: Int): Int {
        // Any other position gets the default type 0, so a list of 9 seats is all voice seats.
        if (itemCount == 13) {
            if (position < 3) {
                return 1
            }
        }
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemTalkSeatHolder {
        return when (viewType) {
            // View type 1 from getItemViewType builds a video seat, and every other type builds a
            // voice seat.
            1 -> TalkVideoSeatView(parent.context).let { view -> ItemTalkSeatHolder(view) }

            else -> TalkVoiceSeatView(parent.context).let { view -> ItemTalkSeatHolder(view) }
        }
    }

    override fun onBindViewHolder(holder: ItemTalkSeatHolder, position: Int) {
        holder.bindData(getItem(position))
    }

    inner class ItemTalkSeatHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun bindData(data: KVSeat) {
            when (view) {
                is TalkVoiceSeatView -> {
                    // Callbacks are set again on every bind because holders are recycled. Voice
                    // seats also receive the total seat count.
                    view.onTapVoiceSeatCallback = {
                        onTapSeatCallback?.invoke(it, 0)
                    }
                    view.setData(data, count = itemCount)
                }

                is TalkVideoSeatView -> {
                    view.setData(data)
                    view.onTapVideoSeatCallback = {
                        onTapSeatCallback?.invoke(it, 1)
                    }
                }
            }
        }
    }
}

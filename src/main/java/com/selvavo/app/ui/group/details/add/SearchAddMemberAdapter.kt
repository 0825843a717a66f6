/*
 * Lists searched members as rows that the user can tick for adding to a group, up to maxNum picks.
 * Each row's icon comes from the Member's is_join and select flags. A tap changes select directly
 * on the Member held in the adapter's data, so getSelectFriend can rebuild the chosen user ids
 * later by scanning that data. onSelectFriendListener is called after each accepted change and is
 * skipped when a tap is refused.
 */
package com.selvavo.app.ui.group.details.add

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.Member
import com.umanch.andzdq.R
import app.databinding.CircleUserItemBinding

class SearchAddMemberAdapter : SRecyclerArrayAdapter<Member>() {
    /**
     * Starts at 0, and at 0 no row can be newly selected, because the check below needs the
     * selected count to be less than this value.
     */
    var maxNum = 0
    var onSelectFriendListener: View.OnClickListener? = null
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Member> {
        val binding = CircleUserItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SearchMemberItemHolder(binding)
    }

    /**
     * Walks every row in adapter order and collects the user_id of each selected one. It runs
     * again on every selecting tap, so each tap costs time in proportion to the list size.
     */
    fun getSelectFriend(): List<Int> {
        val selects: MutableList<Int> = ArrayList()
        for (i in data) {
            if (i.select) {
                selects.add(i.user_id)
            }
        }
        return selects
    }

    inner class SearchMemberItemHolder(private val binding: CircleUserItemBinding) :
        BaseViewHolder<Member>(binding.root) {

        override fun bindData(data: Member, position: Int) {
            super.bindData(data, position)
            binding.avatarImage.setData(data.avatar)
            binding.nameText.text = data.nickname
            binding.descText.text = data.user_no
            // Members already in the group get the gray icon whatever their select flag says, and
            // the click handler below ignores them.
            if (data.is_join) {
                binding.imageView.setImageResource(R.drawable.gray_add_icon)
            } else {
                binding.imageView.setImageResource(
                    if (data.select) R.drawable.green_add_icon
                    else R.drawable.not_add_icon
                )
            }
            // The listener is set again on each bind and captures the current data item, so a
            // recycled view acts on the member it now shows.
            itemView.setOnClickListener { v ->
                if (!data.is_join) {
                    if (data.select) {
                        // Deselecting has no limit, so a user can always lower the count.
                        data.select = false
                        binding.imageView.setImageResource(R.drawable.not_add_icon)
                        onSelectFriendListener?.onClick(v)
                    } else {
                        // Only allow selecting while the limit has not been reached
                        if (getSelectFriend().size < maxNum) {
                            // select is false in this branch, so this always sets it to true.
                            // Example: with maxNum 3 and three rows selected, 3 < 3 is false, so
                            // the tap does nothing and the listener is not called.
                            data.select = !data.select
                            binding.imageView.setImageResource(if (data.select) R.drawable.green_add_icon else R.drawable.not_add_icon)
                            onSelectFriendListener?.onClick(v)
                        }
                    }
                }
            }
        }
    }
}

/*
 * Shows a paged list of host users, one row per user with profile fields and, when the user has a
 * group with a non-zero id, a club panel with counts, member avatars and a state button.
 * PagingDataAdapter supplies items compared by HostUserDiff, onCreateViewHolder inflates the row
 * binding, and onBindViewHolder passes the possibly null item to bindData. Inside the holder,
 * updateClubState turns a group state into button text and colours, and it runs again after a join
 * request so the button changes without a rebind. Taps open a private chat, user details, a group
 * chat or send a join request.
 */
package com.selvavo.app.ui.one.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemHostBinding
import com.fennonia.net.helper.actionFandom
import com.fennonia.net.response.HostUser
import com.fennonia.net.response.HostUserDiff
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.ui.message.fandom.widget.FandomAvatarAdapter
import com.selvavo.app.ui.personal.startUserDetailsActivity
import io.rong.imlib.model.Conversation

class HostAdapter() :
    PagingDataAdapter<HostUser, HostAdapter.HostItemHolder>(HostUserDiff()) {
    class HostItemHolder(private val binding: ItemHostBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // 核心：使用原生ListAdapter
        private var avatarAdapter = FandomAvatarAdapter()

        /**
         * State 1 gives a green fill with white "enter", 0 a grey fill with white "sent", and any
         * other value, null included, a white fill with green border and green "join"; e.g. state
         * 2 shows "join".
         */
        private fun updateClubState(state: Int?) {
            when(state) {
                1 -> {
                    binding.tvClubState.setText(R.string.enter)
                    binding.tvClubState.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            io.rong.imkit.R.color.white
                        )
                    )
                    val c = ContextCompat.getColor(itemView.context, R.color.green_02CF97)
                    binding.cvState.setCardBackgroundColor(c)// 填充颜色
                    binding.cvState.strokeColor = c//边框颜色
                }
                0 -> {
                    binding.tvClubState.setText(R.string.sent)
                    binding.tvClubState.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            io.rong.imkit.R.color.white
                        )
                    )
                    val c = ContextCompat.getColor(itemView.context, R.color.color_D9D9D9)
                    binding.cvState.setCardBackgroundColor(c)
                    binding.cvState.strokeColor = c
                }
                else -> {
                    binding.tvClubState.setText(R.string.join)
                    binding.cvState.setCardBackgroundColor(
                        ContextCompat.getColor(
                            itemView.context,
                            io.rong.imkit.R.color.white
                        )
                    )
                    val c = ContextCompat.getColor(itemView.context, R.color.green_02CF97)
                    binding.cvState.strokeColor = c
                    binding.tvClubState.setTextColor(c)
                }
            }
        }

        /**
         * Every field read is null-safe, so a null item still binds and leaves the views empty.
         */
        fun bindData(data: HostUser?) {
            binding.avatarView.setAvatar(data?.avatar)
            binding.tvNickname.text = data?.nickname
            binding.sexAgeView.setSex(data?.gender)
            binding.tvCountry.text = data?.country
            binding.tvLang.text = data?.language?.firstOrNull()?.language
            // The online dot shows only when status equals 1; a null item hides it.
            binding.ivOnline.isVisible = data?.status == 1
            // 初始化子Adapter
            binding.recyclerViewClubAvatar.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            binding.recyclerViewClubAvatar.adapter = avatarAdapter

            // Holders are recycled, so the club panel's visibility is set on every path: shown for
            // a group with a non-zero id, hidden for id 0 or no group.
            data?.group?.let { group->
                if (group.id != 0){
                    binding.clClubView.visibility = View.VISIBLE
                    binding.tvClubName.text = group.name
                    // Counts are shown as current over limit, e.g. 12 members of 50 gives "12/50".
                    binding.tvNumber.text = "${group.member_count}/${group.max}"
                    binding.tvAnchorNumber.text = "${group.staff_count}/${group.max_staff}"
                    updateClubState(group.state)
                    avatarAdapter.submitList(group.members)
                } else {
                    binding.clClubView.visibility = View.GONE
                }
            } ?: run {
                binding.clClubView.visibility = View.GONE
            }

            // Listeners are reassigned on every bind so each tap uses the data of the row now
            // shown, not a recycled one.
            binding.ivChat.setOnTapListener {
                ImCompat.startConversationActivity(
                    itemView.context,
                    data?.id?.toString(),
                )
            }

            binding.avatarView.setOnTapListener {
                itemView.context.startUserDetailsActivity(data?.id?.toString())
            }

            // 俱乐部状态按钮点击事件
            binding.tvClubState.setOnTapListener {
                // Only states 1, -1 and 2 react; a tap in state 0 or any other value does nothing.
                when (data?.group?.state) {
                    1 -> { // 已加入状态：点击进入俱乐部群聊
                        ImCompat.startConversationActivity(
                            itemView.context,
                            data.group?.id?.toString(),
                            conversationType = Conversation.ConversationType.GROUP
                        )
                    }
                    -1, 2 -> { // 未加入状态：点击申请加入
                        // The join request passes the group id and 1; its callback sets the row's
                        // group state to 0 on the held HostUser object and redraws the button as
                        // "sent", so further taps do nothing.
                        itemView.context.actionFandom(
                            data.group?.id?.toString(),
                            1
                        ) {
                            data.group?.state = 0
                            itemView.context.showToast(R.string.application_sent)
                            updateClubState(data.group?.state)
                        }
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: HostItemHolder, position: Int) {
        // getItem may return null for a placeholder that is not loaded yet; bindData accepts that.
        holder.bindData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HostItemHolder {
        // The binding is not attached to the parent here because RecyclerView adds the row view
        // itself.
        return HostItemHolder(ItemHostBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}

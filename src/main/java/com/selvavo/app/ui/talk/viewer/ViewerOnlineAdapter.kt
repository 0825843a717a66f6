/*
 * Shows the users present in a talk room as a recycler list, one row per SimpleUser with avatar,
 * nickname, sex and age, a role badge, a rank medal and admin controls. The adapter creates an
 * ItemViewerOnlineHolder for each row. bindData combines the row's user with the shared room state
 * in TalkRoomCompat.liveBean to choose which badge and which admin button to show. Taps are not
 * acted on here but are forwarded through the two nullable callbacks, so taps do nothing until the
 * adapter's owner sets them.
 */
package com.selvavo.app.ui.talk.viewer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.ViewerOnlineItemBinding
import com.common.base.network.user.isOneself
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.SimpleUser
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.ui.talk.compat.isOwner
import com.selvavo.app.ui.talk.compat.isRoomOwner

internal class ViewerOnlineAdapter : SRecyclerArrayAdapter<SimpleUser>() {

    /**
     * Invoked on a row tap for any user except the signed-in one.
     */
    var onTapCallback: ((SimpleUser) -> Unit)? = null
    /**
     * Set-admin and remove-admin taps both use this one callback, so the receiver must tell the
     * two actions apart itself, for example by reading the user's is_admin flag.
     */
    var onTapActUserCallback: ((SimpleUser, position: Int) -> Unit)? = null

    inner class ItemViewerOnlineHolder(
        private val binding: ViewerOnlineItemBinding,
    ) : BaseViewHolder<SimpleUser>(binding.root) {

        /**
         * Holders are recycled, so each branch sets the visibility of every badge and button
         * explicitly; a branch that skipped one would keep the state left over from the row bound
         * before.
         */
        override fun bindData(data: SimpleUser, position: Int) {
            super.bindData(data, position)

            binding.avatarView.setAvatar(data.avatar)
            binding.nicknameView.setNickname(data.nickname)
            binding.sexAgeView.setSex(data.gender, data.age)

            // 如果是房主
            if (data.id.isOwner()) {
                binding.roomRoleText.visibility = View.VISIBLE
                binding.roomRoleText.setText(R.string.owner)
                binding.roomRoleText.setBackgroundResource(R.drawable.shape_room_owner_bg)
                binding.roomRoleText.setTextColor(ContextCompat.getColor(context, R.color.color_FFCF53))

                // The owner's own row never offers admin controls, even when the viewer is the
                // owner.
                binding.setAdminCard.visibility = View.GONE
                binding.removeAdminIcon.visibility = View.GONE
            } else {
                // 如果是管理员
                if (data.is_admin) {
                    binding.roomRoleText.visibility = View.VISIBLE
                    binding.roomRoleText.setText(R.string.admin)
                    binding.roomRoleText.setBackgroundResource(R.drawable.shape_room_admin_bg)
                    binding.roomRoleText.setTextColor(ContextCompat.getColor(context, R.color.color_FF5372))
                } else {
                    binding.roomRoleText.visibility = View.GONE
                }

                // 如果当前房间的房主，可操作position
                if (TalkRoomCompat.liveBean.isRoomOwner()) {
                    // 如果当前数据是管理员
                    if (data.is_admin) {
                        // An admin row gets only the remove icon, and a plain user row gets only
                        // the set card, so at most one of the two is ever visible.
                        binding.setAdminCard.visibility = View.GONE
                        binding.removeAdminIcon.visibility = View.VISIBLE
                    } else {
                        // 如果当前数据是普通用户
                        binding.setAdminCard.visibility = View.VISIBLE
                        binding.removeAdminIcon.visibility = View.GONE
                    }
                } else {
                    binding.setAdminCard.visibility = View.GONE
                    binding.removeAdminIcon.visibility = View.GONE
                }
            }

            // 0,1,2相关布局
            when (data.sort) {
                // A sort value of 0, 1 or 2 picks the first, second or third medal drawable.
                0 -> {
                    binding.rankText.text = null
                    binding.rankText.setBackgroundResource(R.drawable.ic_talk_viewer_one)
                }
                1 -> {
                    binding.rankText.text = null
                    binding.rankText.setBackgroundResource(R.drawable.ic_talk_viewer_two)
                }
                2 -> {
                    binding.rankText.text = null
                    binding.rankText.setBackgroundResource(R.drawable.ic_talk_viewer_three)
                }
                else -> {
                    // The text is cleared in every case, so no leftover rank number remains on a
                    // reused row.
                    binding.rankText.text = null
                    // Resource id 0 removes the background, so a row with sort 3 or more shows
                    // neither a medal nor any text.
                    binding.rankText.setBackgroundResource(0)
                }
            }


            // 普通用户点击弹出资料卡
            itemView.setOnTapListener { onUserTap(data, this@ViewerOnlineAdapter) }
            // 设置管理员
            binding.setAdminCard.setOnTapListener { onActUserTap(this@ViewerOnlineAdapter, data, position) }
            // 取消管理员
            binding.removeAdminIcon.setOnTapListener { onActUserTapRepeat(this@ViewerOnlineAdapter, data, position) }
        }

        // 普通用户点击弹出资料卡
        private fun onUserTap(user: SimpleUser, adapter: ViewerOnlineAdapter) {
            // A tap on the viewer's own row opens nothing.
            if (!user.id.isOneself()) {
                adapter.onTapCallback?.invoke(user)
            }
        }

        // 对管理员执行 增加或移除
        private fun onActUserTap(adapter: ViewerOnlineAdapter, user: SimpleUser, position: Int) {
            adapter.onTapActUserCallback?.invoke(user, position)
        }
        private fun onActUserTapRepeat(adapter: ViewerOnlineAdapter, user: SimpleUser, position: Int) {
            adapter.onTapActUserCallback?.invoke(user, position)
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<SimpleUser> {
        return ItemViewerOnlineHolder(ViewerOnlineItemBinding.inflate(LayoutInflater.from(parent.context), parent))
    }
}

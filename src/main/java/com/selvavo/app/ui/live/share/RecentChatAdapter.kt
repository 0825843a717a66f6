/*
 * Lists recent IM conversations as invite targets, keyed by each conversation's target id in the
 * shared LiveShareCompat selection. Each row shows the peer's avatar, nickname, sex and age, plus
 * the last message time. The adapter also observes Rong user-info updates while its rows are
 * attached. When an update matches a row's target id, it refreshes that model and redraws the row.
 */
package com.selvavo.app.ui.live.share

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.databinding.ShareRecentChatItemBinding
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.selvavo.app.helper.loadAvatar
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.im.data.ImConversation
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.userinfo.model.GroupUserInfo
import io.rong.imkit.utils.RongDateUtils
import io.rong.imlib.model.Group
import io.rong.imlib.model.UserInfo

internal class RecentChatAdapter : SRecyclerArrayAdapter<ImConversation>(), RongUserInfoManager.UserDataObserver {
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ImConversation> {
        return RecentChatItemHolder(ShareRecentChatItemBinding.inflate(LayoutInflater.from(parent.context), parent))
    }

    class RecentChatItemHolder(private val binding: ShareRecentChatItemBinding) : BaseViewHolder<ImConversation>(binding.root) {
        override fun bindData(data: ImConversation, position: Int) {
            super.bindData(data, position)
            binding.userNameText.isVisible = false
            binding.sexAgeView.isVisible = false
            binding.nicknameView.isVisible = true
            binding.timeText.isVisible = true
            // The conversation's target id, not the user object's id, is the key used for both
            // selection and toggling.
            binding.selectIcon.isSelected = LiveShareCompat.selectUserListData.contains(data.conversation?.targetId)
            // Profile fields come from the cached IM user and are set only when that user is
            // present.
            data.imUser?.let {
                binding.faceImage.loadAvatar(it.avatar)
                binding.nicknameView.setNickname(it.nickname)
                binding.nicknameView.setSex(it.gender, it.age)
            }
            data.conversation?.let {
                // `sentTime` is formatted with Rong's conversation-list date rules.
                binding.timeText.text = RongDateUtils.getConversationListFormatDate(it.sentTime, context)
            }

            itemView.setOnTapListener {
                if(binding.selectIcon.isSelected){
                    LiveShareCompat.delete(data.conversation?.targetId)
                }else{
                    LiveShareCompat.add(context, data.conversation?.targetId)
                }
            }
        }


    }

    override fun onUserUpdate(info: UserInfo?) {
        // Every row whose target id equals the updated user id is refreshed, so duplicates of one
        // peer all update.
        data.forEachIndexed { index, it ->
            if (TextUtils.equals(it.conversation?.targetId, info?.userId)) {
                it.updateUserInfo(info)
                notifyItemChanged(index)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder<ImConversation>) {
        super.onViewAttachedToWindow(holder)
        // Observer registration follows each row's attach, and removal each row's detach, so user
        // updates arrive while rows are on screen.
        RongUserInfoManager.getInstance().addUserDataObserver(this)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<ImConversation>) {
        super.onViewDetachedFromWindow(holder)
        RongUserInfoManager.getInstance().removeUserDataObserver(this)
    }

    /**
     * Rows show only one-to-one user data, so group callbacks are left empty.
     */
    override fun onGroupUserInfoUpdate(groupUserInfo: GroupUserInfo?) {
    }

    override fun onGroupUpdate(group: Group?) {
    }
}

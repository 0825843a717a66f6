/*
 * Shows conversations as selectable rows in one of two layouts picked by sourceType. Mode 1 shows
 * the nickname view and sent time and keeps selection in TalkShareCompat; mode 2 shows the name
 * text and sex/age view and keeps selection in FamilyShareCompat. Tapping a row adds or removes
 * its target id in that selection, and each bind reads the row's selected icon from the selection
 * again. While row views are attached, the adapter also listens for user info changes and redraws
 * rows whose target id matches.
 */
package com.selvavo.app.ui.talk.share

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.databinding.ShareRecentChatItemBinding
import com.common.base.utils.LogUtils
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.selvavo.app.helper.loadAvatar
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.im.data.ImConversation
import com.selvavo.app.ui.five.family.compat.FamilyShareCompat
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.userinfo.model.GroupUserInfo
import io.rong.imkit.utils.RongDateUtils
import io.rong.imlib.model.Group
import io.rong.imlib.model.UserInfo

class RecentChatAdapter(): SRecyclerArrayAdapter<ImConversation>()
    ,RongUserInfoManager.UserDataObserver {
    // 数据源类型
    var sourceType:Int = 1
    /**
     * Every row uses the same binding whatever viewType is; the layout switch happens in bindData.
     */
    override fun onCreateItemViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolder<ImConversation> {
        val binding = ShareRecentChatItemBinding.inflate(
            LayoutInflater.from(parent.context), parent
        )
        return RecentChatItemHolder(binding)
    }

    inner class RecentChatItemHolder(private val binding: ShareRecentChatItemBinding)
        :BaseViewHolder<ImConversation>(binding.root) {

        override fun bindData(data: ImConversation, position: Int) {
            super.bindData(data, position)
            LogUtils.d("适配器：sourceType：$sourceType")
            // Any sourceType other than 1 or 2 skips all binding, so a recycled row keeps the
            // visibility, data and tap listener of its previous item.
            when (sourceType) {
                1 -> {
                    binding.userNameText.isVisible = false
                    binding.sexAgeView.isVisible = false
                    binding.nicknameView.isVisible = true
                    binding.timeText.isVisible = true
                    val list =  TalkShareCompat.getSelectUserListData()
                    // A null targetId counts as selected only if null was itself added to the
                    // selection.
                    val isSelect = list.contains(data.conversation?.targetId)
                    binding.selectIcon.isSelected = isSelect
                    // 信息
                    val userInfo = data.imUser
                    // With no imUser, the avatar and names are left unchanged.
                    if (userInfo != null) {
                        binding.faceImage.loadAvatar(userInfo.avatar)
                        binding.nicknameView.setNickname(userInfo.nickname)
                        binding.nicknameView.setSex(userInfo.gender, userInfo.age)
                    }

                    data.conversation?.let {
                        val format = RongDateUtils.getConversationListFormatDate(
                            it.sentTime,context)
                        binding.timeText.text = format
                    }

                    // The choice reads the icon state rather than the list, and the icon is not
                    // changed here. The row only updates when it is rebound, which
                    // RecentChatListView does when it receives the posted select event.
                    // TalkShareCompat.add refuses the id once 10 are selected, so the row stays
                    // unselected.
                    itemView.setOnTapListener {
                        if (binding.selectIcon.isSelected) {
                            TalkShareCompat.delete(data.conversation?.targetId)
                        } else {
                            TalkShareCompat.add(context, data.conversation?.targetId)
                        }
                    }
                }

                2 -> {
                    binding.userNameText.isVisible = true
                    binding.sexAgeView.isVisible = true
                    binding.nicknameView.isVisible = false
                    binding.timeText.isVisible = false
                    val list =  FamilyShareCompat.getSelectUserListData()
                    val isSelect = list.contains(data.conversation?.targetId)
                    binding.selectIcon.isSelected = isSelect
                    // 信息
                    val userInfo = data.imUser
                    if (userInfo != null) {
                        binding.faceImage.loadAvatar(userInfo.avatar)
                        binding.userNameText.text = userInfo.nickname
                        binding.sexAgeView.setSex(userInfo.gender, userInfo.age)
                    }

                    // Same toggle against the family selection, again relying on a rebind to
                    // update the icon.
                    itemView.setOnTapListener {
                        if (binding.selectIcon.isSelected) {
                            FamilyShareCompat.delete(data.conversation?.targetId)
                        } else {
                            FamilyShareCompat.add(context, data.conversation?.targetId)
                        }
                    }
                }
            }
        }
    }

    /**
     * The observer is added each time a row view attaches and removed each time one detaches.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder<ImConversation>) {
        super.onViewAttachedToWindow(holder)
        RongUserInfoManager.getInstance().addUserDataObserver(this)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<ImConversation>) {
        super.onViewDetachedFromWindow(holder)
        RongUserInfoManager.getInstance().removeUserDataObserver(this)
    }

    /**
     * Each row whose targetId equals the update's userId gets the new info and is redrawn.
     * TextUtils.equals treats two nulls as equal, so a null info matches rows with a null
     * targetId.
     */
    override fun onUserUpdate(info: UserInfo?) {
        data.forEachIndexed { index, item ->
            if (TextUtils.equals(item.conversation?.targetId, info?.userId)) {
                item.updateUserInfo(info)
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Group changes are ignored; only user info updates refresh rows.
     */
    override fun onGroupUserInfoUpdate(groupUserInfo: GroupUserInfo?) {

    }

    override fun onGroupUpdate(group: Group?) {

    }
}

/*
 * Shows paged group members and lets the viewer edit them. The caller sets group and
 * onDeleteCallback and calls switchEdit to toggle isEdit, which rebinds every row.
 * onCreateViewHolder builds the binding only after each required child view is found, and the
 * inner holder reads isEdit and group from the adapter at bind time. Each row takes its label and
 * end controls from the member's role and the group's role. The delete and admin buttons open a
 * confirm dialog that calls actionFandom with the group id and user id, and a tap on the avatar
 * opens user details.
 */
package com.selvavo.app.ui.message.fandom.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.common.base.common.dialog.CustomDialog
import com.fennonia.net.helper.actionFandom
import com.fennonia.net.response.GroupData
import com.fennonia.net.response.Member
import com.fennonia.net.response.MemberDiff
import com.umanch.andzdq.R
import com.selvavo.app.helper.getLvIconResId
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.personal.startUserDetailsActivity
import com.selvavo.app.ui.widget.AvatarView
import com.selvavo.app.ui.widget.SexAgeView
import app.databinding.FandomMemberItemBinding

class FandomMemberAdapter : PagingDataAdapter<Member, FandomMemberAdapter.FandomMemberItemHolder>(MemberDiff()) {

    /**
     * Its role decides the admin controls and its id goes with each action; while it is null,
     * group?.role == 1 is false, so the admin button stays hidden.
     */
    var group: GroupData? = null
    /**
     * Read only when a row binds, so change it through switchEdit; assigning it directly leaves
     * visible rows unchanged until they rebind.
     */
    var isEdit = false
    /**
     * Invoked from the kick confirm's actionFandom callback; the adapter does not remove or
     * refresh the row itself.
     */
    var onDeleteCallback: (() -> Unit)? = null

    /** 切换编辑状态 */
    @SuppressLint("NotifyDataSetChanged")
    fun switchEdit() {
        isEdit = !isEdit
        // Every visible row's end controls depend on isEdit, so all rows are rebound.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FandomMemberItemHolder, position: Int) {
        // The position is passed so the admin toggle can redraw this row.
        holder.bindData(getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FandomMemberItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fandom_menber, parent, false)
        // Tracks the id of the view being looked up, for the error message
        var id = R.id.avatarView
        val avatarView = ViewBindings.findChildViewById<AvatarView>(view, R.id.avatarView)
        if (avatarView != null) {
            id = R.id.ic_level
            val icLevel = ViewBindings.findChildViewById<ImageView>(view, R.id.ic_level)
            if (icLevel != null) {
                id = R.id.iv_admin_setting
                val ivAdminSetting = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_admin_setting)
                if (ivAdminSetting != null) {
                    id = R.id.iv_delete
                    val ivDelete = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_delete)
                    if (ivDelete != null) {
                        id = R.id.iv_label
                        val ivLabel = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_label)
                        if (ivLabel != null) {
                            id = R.id.ll_end_view
                            val llEndView = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_end_view)
                            if (llEndView != null) {
                                id = R.id.sexAgeView
                                val sexAgeView = ViewBindings.findChildViewById<SexAgeView>(view, R.id.sexAgeView)
                                if (sexAgeView != null) {
                                    id = R.id.tv_nickname
                                    val tvNickname = ViewBindings.findChildViewById<TextView>(view, R.id.tv_nickname)
                                    if (tvNickname != null) {
                                        val binding = FandomMemberItemBinding(
                                            view as ConstraintLayout, avatarView, icLevel, ivAdminSetting,
                                            ivDelete, ivLabel, llEndView, sexAgeView, tvNickname
                                        )
                                        return FandomMemberItemHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, e.g. a missing iv_label leaves id at
        // R.id.iv_label for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Declared inner so it can read isEdit, group and onDeleteCallback and call notifyItemChanged.
     */
    inner class FandomMemberItemHolder(private var binding: FandomMemberItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(data: Member?, position: Int) {
            binding.avatarView.setAvatar(data?.avatar)
            binding.tvNickname.text = data?.nickname
            binding.sexAgeView.setSex(data?.gender, data?.age)
            binding.icLevel.setImageResource(data?.level.getLvIconResId())
            // A null item has a null role and falls into the else branch.
            when(data?.role) {
                1 -> {
                    // 建立者
                    binding.ivLabel.visibility = View.VISIBLE
                    binding.ivLabel.setImageResource(R.drawable.owner_icon)
                    // A role 1 row never shows the end controls, even in edit mode.
                    binding.llEndView.visibility = View.GONE
                }
                2 -> {
                    // 管理员
                    binding.ivLabel.visibility = View.VISIBLE
                    binding.ivLabel.setImageResource(R.drawable.ic_admin_rend)
                    // Example: with isEdit true but group.role 2, this row's end controls stay
                    // gone.
                    binding.llEndView.visibility =
                        if (isEdit && (group?.role == 1)) View.VISIBLE else View.GONE
                    binding.ivAdminSetting.setImageResource(R.drawable.ic_menu_admin_green)
                }
                else -> {
                    // 普通用户
                    binding.ivLabel.visibility = View.GONE
                    // Unlike a role 2 row, the end controls show in any edit mode, but the admin
                    // button appears only when group.role is 1.
                    binding.llEndView.visibility = if (isEdit) View.VISIBLE else View.GONE
                    if (group?.role == 1){
                        binding.ivAdminSetting.visibility = View.VISIBLE
                    }else{
                        binding.ivAdminSetting.visibility = View.GONE
                    }
                    binding.ivAdminSetting.setImageResource(R.drawable.ic_menu_admin_gray)
                }
            }

            // Listeners are set on every bind, so they capture this row's current data and
            // position.
            binding.ivDelete.setOnTapListener {
                CustomDialog.Builder(itemView.context)
                    .setTopIcon(R.drawable.ic_menu_delete_red)
                    .setMessage(itemView.context.getString(R.string.fandom_kick_user_msg))
                    .setConfirmListener {
                        // The group id and user_id may be null strings or ids here;
                        // onDeleteCallback runs whenever actionFandom invokes its callback.
                        itemView.context.actionFandom(group?.id?.toString(), 3, data?.user_id) {
                            onDeleteCallback?.invoke()
                        }
                    }
                    .create()
                    .show()
            }

            binding.ivAdminSetting.setOnTapListener {
                CustomDialog.Builder(itemView.context)
                    .setTopIcon(R.drawable.ic_admin_setting_blue)
                    .setMessage(
                        itemView.context.getString(
                            if (data?.role == 2) R.string.fandom_admin_cancel_msg
                            else R.string.fandom_admin_add_msg
                        )
                    )
                    .setConfirmListener {
                        itemView.context.actionFandom(
                            group?.id?.toString(),
                            if (data?.role == 2) 5 else 4, data?.user_id
                        ) {
                            // Toggle between admin and ordinary member
                            if (data != null) {
                                // The role is changed locally, so the rebind swaps the label and
                                // icon without reloading, e.g. role 0 becomes 2 and the row shows
                                // the admin label.
                                data.role = if (data.role == 2) 0 else 2
                            }
                            // This uses the position captured at bind time.
                            notifyItemChanged(position)
                        }
                    }
                    .create()
                    .show()
            }

            binding.avatarView.setOnTapListener {
                // A null item or user_id passes null as the user id.
                itemView.context.startUserDetailsActivity(data?.user_id?.toString())
            }
        }
    }

}

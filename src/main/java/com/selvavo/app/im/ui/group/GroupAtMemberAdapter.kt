/*
 * Builds the rows of the member list from item_group_at_member, binding each Member's nickname,
 * gender and avatar. Taps are passed to onSelectMemberCallback, which the activity sets so it can
 * return the chosen member.
 */
package com.selvavo.app.im.ui.group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.common.base.common.widget.CircleImageView
import com.ixteren.wang.common.impl.OnFastClickListener
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.Member
import com.umanch.andzdq.R
import com.selvavo.app.ui.call.widget.NicknameView
import app.databinding.CircleAvatarBinding

class GroupAtMemberAdapter : SRecyclerArrayAdapter<Member>() {

	/**
	 * While this is null, tapping a row does nothing.
	 */
	var onSelectMemberCallback: ((Member) -> Unit)? = null

	override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Member> {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.item_group_at_member, parent, false)
		// Both the avatar and the nickname view must be present in the item layout
		var missingId = R.id.iv_face
		val avatar = ViewBindings.findChildViewById<CircleImageView>(view, R.id.iv_face)
		if (avatar != null) {
			missingId = R.id.nicknameView
			val nickname = ViewBindings.findChildViewById<NicknameView>(view, R.id.nicknameView)
			if (nickname != null) {
				return GroupAtMemberItemHolder(
					CircleAvatarBinding(view as LinearLayout, avatar, nickname)
				)
			}
		}
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	/**
	 * It is an inner class so that each holder reads the adapter's current onSelectMemberCallback.
	 */
	inner class GroupAtMemberItemHolder(private val binding: CircleAvatarBinding) :
		BaseViewHolder<Member>(binding.root) {
		override fun bindData(data: Member, position: Int) {
			super.bindData(data, position)
			binding.nickname.setNickname(data.nickname)
			binding.nickname.setSex(data.gender)
			// Rows of type 1 show the bundled all_members drawable instead of loading data.avatar.
			if (data.type == 1) {
				binding.avatar.setImageResource(R.drawable.all_members)
			} else {
				binding.avatar.setData(data.avatar)
			}
			// The listener is set again on every bind, so a recycled row reports the member bound
			// to it now, not an earlier one.
			itemView.setOnClickListener(object : OnFastClickListener() {
				override fun onClickView(v: View) {
					onSelectMemberCallback?.invoke(data)
				}
			})
		}
	}

}

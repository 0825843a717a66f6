/*
 * Binds user rows for the share lists, showing each user's avatar, bold white nickname and sex and
 * age. Each row's check mark comes from the shared LiveShareCompat selection rather than from
 * holder state. Tapping a row adds the user's id to that selection or removes it.
 */
package com.selvavo.app.ui.live.share

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.ShareFollowUserItemBinding
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.Personal
import com.selvavo.app.helper.loadAvatar
import com.selvavo.app.helper.setOnTapListener
import io.rong.imkit.R

class LiveShareUserAdapter : SRecyclerArrayAdapter<Personal>() {
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Personal> {
        return TalkShareUserItemHolder(ShareFollowUserItemBinding.inflate(LayoutInflater.from(parent.context), parent))
    }

    class TalkShareUserItemHolder(private val binding: ShareFollowUserItemBinding) : BaseViewHolder<Personal>(binding.rootLayout) {
        override fun bindData(data: Personal, position: Int) {
            super.bindData(data, position)
            binding.faceImage.loadAvatar(data.avatar)
            binding.nicknameView.text = data.nickname
            binding.sexAgeView.setSex(data.gender, data.age)
            binding.nicknameView.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.nicknameView.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            // Recycled rows are re-read from the shared selection on each bind, so a holder never
            // carries over another user's check state.
            binding.selectImage.isSelected = LiveShareCompat.selectUserListData.contains(data.id)

            // The toggle follows the check state shown at bind time. The icon is not flipped here,
            // so it changes only after the row is bound again.
            itemView.setOnTapListener {
                if (binding.selectImage.isSelected) {
                    LiveShareCompat.delete(data.id)
                } else {
                    LiveShareCompat.add(context, data.id)
                }
            }
        }

    }

}

/*
 * Binds Personal users into selectable rows for the share lists. sourceType decides which
 * selection store a row reads and toggles, and how its name is styled. Type 1 uses TalkShareCompat
 * with a white bold name for the talk-room share. Type 2 uses FamilyShareCompat with a black
 * normal name for family sharing.
 */
package com.selvavo.app.ui.talk.share

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.Personal
import com.selvavo.app.helper.loadAvatar
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.five.family.compat.FamilyShareCompat
import app.databinding.ShareFollowUserItemBinding
import io.rong.imkit.R

class TalkShareUserAdapter : SRecyclerArrayAdapter<Personal>() {

    /**
     * Defaults to the talk-room store. Any value other than 1 or 2 binds only avatar, name and
     * sex/age, with no selection mark or tap handler set.
     */
    var sourceType: Int = 1

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Personal> {
        return TalkShareUserItemHolder(
            ShareFollowUserItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        )
    }

    /**
     * The holder is inner so bindData can read the adapter's current sourceType.
     */
    inner class TalkShareUserItemHolder(private val binding: ShareFollowUserItemBinding) : BaseViewHolder<Personal>(binding.rootLayout) {

        override fun bindData(data: Personal, position: Int) {
            super.bindData(data, position)

            binding.faceImage.loadAvatar(data.avatar)
            binding.nicknameView.text = data.nickname

            binding.sexAgeView.setSex(data.gender, data.age)

            when(sourceType) {
                1 -> {
                    binding.nicknameView.setTextColor(ContextCompat.getColor(context, R.color.white))
                    binding.nicknameView.setTypeface(Typeface.DEFAULT, Typeface.BOLD)

                    // The mark reflects whether this user's id is already in the talk selection,
                    // so it is correct after scrolling or rebinding.
                    binding.selectImage.isSelected = TalkShareCompat.selectUserListData.contains(data.id)

                    // A tap toggles membership in the store based on the mark shown. The handler
                    // changes only the store, not selectImage itself.
                    itemView.setOnTapListener {
                        if (binding.selectImage.isSelected) {
                            TalkShareCompat.delete(data.id)
                        } else {
                            TalkShareCompat.add(context, data.id)
                        }
                    }
                }

                2 -> {
                    binding.nicknameView.setTextColor(ContextCompat.getColor(context, R.color.black))
                    binding.nicknameView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)

                    // Same logic as type 1, but against the family share selection.
                    binding.selectImage.isSelected = FamilyShareCompat.getSelectUserListData().contains(data.id)

                    // A tap toggles this user's id in FamilyShareCompat based on the mark
                    // currently shown.
                    itemView.setOnTapListener {
                        if (binding.selectImage.isSelected) {
                            FamilyShareCompat.delete(data.id)
                        } else {
                            FamilyShareCompat.add(context, data.id)
                        }
                    }
                }
            }
        }
    }
}

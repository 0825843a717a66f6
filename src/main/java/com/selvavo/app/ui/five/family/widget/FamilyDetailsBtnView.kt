/*
 * A row of buttons for a family-details screen whose state follows the current user's role in that
 * family. It stays hidden after inflation until familyDetails is assigned; the setter then applies
 * the role and shows it. Taps open the invite screen, send a join request or enter the family's
 * chat room. The join request's callback switches the row to the waiting state (role 4) locally,
 * without reloading familyDetails.
 */
package com.selvavo.app.ui.five.family.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import app.databinding.ThreeColumnBinding

import com.common.base.network.user.User
import com.common.base.network.user.isOneself
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.FamilyDetails
import com.umanch.andzdq.R
import com.selvavo.app.helper.showToast
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.five.family.FamilyInviteActivity
import com.selvavo.app.ui.five.family.compat.FamilyCompat
import com.selvavo.app.ui.talk.compat.ChatroomCompat

class FamilyDetailsBtnView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: ThreeColumnBinding? = null

    // 家族详情
    var familyDetails: FamilyDetails? = null
        set(value) {
            field = value
            // The role is applied before show() so the row appears already in the matching state;
            // a null family or role falls to the else branch and hides both columns.
            updateJoinRoomStatus(value?.family?.role)
            show()
        }

    override fun initView(attrs: AttributeSet?) {
        ThreeColumnBinding.inflate(LayoutInflater.from(context), this, true).apply {
            binding = this
            hide()
        }
    }

    override fun initListener() {
        super.initListener()
        binding?.thirdColumn?.setOnTapListener { onInviteClick() }
        // The text column is the join button; updateJoinRoomStatus sets its label, background and
        // visibility.
        binding?.text.setOnTapListener { onJoinFamilyClick() }
        binding?.firstColumn.setOnTapListener { onEnterRoomClick() }
    }

    /** 加入团队 */
    private fun onJoinFamilyClick() {
        // A nonzero User.familyId means the user already belongs to a family, so only a familyId
        // of 0 lets the request go out.
        if (User.familyId != 0) {
            // 如果在其他团队中
            context.showToast(R.string.family_have_joined_room)
        } else {
            val id = familyDetails?.family?.id
            FamilyCompat.familyAction(
                context, id, 1, User.userId
            ) {
                // 等待审核
                updateJoinRoomStatus(4)
            }
        }
    }

    /** 邀请好友 */
    private fun onInviteClick() {
        AppCompat.startActivity(context, FamilyInviteActivity.newIntent(context, familyDetails))
    }

    /** 进入房间 */
    private fun onEnterRoomClick() {
        val room = familyDetails?.family?.room
        // The room's owner id is checked with isOneself so joinRoom knows whether the current user
        // owns the room.
        ChatroomCompat.joinRoom(context, room?.id, room?.type, room?.user_id.isOneself())
    }

    /**
     * 进入房间 家族状态
     */
    fun updateJoinRoomStatus(role: Int?) {
        // The roles map as follows: 0 shows the join button, 1 to 3 show the member columns, 4
        // shows the waiting label, and any other value or null hides both. The 0, 4 and else
        // branches leave thirdColumn's visibility unchanged.
        when (role) {
            0 -> {
                binding?.secondColumn?.visibility = View.GONE
                binding?.text?.visibility = View.VISIBLE
                binding?.text?.setText(R.string.join)
                binding?.text?.setBackgroundResource(R.drawable.shape_02cf97_r30_bg)
            }

            1, 2, 3 -> {
                binding?.secondColumn?.visibility = View.VISIBLE
                binding?.text?.visibility = View.GONE
                // The invite column appears only for roles 1 and 2; for example, role 3 shows
                // secondColumn but hides thirdColumn.
                if (role != 3) binding?.thirdColumn?.visibility = View.VISIBLE else binding?.thirdColumn?.visibility = View.GONE
            }

            4 -> {
                // 等待审核
                binding?.secondColumn?.visibility = View.GONE
                binding?.text?.visibility = View.VISIBLE
                binding?.text?.setText(R.string.waiting)
                binding?.text?.setBackgroundResource(R.drawable.shape_c8d9d4_r38_bg)
            }

            else -> {
                binding?.secondColumn?.visibility = View.GONE
                binding?.text?.visibility = View.GONE
            }
        }
    }
}

/*
 * Binds family members into list rows showing avatar, nickname, formatted wealth, sex and age,
 * plus a role label. When isShowManger is set, the role in familyInfo decides which management
 * icons each row shows: the first icon invokes onClickKickCallBack with the member, and the second
 * toggles deputy status. The toggle goes through a confirm dialog and FamilyCompat.familyAction,
 * and its callback flips the member's role locally and rebinds that row. Both isShowManger and
 * familyInfo are read on every bind, so rows already on screen need a rebind after either changes.
 */
package com.selvavo.app.ui.five.family.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.FamilyInfo
import com.fennonia.net.response.FamilyMembers
import com.umanch.andzdq.R
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.toFormatString
import com.selvavo.app.ui.five.family.compat.FamilyCompat
import com.selvavo.app.ui.five.family.dialog.FamilyConfirmDialogFragment
import com.selvavo.app.ui.personal.startUserDetailsActivity
import app.databinding.UserProfileBinding4

class FamilyMembersAdapter : SRecyclerArrayAdapter<FamilyMembers>() {


    var isShowManger = false
    /**
     * Its role picks the icon set in management mode, and its id is sent with deputy actions.
     * While it is null, management mode hides every icon.
     */
    var familyInfo: FamilyInfo? = null
    /**
     * Runs with the tapped member as receiver. While it is null, kick taps do nothing.
     */
    var onClickKickCallBack: (FamilyMembers.() -> Unit)? = null

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<FamilyMembers> {
        val binding = UserProfileBinding4.inflate(LayoutInflater.from(parent.context), parent, false)
        return FamilyMembersViewHolder(binding)
    }

    inner class FamilyMembersViewHolder(val binding: UserProfileBinding4) : BaseViewHolder<FamilyMembers>(binding.root) {

        override fun bindData(data: FamilyMembers, position: Int) {
            super.bindData(data, position)
            binding.apply {
                avatarView.setAvatar(data.user?.avatar)
                nameText.text = data.user?.nickname
                detailText.text = "${data.wealth.toFormatString()} "
                sexAgeView.setSex(data.user?.gender, data.user?.age)
                // In management mode the icons replace the wealth text.
                if (this@FamilyMembersAdapter.isShowManger) {
                    binding.detailText.visibility = View.GONE
                    // Roles: 1 leader, 2 deputy, 3 ordinary member
                    when (this@FamilyMembersAdapter.familyInfo?.role) {
                        // A leader gets no icons on a leader row. On any other row both icons
                        // show, and the second one's image tells whether the member is already a
                        // deputy.
                        1 -> if (data.role == 1) {
                            infoLayout.visibility = View.GONE
                        } else {
                            infoLayout.visibility = View.VISIBLE
                            secondIcon.visibility = View.VISIBLE
                            firstIcon.visibility = View.VISIBLE
                            when (data.role) {
                                2 -> secondIcon.setImageResource(R.drawable.ic_family_members_setting_admin)
                                else -> secondIcon.setImageResource(R.drawable.ic_family_members_not_setting_admin)
                            }
                        }
                        // A deputy can act only on ordinary members (role 3) and only sees the
                        // kick icon. For example, a deputy viewing another deputy's row gets no
                        // icons.
                        2 -> if (data.role == 3) {
                            infoLayout.visibility = View.VISIBLE
                            secondIcon.visibility = View.GONE
                            firstIcon.visibility = View.VISIBLE
                        } else {
                            infoLayout.visibility = View.GONE
                        }

                        else -> infoLayout.visibility = View.GONE
                    }
                } else {
                    binding.detailText.visibility = View.VISIBLE
                    binding.infoLayout.visibility = View.GONE
                }
                // The role label is applied in both modes.
                updateRoleView(data.role)
                // Listeners are reset on each bind, so a recycled holder acts on its current
                // member and position.
                avatarView.setOnTapListener {
                    context.startUserDetailsActivity(data.user?.id?.toString())
                }
                firstIcon.setOnTapListener {
                    this@FamilyMembersAdapter.onClickKickCallBack?.invoke(data)
                }
                secondIcon.setOnTapListener {
                    setFamilyAdmin(data, position)
                }
            }


        }

        /**
         * Role 2 sends action 6 and sets the role to 3. Any other role, including null, sends
         * action 5 and sets it to 2.
         */
        private fun setFamilyAdmin(data: FamilyMembers, position: Int) {
            itemView.context.activity {
                FamilyConfirmDialogFragment.show(
                    supportFragmentManager,
                    R.drawable.ic_family_setting_admin_icon,
                    if (data.role == 2) R.string.remove_user_s_deputy else R.string.user_as_a_deputy
                ) {
                    // Action 6 removes the deputy role, 5 grants it
                    FamilyCompat.familyAction(
                        this@activity,
                        this@FamilyMembersAdapter.familyInfo?.id,
                        if (data.role == 2) 6 else 5,
                        data.user?.id.toString()
                    ) {
                        data.role = if (data.role == 2) 3 else 2
                        this@FamilyMembersAdapter.notifyItemChanged(position)
                    }
                }
            }
        }

        /**
         * Only leaders (1) and deputies (2) get a label. Any other role, including null, hides the
         * label.
         */
        private fun UserProfileBinding4.updateRoleView(role: Int?) {
            when (role) {
                1 -> {
                    thirdIcon.visibility = View.VISIBLE
                    thirdIcon.setImageResource(R.drawable.ic_family_leader_label)
                }
                2 -> {
                    thirdIcon.visibility = View.VISIBLE
                    thirdIcon.setImageResource(R.drawable.ic_family_deputy_label)
                }
                else -> {
                    thirdIcon.visibility = View.GONE
                }
            }
        }
    }
}

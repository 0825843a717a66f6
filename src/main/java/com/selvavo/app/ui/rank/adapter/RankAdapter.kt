/*
 * Shows ranking rows in a RecyclerView. Each UserContribute item is bound to one holder, whose
 * views are looked up by id in item_rank. The adapter's type field steers every binding step:
 * family-level or user-level badges, the money_dollar or money amount, the MoneyView icon setup,
 * and which details screen an avatar tap opens. Lists are handed in through ListAdapter, which
 * diffs them with UserContributeDiffUtil and calls onBindViewHolder for positions that need
 * binding.
 */
package com.selvavo.app.ui.rank.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.NicknameRowBinding2
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.dp2px
import com.fennonia.net.response.UserContribute
import com.fennonia.net.response.UserContributeDiffUtil
import com.fennonia.net.response.UserLabel
import com.umanch.andzdq.R
import com.selvavo.app.helper.getFamilyLevel
import com.selvavo.app.helper.getLvIconResId
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.toFormatString
import com.selvavo.app.ui.call.widget.NicknameView
import com.selvavo.app.ui.five.family.FamilyDetailsActivity
import com.selvavo.app.ui.personal.startUserDetailsActivity
import com.selvavo.app.ui.widget.AvatarView
import com.selvavo.app.ui.widget.MoneyView
import com.selvavo.app.ui.widget.UserLabelView

class RankAdapter : ListAdapter<UserContribute, RankAdapter.RankItemHolder>(UserContributeDiffUtil()) {

    /**
     * Read on every bind and on every avatar tap rather than stored in holders, so a change
     * reaches rows already on screen only when they are bound again or tapped. Null, 0 and
     * unmatched values take the else branches.
     */
    var type : Int? = 0

    override fun onBindViewHolder(holder: RankItemHolder, position: Int) {
        holder.bindData(getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankItemHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rank, parent, false)
        // Tracks the child being looked up so a missing one can be reported
        var missingId = R.id.avatarView
        val avatarView = ViewBindings.findChildViewById<AvatarView>(view, R.id.avatarView)
        if (avatarView != null) {
            missingId = R.id.moneyView
            val moneyView = ViewBindings.findChildViewById<MoneyView>(view, R.id.moneyView)
            if (moneyView != null) {
                missingId = R.id.nicknameView
                val nicknameView = ViewBindings.findChildViewById<NicknameView>(view, R.id.nicknameView)
                if (nicknameView != null) {
                    missingId = R.id.tv_rank
                    val rankView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_rank)
                    if (rankView != null) {
                        missingId = R.id.userLabelView
                        val userLabelView = ViewBindings.findChildViewById<UserLabelView>(view, R.id.userLabelView)
                        if (userLabelView != null) {
                            return RankItemHolder(
                                NicknameRowBinding2(
                                    view as ConstraintLayout,
                                    avatarView,
                                    moneyView,
                                    nicknameView,
                                    rankView,
                                    userLabelView
                                )
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds that first absent child,
        // so the error names the layout id at fault.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Inner so bindData and the tap handler can read the adapter's current type.
     */
    inner class RankItemHolder(private val binding: NicknameRowBinding2) : RecyclerView.ViewHolder(binding.root) {

        fun bindData(data: UserContribute, position: Int) {
            // The shown rank is the adapter position plus four, e.g. the first row (position 0)
            // reads 4 and position 9 reads 13.
            binding.label.text =  "${position+4}"

            binding.nickname.setNickname(data.nickname)
            // Rows with vip == 0 use the white colour resource from the imkit library; any other
            // vip value uses color_FFEE52.
            binding.nickname.setTextColor(if(data.vip == 0) io.rong.imkit.R.color.white else R.color.color_FFEE52)
            binding.avatar.setAvatar(data.avatar)
            // Type 5 shows a single 20x20 dp family-level badge; every other type, including null,
            // shows the user-level badge.
            when (type) {
                5 -> {
                    binding.userLabel.setData(arrayListOf(
                        UserLabel(0,data.level.getFamilyLevel(), height = dp2px(itemView.context, 20F), width = dp2px(itemView.context, 20F))))

                }

                else -> {
                    val userLabels: ArrayList<UserLabel> = arrayListOf(
                            UserLabel(0,data.level.getLvIconResId(), width = dp2px(itemView.context, 39F)))

                    // Any non-zero vip adds a 43 dp wide VIP badge after the 39 dp level badge, so
                    // a VIP row carries two labels and others one.
                    if (data.vip != 0) {
                        userLabels.add(UserLabel(0,R.drawable.ic_vip, width = dp2px(itemView.context, 43F)))
                    }

                    binding.userLabel.setData(userLabels)
                }
            }

            // Type 1 shows '$' followed by money_dollar parsed as a Double; a null or non-numeric
            // string becomes null before formatting. Every other type formats the money field with
            // no prefix.
            binding.money.text = buildString {
                when(type) {
                    1 -> {
                        append("$")
                        append(data.money_dollar?.toDoubleOrNull().toFormatString())
                    }

                    else -> {
                        append(data.money.toFormatString())
                    }
                }
            }

            // Types 3, 4 and 5 use icon type 0 and type 2 uses icon type 2, while type 1 hides the
            // icon and recolours the text. Any other value, null included, leaves the MoneyView as
            // its last bind left it.
            when(type) {
                1 -> {
                    binding.money.hideIcon()
                    binding.money.setTextColor(R.color.color_FFEC45)
                }
                3 -> {
                    binding.money.setIconType(0)
                }
                2 -> {
                    binding.money.setIconType(2)
                }
                4 -> {
                    binding.money.setIconType(0)
                }
                5 -> {
                    binding.money.setIconType(0)
                }
            }

            // type is read when the tap happens, not at bind time. Type 5 opens family details for
            // data.id; any other type opens user details with the id as a string.
            binding.avatar.setOnTapListener {
                when (type) {
                    5 -> {
                        AppCompat.startActivity(itemView.context, FamilyDetailsActivity.newIntent(itemView.context, data.id))
                    }
                    else -> {
                        itemView.context.startUserDetailsActivity(data.id.toString())
                    }
                }

            }
        }
    }

}

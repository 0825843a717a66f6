/*
 * Shows the current user's own ranking row from view_rank_mine, or their family's when type is 5.
 * Setting type runs initUi, which configures the MoneyView and fills the badge, nickname and
 * avatar from User. updateData then overwrites the rank label, badges and amount from a
 * UserContribute, and updateMoney replaces only the amount. Every update goes through binding,
 * which initView sets, so calls made while it is null change nothing.
 */
package com.selvavo.app.ui.rank.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.common.base.network.user.User
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.UserContribute
import com.fennonia.net.response.UserLabel
import com.umanch.andzdq.R
import com.selvavo.app.helper.getFamilyLevel
import com.selvavo.app.helper.getLvIconResId
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.toFormatString
import com.selvavo.app.ui.call.widget.NicknameView
import com.selvavo.app.ui.five.family.FamilyDetailsActivity
import com.selvavo.app.ui.widget.AvatarView
import com.selvavo.app.ui.widget.MoneyView
import com.selvavo.app.ui.widget.UserLabelView
import app.databinding.AvatarMoneyNicknameBinding
import kotlin.text.toDoubleOrNull

class RankMineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding : AvatarMoneyNicknameBinding? = null

    /**
     * Each assignment reruns initUi, even when the value is unchanged. Values outside 1 to 5,
     * including null, skip the MoneyView setup and take the user (non-family) branch below.
     */
    var type: Int? = 0
        set(value) {
          field = value
          initUi()
        }

    private fun initUi(){

        when(type){

            1 -> {
                binding?.moneyView?.hideIcon()
                binding?.moneyView?.setTextColor(R.color.color_FFEC45)
                // Type 1 also resets the amount to '$0' until updateData or updateMoney writes a
                // real value.
                binding?.moneyView?.text = "$0"
            }
            3 -> {
                binding?.moneyView?.setIconType(0)
            }
            2 -> {
                binding?.moneyView?.setIconType(2)
            }
            4 -> {
                binding?.moneyView?.setIconType(0)
            }
            5 -> {
                binding?.moneyView?.setIconType(0)

                // The family row stays visible only while User.familyId is positive; e.g. 0 hides
                // it.
                if(User.familyId > 0){
                    show()
                } else {
                    hide()
                }
            }
        }

        when(type){
            5 -> {
                // Family rows get a 20x20 dp family-level badge plus the family name and image.
                // Other types get the user's 39 dp level badge, nickname and avatar, and unlike
                // updateData no VIP badge is added here.
                binding?.userLabelView?.setData(arrayListOf(
                    UserLabel(0,User.familyLevel.getFamilyLevel(), height = dp2px(context, 20F), width = dp2px(context, 20F))))
                binding?.nicknameView?.setNickname(User.familyName)
                binding?.avatarView?.setAvatar(User.familyImage)
            }
            else -> {
                binding?.userLabelView?.setData(arrayListOf(
                    UserLabel(0,User.level.getLvIconResId(), width = dp2px(context, 39F))))
                binding?.nicknameView?.setNickname(User.nickname)
                binding?.avatarView?.setAvatar(User.avatar)
            }
        }
    }

    override fun initListener() {
        // Only type 5 reacts to avatar taps, opening family details for User.familyId; other types
        // ignore the tap. type is read at tap time.
        binding?.avatarView.setOnTapListener {
            when (type) {
                5 -> {
                    AppCompat.startActivity(context, FamilyDetailsActivity.newIntent(context, User.familyId))
                }
            }
        }
    }

    override fun initView(attrs: AttributeSet?) {
        // Inflated without attaching, then added as this view's child before each required child
        // is looked up in turn.
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_rank_mine, this, false)
        addView(rootView)
        // Tracks the child being looked up so a missing one can be reported
        var missingId = R.id.avatarView
        val avatarView = ViewBindings.findChildViewById<AvatarView>(rootView, R.id.avatarView)
        if (avatarView != null) {
            missingId = R.id.moneyView
            val moneyView = ViewBindings.findChildViewById<MoneyView>(rootView, R.id.moneyView)
            if (moneyView != null) {
                missingId = R.id.nicknameView
                val nicknameView = ViewBindings.findChildViewById<NicknameView>(rootView, R.id.nicknameView)
                if (nicknameView != null) {
                    missingId = R.id.tv_rank
                    val rankView = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_rank)
                    if (rankView != null) {
                        missingId = R.id.userLabelView
                        val userLabelView = ViewBindings.findChildViewById<UserLabelView>(rootView, R.id.userLabelView)
                        if (userLabelView != null) {
                            binding = AvatarMoneyNicknameBinding(
                                rootView as ConstraintLayout,
                                avatarView,
                                moneyView,
                                nicknameView,
                                rankView,
                                userLabelView
                            )
                            // Returning here skips the throw below. The throw runs only when a
                            // lookup came back null and reports the id held in missingId.
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    /**
     * Fills the row from a ranking entry, or shows the empty state for a null entry. The label
     * takes rank_num as is. Badges follow the list rows' rules: type 5 gets a family badge,
     * otherwise a level badge plus a VIP badge for any non-zero vip.
     */
    @SuppressLint("SetTextI18n")
    fun updateData(data: UserContribute?) {
        // 封装一个空的更新方法
        fun emptyUpDate() {
            // Empty state: the label reads '--' and the amount '0.0', shown as '$0.0' for type 1.
            binding?.apply {
                labelText.text = "--"
                moneyView.text = buildString {
                    when (type) {
                        1 -> {
                            append("$")
                        }
                    }
                    append("0.0")
                }
            }
        }

        // A null entry draws the empty state and returns, so nothing below runs.
        data ?: return emptyUpDate()
        binding?.run {
            labelText.text = "${data.rank_num}"

            when (type) {
                5 -> {
                    userLabelView.setData(arrayListOf(
                        UserLabel(0,data.level.getFamilyLevel(), height = dp2px(context, 20F), width = dp2px(context, 20F))))
                }
                else -> {
                    val userLabels: ArrayList<UserLabel> = arrayListOf(
                        UserLabel(0,data.level.getLvIconResId(), width = dp2px(context, 39F)))

                    if (data.vip != 0) {
                        userLabels.add(UserLabel(0,R.drawable.ic_vip, width = dp2px(context, 43F)))
                    }

                    userLabelView.setData(userLabels)
                }
            }

            // Type 1 shows '$' plus money_dollar parsed as a Double (null when missing or
            // non-numeric); other types format the money field.
            moneyView.text = buildString {
                when (type) {
                    1 -> {
                        append("$")
                        append(data.money_dollar?.toDoubleOrNull().toFormatString())
                    }
                    else -> append(data.money.toFormatString())
                }
            }
        } ?: return emptyUpDate()
    }

    /**
     * 更新金额
     */
    @SuppressLint("SetTextI18n")
    fun updateMoney(floatAmount: Double?){

        // Every type formats the same amount, and only type 1 adds a '$' prefix.
        binding?.moneyView?.let { view ->
            view.text = buildString {
                when (type) {
                    1 -> {
                        append("$")
                        append(floatAmount.toFormatString())
                    }
                    else -> append(floatAmount.toFormatString())
                }
            }
        }

        // The rank label is always reset to '--' here, so a rank from an earlier updateData does
        // not stay next to the new amount.
        binding?.let { view ->
            view.labelText.text = "--"
        }
    }
}

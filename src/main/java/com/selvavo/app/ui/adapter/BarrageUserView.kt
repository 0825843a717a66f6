/*
 * Builds the label row shown beside a barrage message for one live-room user. initView inflates
 * the row and wraps its BarrageLabelView in a binding. initListener hooks that view's taps, and
 * setData turns a LiveUser into an ordered list of text and icon labels for it. Only a tap on the
 * nickname label, the one of type 2, reaches onTapCallback.
 */
package com.selvavo.app.ui.adapter

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.databinding.BarrageLabelBinding
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.LiveUser
import com.fennonia.net.response.UserLabel
import com.umanch.andzdq.R
import com.selvavo.app.helper.getLvIconResId
import com.selvavo.app.helper.textWidth
import com.selvavo.app.helper.toString
import com.selvavo.app.helper.toUserLabel

class BarrageUserView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: BarrageLabelBinding?= null


    override fun initListener() {
        val tView = binding?.barrageLabel
        // This reads binding, so it registers nothing unless initView has run first. Inside the
        // callback, type is the tapped label's own field, and setData gives type 2 only to the
        // nickname.
        tView?.onClickItemCallBack = {

            if(type == 2) {
                onTapCallback?.invoke()
            }
        }
    }

    override fun initView(attrs: AttributeSet?) {

        // The row is inflated without attaching and then added by hand. Its root must be a
        // LinearLayout, or the cast that builds the binding fails.
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.view_barrage_user, this, false)
        addView(rootView)
        val id: Int = R.id.userLabelView
        val userLabelView = ViewBindings.findChildViewById<BarrageLabelView>(rootView, id)
        if (userLabelView == null) {
            val missingId: String = rootView.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        binding = BarrageLabelBinding((rootView as LinearLayout), userLabelView)
    }

    fun setData(data: LiveUser?, roomUserId: Int? = 0) {
        binding?.apply {
            val tempUserLabel = ArrayList<UserLabel>()
            // Labels are added in display order: nickname, level, VIP, family role, extra icons,
            // then the manager or owner badge. For example, a VIP deputy whose id equals
            // roomUserId yields five labels: nickname, level, VIP, deputy and admin.
            tempUserLabel.add(UserLabel(type = 2, width = data?.nickname.toString(10).textWidth(), text = data?.nickname.toString(10), textColor = Color.parseColor("#D9D9D9")))

            tempUserLabel.add(UserLabel(type = 0, icon = data?.level.getLvIconResId(), width = context.dp2px(39f)))
            if(data?.vip == 1) {
                tempUserLabel.add(UserLabel(type = 0, icon = R.drawable.ic_vip, width = context.dp2px(43f)))
            }

            // Only roles 1, 2 and 3 add a badge; any other value, or a null user, adds none.
            when(data?.family_role){
                1 -> tempUserLabel.add(UserLabel(type = 0, icon = R.drawable.ic_family_leader_label, width = context.dp2px(61f)))
                2 -> tempUserLabel.add(UserLabel(type = 0, icon = R.drawable.ic_family_deputy_label, width = context.dp2px(61f)))
                3 -> tempUserLabel.add(UserLabel(type = 0, icon = R.drawable.ic_family_member_label, width = context.dp2px(61f)))
            }

            // 添加其他图标
            data?.icons?.forEach {
                val userLabel = it.toUserLabel()
                tempUserLabel.add(userLabel)
            }
            // When roomUserId equals the user's id, the admin icon is added whatever manager
            // holds. If both roomUserId and data are null, the two sides are also equal, so the
            // admin icon is added.
            if(roomUserId != data?.id) {
                if (data?.manager == 1) {
                    tempUserLabel.add(UserLabel(type = 0, icon = R.drawable.ic_barrage_manage, width = context.dp2px(13f)))
                }
            } else {
                tempUserLabel.add(UserLabel(type = 0, icon = R.drawable.ic_barrage_admin, width = context.dp2px(13f)))
            }

            barrageLabel.setData(tempUserLabel)
        }
    }

    var onTapCallback : (() -> Unit)? = null

}

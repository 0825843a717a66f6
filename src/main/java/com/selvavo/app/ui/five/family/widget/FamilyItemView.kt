/*
 * Shows one family's avatar, name, level icon and info summary, and opens that family's details
 * screen when tapped. initView inflates the layout, checks that each required child exists, builds
 * the binding and hides the item. setFamilyInfo stores the info, fills the children and shows the
 * item. The tap listener reads the stored info's id when the tap happens, so it always uses the
 * info set last.
 */
package com.selvavo.app.ui.five.family.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.FamilyInfo
import com.umanch.andzdq.R
import com.selvavo.app.helper.getFamilyLevel
import com.selvavo.app.helper.load
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.five.family.FamilyDetailsActivity
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import app.databinding.ViewFamilyItemBinding

class FamilyItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    /**
     * Null until initView finds every required child; all later uses go through null-safe calls.
     */
    private var binding: ViewFamilyItemBinding? = null

    /**
     * If the item is tapped before any info is set, the details intent receives a null id.
     */
    private var familyBeanInfo: FamilyInfo? = null

    /**
     * While true, taps do nothing, so a host can show the item without it opening the details
     * screen.
     */
    var isBanTap = false

    override fun initListener() {
        super.initListener()
        binding?.root.setOnTapListener {
            if (!isBanTap) {
                AppCompat.startActivity(context,
                    FamilyDetailsActivity.newIntent(context, familyBeanInfo?.id))
                TalkRoomCompat.showTalkFloat()
            }
        }
    }

    override fun initView(attrs: AttributeSet?) {
        // Inflated with attachToRoot false and then added by hand, so the returned view is the
        // layout's own root and can be cast to ConstraintLayout below.
        val view = LayoutInflater.from(context).inflate(R.layout.view_family_item, this, false)
        addView(view)
        // Each required child is looked up in turn; the id last tried names the missing one.
        var id = R.id.familyInfoDataView
        val familyInfoDataView = ViewBindings.findChildViewById<FamilyInfoDataView>(view, id)
        if (familyInfoDataView != null) {
            id = R.id.iv_avatar_level
            val ivAvatarLevel = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (ivAvatarLevel != null) {
                id = R.id.iv_family_avatar
                val ivFamilyAvatar = ViewBindings.findChildViewById<ImageView>(view, id)
                if (ivFamilyAvatar != null) {
                    id = R.id.tv_family_name
                    val tvFamilyName = ViewBindings.findChildViewById<TextView>(view, id)
                    if (tvFamilyName != null) {
                        id = R.id.view_family_avatar
                        // The card is only checked for presence; it is not passed into the
                        // binding.
                        if (ViewBindings.findChildViewById<MaterialCardView>(view, id) != null) {
                            binding = ViewFamilyItemBinding(view as ConstraintLayout, familyInfoDataView,
                                ivAvatarLevel, ivFamilyAvatar, tvFamilyName)
                            // The item stays hidden until setFamilyInfo calls show().
                            hide()
                            return
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; id then holds the failing one, so a missing
        // tv_family_name is named in the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    fun setFamilyInfo(info: FamilyInfo) {
        familyBeanInfo = info
        // The info is stored first so a later tap uses its id; the level number is mapped to an
        // icon by getFamilyLevel.
        binding?.ivFamilyAvatar?.load(info.avatar)
        binding?.tvFamilyName?.text = info.name
        binding?.familyInfoDataView?.setFamilyInfo(info)
        binding?.ivAvatarLevel?.setImageResource(info.level.getFamilyLevel())
        show()
    }
}

/*
 * Renders one couple pair as two avatars with a level icon between them, and opens a user's
 * details page when either avatar is tapped. initView inflates the layout, checks its children and
 * keeps them in a binding, and the view starts hidden. Data comes either from a parent that passes
 * rows to formatCpData, or from loadCpData, which fetches the rows itself and then calls
 * formatCpData. Taps are filtered by isBanTap and isOneself when they happen, not when the pair is
 * formatted.
 */
package com.selvavo.app.ui.cp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.common.base.network.user.isOneself
import com.opensource.svgaplayer.SVGAImageView
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.CpData
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.getCpLevelV2
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.personal.UserDetailsActivity
import com.selvavo.app.ui.widget.AvatarView
import app.databinding.UserCpLevelBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserDialogCpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: UserCpLevelBinding? = null
    /**
     * Read inside the tap handlers on every tap, so setting it after formatCpData still blocks
     * navigation.
     */
    var isBanTap = false
    /**
     * Throws a NullPointerException naming the first missing child, checked in the order
     * avatarLeftView, avatarRightView, fl_left_avatar, fl_right_avatar, imageLoveSVG, viewCpLevel.
     * Only the two avatars and the level view go into the binding; the two frames and the SVGA
     * view only have to exist. The root must be a ConstraintLayout for the cast to succeed.
     */
    override fun initView(attrs: AttributeSet?) {
        val rootView: View =
            LayoutInflater.from(context).inflate(R.layout.view_user_dialog_cp, this, false)
        addView(rootView)

        // Remembers the first required child that is missing, for the error message
        var missingId = R.id.avatarLeftView
        val avatar = ViewBindings.findChildViewById<AvatarView>(rootView, R.id.avatarLeftView)
        if (avatar != null) {
            missingId = R.id.avatarRightView
            val targetAvatar = ViewBindings.findChildViewById<AvatarView>(rootView, R.id.avatarRightView)
            if (targetAvatar != null) {
                missingId = R.id.fl_left_avatar
                if (ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.fl_left_avatar) != null) {
                    missingId = R.id.fl_right_avatar
                    if (ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.fl_right_avatar) != null) {
                        missingId = R.id.imageLoveSVG
                        if (ViewBindings.findChildViewById<SVGAImageView>(rootView, R.id.imageLoveSVG) != null) {
                            missingId = R.id.viewCpLevel
                            val cpLevel =
                                ViewBindings.findChildViewById<UserCpLevelView>(rootView, R.id.viewCpLevel)
                            if (cpLevel != null) {
                                binding = UserCpLevelBinding(
                                    rootView as ConstraintLayout,
                                    avatar,
                                    targetAvatar,
                                    cpLevel
                                )
                                hide()
                                return
                            }
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun formatCpData(data: List<CpData>?) {
        // Uses only the first element. Both loadCpData methods shown call this only with non-empty
        // rows. A null list leaves the view unchanged, so it stays hidden if it was hidden.
        data?.get(0)?.apply {
            binding?.let {
                it.avatar.setAvatar(cp_user_left?.avatar)
                it.targetAvatar.setAvatar(cp_user_right?.avatar)

                // The level icon is whatever getCpLevelV2 returns for cp_lv.
                it.cpLevel.setIcon(cp_lv.getCpLevelV2())

                it.avatar.setOnTapListener {
                    // No navigation when the tapped id is the current user's own, or while
                    // isBanTap is set.
                    if (!cp_user_left?.id.isOneself() && !isBanTap) {
                        AppCompat.startActivity(
                            context,
                            UserDetailsActivity.newIntent(context, cp_user_left?.id.toString())
                        )
                    }
                }
                it.targetAvatar.setOnTapListener {
                    if (!cp_user_right?.id.isOneself() && !isBanTap) {
                        AppCompat.startActivity(
                            context,
                            UserDetailsActivity.newIntent(context, cp_user_right?.id.toString())
                        )
                    }
                }
            }
            // Runs even when binding is null, because it sits outside the let.
            show()
        }

    }

    fun loadCpData(userId: Int?) {
        // Follows the same request and visibility rules as UserCpView.loadCpData: one row from
        // page 1, a null response changes nothing, and a nonzero code hides the view.
        CoroutineScope(Dispatchers.Main).launch {
            val response = ApiEngine.request {
                getCpLation(userId, 1, 1)
            }
            if (response != null) {
                if (response.isSuccess()) {
                    val data = response.data
                    if (data != null) {
                        if (!data.rows.isNullOrEmpty()) {
                            formatCpData(data.rows)
                            // formatCpData has already shown the view, so this call repeats it.
                            show()
                        } else {
                            hide()
                        }
                    } else {
                        hide()
                    }
                }
                if (response.code != 0) {
                    hide()
                }
            }
        }
    }

}

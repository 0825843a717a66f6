/*
 * Shows a tappable couple card on a user's page. It inflates a layout that holds a nested
 * UserDialogCpView, starts hidden, and becomes visible only after loadCpData fetches at least one
 * pair for a user. loadCpData should run before any tap, because the tap handler opens
 * UserCpSpaceActivity with the user id that loadCpData stored. Drawing of the fetched pair is
 * handed to the nested view.
 */
package com.selvavo.app.ui.cp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import app.databinding.CpDialogBinding
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.CpData
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.cp.UserCpSpaceActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserCpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(
    context, attrs, defStyleAttr
) {

    /**
     * Reads avatarUserId when tapped, not when the listener is set, so it uses the id from the
     * latest loadCpData call, or the initial 0 before any call.
     */
    override fun initListener() {
        this.setOnTapListener {
            AppCompat.startActivity(context, UserCpSpaceActivity.newIntent(context, avatarUserId))
        }
    }

    /**
     * Throws a NullPointerException naming the first absent child, checked in the order
     * bt_cp_wall, iv_right, userDialogCpView. The root must be a LinearLayout or the cast throws.
     */
    override fun initView(attrs: AttributeSet?) {
        val view: View = LayoutInflater.from(context).inflate(R.layout.view_user_cp, this, false)
        addView(view)

        // Remembers the first required child that is missing, for the error message
        var missingId = R.id.bt_cp_wall
        if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.bt_cp_wall) != null) {
            missingId = R.id.iv_right
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_right) != null) {
                missingId = R.id.userDialogCpView
                val cpView = ViewBindings.findChildViewById<UserDialogCpView>(view, R.id.userDialogCpView)
                if (cpView != null) {
                    binding = CpDialogBinding(view as LinearLayout, cpView)
                    // Stays hidden until loadCpData finds rows.
                    hide()
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Null until initView succeeds, and formatCpData does nothing while it is null.
     */
    private var binding: CpDialogBinding? = null

    private fun formatCpData(data: List<CpData>?) {
        binding?.cpView?.formatCpData(data)
    }

    private var isAnchorCenter = false
    private var avatarUserId: Int? = 0


    fun loadCpData(userId: Int?, isAnchorCenter: Boolean = false) {
        this.avatarUserId = userId
        this.isAnchorCenter = isAnchorCenter
        // Requests one row from page 1 on the main dispatcher. A null response leaves visibility
        // as it was.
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
                            show()
                        } else {
                            hide()
                        }
                    } else {
                        hide()
                    }
                }
                // Checked apart from isSuccess: a nonzero code hides the view even if the branch
                // above has just shown it.
                if (response.code != 0) {
                    hide()
                }
            }
        }
    }

}

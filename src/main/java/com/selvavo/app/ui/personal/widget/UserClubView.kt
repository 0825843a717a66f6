/*
 * Shows a user's fandom card through an embedded FandomInfoView and hides itself when there is no
 * usable group. initView checks that the required children exist, builds the binding and starts
 * hidden. setData then decides visibility from the GroupData it receives.
 */
package com.selvavo.app.ui.personal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.GroupData
import com.umanch.andzdq.R
import com.selvavo.app.ui.message.fandom.widget.FandomInfoView
import app.databinding.FandomInfoBinding2

/**
 * Desc:用户fandom
 */
class UserClubView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: FandomInfoBinding2? = null

    override fun initView(attrs: AttributeSet?) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_user_club, this, false)
        addView(inflate)
        // bt_cp_wall must exist even though only fandomInfoView is kept in the binding. missingId
        // makes the exception name whichever of the two is absent.
        var missingId = R.id.bt_cp_wall
        if (ViewBindings.findChildViewById<RelativeLayout>(inflate, R.id.bt_cp_wall) != null) {
            missingId = R.id.fandomInfoView
            val fandomInfoView = ViewBindings.findChildViewById<FandomInfoView>(inflate, R.id.fandomInfoView)
            if (fandomInfoView != null) {
                // The inflated root must be a LinearLayout, or this cast throws.
                binding = FandomInfoBinding2(inflate as LinearLayout, fandomInfoView)
                hide()
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
    }

    /**
     * The card is shown only when data is non-null and its id is above zero. An id of 0 or below
     * hides the card, while an id of 12 binds it and shows it. When the card is hidden, nothing is
     * bound, so FandomInfoView keeps whatever it last displayed.
     */
    fun setData(data: GroupData?) {
        if (data == null) {
            hide()
        } else {
            if (data.id > 0) {
                binding?.fandomInfo?.setData(data)
                show()
            } else {
                hide()
            }
        }
    }

}

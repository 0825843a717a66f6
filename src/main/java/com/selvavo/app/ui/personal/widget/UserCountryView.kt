/*
 * Shows a user's country and user number, and passes the number to CopyUtils.copy when the plain
 * ID text is tapped. setData stores the UserDetails for that tap handler. It also chooses between
 * the IDView and the plain text based on the beauty flag. initView builds the binding from three
 * required children.
 */
package com.selvavo.app.ui.personal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.common.base.common.utils.CopyUtils
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.UserDetails
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.widget.IDView
import app.databinding.IdInfoBinding

/**
 * Desc:用户国家&&唯一UID
 */
class UserCountryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: IdInfoBinding? = null

    /**
     * Kept so a tap uses the details from the latest setData. While it is null, run is skipped and
     * a tap does nothing.
     */
    private var userDetails: UserDetails? = null

    override fun initListener() {
        // userDetails is read when the tap happens, not when the listener is attached, so later
        // setData calls are picked up.
        binding?.textSecond.setOnTapListener {  userDetails?.run {
            CopyUtils.copy(context, user_no)
        }  }
    }

    override fun initView(attrs: AttributeSet?) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_user_country, this, false)
        addView(inflate)
        // missingId follows the lookups in order: IDView, then country, then user id. The
        // exception therefore names the first child that is missing.
        var missingId = R.id.idView
        val idView = ViewBindings.findChildViewById<IDView>(inflate, R.id.idView)
        if (idView != null) {
            missingId = R.id.tv_country
            val countryView = ViewBindings.findChildViewById<TextView>(inflate, R.id.tv_country)
            if (countryView != null) {
                missingId = R.id.tv_userId
                val userIdView = ViewBindings.findChildViewById<TextView>(inflate, R.id.tv_userId)
                if (userIdView != null) {
                    binding = IdInfoBinding(inflate as ConstraintLayout, idView, countryView, userIdView)
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
    }

    /**
     * Both text fields are written before the branch, so the plain ID text always holds the
     * current number even when it ends up hidden.
     */
    fun setData(data: UserDetails?) {

        userDetails = data

        binding?.textFirst?.text = data?.country
        binding?.textSecond?.text = "ID:${data?.user_no}"
        // Only an exact true takes this branch; false and null both take the else branch. For
        // user_no 12345: with beauty true, IDView shows 12345 and the plain text is hidden, which
        // leaves its copy tap unreachable. Otherwise IDView is hidden and the plain text shows
        // ID:12345.
        if (data?.beauty == true) {
            binding?.idView?.setData(data.user_no)
            binding?.textSecond?.isVisible = false
        } else {
            binding?.idView?.hide()
            binding?.textSecond?.isVisible = true
        }

    }

}

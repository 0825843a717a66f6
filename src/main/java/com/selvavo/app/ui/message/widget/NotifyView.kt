/*
 * Inflates view_notify into this custom view and binds its three children by hand, throwing if any
 * is missing. Once bound, it shows the count held in User.pushSystemMessage in the second text and
 * stretches the first text to the width given by context.width(). Tapping the view opens
 * SystemMessageActivity. While hosted by an activity, it also refreshes the count whenever
 * AppLiveData.pushLiveData emits 1004.
 */
package com.selvavo.app.ui.message.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.common.base.common.utils.NumUtils
import com.common.base.data.AppLiveData
import com.common.base.network.user.User
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.width
import com.selvavo.app.ui.home.SystemMessageActivity
import app.databinding.ValuePairBinding

class NotifyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: ValuePairBinding? = null

    override fun initView(attrs: AttributeSet?) {
        // With attachToRoot false, the inflated root is then added as a single child, and that
        // root is later cast to ConstraintLayout for the binding.
        val view = LayoutInflater.from(context).inflate(R.layout.view_notify, this, false)
        addView(view)
        // Remembers which child was being looked up, for the error message
        var missingId = R.id.iv_left_icon
        // Each step sets missingId before its lookup, so a fall-through names the first absent
        // child; for example, when tv_bg is absent the message names tv_bg.
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_left_icon) != null) {
            missingId = R.id.tv_bg
            val tvBg = ViewBindings.findChildViewById<TextView>(view, R.id.tv_bg)
            if (tvBg != null) {
                missingId = R.id.tv_system_num
                val tvSystemNum = ViewBindings.findChildViewById<TextView>(view, R.id.tv_system_num)
                if (tvSystemNum != null) {
                    // The count and width helpers both go through binding, so they only take
                    // effect once it is assigned here.
                    binding = ValuePairBinding(view as ConstraintLayout, tvBg, tvSystemNum)
                    updateRedNum()
                    resetBgWidth()
                    return
                }
            }
        }
        // Only reached when one of the three lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun resetBgWidth() {
        // The params are written back after the width change so the new width is applied; while
        // binding is null, nothing changes.
        val params = binding?.textFirst?.layoutParams
        params?.width = context.width()
        binding?.textFirst?.layoutParams = params
    }

    override fun initListener() {
        setOnTapListener {
            AppCompat.startActivity(context, SystemMessageActivity.newIntent(context))
        }
        // A system push (1004) or SystemMessageActivity clearing the count refreshes it.
        context.activity {
            // LiveData removes this observer when the given lifecycle owner is destroyed, so it
            // does not outlive the host.
            AppLiveData.pushLiveData.observe(this) {
                if (it != null && it == 1004) {
                    updateRedNum()
                }
            }
        }
    }

    /**
     * Reads User.pushSystemMessage at each call rather than caching it, so callers can refresh
     * after changing that value.
     */
    fun updateRedNum() {
        NumUtils.setNum(binding?.textSecond, User.pushSystemMessage)
    }

}

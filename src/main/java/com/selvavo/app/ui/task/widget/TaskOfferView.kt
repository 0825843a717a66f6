/*
 * Inflates a task-offer layout into this custom view, checks that its two expected children exist
 * before binding the root, and starts it hidden. Tapping the root opens the task web screen, and
 * updatePosition lets the view show only at position 0 when User.anchor is true.
 */
package com.selvavo.app.ui.task.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.common.base.network.user.User
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.startTaskWebActivity
import app.databinding.RootOnlyBinding

class TaskOfferView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: RootOnlyBinding? = null

    override fun initView(attrs: AttributeSet?) {
        // The layout is inflated with attachToRoot false and then attached by addView, so the root
        // is also the view that is checked and bound.
        val view = LayoutInflater.from(context).inflate(R.layout.view_task_offer, this, false)
        addView(view)
        // Both child views must exist before the root can be bound
        var missingId = R.id.iv_right
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_right) != null) {
            missingId = R.id.tv_diamond
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_diamond) != null) {
                binding = RootOnlyBinding(view as ConstraintLayout)
                hide()
                return
            }
        }
        // missingId still holds the ID of the first lookup that returned null, so the message
        // names the view that is absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        binding?.rootLayout.setOnTapListener(bloc = { startTaskWebActivity(context) })
    }

    fun updatePosition(position: Int) {
        // Any position other than 0 hides the view, and position 0 also stays hidden unless
        // User.anchor is true.
        if (position != 0 || !User.anchor) {
            hide()
        } else {
            show()
        }
    }
}

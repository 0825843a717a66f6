/*
 * A first-time guide overlay for the talk room whose visibility follows the talkGuide flag in
 * AppConfigCompat. initView inflates the layout, checks its required children and shows the guide
 * only while the flag is true. A tap anywhere on the root clears the flag and hides the guide.
 */
package com.selvavo.app.ui.talk.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.compat.AppConfigCompat
import com.selvavo.app.helper.setOnTapListener
import app.databinding.RootOnlyBinding2 as ViewTalkFirstGuideBinding
class TalkFirstGuideView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attributeSet, defStyleAttr) {
    private var binding: ViewTalkFirstGuideBinding? = null

    override fun initListener() {
        binding?.root?.setOnTapListener {
            // The flag is cleared before hiding, so guides created later start hidden.
            AppConfigCompat.talkGuide = false
            hide()
        }
    }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_talk_first_guide, this, false)
        addView(view)
        // id of the first required child that is missing from the layout
        var missingId = R.id.cl_top_view
        // missingId ends on the first child not found, and the exception below names that child.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_top_view) != null) {
            missingId = R.id.iv_guide
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_guide) != null) {
                binding = ViewTalkFirstGuideBinding(view as ConstraintLayout)
                // The flag is read once at inflation, and that read decides the starting
                // visibility.
                if (AppConfigCompat.talkGuide) {
                    show()
                } else {
                    hide()
                }
                return
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

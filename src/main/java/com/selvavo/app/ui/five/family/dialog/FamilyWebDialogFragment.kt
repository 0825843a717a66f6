/*
 * Shows a full-width dialog, anchored to the bottom, that hosts a WebHalfScreenView loading the
 * URL passed to show. The root is clipped to a shape whose top corners are rounded. show stores
 * the url before display so that initView can hand it to the view.
 */
package com.selvavo.app.ui.five.family.dialog

import android.graphics.Outline
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.databinding.WebHalfScreenBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.ixteren.wang.common.helper.dp2px
import com.umanch.andzdq.R
import com.selvavo.app.ui.talk.widget.WebHalfScreenView

class FamilyWebDialogFragment : BaseAppDialogFragment() {
    private var binding: WebHalfScreenBinding? = null
    private var url: String? = ""

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Inflating with a null parent means the layout parameters declared on the root in XML are
        // not applied.
        val view = inflater.inflate(R.layout.dialog_family_web, null, false)
        val bridgeWebView = view.findViewById<WebHalfScreenView>(R.id.bridgeWebView)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.bridgeWebView)}")
        binding = WebHalfScreenBinding(
            view as ConstraintLayout,
            bridgeWebView,
        )
        return view
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.apply {
            attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes?.gravity = Gravity.BOTTOM
        }
    }

    override fun initView() {
        super.initView()
        // url may be null here, because show defaults it to null.
        binding?.webHalfScreen?.setData(url, 1.0, -1)

        binding?.rootLayout?.apply {
            // getOutline reads the view's current size, so the shape follows the root whenever the
            // outline is recomputed.
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    // For example, if dp2px(24F) returns 72 for a 1080 by 1500 root, the rect is
                    // (0, 0, 1080, 1572) with radius 72. The rounded bottom corners then fall
                    // outside the view, and only the top two show.
                    val corner = this@FamilyWebDialogFragment.context.dp2px(24F)
                    val y0 = 0
                    // extend below the bottom edge so only the top corners are rounded
                    outline?.setRoundRect(0, y0, view?.width ?: 0, (view?.height ?: 0) + corner, corner.toFloat())
                }
            }
            // Without clipToOutline the outline would only shape the shadow; setting it clips the
            // web view's drawing to the rounded top.
            clipToOutline = true
        }
    }

    companion object {
        fun show(
            manager: FragmentManager?,
            url: String? = null,
        ) {
            // A null manager returns before showing, dropping the new instance.
            FamilyWebDialogFragment().apply {
                this.url = url
            }.showNowOnly(
                manager ?: return,
                "FamilyWebDialogFragment",
                true,
            )
        }
    }
}

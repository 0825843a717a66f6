/*
 * Shows the room's contribution ranking as a bottom dialog with no dim. createView binds the
 * layout by hand, initView points the embedded ContributeListView at the current room with type 1
 * and padding for the navigation bar, and initListener wires dismissal. Taps outside the content
 * area or on the close image dismiss the dialog. A tapped user is passed to the callback given to
 * show, and then the dialog dismisses.
 */
package com.selvavo.app.ui.talk.contribute

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.databinding.ContributeBinding2
import com.common.base.common.base.BaseAppDialogFragment
import com.ixteren.wang.common.base.BaseDialogFragment
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.fennonia.net.response.UserContribute
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.talk.compat.TalkRoomCompat

class ContributeDialogFragment : BaseAppDialogFragment() {
    
    /**
     * Filled only by createView. initView and initListener read it through safe calls, so they do
     * nothing while it is still null.
     */
    private var binding: ContributeBinding2? = null
    
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_contribute_fragment, container, false)
        // Looks up every required child; the last looked-up id is reported when one is missing.
        var missingId = R.id.cl_content_view
        val content = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content_view)
        if (content != null) {
            missingId = R.id.contributeListView
            val list = ViewBindings.findChildViewById<ContributeListView>(view, R.id.contributeListView)
            if (list != null) {
                missingId = R.id.iv_close
                val image = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
                if (image != null) {
                    // tv_title is only checked for presence and is not kept in the binding.
                    missingId = io.rong.imkit.R.id.tv_title
                    if (ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_title) != null) {
                        val root = view as ConstraintLayout
                        binding = ContributeBinding2(root, content, list, image)
                        return root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    
    override fun initView() {
        binding?.list?.setBottomPadding(getNavigationBarHeight(activity))
        // A null liveBean leaves roomId null.
        binding?.list?.roomId = TalkRoomCompat.liveBean?.id
        binding?.list?.type = 1
    }

    override fun initListener() {
        binding?.root?.setOnClickListener { dismiss() }
        // The empty listener makes the content clickable, so taps inside it stop there instead of
        // reaching the root's dismiss.
        binding?.content?.setOnClickListener {  }
        binding?.image.setOnTapListener { dismiss() }
        binding?.list?.onTapUserCallback = {
            onTapUserDetailsCallback?.invoke(it)
            dismiss()
        }
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.let { openWindowInsets(it) }
        // A dim amount of zero removes the dimming behind the window.
        dialog?.window?.attributes?.dimAmount = 0f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is created, which is why it is done in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White)
    }
    
    private var onTapUserDetailsCallback: ((UserContribute?) -> Unit)? = null
    
    companion object {
        /**
         * A null FragmentManager shows nothing. The callback is stored on the new instance before
         * it is shown under the tag talk_contribute.
         */
        fun show(fm: FragmentManager?, bloc: ((UserContribute?) -> Unit)? = null) {
            fm?.let {
                val dialogFragment = ContributeDialogFragment()
                dialogFragment.onTapUserDetailsCallback = bloc
                dialogFragment.showNowOnly(fm, "talk_contribute")
            }
        }
    }
}

/*
 * Shows a bottom dialog that reports how many stickers are set out of 16 and offers an entry that
 * opens LiveInteractionDialogFragment. createView builds the binding from the inflated layout, and
 * the later hooks reach views only through it. Tapping outside the content or tapping the dismiss
 * image closes the dialog. Tapping the settings view opens the interaction dialog in the same
 * fragment manager and then closes this one.
 */
package com.selvavo.app.ui.live.stickers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.databinding.ProfileHeaderBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener

class LiveSettingInteractionDialogFragment:BaseAppDialogFragment() {
    companion object {
        /**
         * Shows nothing when fragmentManager is null; otherwise the tag is
         * live_setting_interaction_dialog.
         */
        fun show(fragmentManager: FragmentManager?) {
            val dialogFragment = LiveSettingInteractionDialogFragment()
            fragmentManager?.let { dialogFragment.showNowOnly(it, "live_setting_interaction_dialog") }
        }
    }
    private var binding: ProfileHeaderBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //弹框样式
        setStyle(STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White)
    }
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_live_seting_interaction, container, false)
        // missingId tracks the view being looked up, so the exception names the first absent one;
        // a missing view_line, for example, is reported after five lookups succeed.
        var missingId = R.id.cl_content_view
        val content = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content_view)
        if (content != null) {
            missingId = R.id.iv_dismiss
            val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_dismiss)
            if (image != null) {
                missingId = R.id.liveInterSwitchStickersView
                // liveInterSwitchStickersView and tv_setting_stickers must be present but are not
                // stored in the binding.
                if (ViewBindings.findChildViewById<LiveInterSwitchStickersView>(view, R.id.liveInterSwitchStickersView) != null) {
                    missingId = R.id.tv_setting_stickers
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_setting_stickers) != null) {
                        missingId = R.id.tv_stickers_number
                        val text = ViewBindings.findChildViewById<TextView>(view, R.id.tv_stickers_number)
                        if (text != null) {
                            missingId = R.id.view_line
                            val line = ViewBindings.findChildViewById<View>(view, R.id.view_line)
                            if (line != null) {
                                missingId = R.id.view_setting
                                val shadow = ViewBindings.findChildViewById<View>(view, R.id.view_setting)
                                if (shadow != null) {
                                    // The root must be a ConstraintLayout, or this cast throws.
                                    val rootLayout = view as ConstraintLayout
                                    binding = ProfileHeaderBinding(rootLayout, content, image, text, line, shadow)
                                    return rootLayout
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initView() {
        binding?.content?.setPadding(0, 0, 0, getNavigationBarHeight(activity)) //避免被导航栏遮盖
        // The count is read once, when the view is set up; with 3 stickers the label reads (3/16).
        binding?.text?.text = ("("+StickersCompat.getStickersNum()+"/16)")
    }

    override fun initListener() {
        // Taps on the root outside the content panel dismiss the dialog.
        binding?.rootLayout?.setOnClickListener {
            dismiss()
        }
        binding?.content?.setOnClickListener {
            //拦截点击，避免关闭弹框
        }
        binding?.image.setOnTapListener {
            dismiss()
        }
        binding?.shadow.setOnTapListener {
            // saveState is reset before the interaction dialog opens, so closing that dialog keeps
            // the stickers unless its label handler sets the flag again. parentFragmentManager is
            // used because this dialog is dismissed right after.
            StickersCompat.saveState = false
            LiveInteractionDialogFragment.show(parentFragmentManager)
            dismiss()
        }
    }



    override fun initWindow() {
        super.initWindow()
        // openWindowInsets runs only when the dialog has a window.
        dialog?.window?.let {
            it.openWindowInsets()
        }
        dialog?.window?.attributes?.let{
            it.dimAmount = 0.0f //设置是否背景变暗
        }
    }
}

/*
 * Shows a bottom-anchored settings dialog for live linking that holds four setting item views, two
 * of which open a block-user dialog. createView inflates the layout and builds the binding by
 * hand. initView, initListener and initWindow all reach the views through safe calls on that
 * binding, so they do nothing while it is still null. When the dialog is dismissed, the callback
 * passed to show receives dismissStart, unless onDismiss(Boolean) last recorded false.
 */
package com.selvavo.app.ui.live.link.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import app.databinding.LinkSettingsBinding2

class LiveLinkSettingDialogFragment : BaseAppDialogFragment() {


    /**
     * Assigned only in createView, and only after every required child view has been found.
     */
    private var binding: LinkSettingsBinding2? = null
    /**
     * Starts true, so a dismissal that never passes through onDismiss(Boolean) still notifies the
     * caller.
     */
    private var isShowOtherDialog = true
    /**
     * The value handed to onTabCallback on dismissal; the shown code only ever sets it to 1.
     */
    private var dismissStart = 1
    /**
     * Checks the required children one by one and updates missingId before each lookup, so the
     * exception names the first view that is absent. For example, if cl_content_view is found but
     * iv_dismiss is not, the message names iv_dismiss. tv_title is only checked for presence and
     * is not stored in the binding.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View?  {
        val view = inflater.inflate(R.layout.dialog_live_link_setting, container, false)
        var missingId = R.id.cl_content_view
        val contentView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content_view)
        if (contentView != null) {
            missingId = R.id.iv_dismiss
            val dismissView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_dismiss)
            if (dismissView != null) {
                missingId = io.rong.imkit.R.id.tv_title
                if (ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_title) != null) {
                    missingId = R.id.view_connection_Setting
                    val connectionSettingView =
                        ViewBindings.findChildViewById<LinkSettingItemView>(view, R.id.view_connection_Setting)
                    if (connectionSettingView != null) {
                        missingId = R.id.view_connection_user
                        val connectionUserView =
                            ViewBindings.findChildViewById<LinkSettingItemView>(view, R.id.view_connection_user)
                        if (connectionUserView != null) {
                            missingId = R.id.view_pk_Setting
                            val pkSettingView =
                                ViewBindings.findChildViewById<LinkSettingItemView>(view, R.id.view_pk_Setting)
                            if (pkSettingView != null) {
                                missingId = R.id.view_pk_user
                                val pkUserView =
                                    ViewBindings.findChildViewById<LinkSettingItemView>(view, R.id.view_pk_user)
                                if (pkUserView != null) {
                                    // The cast needs the layout root to be a ConstraintLayout; any
                                    // other root type throws ClassCastException here.
                                    val root = view as ConstraintLayout
                                    binding = LinkSettingsBinding2(root, contentView, dismissView,
                                        connectionSettingView, connectionUserView, pkSettingView, pkUserView)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initListener() {
        // A tap on the outer area outside the content panel closes the dialog.
        binding?.rootLayout?.setOnTapListener {
            dismiss()
        }
        binding?.container?.setOnTapListener {
            // 拦截内容区点击, 避免关闭弹窗
        }
        binding?.icon?.setOnTapListener {
            dismiss()
        }
        // Only items two and four get callbacks here, and they open the block-user dialog with
        // types 1 and 2.
        binding?.settingItemTwo?.itemCallback = {
            showLinkBlockUserDialog(1)
        }
        binding?.settingItemFour?.itemCallback = {
            showLinkBlockUserDialog(2)
        }
    }

    override fun initView() {
        // Bottom padding equal to the navigation bar height keeps the content above the bar once
        // openWindowInsets lets the window draw behind it.
        binding?.container?.setPadding(0,0,0,getNavigationBarHeight(activity))
        // Each item gets a distinct type from 1 to 4, matching its slot order in the binding.
        binding?.settingItemOne?.type = 1
        binding?.settingItemTwo?.type = 2
        binding?.settingItemThree?.type = 3
        binding?.settingItemFour?.type = 4
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.let {
            openWindowInsets(it)
        }
        val lp = dialog?.window?.attributes
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        lp?.dimAmount = 0f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because DialogFragment ignores setStyle once its Dialog has
        // been created.
        setStyle(STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White)
    }

    /**
     * Set only through the companion show method; it stays null otherwise.
     */
    private var onTabCallback : ((Int) -> Unit)? = null



    /**
     * The status is stored before delegating, so the later DialogInterface callback can read it.
     */
    override fun onDismiss(status: Boolean) {
        isShowOtherDialog = status
        super.onDismiss(status)
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A null callback is skipped, and the callback runs only after the base dismissal handling
        // has finished.
        if (isShowOtherDialog) onTabCallback?.invoke(dismissStart)
    }

    private fun showLinkBlockUserDialog(type: Int) {
        // parentFragmentManager places the block-user dialog in the same manager as this dialog,
        // and it throws IllegalStateException if this fragment is not attached.
        LiveLinkBlockUserDialogFragment.show(parentFragmentManager, type)
    }





    companion object {

        /**
         * A null manager shows nothing. The default callback does nothing, and the dialog is added
         * under the tag live_link_setting.
         */
        fun show(fragmentManager: FragmentManager?, bloc: ((Int) -> Unit) = {}) {
            fragmentManager?.let {
                LiveLinkSettingDialogFragment().apply {
                    onTabCallback = bloc
                }.showNowOnly(it,"live_link_setting")
            }
        }

    }




}

/*
 * Bottom dialog for ending a live co-host link or, when a PK is running, the PK. `show` creates
 * the fragment and stores the caller's callback on it. `createView` inflates the layout and builds
 * the binding by hand. `initView` reveals the PK row only for the link owner during a PK. The tap
 * handlers either dismiss the dialog or send the matching end request. A successful request runs
 * the callback and then closes the dialog.
 */
package com.selvavo.app.ui.live.link.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.databinding.LiveLinkEndBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.ixteren.wang.common.helper.openWindowInsets
import com.fennonia.net.ApiEngine
import com.fennonia.net.postActionLinkWithDefaults
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.live.link.LinkPKCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 连麦结束弹窗
 */
class LiveLinkEndDialogFragment : BaseAppDialogFragment() {

    /**
     * Assigned only in createView and null before that, so every later access goes through safe
     * calls.
     */
    private var binding: LiveLinkEndBinding? = null

    /**
     * 点击结束后回调
     */
    private var onTabCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the bottom, white dialog theme from the io.rong imkit resources instead of a theme
        // from this app.
        setStyle(STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White)
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.openWindowInsets()
        // A dim amount of 0 keeps the live screen behind the dialog at full brightness.
        dialog?.window?.attributes?.dimAmount = 0F
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_live_link_end, container, false)
        // 逐个查找必需的子控件，缺失时抛出异常并带上对应的资源名
        var missingId = R.id.cl_content_view
        // missingId is moved forward before each lookup, so the error below names the first view
        // that is absent. For example, if iv_dismiss is not in the layout, the throw reports
        // R.id.iv_dismiss.
        val clContentView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content_view)
        if (clContentView != null) {
            missingId = R.id.iv_dismiss
            val ivDismiss = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_dismiss)
            if (ivDismiss != null) {
                missingId = R.id.tv_clear
                val tvClear = ViewBindings.findChildViewById<TextView>(view, R.id.tv_clear)
                if (tvClear != null) {
                    missingId = R.id.tv_end_connection
                    val tvEndConnection = ViewBindings.findChildViewById<TextView>(view, R.id.tv_end_connection)
                    if (tvEndConnection != null) {
                        missingId = R.id.tv_end_pk
                        val tvEndPk = ViewBindings.findChildViewById<TextView>(view, R.id.tv_end_pk)
                        if (tvEndPk != null) {
                            missingId = R.id.view_line
                            val viewLine = ViewBindings.findChildViewById<View>(view, R.id.view_line)
                            if (viewLine != null) {
                                missingId = R.id.view_line_pk
                                val viewLinePk = ViewBindings.findChildViewById<View>(view, R.id.view_line_pk)
                                if (viewLinePk != null) {
                                    // The root view is cast to ConstraintLayout, so a layout whose
                                    // root has another type fails here with a ClassCastException.
                                    binding = LiveLinkEndBinding(
                                        view as ConstraintLayout,
                                        clContentView,
                                        ivDismiss,
                                        tvClear,
                                        tvEndConnection,
                                        tvEndPk,
                                        viewLine,
                                        viewLinePk,
                                    )
                                    return view
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the seven lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initView() {
        // Both checks must pass. In any other case the PK button and its divider keep the
        // visibility set in the layout.
        if (LinkPKCompat.isLinkOwner() && LinkPKCompat.isPk()) {
            binding?.tvEndPk?.visibility = View.VISIBLE
            binding?.viewLinePk?.visibility = View.VISIBLE
        }
    }

    override fun initListener() {
        // The root fills the dialog window, so a tap outside the content panel closes the dialog.
        binding?.root?.setOnTapListener {
            dismiss()
        }
        // The panel gets its own handler that does nothing, so taps inside the panel do not reach
        // the root's dismiss handler.
        binding?.clContentView?.setOnTapListener { }
        binding?.ivDismiss?.setOnTapListener {
            dismiss()
        }
        binding?.tvClear.setOnTapListener {
            dismiss()
        }
        binding?.tvEndConnection.setOnTapListener {
            endLink()
        }
        binding?.tvEndPk.setOnTapListener {
            endPk()
        }
    }

    /**
     * 结束连麦
     */
    private fun endLink() {
        // Runs in the fragment's lifecycleScope, so the coroutine is cancelled if the fragment is
        // destroyed before the response arrives.
        lifecycleScope.launch(Dispatchers.Main) {
            // 请求服务器
            val resp = ApiEngine.request(context) {
                // Sends the current link id together with the fixed action code 5.
                postActionLinkWithDefaults(
                    this,
                    LinkPKCompat.getLinkId(),
                    5,
                )
            }
            // If the response is null or not a success, the dialog stays open and the callback is
            // not called, so the user can tap again.
            if (resp != null && isSuccess(resp)) {
                onTabCallback?.invoke()
                dismiss()
            }
        }
    }

    /**
     * 结束PK
     */
    private fun endPk() {
        lifecycleScope.launch(Dispatchers.Main) {
            // 请求服务器
            val resp = ApiEngine.request(context) {
                // The same request as in endLink, except that it sends the PK id and action code
                // 6.
                postActionLinkWithDefaults(
                    this,
                    LinkPKCompat.getPkId(),
                    6,
                )
            }
            // Handles results the same way as endLink: only a success runs the callback and
            // dismisses.
            if (resp != null && isSuccess(resp)) {
                onTabCallback?.invoke()
                dismiss()
            }
        }
    }

    companion object {
        /**
         * If fragmentManager is null, nothing is shown and bloc never runs.
         */
        fun show(
            fragmentManager: FragmentManager?,
            bloc: () -> Unit,
        ) {
            fragmentManager?.run {
                LiveLinkEndDialogFragment().apply {
                    // The callback is kept only in this instance's field and not in the fragment
                    // arguments, so a fragment rebuilt by the system would have no callback.
                    onTabCallback = bloc
                }.let {
                    // Shows the dialog with the tag "live_link_end".
                    it.showNowOnly(this, "live_link_end")
                }
            }
        }
    }

}

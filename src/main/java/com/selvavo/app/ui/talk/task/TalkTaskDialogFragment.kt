/*
 * Shows a task web page inside a bottom-styled dialog. show() creates the fragment and stores the
 * URL in a field. createView inflates the layout and builds the binding, which is the state shared
 * with the later setup methods. initView sets up the WebView, registers one NativeBridge under two
 * JavaScript names and loads the URL. The dialog closes on a tap outside the content, or through
 * the bridge callback once the WebView has no page to go back to.
 */
package com.selvavo.app.ui.talk.task

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.databinding.WebViewBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.umanch.andzdq.R
import com.selvavo.app.helper.NativeBridge
import com.selvavo.app.helper.initWebGameSettings

class TalkTaskDialogFragment : BaseAppDialogFragment() {

    private var binding: WebViewBinding? = null
    private var taskUrl: String? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_talk_task_fragment, container, false)
        val cl_content_view = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content_view)
        // The progress bar and WebView ids come from io.rong.imkit.R, while the content container
        // id comes from the app's own R.
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, io.rong.imkit.R.id.progressBar)
        val webView = ViewBindings.findChildViewById<WebView>(view, io.rong.imkit.R.id.webView)

        // A binding is built only when all three children exist; otherwise the method throws
        // instead of returning a view.
        if (cl_content_view != null && progressBar != null && webView != null) {
            binding =
                WebViewBinding(
                    view as ConstraintLayout,
                    cl_content_view,
                    progressBar,
                    webView
                )

            return view
        }

        // Report the first required child view that is missing
        val missingId = when {
            cl_content_view == null -> R.id.cl_content_view
            progressBar == null -> io.rong.imkit.R.id.progressBar
            else -> io.rong.imkit.R.id.webView
        }
        // getResourceName gives the full package:type/entry name, so the message identifies the
        // exact missing id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListener() {
        // The root fills the dialog window, so a tap anywhere outside the content area closes the
        // dialog.
        binding?.rootView?.setOnClickListener {
            dismiss()
        }
        // Consume clicks on the content so they don't reach the root's dismiss
        binding?.content?.setOnClickListener {
        }
    }

    override fun initView() {
        binding?.content?.setPadding(
            0, 0, 0,
            getNavigationBarHeight(activity)
        )
        binding?.let {
            it.webView.initWebGameSettings()
        }
        // The callback walks back through the WebView history one page at a time and only closes
        // the dialog once canGoBack() is false.
        val nativeBridge = NativeBridge {
            if (binding?.webView?.canGoBack() == true) {
                binding?.webView?.goBack()
            } else {
                dismiss()
            }
        }
        // The same bridge object is exposed under both names, so a page calling either name
        // reaches the same callback.
        binding?.webView?.addJavascriptInterface(nativeBridge, "JSBridgeService")
        binding?.webView?.addJavascriptInterface(nativeBridge, "WebViewJavascriptBridge")
        binding?.webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                val progress = newProgress
                // The bar is hidden only when progress reaches 100. Nothing here shows it again,
                // so later page loads run without it.
                if (progress == 100) {
                    binding?.progressBar?.visibility = View.GONE
                }
            }
        }

        val task = taskUrl
        val bind = binding

        // A null URL, or a binding missing because createView did not build one, closes the dialog
        // without loading anything.
        if (task == null || bind == null) {
            dismiss()
            return
        }

        bind.webView.loadUrl(task)
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.let {
            openWindowInsets(it)
        }
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        dialog?.window?.attributes?.let { p ->
            p.dimAmount = 0f
        }
    }

    companion object {
        fun show(fragmentManager: FragmentManager?, taskUrl: String? = null) {
            // With no FragmentManager, the call returns and no dialog is created.
            if (fragmentManager == null) return
            TalkTaskDialogFragment().apply {
                // The URL is kept in a plain field, not in the fragment arguments.
                this.taskUrl = taskUrl
            }.showNowOnly(
                fragmentManager,
                "talk_task"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL, // style需要用到的样式
            io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White
        ) // themeResId应用到Dialogfragment的主题
    }
}

/*
 * Hosts a BridgeWebView screen that loads a page either from a WebData extra (title and url) or
 * from a plain "url" string extra, and lets the page call back into native code. initBindingView
 * builds the view binding by hand and reads the extras. initView then wires the web settings, the
 * chrome client and the named bridge handlers, loads the page and pads the root for the system
 * bars. The companion's bridge handlers take the activity as their target and open other screens,
 * log out, or step back through web history. A file input in the page goes through a permission
 * request and an image chooser, and the result is handed back through one stored callback.
 */
package com.selvavo.app.ui.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.common.base.network.user.User
import com.common.base.scheme.SchemeCompat
import com.common.base.utils.LogUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.getSystemBarsHeight
import com.ixteren.wang.common.helper.setNavigationBarsColor
import com.ixteren.wang.common.helper.setStatusBarsColor
import com.ixteren.wang.common.permission.READ_MEDIA_IMAGES_VIDEO
import com.ixteren.wang.common.permission.requestPermissions
import com.ixteren.wang.media.model.FileBean
import com.selvavo.app.helper.NativeBridge
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.badge.BadgeActivity
import com.selvavo.app.ui.moment.MomentDetailsActivity
import com.selvavo.app.ui.personal.startUserDetailsActivity
import com.selvavo.app.ui.prop.backpack.BackpackActivity
import com.selvavo.app.ui.talk.compat.ChatroomCompat
import com.selvavo.app.ui.video.ChooseImageActivity
import app.databinding.ActivityWebviewBinding
import io.rong.imkit.R
import webbridge.BridgeHandler
import webbridge.BridgeWebViewClient
import java.io.File

class WebViewActivity : BaseCompatActivity() {
    /**
     * Stays null until initBindingView assigns it. Most uses are safe calls that do nothing before
     * then, but initWebSetting dereferences it with !!.
     */
    private var binding: ActivityWebviewBinding? = null
    /**
     * Null when the activity is started without the "intent_data_key" extra, and that null selects
     * the plain-url branch in initView.
     */
    private var webData: WebData? = null
    /**
     * Read from "intent_data_key_two". It only affects the status bar colour, in the branch where
     * WebData has an empty title.
     */
    private var isDark = false

    /**
     * Holds the page's pending file-chooser callback from onShowFileChooser until a result
     * arrives. The OK, cancel and refusal paths each answer it and then clear it.
     */
    private var fileUploadPathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED. Results are routed to onChooseImageResult.
     */
    private val chooseImageLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onChooseImageResult(this, result) }

    /**
     * Must run after initBindingView, because the web view client line below uses binding!! and
     * throws if the binding is missing.
     */
    @SuppressLint("JavascriptInterface")
    private fun initWebSetting() {
        binding?.webView?.settings?.useWideViewPort = true
        binding?.webView?.settings?.loadWithOverviewMode = true
        binding?.webView?.settings?.cacheMode = WebSettings.LOAD_DEFAULT
        binding?.webView?.settings?.domStorageEnabled = true
        binding?.webView?.settings?.databaseEnabled = true
        // Points the WebView database storage at the app's private files directory.
        binding?.webView?.settings?.databasePath = applicationContext.filesDir.absolutePath

        binding?.webView?.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The bar is only hidden here, at 100 percent, and nothing shown re-displays it
                // for later page loads.
                if (newProgress == 100) {
                    binding?.progressBar?.visibility = View.GONE
                }
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // The callback is stored, not answered yet. Returning true tells WebView that the
                // app will call onReceiveValue later.
                fileUploadPathCallback = filePathCallback
                startChooseImage()
                return true
            }
        }
        binding?.webView?.webViewClient = MyWebViewClient(binding!!.webView)

        // Each string is the handler name the page calls. The lambda forwards the page's data
        // string and response handler to a companion function, with this activity as the target.
        binding?.webView?.registerHandler("closeWindow") { data, function -> closeWindow(this, data, function) }
        binding?.webView?.registerHandler("toDetails") { data, function -> openUserDetails(this, data, function) }
        binding?.webView?.registerHandler("toChatroom") { data, function -> openChatroom(this, data, function) }
        binding?.webView?.registerHandler("toLiveRoom") { data, function -> openLiveRoom(this, data, function) }
        binding?.webView?.registerHandler("toBackpack") { data, function -> openBackpack(this, data, function) }
        binding?.webView?.registerHandler("toMoment") { data, function -> openMoment(this, data, function) }
        binding?.webView?.registerHandler("toBadge") { data, function -> openBadge(this, data, function) }
        binding?.webView?.registerHandler("logout") { data, function -> logout(this, data, function) }
        binding?.webView?.registerHandler("toChat") { data, function -> openChat(this, data, function) }

        // Exposes NativeBridge to page scripts under the name "JSBridgeService". Its callback goes
        // back through web history, the same way closeWindow does.
        binding?.webView?.addJavascriptInterface(
            NativeBridge { goBackFromMenu(this) },
            "JSBridgeService"
        )
        // WebView.resumeTimers acts on the timers of all WebViews in the process, not only this
        // one.
        binding?.webView?.resumeTimers()
    }

    /**
     * The chooser is launched only from the grant callback, so the stored callback waits across
     * the permission dialog.
     */
    private fun startChooseImage() {
        this.requestPermissions(READ_MEDIA_IMAGES_VIDEO, { launchChooser(this) }) {
            // Refused: the page's input still gets its empty answer, or the web view opens no later chooser
            fileUploadPathCallback?.onReceiveValue(null)
            fileUploadPathCallback = null
            false
        }
    }

    /**
     * Inflates without a parent and then looks up progressBar, toolbar, tv_title and webView in
     * that order. The first one that is missing ends the chain and causes the throw below.
     */
    override fun initBindingView() {
        val rootView = layoutInflater.inflate(R.layout.activity_webview, null, false)
        // Tracks the view currently looked up so a missing one can be reported by name
        var missingId = R.id.progressBar
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.progressBar)
        if (progressBar != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(rootView, R.id.toolbar)
            if (toolbar != null) {
                missingId = R.id.tv_title
                val tvTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_title)
                if (tvTitle != null) {
                    missingId = R.id.webView
                    val webView = ViewBindings.findChildViewById<BridgeWebView>(rootView, R.id.webView)
                    if (webView != null) {
                        // This cast assumes the layout's root view is a ConstraintLayout.
                        val layout = rootView as ConstraintLayout
                        binding = ActivityWebviewBinding(layout, progressBar, toolbar, tvTitle, webView)
                        setContentView(layout)
                        bindToolbar(binding?.toolbar, R.drawable.bt_start_black)

                        // The extras are read here so that initView, which runs afterwards, can
                        // choose its branch.
                        webData = intent.getParcelableExtra("intent_data_key")
                        isDark = intent.getBooleanExtra("intent_data_key_two", false)
                        return
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the toolbar is absent,
        // missingId was last set to R.id.toolbar, and that resource name appears in the exception.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        initWebSetting()

        // In the plain-url branch the title is never set and the toolbar stays visible. When the
        // "url" extra is absent, no page is loaded.
        if (null == webData) {
            val url = intent.getStringExtra("url")
            url?.let {
                binding?.webView?.loadUrl(it)
            }
            getSystemBarsHeight { top, bottom ->
                binding?.root?.setPadding(0, top, 0, bottom)
            }
            LogUtils.d("web load url-->${url}")
        } else {
            binding?.tvTitle?.text = webData?.title
            LogUtils.d("web load url-->${webData?.url}")

            // finish() does not return from initView, so the steps below still run, loading an
            // empty string, before the activity closes.
            if (TextUtils.isEmpty(webData?.url)) {
                finish()
            }
            binding?.webView?.loadUrl(webData?.url ?: "")

            // With no title, the toolbar is hidden and only bottom padding is applied, so the page
            // extends under the status bar.
            if (webData?.title.isNullOrEmpty()) {
                binding?.toolbar?.visibility = View.GONE
                setStatusBarsColor(this, isDark)
                setNavigationBarsColor(this, true)
                getSystemBarsHeight { _, bottom ->
                    binding?.root?.setPadding(0, 0, 0, bottom)
                }
            } else {
                getSystemBarsHeight { top, bottom ->
                    binding?.root?.setPadding(0, top, 0, bottom)
                }
            }
        }
    }

    /**
     * Steps back one entry in the web history when one exists, and otherwise closes the screen.
     * Reached from closeWindow and from NativeBridge.
     */
    private fun onGoBack() {
        LogUtils.d("web onGoBack")
        if (binding?.webView?.canGoBack() == true) {
            LogUtils.d("web onGoBack 1111")
            binding?.webView?.goBack()
        } else {
            finish()
        }
    }

    /**
     * System back also walks the web history first, and only defers to the base handling when
     * there is nothing left to go back to.
     */
    override fun onBackDispatcher(): Boolean {
        if (binding?.webView?.canGoBack() == true) {
            binding?.webView?.goBack()
            return true
        }
        return super.onBackDispatcher()
    }

    companion object {
        /**
         * Uses the same extra keys that initBindingView reads. It never sets "url", so with the
         * default null webData the launched screen loads nothing.
         */
        fun newIntent(context: Context?, webData: WebData? = null, isDark: Boolean = false): Intent =
            Intent(context, WebViewActivity::class.java)
                .putExtra("intent_data_key", webData)
                .putExtra("intent_data_key_two", isDark)

        private fun closeWindow(target: WebViewActivity, data: String, function: BridgeHandler) {
            target.onGoBack()
        }

        private fun openUserDetails(target: WebViewActivity, data: String, function: BridgeHandler) {
            target.startUserDetailsActivity(data)
        }

        private fun openChatroom(target: WebViewActivity, data: String, function: BridgeHandler) {
            // data carries a room id as text. toIntOrNull turns non-numeric text such as "abc"
            // into null, and that null is still passed to switchRoom.
            if (data.isNotEmpty()) {
                ChatroomCompat.switchRoom(target.activity, data.toIntOrNull())
            }
        }

        private fun openLiveRoom(target: WebViewActivity, data: String, function: BridgeHandler) {
            if (data.isNotEmpty()) {
                // Same as openChatroom, except switchRoom receives true as a third argument.
                ChatroomCompat.switchRoom(target.activity, data.toIntOrNull(), true)
            }
        }

        private fun openBackpack(target: WebViewActivity, data: String, function: BridgeHandler) {
            AppCompat.startActivity(target.activity, BackpackActivity.newIntent(target.activity))
        }

        private fun openMoment(target: WebViewActivity, data: String, function: BridgeHandler) {
            if (data.isNotEmpty()) {
                MomentDetailsActivity.start(target.activity, data.toIntOrNull())
            }
        }

        private fun openBadge(target: WebViewActivity, data: String, function: BridgeHandler) {
            BadgeActivity.start(target.activity, data)
        }

        private fun logout(target: WebViewActivity, data: String, function: BridgeHandler) {
            // Clears the user session, opens the login screen and then closes this screen, in that
            // order.
            User.logout()
            SchemeCompat.start2SchemeLoginActivity()
            target.finish()
        }

        private fun openChat(target: WebViewActivity, data: String, function: BridgeHandler) {
            ImCompat.startConversationActivity(target.activity, data)
        }

        private fun onChooseImageResult(target: WebViewActivity, data: ActivityResult) {
            when (data.resultCode) {
                Activity.RESULT_OK -> {
                    // On success, reads a FileBean from "result_intent_data". If the FileBean or
                    // its upload path is missing, the page receives null instead of a one-element
                    // Uri array.
                    data.data?.getParcelableExtra<FileBean>("result_intent_data")?.let { image ->
                        val uris = arrayListOf<Uri>()
                        image.getUploadFilePath(target.activity)?.let { path ->
                            uris.add(Uri.fromFile(File(path)))
                            target.fileUploadPathCallback?.onReceiveValue(uris.toTypedArray())
                        } ?: target.fileUploadPathCallback?.onReceiveValue(null)
                    } ?: target.fileUploadPathCallback?.onReceiveValue(null)
                    // Clearing the callback lets a later onShowFileChooser store a fresh one.
                    target.fileUploadPathCallback = null
                }

                // Result codes other than OK and CANCELED fall through to the else branch, which
                // leaves the callback pending and uncleared.
                Activity.RESULT_CANCELED -> {
                    target.fileUploadPathCallback?.onReceiveValue(null)
                    target.fileUploadPathCallback = null
                }

                else -> {}
            }
        }

        private fun launchChooser(target: WebViewActivity) {
            // Starts ChooseImageActivity with maxNum = 1 through chooseImageLauncher, so its
            // result returns to onChooseImageResult.
            target.chooseImageLauncher.launch(
                ChooseImageActivity.newIntent(
                    target,
                    maxNum = 1,
                )
            )
        }

        private fun goBackFromMenu(target: WebViewActivity) {
            target.onGoBack()
        }
    }

    /**
     * Adds nothing to BridgeWebViewClient. It only binds that client to the given BridgeWebView.
     */
    class MyWebViewClient(webView: BridgeWebView) : BridgeWebViewClient(webView)

    /**
     * Carries the page title and url between activities. writeToParcel and the Parcel constructor
     * must keep the same title-then-url order, or the two values swap.
     */
    class WebData() : Parcelable {
        var title: String? = null

        var url: String? = null

        constructor(parcel: Parcel) : this() {
            title = parcel.readString()
            url = parcel.readString()
        }

        constructor(title: String?, url: String?) : this() {
            this.title = title
            this.url = url
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(url)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<WebData> {
            override fun createFromParcel(parcel: Parcel): WebData {
                return WebData(parcel)
            }

            override fun newArray(size: Int): Array<WebData?> {
                return arrayOfNulls(size)
            }
        }
    }

}

/*
 * Extension functions set up WebViews for inline HTML and game pages and pass native state into
 * page scripts. The loaders turn on JavaScript and viewport fitting, then load content through
 * loadDataWithBaseURL with a null base URL; loadStringData first fills template placeholders with
 * toWebData. The game helpers post script calls onto the view's queue to send the coin balance and
 * visibility state. pause hides and mutes the page and stops its timers, and resume undoes each
 * step and then refreshes the wallet.
 */
package com.selvavo.app.helper

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.selvavo.app.ui.garden.html.JavaScriptInterface
import com.selvavo.app.ui.garden.html.JavaWebViewClient
import com.selvavo.app.ui.talk.compat.GameAudioCompat

@SuppressLint("SetJavaScriptEnabled")
fun WebView.initWebGameSettings(){
    setBackgroundColor(0)
	settings.javaScriptEnabled = true
	settings.useWideViewPort = true
	settings.loadWithOverviewMode = true
	settings.cacheMode = WebSettings.LOAD_DEFAULT
	settings.domStorageEnabled = true
	settings.databaseEnabled = true
	settings.databasePath = context.applicationContext.filesDir.absolutePath
	settings.setSupportZoom(true)
	// A plain WebViewClient keeps navigation inside this view instead of handing links to another
	// app.
	webViewClient = WebViewClient()
}

@SuppressLint("SetJavaScriptEnabled")
fun WebView?.loadHtmlData(string: String?) {
	LogUtils.d("web load html data:$string")

	// pauseTimers in pause() stops timers for every WebView in the process, so they are restarted
	// before loading.
	this?.resumeTimers()
	this?.settings?.javaScriptEnabled = true
	this?.settings?.useWideViewPort = true
	this?.settings?.loadWithOverviewMode = true
	this?.settings?.setSupportZoom(true)
	// Page scripts must call the bridge by this exact name, spelling included.
	this?.addJavascriptInterface(JavaScriptInterface(this.context), "imagelistner")
	this?.webViewClient = JavaWebViewClient()
	this?.webChromeClient = object : WebChromeClient() {
		override fun getDefaultVideoPoster(): Bitmap? {
			// Returns a 1x1 bitmap as the default video poster instead of null.
			return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
		}
	}

	// A null string loads an empty page.
	this?.loadDataWithBaseURL(null, string ?: "", "text/html", "utf-8", null)
}

@SuppressLint("SetJavaScriptEnabled")
fun WebView?.loadStringData(string: String?, page: Int = 0) {
	this?.setBackgroundColor(0)
	this?.settings?.javaScriptEnabled = true
	this?.settings?.useWideViewPort = true
	this?.settings?.loadWithOverviewMode = true
	this?.webViewClient = WebViewClient()
	// A null string becomes an empty string in toWebData, and page picks the colour set from
	// JsData.
	this?.loadDataWithBaseURL(null, string.toWebData(page), "text/html", "utf-8", null)
}

fun WebView.updateWallet() {
    // post puts the script call on the view's thread, so these helpers may be called from any
    // thread; the empty callback ignores the script's result.
    post {
        evaluateJavascript("javascript:updateWallet(${User.coin})") {}
    }
}

fun WebView.walletUpdate() {
    post {
        // Unlike updateWallet, this sends a JSON object whose gold field is the balance after
        // toInt.
        evaluateJavascript("javascript:walletUpdate({\"gold\":${User.coin.toInt()}})") {}
    }
}

private fun WebView.mute(mute: Boolean = false) {
    post {
        // mute true sends {"type":"hidden"} and false sends {"type":"show"}.
        val jsonObject = "{\"type\":\"${if (mute) "hidden" else "show"}\"}"
        LogUtils.d("web js gameView:$jsonObject")
        evaluateJavascript("javascript:gameView($jsonObject)") {}
    }
}

fun WebView.onBack() {
    post {
        loadUrl("javascript:window.HttpTool.NativeToJs('ExitGame')")
    }
}

fun WebView.pause() {
    LogUtils.d("live game load success WebView onPause")
    visibility = View.GONE
    // The mute script is posted, so it runs after pause has returned.
    mute(true)
    onPause()
    pauseTimers()
    GameAudioCompat.stopAllEffect()
}
fun WebView.resume(){
    visibility = View.VISIBLE
    mute(false)
    onResume()
    resumeTimers()
	// Sends the current User.coin once the page is running again.
	walletUpdate()
}

// Replaces template placeholders with local asset paths and the page's colours
private fun String?.toWebData(page: Int = 0) = this?.replace(":ImageCoin", "file:///android_asset/image/ic_coin.webp")
    ?.replace(":ImageDiamond", "file:///android_asset/image/ic_diamond.webp")
    ?.replace(":ImageLevel0", "file:///android_asset/image/ic_lv0.webp")
    // Level 10 goes before level 1, whose placeholder is the start of its own
    ?.replace(":ImageLevel10", "file:///android_asset/image/ic_lv_svip.webp")
    ?.replace(":ImageLevel1", "file:///android_asset/image/ic_lv1.webp")
    ?.replace(":ImageLevel2", "file:///android_asset/image/ic_lv2.webp")
    ?.replace(":ImageLevel3", "file:///android_asset/image/ic_lv3.webp")
    ?.replace(":ImageLevel4", "file:///android_asset/image/ic_lv4.webp")
    ?.replace(":ImageLevel5", "file:///android_asset/image/ic_lv5.webp")
    ?.replace(":ImageLevel6", "file:///android_asset/image/ic_lv6.webp")
    ?.replace(":ImageLevel7", "file:///android_asset/image/ic_lv7.webp")
    ?.replace(":ImageLevel8", "file:///android_asset/image/ic_lv8.webp")
    ?.replace(":ImageLevel9", "file:///android_asset/image/ic_lv9.webp")
    ?.replace(":Color1", JsData.getColor1(page))
    ?.replace(":Color2", JsData.getColor2(page))
    ?.replace(":Color3", JsData.getColor3(page))
    ?.replace(":Color4", JsData.getColor4(page))
    // 栖地族徽
    ?.replace(":IconLevel1", "file:///android_asset/image/ic_family_level_1_icon.webp")
    ?.replace(":IconLevel2", "file:///android_asset/image/ic_family_level_2_icon.webp")
    ?.replace(":IconLevel3", "file:///android_asset/image/ic_family_level_3_icon.webp")
    ?.replace(":IconLevel4", "file:///android_asset/image/ic_family_level_4_icon.webp")
    ?: ""

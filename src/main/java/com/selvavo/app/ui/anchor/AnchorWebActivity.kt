/*
 * Shows a web page in a WebView under a title and can make the user wait before confirming. In
 * done mode a WaitTimerTaskImpl countdown drives onRun, which relabels the done button until it
 * reaches zero and then checks it. The button appears once the page finishes loading, and back is
 * blocked. Tapping the checked button saves a study rule chosen by type and closes the screen on
 * success.
 */
package com.selvavo.app.ui.anchor

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.common.base.common.base.BaseAppActivity
import com.common.base.common.utils.WaitTimerTaskImpl
import com.ixteren.wang.common.impl.OnFastClickListener
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R

import app.databinding.WebPageBinding as ActivityAnchorWebBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AnchorWebActivity : BaseAppActivity(), WaitTimerTaskImpl.OnTimerTaskListener {

    companion object {
        /**
         * Packs url, title, type and showDone under the extra keys that initView reads back.
         */
        fun newIntent(
            context: Context?,
            url: String? = null,
            title: String? = null,
            type: Int = 0,
            showDone: Boolean = false
        ): Intent {
            return Intent(context, AnchorWebActivity::class.java)
                .putExtra("intent_data_key", url)
                .putExtra("intent_data_key_two", title)
                .putExtra("intent_data_key_three", type)
                .putExtra("intent_data_key_four", showDone)
        }
    }

    private var binding: ActivityAnchorWebBinding? = null
    private var timeTask: WaitTimerTaskImpl? = null
    private var maxTime: Int = 15
    private var showDone: Boolean = false
    private var type = 0

    override fun initBindingView() {
        val binding = ActivityAnchorWebBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
    }

    override fun initView() {
        val url = intent.getStringExtra("intent_data_key")
        val title = intent.getStringExtra("intent_data_key_two")
        showDone = intent.getBooleanExtra("intent_data_key_four",false)
        type = intent.getIntExtra("intent_data_key_three",0)

        initWebView()
        binding?.tvTitle?.text = title

        // finish() does not stop this method, so the setup below still runs for this instance.
        if (url.isNullOrEmpty()) {
            finish()
        }
        binding?.webView?.loadUrl(url ?: "")
        if (showDone) {
            timeTask = WaitTimerTaskImpl()
            timeTask?.start(this)
        }else{
            bindToolbar(binding?.toolbar, R.drawable.bt_start_black)
            binding?.tvDone?.visibility = View.GONE
            binding?.tvDone?.isChecked = true
            refreshConfirm(0)
        }
    }

    override fun initListener() {
        binding?.tvDone?.setOnClickListener(object :
            OnFastClickListener() {
            override fun onClickView(v: View) {
                // In done mode the button is checked only when onRun's countdown reaches zero, so
                // earlier taps do nothing.
                if (binding?.tvDone?.isChecked == true) {
                    saveStudyRule()
                }
            }
        })
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        binding?.webView?.settings?.javaScriptEnabled = true
        binding?.webView?.settings?.useWideViewPort = true
        binding?.webView?.settings?.loadWithOverviewMode = true
        binding?.webView?.webViewClient = WebViewClient()
        binding?.webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // At 100 percent the progress bar is hidden, and in done mode the done button is
                // shown, possibly still counting down.
                if (newProgress == 100) {
                    binding?.progressBar?.visibility = View.GONE
                    if (showDone) {
                        binding?.tvDone?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onBackDispatcher(): Boolean {
        // In done mode a back press skips the base handling and returns true, which leaves the
        // done button as the way out.
        if (showDone) return true
        return super.onBackDispatcher()
    }

    override fun onDestroy() {
        super.onDestroy()
        timeTask?.stop()
    }

    override fun onRun(nowTime: Long, time: Int) {
        val leftTime = maxTime - time
        // The done button becomes usable once the countdown reaches zero
        runOnUiThread {
            // For example, with maxTime 15 and time 10, leftTime is 5 and the button reads "(5) "
            // plus the done string in grey. At time 15 or later it shows the plain label in white,
            // is checked, and the timer stops. Running on the UI thread keeps these view changes
            // on the main thread.
            refreshConfirm(leftTime)
            if (leftTime <= 0) {
                binding?.tvDone?.isChecked = true
                timeTask?.stop()
            }
        }
    }

    private fun refreshConfirm(seconds: Int) {
        if (seconds <= 0) {
            binding?.tvDone?.text = "" + getString(R.string.done)
            binding?.tvDone?.setTextColor(ContextCompat.getColor(this, R.color.white))
        } else {
            binding?.tvDone?.text = "(" + seconds + ") " + getString(R.string.done)
            binding?.tvDone?.setTextColor(ContextCompat.getColor(this, R.color.color_9F9F9F))
        }
    }

    private fun saveStudyRule() {
        // type 1 picks the beginner tutorial rule, and every other type saves the working standard
        // rule.
        val course = if(type == 1) "beginner_tutorial_rule" else "working_standard_rule"
        lifecycleScope.launch(Dispatchers.Main){
            ApiEngine.request(activity) {
                this.saveStudyRule(course)
            }?.let {
                // The screen closes only when the response reports success. A null result or a
                // failure leaves it open, so the user can tap again.
                if (it.isSuccess) {
                    finish()
                }
            }
        }
    }
}

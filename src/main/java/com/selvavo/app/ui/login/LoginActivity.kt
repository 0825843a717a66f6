/*
 * Shows the login entry screen. It binds the layout by hand, checking each child view and throwing
 * if one is missing. Once bound, it ends the IM, call, RTM, matching and room sessions. It plays a
 * bundled video behind the screen and keeps that video in step with pause, resume and destroy. It
 * shows agreement text with two tappable links and buttons for account login and registration, and
 * it closes itself when a "login_success" event arrives.
 */
package com.selvavo.app.ui.login

import android.content.Context
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.common.base.common.base.BaseAppActivity
import com.common.base.event.XEvent
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.utils.StringUtil
import com.fennonia.agora.AgoraCompat
import com.fennonia.net.ApiUrl
import com.fennonia.net.act.ActCompat
import com.umanch.andzdq.R
import com.selvavo.app.compat.AnchorCompat
import com.selvavo.app.helper.backDispatcher
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.rtc.RtmCompat
import com.selvavo.app.ui.dialog.DialogUpdateFragment
import com.selvavo.app.ui.helper.UpdateCompat
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.ui.web.WebViewActivity

import app.databinding.ActivityLoginBinding

import xyz.doikki.videoplayer.player.VideoView

class LoginActivity : BaseAppActivity() {

    /**
     * Stays null until initBindingView finds every view; all later uses go through safe calls, so
     * they do nothing while it is null.
     */
    private var binding: ActivityLoginBinding? = null

    companion object {
        /**
         * The context may be null and is passed straight to the Intent constructor.
         */
        fun newIntent(context: Context?): Intent = Intent(context, LoginActivity::class.java)
    }

    override fun initBindingView() {
        // Inflated without a parent; setContentView below attaches it.
        val view = layoutInflater.inflate(R.layout.activity_login, null, false)
        // id of the view that is checked next; reported if it is missing
        var missingId = R.id.cb_agree
        // Views are checked in a fixed order: cb_agree, ll_bottom_view, tv_agreement,
        // tv_login_account, tv_register, videoView. cb_agree and ll_bottom_view are only checked
        // for presence and are not kept in the binding. For example, if tv_register is absent, the
        // code falls out with missingId set to tv_register, and the exception names it.
        if (ViewBindings.findChildViewById<CheckBox>(view, R.id.cb_agree) != null) {
            missingId = R.id.ll_bottom_view
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_bottom_view) != null) {
                missingId = R.id.tv_agreement
                val tvAgreement = ViewBindings.findChildViewById<TextView>(view, R.id.tv_agreement)
                if (tvAgreement != null) {
                    missingId = R.id.tv_login_account
                    val tvLoginAccount = ViewBindings.findChildViewById<TextView>(view, R.id.tv_login_account)
                    if (tvLoginAccount != null) {
                        missingId = R.id.tv_register
                        val tvRegister = ViewBindings.findChildViewById<TextView>(view, R.id.tv_register)
                        if (tvRegister != null) {
                            // This id comes from the io.rong.imkit R class, not the app's R.
                            missingId = io.rong.imkit.R.id.videoView
                            val videoView = ViewBindings.findChildViewById<VideoView>(view, io.rong.imkit.R.id.videoView)
                            if (videoView != null) {
                                // The cast needs the layout root to be a ConstraintLayout; any
                                // other root throws ClassCastException.
                                val layout = view as ConstraintLayout
                                binding = ActivityLoginBinding(layout, tvAgreement, tvLoginAccount, tvRegister, videoView)
                                setContentView(layout)

                                // Session teardown runs only after every view was found and the
                                // content is set.
                                ImCompat.logout()
                                AgoraCompat.leaveChannel("login")
                                ActCompat.logout()
                                RtmCompat.release();
                                AnchorCompat.getInstance()?.stopMatching()
                                TalkRoomCompat.leveQuitRoom("进入登录界面")
                                LiveMessageCompat.leaveQuitRoom("进入登录界面");
                                // Returning here skips the throw below.
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        // The receiver is nullable here, so setOnTapListener has to accept a nullable view.
        binding?.tvLoginAccount.setOnTapListener(true) {
            AppCompat.startActivity(activity, LoginAccountActivity.newIntent(activity))
        }
        binding?.tvRegister.setOnTapListener(true) {
            AppCompat.startActivity(activity, RegisterAccountActivity.newIntent(activity))
        }
    }

    override fun initView() {
        // Builds an android.resource URI from the package name and the raw resource id of the
        // bundled video.
        val uri = "android.resource://$packageName/${R.raw.login_video}"
        // Center crop fills the view and trims whatever overflows the edges.
        binding?.videoView?.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)
        binding?.videoView?.setUrl(uri)
        binding?.videoView?.start()

        // The segments are joined in order: intro text, user agreement link, the joining word,
        // then the privacy link. The separating spaces are added here, not in the string
        // resources.
        val data = arrayListOf<StringUtil.TextString>()
        data.add(StringUtil.TextString(getString(R.string.login_agreement_one) + " ", "#FFFFFF"))
        data.add(
            StringUtil.TextString(
                getString(R.string.login_agreement_user),
                "#FFFFFF",
                View.OnClickListener {
                    // Opens the in-app web page, using the link text as the title and the URL from
                    // ApiUrl.
                    AppCompat.startActivity(
                        activity, WebViewActivity.newIntent(
                            activity, WebViewActivity.WebData(
                                getString(R.string.login_agreement_user),
                                ApiUrl.User_Agreement
                            )
                        )
                    )
                },
                true
            )
        )
        data.add(
            StringUtil.TextString(
                " ${getString(R.string.login_agreement_and)} ",
                "#FFFFFF"
            )
        )
        data.add(
            StringUtil.TextString(
                getString(R.string.login_agreement_policy),
                "#FFFFFF",
                View.OnClickListener {
                    AppCompat.startActivity(
                        activity, WebViewActivity.newIntent(
                            activity, WebViewActivity.WebData(
                                getString(R.string.login_agreement_policy),
                                ApiUrl.Privacy_Policy
                            )
                        )
                    )
                },
                true
            )
        )

        // LinkMovementMethod is needed for the clickable segments to receive taps.
        binding?.tvAgreement?.movementMethod = LinkMovementMethod.getInstance()
        binding?.tvAgreement?.text = StringUtil.getString2Value(this, data)

        // 显示更新
        UpdateCompat.loadNewAppInfo {
            DialogUpdateFragment.show(supportFragmentManager, it)
        }
    }

    override fun onBackDispatcher(): Boolean {
        return backDispatcher(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player after the base class has finished destroying.
        binding?.videoView?.release()
    }

    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        // Only this event type closes the screen; every event still reaches super first.
        if (event.type == "login_success") {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing and resuming the video keeps playback in step with whether the screen is in the
        // foreground.
        binding?.videoView?.pause()
    }

    override fun onResume() {
        super.onResume()
        binding?.videoView?.resume()
    }
}

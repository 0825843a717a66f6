/*
 * A summary screen for a finished live session. start serializes a LiveEnd with toGson into the
 * "intent_data_key" extra and launches the activity. initBindingView inflates the layout, checks
 * that every required view exists, sets the content view and toolbar, and parses the extra back
 * into liveEnd. initView then fills the views from User and liveEnd. This means initBindingView
 * has to run before initView, because both binding and liveEnd are assigned there.
 */
package com.selvavo.app.ui.live.open

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ProfileToolbarBinding as ActivityLiveEndBinding
import com.common.base.common.base.BaseAppActivity
import com.common.base.common.utils.TimeUtils
import com.common.base.common.widget.CircleImageView
import com.common.base.network.user.User
import com.ixteren.wang.common.helper.setNavigationBarsColor
import com.fennonia.net.response.LiveEnd
import com.fennonia.net.response.toGson
import com.fennonia.net.response.toLiveEnd
import com.umanch.andzdq.R
import com.selvavo.app.helper.formatDouble
import com.selvavo.app.ui.call.widget.NicknameView
import com.selvavo.app.ui.widget.MoneyView

class LiveEndActivity : BaseAppActivity() {

    /**
     * Null until every view lookup in initBindingView succeeds; initView reads it through safe
     * calls.
     */
    private var binding: ActivityLiveEndBinding? = null

    /**
     * The layout is inflated with a null parent. ll_end_hint is only checked for presence and is
     * not kept. Nine views are checked before the binding is built.
     */
    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_live_end, null, false)
        // Look up the required views; the id of the first missing one is reported
        var missingId = R.id.iv_face
        val ivFace = ViewBindings.findChildViewById<CircleImageView>(view, R.id.iv_face)
        if (ivFace != null) {
            missingId = R.id.ll_end_hint
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_end_hint) != null) {
                missingId = R.id.moneyView
                val moneyView = ViewBindings.findChildViewById<MoneyView>(view, R.id.moneyView)
                if (moneyView != null) {
                    missingId = R.id.moneyView2
                    val moneyView2 = ViewBindings.findChildViewById<MoneyView>(view, R.id.moneyView2)
                    if (moneyView2 != null) {
                        missingId = R.id.moneyView3
                        val moneyView3 = ViewBindings.findChildViewById<MoneyView>(view, R.id.moneyView3)
                        if (moneyView3 != null) {
                            missingId = R.id.nicknameView
                            val nicknameView = ViewBindings.findChildViewById<NicknameView>(view, R.id.nicknameView)
                            if (nicknameView != null) {
                                missingId = io.rong.imkit.R.id.toolbar
                                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar)
                                if (toolbar != null) {
                                    missingId = R.id.tv_live_duration
                                    val tvLiveDuration = ViewBindings.findChildViewById<TextView>(view, R.id.tv_live_duration)
                                    if (tvLiveDuration != null) {
                                        missingId = R.id.tv_live_viewers
                                        val tvLiveViewers = ViewBindings.findChildViewById<TextView>(view, R.id.tv_live_viewers)
                                        if (tvLiveViewers != null) {
                                            missingId = R.id.tv_userId
                                            val tvUserId = ViewBindings.findChildViewById<TextView>(view, R.id.tv_userId)
                                            if (tvUserId != null) {
                                                // The layout root must be a ConstraintLayout,
                                                // otherwise this cast fails.
                                                val layout = view as ConstraintLayout
                                                binding = ActivityLiveEndBinding(layout, ivFace, moneyView, moneyView2,
                                                    moneyView3, nicknameView, toolbar, tvLiveDuration, tvLiveViewers, tvUserId)
                                                setContentView(layout)
                                                bindToolbar(binding?.toolbar, R.drawable.back_white_icon)
                                                // Must use the same key that start writes. A missing
                                                // extra reaches toLiveEnd as null.
                                                liveEnd = intent.getStringExtra("intent_data_key").toLiveEnd()
                                                setNavigationBarsColor()
                                                // Returning here skips the exception below, which is
                                                // reached only when some lookup failed.
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        /**
         * With a null context no activity is started. A null liveEnd is still passed to toGson.
         */
        fun start(context: Context?, liveEnd: LiveEnd?) {
            if (context == null) return
            val intent = Intent(context, LiveEndActivity::class.java)
            intent.putExtra("intent_data_key",liveEnd.toGson())
            context?.startActivity(intent)
        }
    }

    /**
     * Assigned in initBindingView; it stays null until then, and all reads of it in initView go
     * through safe calls.
     */
    private var liveEnd:LiveEnd? = null

    override fun initView() {
        // The avatar, nickname and number come from User, not from the LiveEnd extra.
        binding?.ivFace?.setData(User.avatar)
        binding?.nicknameView?.setNickname(User.nickname)
        // For example, a userNo of 123 is shown as "ID:123".
        binding?.tvUserId?.text = "ID:${User.userNo}"
        // The three incomes fill the three money views in order: float_income, then
        // live_call_income, then call_income. Each goes through formatDouble, which receives null
        // when liveEnd is null.
        binding?.moneyView?.text = liveEnd?.float_income.formatDouble()
        binding?.moneyView2?.text = liveEnd?.live_call_income.formatDouble()
        binding?.moneyView3?.text = liveEnd?.call_income.formatDouble()
        // When people is null, the view's text is set to null.
        binding?.tvLiveViewers?.text = liveEnd?.people?.toString()
        // A missing duration falls back to 0L before it is formatted; true is passed as the second
        // argument to formatLong2String.
        binding?.tvLiveDuration?.text = TimeUtils.formatLong2String(liveEnd?.duration?:0L,true)
    }
}

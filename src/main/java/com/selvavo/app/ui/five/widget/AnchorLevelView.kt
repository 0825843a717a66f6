/*
 * Shows the anchor's grade, score, live level and party level in a card, and opens a web page when
 * any of three entries is tapped. initView inflates the layout, checks that all seven child views
 * exist, builds the binding and fills it from User. initListener attaches the three taps, and
 * updateUi can be called again later to re-read User. For a team master the whole card is hidden,
 * but its icons and text are still refreshed.
 */
package com.selvavo.app.ui.five.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.CardGridBinding
import com.common.base.common.lang.LangCompat
import com.common.base.network.user.User
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.ApiUrl
import com.umanch.andzdq.R
import com.selvavo.app.helper.formatDouble
import com.selvavo.app.helper.getGradeResId
import com.selvavo.app.helper.getLiveLevelId
import com.selvavo.app.helper.getPartyLevelId
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.web.WebViewActivity

/**
 * 主播等级
 */
class AnchorLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseCustomView(context, attrs) {
    /**
     * Null until all seven children are found, so updateUi and the listeners do nothing before
     * then.
     */
    private var binding: CardGridBinding? = null

    /**
     * Each URL is built by String.format from an ApiUrl template, filled with the user token and a
     * language value. The first entry also passes the current time in milliseconds as an extra
     * argument. The third entry uses systemLang instead of lang. The first WebData argument is an
     * empty string for all three entries.
     */
    override fun initListener() {
        binding?.column1.setOnTapListener {
            AppCompat.startActivity(
                context, WebViewActivity.newIntent(
                    context, WebViewActivity.WebData(
                        "", String.format(ApiUrl.anchor_Score, User.getToken(), LangCompat.lang, System.currentTimeMillis())
                    )
                )
            )
        }
        binding?.column2.setOnTapListener {
            AppCompat.startActivity(
                context, WebViewActivity.newIntent(
                    context, WebViewActivity.WebData(
                        "", String.format(ApiUrl.anchor_Level_Live, User.getToken(), LangCompat.lang)
                    )
                )
            )
        }
        binding?.column3.setOnTapListener {
            AppCompat.startActivity(
                context, WebViewActivity.newIntent(
                    context, WebViewActivity.WebData(
                        "", String.format(ApiUrl.anchor_Level_Party, User.getToken(), LangCompat.systemLang)
                    )
                )
            )
        }
    }

    /**
     * Looks up seven children in order, from bt_level to tv_level_fraction. missingId is set
     * before each lookup, so the exception names the first child that is absent.
     */
    override fun initView(attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.view_anchor_level, this, false)
        addView(view)

        // 依次查找子控件，任一缺失则抛出带资源名的异常
        var missingId = R.id.bt_level
        val btLevel = ViewBindings.findChildViewById<LinearLayout>(view, R.id.bt_level)
        if (btLevel != null) {
            missingId = R.id.bt_level_live
            val btLevelLive = ViewBindings.findChildViewById<LinearLayout>(view, R.id.bt_level_live)
            if (btLevelLive != null) {
                missingId = R.id.bt_level_party
                val btLevelParty = ViewBindings.findChildViewById<LinearLayout>(view, R.id.bt_level_party)
                if (btLevelParty != null) {
                    missingId = R.id.iv_grade
                    val ivGrade = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_grade)
                    if (ivGrade != null) {
                        missingId = R.id.iv_level_live
                        val ivLevelLive = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_level_live)
                        if (ivLevelLive != null) {
                            missingId = R.id.iv_level_party
                            val ivLevelParty = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_level_party)
                            if (ivLevelParty != null) {
                                missingId = R.id.tv_level_fraction
                                val tvLevelFraction = ViewBindings.findChildViewById<TextView>(view, R.id.tv_level_fraction)
                                if (tvLevelFraction != null) {
                                    // The root must be a MaterialCardView; any other root type
                                    // makes the cast throw.
                                    binding = CardGridBinding(
                                        view as MaterialCardView, btLevel, btLevelLive, btLevelParty,
                                        ivGrade, ivLevelLive, ivLevelParty, tvLevelFraction
                                    )
                                    // The first fill from User happens here, right after the
                                    // binding is assigned.
                                    updateUi()
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a child lookup returned null. The resource name goes into the
        // exception text.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Visibility is decided first, based only on whether the user is a team master. Each User
     * value is then turned into a drawable by its own helper extension.
     */
    fun updateUi() {
        if (User.getTeamMaster()) {
            hide()
        } else {
            show()
        }
        binding?.icon1?.setImageResource(User.getGrade().getGradeResId())
        // A newbie sees the newbie string in place of a score. Any other user sees the score
        // formatted by formatDouble with 0 as its argument.
        binding?.text?.text = if (!User.isNewbie) User.getScore().formatDouble(0) else context.getString(R.string.newbie)
        binding?.icon2?.setImageResource(User.getLevelLive().getLiveLevelId())
        binding?.icon3?.setImageResource(User.getLevelParty().getPartyLevelId())
    }
}

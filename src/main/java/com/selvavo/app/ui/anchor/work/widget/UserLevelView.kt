/*
 * A card showing the user's grade, score and live and party level badges, with three tap areas
 * that each open a web page. initView inflates the layout, looks up eight views in a fixed order
 * and builds the binding. It then hides or shows the whole card by User.teamMaster; a missing view
 * throws with its resource name instead. setData stores the AnchorWork, which only gates the
 * score-page tap, and fills the images and title from the current User fields rather than from the
 * passed data.
 */
package com.selvavo.app.ui.anchor.work.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ItemCardBinding
import com.common.base.common.lang.LangCompat
import com.common.base.network.user.User
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.ApiUrl
import com.fennonia.net.response.AnchorWork
import com.umanch.andzdq.R
import com.selvavo.app.helper.formatDouble
import com.selvavo.app.helper.getGradeResId
import com.selvavo.app.helper.getLiveLevelId
import com.selvavo.app.helper.getPartyLevelId
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.web.WebViewActivity
import com.selvavo.app.ui.web.WebViewActivity.WebData

class UserLevelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    private var binding: ItemCardBinding? = null
    /**
     * Sets the grade image from the grade string, and sets the title to the newbie label for
     * newbies or otherwise to User.score passed through formatDouble(0).
     */
    private fun updateGarde(garde: String?) {
        binding?.imageOne?.setImageResource(garde.getGradeResId())
        binding?.title?.text = if (User.isNewbie()) context.getString(R.string.newbie)
        else User.score.formatDouble(0)
    }

    override fun initListener() {
        // Opens the score page only after setData has been called with non-null data; the URL
        // takes the token, the system language and the current time in milliseconds.
        binding?.container.setOnTapListener {
            if (anchorWork != null) {
                AppCompat.startActivity(
                    context, WebViewActivity.newIntent(
                        context, WebData(
                            "", ApiUrl.anchor_Score.format(
                                User.token, LangCompat.getSystemLang(), System.currentTimeMillis()
                            )
                        )
                    )
                )
            }
        }

        // Live-level page; unlike the score page it uses LangCompat.lang and adds no timestamp.
        binding?.topLayout.setOnTapListener {
            AppCompat.startActivity(
                context, WebViewActivity.newIntent(
                    context, WebData(
                        "", ApiUrl.anchor_Level_Live.format(
                            User.token, LangCompat.lang
                        )
                    )
                )
            )
        }

        // Party-level page, formatted the same way as the live-level one.
        binding?.bottomLayout.setOnTapListener {
            AppCompat.startActivity(
                context, WebViewActivity.newIntent(
                    context, WebData(
                        "", ApiUrl.anchor_Level_Party.format(
                            User.token, LangCompat.lang
                        )
                    )
                )
            )
        }
    }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_user_level, this, false)
        addView(view)
        // 依次查找子 View，缺失时记录对应的 ID 用于报错
        var missingId = R.id.bt_level
        val btLevel = ViewBindings.findChildViewById<LinearLayout>(view, R.id.bt_level)
        if (btLevel != null) {
            missingId = R.id.bt_level_live
            val btLevelLive = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bt_level_live)
            if (btLevelLive != null) {
                missingId = R.id.bt_level_party
                val btLevelParty = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bt_level_party)
                if (btLevelParty != null) {
                    // The root is cast to MaterialCardView only once the first three lookups
                    // succeed; the cast throws if the layout root is another type.
                    val root = view as MaterialCardView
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
                                val tvLevelFraction =
                                    ViewBindings.findChildViewById<TextView>(view, R.id.tv_level_fraction)
                                if (tvLevelFraction != null) {
                                    binding = ItemCardBinding(
                                        root, btLevel, btLevelLive, btLevelParty,
                                        ivGrade, ivLevelLive, ivLevelParty, tvLevelFraction
                                    )
                                    // Visibility is set once, when the view is built, from
                                    // User.teamMaster at that moment; nothing else in this class
                                    // calls updateUi.
                                    updateUi()
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the ID of the first lookup that returned null, e.g. R.id.iv_grade when
        // the three layouts are found but the grade image is not.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private var anchorWork: AnchorWork? = null
    fun setData(data: AnchorWork?) {
        this.anchorWork = data
        // The data argument is not read here; the grade, the live level and the party level all
        // come from User.
        updateGarde(User.grade)
        binding?.imageTwo?.setImageResource(User.levelLive.getLiveLevelId())
        binding?.imageThree?.setImageResource(User.levelParty.getPartyLevelId())
    }

    private fun updateUi() {
        if (User.teamMaster) hide() else show()
    }
}

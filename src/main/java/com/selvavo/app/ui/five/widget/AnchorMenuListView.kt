/*
 * Inflates an anchor menu card, binds its nine text entries and opens a different screen for each
 * tapped entry. initView inflates and binds the layout, or throws if an entry is missing, then
 * calls updateUi to set which entries are visible. initListener reads the same binding, so taps
 * are wired only when initView has already bound it. The beauty entry takes the longest path: a
 * camera permission request, then a server call that stops matching if the matching float is
 * showing, and only then the beauty screen. The guild entry is hidden by updateUi and gets no
 * listener.
 */
package com.selvavo.app.ui.five.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.AnchorMenuListBinding
import com.common.base.network.user.User
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.beauty.ui.BeautyActivity
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.compat.AnchorCompat
import com.selvavo.app.compat.requestCamera
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.five.family.FamilyActivity
import com.selvavo.app.ui.five.family.FamilyDetailsActivity
import com.selvavo.app.ui.live.music.MusicListActivity
import com.selvavo.app.ui.moment.MomentUserActivity
import com.selvavo.app.ui.prop.PropStoreActivity
import com.selvavo.app.ui.prop.backpack.BackpackActivity
import com.selvavo.app.ui.setting.SettingActivity
import com.selvavo.app.ui.setting.gift.GiftRecordActivity
import com.selvavo.app.window.FloatingCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AnchorMenuListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * Stays null until every child view is found; if initView throws, it is never set and all
     * later safe calls do nothing.
     */
    private var binding: AnchorMenuListBinding? = null

    override fun initView(attrs: AttributeSet?) {
        // The layout is inflated unattached and then added, so root is the inflated card itself
        // rather than this view, which the cast below relies on.
        val root = LayoutInflater.from(context).inflate(R.layout.view_anchor_menu_list, this, false)
        addView(root)
        // Bind the required child views; the first missing one is reported by its id
        var missingId = R.id.tv_backpack
        // missingId is moved to the next id before each lookup, so the error names the first
        // absent view; if tv_family is missing, the message names R.id.tv_family.
        val backpack = ViewBindings.findChildViewById<TextView>(root, R.id.tv_backpack)
        if (backpack != null) {
            missingId = R.id.tv_beauty
            val beauty = ViewBindings.findChildViewById<TextView>(root, R.id.tv_beauty)
            if (beauty != null) {
                missingId = R.id.tv_family
                val family = ViewBindings.findChildViewById<TextView>(root, R.id.tv_family)
                if (family != null) {
                    missingId = R.id.tv_gift_history
                    val giftHistory = ViewBindings.findChildViewById<TextView>(root, R.id.tv_gift_history)
                    if (giftHistory != null) {
                        missingId = R.id.tv_guild
                        val guild = ViewBindings.findChildViewById<TextView>(root, R.id.tv_guild)
                        if (guild != null) {
                            missingId = R.id.tv_live_music
                            val liveMusic = ViewBindings.findChildViewById<TextView>(root, R.id.tv_live_music)
                            if (liveMusic != null) {
                                missingId = R.id.tv_moment
                                val moment = ViewBindings.findChildViewById<TextView>(root, R.id.tv_moment)
                                if (moment != null) {
                                    missingId = R.id.tv_prop_store
                                    val propStore = ViewBindings.findChildViewById<TextView>(root, R.id.tv_prop_store)
                                    if (propStore != null) {
                                        missingId = R.id.tv_settings
                                        val settings = ViewBindings.findChildViewById<TextView>(root, R.id.tv_settings)
                                        if (settings != null) {
                                            // The layout's root must be a MaterialCardView, or
                                            // this cast throws ClassCastException.
                                            binding = AnchorMenuListBinding(
                                                root as MaterialCardView,
                                                backpack,
                                                beauty,
                                                family,
                                                giftHistory,
                                                guild,
                                                liveMusic,
                                                moment,
                                                propStore,
                                                settings
                                            )
                                            // Visibility is set only after a successful bind;
                                            // returning here skips the throw below.
                                            updateUi()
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
        // Reached only when one of the lookups returned null.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * Each call hides guild and shows liveMusic; it does nothing while binding is null.
     */
    fun updateUi(){
        binding?.guild?.visibility = GONE
        binding?.liveMusic?.visibility = VISIBLE
    }

    override fun initListener() {
        // Eight entries get handlers; guild is left without one, matching its hidden state.
        binding?.family.setOnTapListener(bloc = ::openFamily)
        binding?.propStore.setOnTapListener(bloc = ::openPropStore)
        binding?.backpack.setOnTapListener(bloc = ::openBackpack)
        binding?.giftHistory.setOnTapListener(bloc = ::openGiftRecords)
        binding?.liveMusic.setOnTapListener(bloc = ::openMusicList)
        binding?.settings.setOnTapListener(bloc = ::openSettings)
        // Beauty goes through requestCameraPermission, not straight to openBeauty.
        binding?.beauty.setOnTapListener(bloc = ::requestCameraPermission)
        binding?.moment.setOnTapListener(bloc = ::openMoment)
    }

    private fun openSettings() {
        AppCompat.startActivity(context, SettingActivity.newIntent(context))
    }

    /**
     * When the matching float is showing, the beauty screen opens only after stopMatching
     * succeeds; otherwise it opens at once.
     */
    private fun toggleBeautyOrStopMatching() {
        if (FloatingCompat.isShowMatchingFloat()) {
            stopMatching { openBeauty() }
        } else {
            openBeauty()
        }
    }

    private fun stopMatching(bloc: () -> Unit) {
        // 请求接口关闭匹配
        CoroutineScope(Dispatchers.Main).launch {
            val r = ApiEngine.request(context) {
                postMatchCall(false)
            }
            // On a null or failed response nothing changes: User.matchCall keeps its value and
            // bloc is not invoked, so the beauty screen does not open.
            if (r?.isSuccess() == true) {
                // The flag becomes true only when match_call is true; null data gives false.
                User.matchCall = r.data?.match_call == true

                // 改变悬浮窗状态
                AnchorCompat.getInstance()?.stopMatching()
                // Invoked after the floating state has been updated.
                bloc.invoke()
            }
        }
    }

    private fun openBeauty() {
        AppCompat.startActivity(context, BeautyActivity.newIntent(context))
    }

    private fun openMusicList() {
        AppCompat.startActivity(context, MusicListActivity.newIntent(context))
    }

    private fun openFamily() {
        // A familyId of 0 opens FamilyActivity; any other value, such as 42, opens
        // FamilyDetailsActivity for that id.
        if (User.familyId == 0) {
            AppCompat.startActivity(context, FamilyActivity.newIntent(context))
        } else {
            AppCompat.startActivity(context, FamilyDetailsActivity.newIntent(context, User.familyId))
        }
    }

    private fun openPropStore() {
        AppCompat.startActivity(context, PropStoreActivity.newIntent(context))
    }

    private fun requestCameraPermission() {
        // toggleBeautyOrStopMatching runs as the callback passed to requestCamera.
        context.requestCamera { toggleBeautyOrStopMatching() }
    }

    private fun openGiftRecords() {
        AppCompat.startActivity(context, GiftRecordActivity.newIntent(context))
    }

    private fun openBackpack() {
        AppCompat.startActivity(context, BackpackActivity.newIntent(context))
    }

    private fun openMoment() {
        // Always opens the moment page of the current user.
        MomentUserActivity.start(context, User.userId)
    }

}

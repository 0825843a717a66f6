/*
 * Keeps three app-level floating windows (live room, matching, talk) through FloatingX, each found
 * again by its own tag. A show method builds a FloatingX config, installs it and shows it. The
 * matching isShow method checks whether FloatingX still holds a control for that tag, and remove
 * cancels that control. Each window uses the system-wide scope when isWindowPermission reports
 * overlay permission, and the app scope otherwise. Each config names activities where the window
 * is not installed.
 */
package com.selvavo.app.window

import com.common.base.common.base.App
import com.petterp.floatingx.FloatingX
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.FxScopeType
import com.petterp.floatingx.assist.helper.FxAppHelper
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.permission.isWindowPermission
import com.selvavo.app.ui.call.VideoCallNewActivity
import com.selvavo.app.ui.live.room.LiveRoomNewListActivity
import com.selvavo.app.ui.login.LoginActivity

object FloatingCompat {

    /**
     * The show, isShow and remove methods for one window must use the same tag, or the window
     * could not be found again to test or cancel it.
     */
    private const val TAG_LIVE = "tag_live"
    private const val TAG_TALK = "tag_talk"
    private const val TAG_MATCHING = "tag_matching"

    private fun isShowFloat(tag: String): Boolean {
        // A non-null control for the tag is taken to mean the window is currently shown.
        return FloatingX.controlOrNull(tag) != null
    }

    private fun removeFloat(tag: String) {
        // The safe call makes removal a no-op when nothing is registered under the tag.
        FloatingX.controlOrNull(tag)?.cancel()
    }

    /**
     * 直播间悬浮窗
     */
    fun isShowLiveFloat(): Boolean {
        return isShowFloat(TAG_LIVE)
    }

    fun removeLiveFloat() {
        removeFloat(TAG_LIVE)
    }

    fun showLiveFloat() {
        // Without an application instance, nothing is shown and no error is raised.
        val mCon = App.instance ?: return
        val builder = FxAppHelper.builder()
            .setContext(mCon)
            .setScopeType(if (isWindowPermission(mCon)) FxScopeType.SYSTEM_AUTO else FxScopeType.APP)
            .setTag(TAG_LIVE)
            .setLayoutView(FloatingLiveView(mCon))
            .setGravity(FxGravity.RIGHT_OR_TOP)
            .setRightBorderMargin(mCon.dp2px(12f).toFloat())
            .setTopBorderMargin(mCon.dp2px(12f).toFloat())
            .setLeftBorderMargin(mCon.dp2px(12f).toFloat())
            .setBottomBorderMargin(mCon.dp2px(80f).toFloat())
            .setEnableEdgeAdsorption(true)
            .addInstallBlackClass(VideoCallNewActivity::class.java)
            .addInstallBlackClass(LiveRoomNewListActivity::class.java)
            .addInstallBlackClass(LoginActivity::class.java)
        FloatingX.install(builder.build()).show()
    }

    /**
     * 匹配悬浮窗
     */
    fun isShowMatchingFloat(): Boolean {
        return isShowFloat(TAG_MATCHING)
    }

    fun removeMatchingFloat() {
        removeFloat(TAG_MATCHING)
    }

    fun showMatchingFloat() {
        val mCon = App.instance ?: return
        val builder = FxAppHelper.builder()
            .setContext(mCon)
            .setScopeType(if (isWindowPermission(mCon)) FxScopeType.SYSTEM_AUTO else FxScopeType.APP)
            .setTag(TAG_MATCHING)
            .setLayoutView(MatchingView(mCon))
            .setGravity(FxGravity.RIGHT_OR_TOP)
            .setOffsetXY((-mCon.dp2px(12f).toFloat()), mCon.dp2px(50f).toFloat())
            .setEnableEdgeAdsorption(false)
            .addInstallBlackClass(VideoCallNewActivity::class.java)
        FloatingX.install(builder.build()).show()
    }

    fun isShowTalkFloat(): Boolean {
        return isShowFloat(TAG_TALK)
    }

    fun removeTalkFloat() {
        removeFloat(TAG_TALK)
    }

    fun showTalkFloat() {
        val mCon = App.instance ?: return
        val builder = FxAppHelper.builder()
            .setContext(mCon)
            .setScopeType(if (isWindowPermission(mCon)) FxScopeType.SYSTEM_AUTO else FxScopeType.APP)
            .setTag(TAG_TALK)
            .setLayoutView(FloatingTalkView(mCon))
            .setGravity(FxGravity.RIGHT_OR_CENTER)
            .setOffsetXY((-mCon.dp2px(12f).toFloat()), (-mCon.dp2px(190f).toFloat()))
            .setEnableEdgeAdsorption(false)
            .addInstallBlackClass(VideoCallNewActivity::class.java)
        FloatingX.install(builder.build()).show()
    }

}

/*
 * Turns a server-supplied Banner into navigation: onClickBanner reads target_type and target, then
 * opens an in-app screen, an in-app web page or an external browser. The nullable context is
 * passed straight to each starter. A missing target_type, an unknown type or an unknown screen key
 * ends the call without doing anything.
 */
package com.selvavo.app.ui.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.ixteren.wang.common.compat.AppCompat
import com.fennonia.net.response.Banner
import com.selvavo.app.helper.startTaskWebActivity
import com.selvavo.app.ui.MainActivity
import com.selvavo.app.ui.banner.VideoAdActivity
import com.selvavo.app.ui.five.share.ShareActivity
import com.selvavo.app.ui.garden.publish.PublishGardenActivity
import com.selvavo.app.ui.personal.edit.EditProfileActivity
import com.selvavo.app.ui.rank.RankActivity
import com.selvavo.app.ui.setting.SettingActivity
import com.selvavo.app.ui.web.WebViewActivity

object BannerHelper {

    /**
     * Branches on target_type as a string. "0" treats target as a screen key, "1" loads target in
     * WebViewActivity titled with banner.title, and "2" hands target to whatever app handles
     * ACTION_VIEW. For example, type "0" with target "setting_interface" opens SettingActivity.
     */
    fun onClickBanner(context: Context?, banner: Banner) {
        val targetType = banner.target_type ?: return
        when (targetType) {
            "0" -> {
                // For type "0", a null target returns early because there is no key to match.
                val target = banner.target ?: return
                when (target) {
                    //"0"时： 客户端按钮跳转以下端内页面 邀请好友页面 ：invitation_interface 首页：home_interface 发表动态页面：sent_post_interface 设置页面	：setting_interface 任务页（无需参数） ：	task_interface 视频广告页面：ad_video_interface 礼物排行榜：gift_rank_interface
                    "invitation_interface" -> {//邀请页面
                        AppCompat.startActivity(context, ShareActivity.newIntent(context))
                    }
                    "home_interface" -> {//首页
                        AppCompat.startActivity(context, MainActivity.newIntent(context, 0))
                    }
                    "sent_post_interface" -> {//发帖页
                        AppCompat.startActivity(context, PublishGardenActivity.newIntent(context))
                    }
                    "setting_interface" -> {//设置页面
                        AppCompat.startActivity(context, SettingActivity.newIntent(context))
                    }
                    "task_interface" -> {//任务页面
                        startTaskWebActivity(context)
                    }
                    "ad_video_interface" -> {//视频广告页面
                        AppCompat.startActivity(context, VideoAdActivity.newIntent(context))
                    }
                    "gift_rank_interface" -> {//礼物游戏排行榜
                        val intent = RankActivity.newIntent(context)
                        AppCompat.startActivity(context, intent)
                    }
                    "user_profile_interface" -> {
                        val intent = EditProfileActivity.newIntent(context)
                        AppCompat.startActivity(context, intent)
                    }
                    "income_rank_interface" -> {//收入排行榜
                        // Uses the two-argument newIntent with 1, while the gift ranking above
                        // uses the one-argument form.
                        val intent = RankActivity.newIntent(context, 1)
                        AppCompat.startActivity(context, intent)
                    }
                    else -> {
                    }

                }

            }
            "1" -> {
                //1时 内打开WEBVIEW并加载TARGET 链接地址
                AppCompat.startActivity(
                    context,
                    WebViewActivity.newIntent(
                        context, WebViewActivity.WebData(banner.title, banner.target)
                    )
                )
            }
            "2" -> {
                //2时： 外部浏览器并加载TARGET 链接地址
                if (TextUtils.isEmpty(banner.target)) {
                    // An empty or null target returns before any Intent is built.
                    return
                }
                // The emptiness check has passed, so target is non-null and uri always holds a
                // parsed value here.
                val uri = banner.target?.let { Uri.parse(it) }
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // FLAG_ACTIVITY_NEW_TASK lets the browser start even when context is not an
                // Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // A null context skips the launch.
                context?.startActivity(intent)
            }
            else -> {
            }
        }
    }

}

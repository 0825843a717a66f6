/*
 * Entry activity. It installs the splash screen before super.onCreate, then picks the next screen:
 * the guide web page for logged-in teamMaster users, MainActivity for other logged-in users, and
 * LoginActivity for everyone else.
 */
package com.selvavo.app.ui

import android.os.Bundle

import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import com.common.base.common.base.BaseAppActivity
import com.common.base.network.user.User
import com.ixteren.wang.common.compat.AppCompat
import com.selvavo.app.helper.startGuideWebActivity
import com.selvavo.app.ui.login.LoginActivity

class LoadingActivity : BaseAppActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        //加载Logo进入的启动活动
        installSplashScreen()
        super.onCreate(savedInstanceState)
    }

    override fun initBindingView() {
        if (User.isLogin) {
            if (User.teamMaster) {
                //是开户的
                startGuideWebActivity(this)
            } else {
                //不是开户的 跳转主页
                AppCompat.startActivity(this, MainActivity.newIntent(this))
            }
        } else {
            AppCompat.startActivity(this, LoginActivity.newIntent(this))
        }
        // Finishing removes this screen, so back does not return to it.
        finish()
    }


}

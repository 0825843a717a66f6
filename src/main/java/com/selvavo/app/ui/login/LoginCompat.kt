/*
 * Handles account sign-up, sign-in and sign-out. Register and login post credentials through
 * ApiEngine in a main-thread coroutine, and on a successful response store the returned Login
 * fields in User before routing the user. Routing sends users without a nickname to nickname
 * registration; otherwise loginSuccess marks the session and connects IM, push and other services,
 * then opens either a guide web page or the main screen. saveLoginData must run before login,
 * because login reads User.teamMaster, which saveLoginData sets.
 */
package com.selvavo.app.ui.login

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.common.base.network.user.User
import com.ixteren.wang.common.compat.AppCompat
import com.fennonia.agora.AgoraCompat
import com.fennonia.net.ApiEngine
import com.fennonia.net.act.ActCompat
import com.fennonia.net.body.RegisterBody
import com.fennonia.net.response.Login
import com.fennonia.net.response.isSuccess
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.startGuideWebActivity
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.im.notification.PushManage
import com.selvavo.app.ui.MainActivity
import com.selvavo.app.ui.login.dialog.DialogProhibitedFragment
import com.selvavo.app.ui.login.register.RegisterNicknameActivity
import io.rong.imkit.RongIM
import io.rong.imlib.model.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import com.common.base.event.XEvent

object LoginCompat {

    fun registerAccount(context: Context, account: String?, password: String?) {
        // Each call launches in a new main-dispatcher scope; a null result or a non-success code
        // ends the coroutine with nothing further done.
        CoroutineScope(Dispatchers.Main).launch {
            val data = ApiEngine.request(context) { api -> api.registerAccount(RegisterBody(account, password)) }
            if (data != null) {
                if (data.isSuccess()) {
                    val login = data.data
                    saveLoginData(login)
                    login(context, login)
                }
            }
        }
    }

    fun loginAccount(context: Context, account: String?, password: String?) {
        CoroutineScope(Dispatchers.Main).launch {
            val data = ApiEngine.request(context) { api -> api.loginAccount(RegisterBody(account, password)) }
            if (data != null) {
                if (data.isSuccess()) {
                    val login = data.data
                    saveLoginData(login)
                    login(context, login)
                }
                // Code 9 shows the prohibited-account dialog
                if (data.code == 9) {
                    // The dialog gets whatever Login the code 9 response carries, which may be
                    // null.
                    val login = data.data
                    activity(context) { showProhibitedDialog(login, this) }
                }
            }
        }
    }

    /**
     * Every field is written even when login is null, so a null Login stores nulls and these
     * defaults: loginType 0, gender 2, age 0, anchorApply 0, and anchor and teamMaster false.
     */
    internal fun saveLoginData(login: Login?) {
        User.saveData("user_token", login?.token)
        User.saveData("user_im_token", login?.im_token)
        User.saveData("user_rtm_token", login?.rtm_token)
        User.saveData("user_no", login?.user_no)
        User.saveData("user_id", login?.id)
        User.saveData("user_avatar", login?.avatar)
        User.saveData("user_nickname", login?.nickname)
        User.saveData("user_intro", login?.intro)
        User.saveData("user_phone", login?.phone)
        User.saveData("user_account", login?.account_name)
        User.anchor = login?.is_staff == true
        User.loginType = login?.login_type ?: 0
        User.gender = login?.gender ?: 2
        User.age = login?.age ?: 0
        User.country = login?.country
        User.anchorApply = login?.staff_state ?: 0
        User.teamMaster = login?.team_master == true
        // Refreshes the IM user cache with the new id, nickname and avatar; a null avatar gives a
        // null portrait Uri.
        RongIM.getInstance()
            .refreshUserInfoCache(UserInfo(login?.id, login?.nickname, login?.avatar?.run { Uri.parse(this) }))
    }

    internal fun login(context: Context, login: Login?) {
        if (login == null) {
            return
        }
        // A null or empty nickname returns before loginSuccess, so User.login is not set and IM
        // and push are not connected until registration continues.
        if (TextUtils.isEmpty(login.nickname)) {
            AppCompat.startActivity(
                context,
                RegisterNicknameActivity.newIntent(
                    context
                )
            )
            return
        }
        loginSuccess()
        // Team masters go to the guide page and never receive the login_success event; only the
        // main-screen path posts it.
        if (User.teamMaster) {
            startGuideWebActivity(context)
        } else {
            AppCompat.startActivity(
                context,
                MainActivity.newIntent(
                    context
                )
            )
            EventBus.getDefault().post(XEvent("login_success"))
        }
    }

    fun loginSuccess() {
        User.login = true
        ImCompat.connect(User.imToken)
        PushManage.connectFcm()
        ActCompat.login()
        AgoraCompat.postDeviceScore()
    }

    fun logout() {
        // The flag and IM session are cleared before the server call, so they are dropped even
        // when the request returns null. In that case User.logout is never called and the stored
        // user data stays in place.
        User.login = false
        ImCompat.logout()
        CoroutineScope(Dispatchers.Main).launch {
            val data = ApiEngine.request { api -> api.logout() }
            if (data != null) {
                data.msg
                User.logout()
            }
        }
    }

    private fun showProhibitedDialog(login: Login?, activity: FragmentActivity) {
        DialogProhibitedFragment.show(activity.supportFragmentManager, login)
    }
}

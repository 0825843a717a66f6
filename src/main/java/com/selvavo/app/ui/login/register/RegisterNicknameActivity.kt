/*
 * Lets a newly registered user enter a nickname and submit it to the server. initBindingView
 * inflates the layout and builds the binding by hand, and it must run before initListener because
 * both listeners reach the views through that binding. Typing in the field toggles the submit
 * button. A confirm click starts a coroutine that posts the nickname. On a successful response it
 * stores the nickname locally, completes login, routes to a guide web page or the main screen, and
 * closes this activity.
 */
package com.selvavo.app.ui.login.register

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppActivity
import com.common.base.network.user.User
import com.ixteren.wang.common.compat.AppCompat
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.EditBody
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import app.databinding.LoginFormBinding4
import com.selvavo.app.helper.getContent
import com.selvavo.app.helper.startGuideWebActivity
import com.selvavo.app.ui.MainActivity
import com.selvavo.app.ui.login.LoginCompat
import com.selvavo.app.ui.login.widget.ButtonView
import io.rong.imkit.R as RongR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.common.base.event.XEvent
import org.greenrobot.eventbus.EventBus

class RegisterNicknameActivity : BaseAppActivity() {
    /**
     * Null until initBindingView has found all three required child views; every later use goes
     * through safe calls.
     */
    private var binding: LoginFormBinding4? = null

    private fun postEditNickname() {
        // lifecycleScope cancels this coroutine when the activity is destroyed, so a slow request
        // cannot act on a dead screen.
        lifecycleScope.launch(Dispatchers.Main) {
            ApiEngine.request(activity) {
                val body = EditBody("nickname", binding?.input.getContent())
                postEditInfo(body)
            }?.let { response ->
                if (response.isSuccess()) {
                    val data = response.data
                    User.saveData("user_nickname", binding?.input.getContent())
                    LoginCompat.loginSuccess()

                    // teamMaster users go to the guide web page. Everyone else goes to
                    // MainActivity, and only that branch broadcasts the login_success event.
                    if (User.teamMaster) {
                        startGuideWebActivity(this@RegisterNicknameActivity)
                    } else {
                        AppCompat.startActivity(activity, MainActivity.newIntent(activity))
                        EventBus.getDefault().post(XEvent("login_success"))
                    }
                    // Reached only after a successful response. A null or failed response leaves
                    // the screen open for another attempt.
                    finish()
                }
            }
        }
    }

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_register_nickname, null, false)
        // id always holds the view currently being looked up, so the error names the missing one.
        // For example, if the edit text is absent, id is et_nickname when the checks fall through.
        var id = R.id.buttonView
        val buttonView = ViewBindings.findChildViewById<ButtonView>(view, R.id.buttonView)
        if (buttonView != null) {
            id = R.id.et_nickname
            val editText = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.et_nickname)
            if (editText != null) {
                id = RongR.id.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, RongR.id.toolbar)
                if (toolbar != null) {
                    // The root must be a ConstraintLayout, or this cast throws.
                    val layout = view as ConstraintLayout
                    binding = LoginFormBinding4(layout, buttonView, editText, toolbar)
                    setContentView(layout)
                    bindToolbar(binding?.toolbar, RongR.drawable.bt_start_black)
                    return
                }
            }
        }
        // Reached only when one of the lookups returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListener() {

        binding?.submitButton?.setOnConfirmClickListener {
            postEditNickname()
        }



        binding?.input?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The button stays checked only while the field holds text. For example, deleting
                // the last character unchecks it.
                binding?.submitButton?.setChecked(!TextUtils.isEmpty(s.toString()))
            }

        })

    }

    companion object {
        /**
         * The intent carries no extras, since the nickname is typed on this screen.
         */
        fun newIntent(context: Context?) = Intent(context, RegisterNicknameActivity::class.java);
    }
}

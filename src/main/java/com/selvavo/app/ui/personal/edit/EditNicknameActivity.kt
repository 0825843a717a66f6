/*
 * Lets the user edit their nickname, using the same flow as the introduction editor.
 * initBindingView inflates the layout, verifies that four child views exist and stores them in
 * binding, throwing with the name of the first view it cannot find. initListener and initView use
 * binding through safe calls, so they have no effect until binding is set. The confirm button is
 * checked only while the field is non-empty. Confirming posts the text under the "nickname" key,
 * and only after a non-null, successful response is the text saved as "user_nickname",
 * ImCompat.refreshUserInfo called and the screen closed.
 */
package com.selvavo.app.ui.personal.edit

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.EditBody
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.closeInput
import com.selvavo.app.helper.getContent
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.login.widget.ButtonView

import app.databinding.LoginPanelBinding as ActivityEditNicknameBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditNicknameActivity : BaseCompatActivity() {

    var binding: ActivityEditNicknameBinding? = null

    companion object {

        fun newIntent(context: Context?): Intent {
            val intent = Intent(context, EditNicknameActivity::class.java)
            return intent
        }
    }

    override fun initBindingView() {
        val rootView = layoutInflater.inflate(R.layout.activity_edit_nickname, null, false)
        // id is advanced before each lookup, so the exception names the view that failed; for
        // example, a missing et_nickname reports et_nickname even though buttonView and
        // content_view were found.
        var id = R.id.buttonView
        val buttonView = ViewBindings.findChildViewById<ButtonView>(rootView, R.id.buttonView)
        if (buttonView != null) {
            id = R.id.content_view
            val contentView =
                ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.content_view)
            if (contentView != null) {
                id = R.id.et_nickname
                val input =
                    ViewBindings.findChildViewById<AppCompatEditText>(rootView, R.id.et_nickname)
                if (input != null) {
                    val cl = (rootView as ConstraintLayout)
                    // tv_title is resolved from the io.rong.imkit R class rather than the app's R,
                    // and it must be present for the binding to be built, although it is not
                    // passed into the binding.
                    id = io.rong.imkit.R.id.tv_title
                    val tvTitle =
                        ViewBindings.findChildViewById<TextView>(rootView, io.rong.imkit.R.id.tv_title)
                    if (tvTitle != null) {
                        binding = ActivityEditNicknameBinding(rootView, buttonView, contentView, input, cl)
                        setContentView(rootView)
                        return
                    }
                }
            }
        }
        val missingId = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun initListener() {
        binding?.input?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // An empty field unchecks the confirm button, and any text checks it.
                binding?.button?.setChecked(!TextUtils.isEmpty(p0.toString()))
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
        binding?.button?.setOnConfirmClickListener {
            postEditNickname()
        }
        binding?.panel?.setOnClickListener {
            finish()
        }
        binding?.container?.setOnClickListener {
            binding?.input?.apply {
                this.closeInput()
            }
        }
    }

    override fun initView() {
        // The field is pre-filled from User.getNickname(), while a successful save writes through
        // User.saveData under "user_nickname".
        binding?.input?.setText(User.getNickname())
    }

    private fun postEditNickname() {
        lifecycleScope.launch(Dispatchers.Main) {
            // A null result ends the coroutine here, so nothing is saved and the activity stays
            // open.
            val response = ApiEngine.request(activity) {
                val body = EditBody("nickname", binding?.input.getContent())
                postEditInfo(body)
            } ?: return@launch
            if (!response.isSuccess()) return@launch
            val data = response.data
            User.saveData("user_nickname", binding?.input.getContent())
            // This runs only after the server accepted the change and the local nickname was
            // updated.
            ImCompat.refreshUserInfo()
            finish()
        }
    }
}

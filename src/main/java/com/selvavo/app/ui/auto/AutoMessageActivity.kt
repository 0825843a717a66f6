/*
 * Shows the auto-message info and an on/off toggle for automatic messages. initBindingView
 * inflates the layout and builds the binding by hand. The other init methods reach views only
 * through binding, so they do nothing while it is null. The view model fetches the info, and its
 * LiveData feeds both the caption and photo views; the edit dialog's callback asks it to fetch
 * again. Each toggle tap posts the opposite value and changes User.autoMessage and the checkmark
 * only after the server accepts it.
 */
package com.selvavo.app.ui.auto

import android.content.Context
import android.content.Intent
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.EditBody
import com.fennonia.net.response.AutoInfo
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.auto.widget.AutoCaptionView
import com.selvavo.app.ui.auto.widget.AutoPhotoView
import app.databinding.AutoPostBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AutoMessageActivity : BaseCompatActivity() {

    private var binding: AutoPostBinding? = null
    private var viewModel: AutoMessageViewModel? = null

    private fun formatAutoInfo(data: AutoInfo) {
        binding?.captionView?.setData(data)
        binding?.photoView?.setData(data)
    }

    /**
     * Sends "0" or "1". The local flag and the checkmark follow only a successful reply, so a
     * failed or null result leaves both as they were.
     */
    private fun postEditAuto(value: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            val result = ApiEngine.request(activity) {
                postEditInfo(EditBody("auto", value))
            }
            if (result != null && result.isSuccess()) {
                val data = result.data
                // For example, with autoMessage 1 a tap sends "0", which on success becomes 0 here
                // and unchecks the switch.
                User.autoMessage = value.toInt()
                binding?.checkedTab?.setChecked(User.autoMessage == 1)
            }
        }
    }

    private fun showEditDialog() {
        // Reloads after the dialog's callback so the caption and photo views show the edited info.
        AutoEditDialog.show(supportFragmentManager) {
            viewModel?.loadAutoInfo()
        }
    }

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_auto_message, null, false)
        // Tracks the view looked up last so a missing one can be named in the error.
        var missingId = R.id.autoCaptionView
        // Views are looked up one at a time, and each step sets missingId before its lookup, so
        // the first absent view decides the exception message.
        val captionView = ViewBindings.findChildViewById<AutoCaptionView>(view, R.id.autoCaptionView)
        if (captionView != null) {
            missingId = R.id.autoPhotoView
            val photoView = ViewBindings.findChildViewById<AutoPhotoView>(view, R.id.autoPhotoView)
            if (photoView != null) {
                missingId = io.rong.imkit.R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar)
                if (toolbar != null) {
                    missingId = R.id.tv_switch
                    val switchView = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, R.id.tv_switch)
                    if (switchView != null) {
                        // The inflated root must be a ConstraintLayout; any other root type makes
                        // this cast throw.
                        val layout = view as ConstraintLayout
                        binding = AutoPostBinding(layout, captionView, photoView, toolbar, switchView)
                        setContentView(layout)
                        bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        binding?.captionView?.onShowEditCallback = { showEditDialog() }
        binding?.checkedTab.setOnTapListener {
            // Requests the opposite of the stored flag, not of the view's current checked state.
            postEditAuto(if (User.autoMessage == 1) "0" else "1")
        }
    }

    override fun initView() {
        binding?.checkedTab?.setChecked(User.autoMessage == 1)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(AutoMessageViewModel::class.java)
        viewModel?.autoInfoLiveData?.observe(this) { formatAutoInfo(it) }
        viewModel?.loadAutoInfo()
    }

    companion object {
        fun newIntent(context: Context?): Intent {
            return Intent(context, AutoMessageActivity::class.java)
        }
    }
}

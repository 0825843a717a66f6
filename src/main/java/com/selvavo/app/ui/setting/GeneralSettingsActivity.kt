/*
 * Shows a settings screen with a single toggle for the user's "cp" setting. initBindingView
 * inflates the layout and binds its views, and initView then reads the stored state from User.
 * Tapping the toggle posts the opposite value to the server and flips the view at once. The stored
 * state and the IM user info change only when the request succeeds. initView depends on the
 * binding set by initBindingView; if it is still null, every null-checked call does nothing.
 */
package com.selvavo.app.ui.setting

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.EditBody
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.ui.BaseCompatActivity
import app.databinding.CheckableToolbarBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GeneralSettingsActivity : BaseCompatActivity() {


    /**
     * Stays null until all three views are found in initBindingView.
     */
    private var binding: CheckableToolbarBinding? = null

    override fun initBindingView() {
        val inflate = layoutInflater.inflate(R.layout.activity_general_settings, null, false)
        // Each required child view is looked up in turn; a missing one fails with its resource name.
        var id = io.rong.imkit.R.id.toolbar
        val toolbar = ViewBindings.findChildViewById<Toolbar>(inflate, io.rong.imkit.R.id.toolbar)
        if (toolbar != null) {
            id = R.id.tv_switch
            val checkedText = ViewBindings.findChildViewById<AppCompatCheckedTextView>(inflate, R.id.tv_switch)
            if (checkedText != null) {
                id = io.rong.imkit.R.id.tv_title
                val textView = ViewBindings.findChildViewById<TextView>(inflate, io.rong.imkit.R.id.tv_title)
                if (textView != null) {
                    // Assumes the layout root is a ConstraintLayout; any other root type throws
                    // ClassCastException here.
                    val rootView = inflate as ConstraintLayout
                    binding = CheckableToolbarBinding(rootView, toolbar, checkedText, textView)
                    setContentView(rootView)
                    bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
                    return
                }
            }
        }
        // id holds the last view that was looked up. For example, if the toolbar is found but
        // tv_switch is not, the message names tv_switch.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
    }

    override fun initView() {
        // Any nonzero stored state shows as checked, so 1 and 2 both turn the toggle on.
        binding?.checkedText?.isChecked = User.getCpSettingState() != 0
        binding?.textView?.setText(R.string.setting_general_settings)
        binding?.checkedText?.setOnTapListener {
            // Sends the value the toggle is about to take: checked sends "0" and unchecked sends
            // "1".
            if (binding?.checkedText?.isChecked == true) {
                postEditCP("0");
            } else {
                postEditCP("1");
            }
            // The view flips before the request completes; only a successful response updates the
            // stored User state.
            binding?.checkedText?.also { it.isChecked = !it.isChecked }
        }
    }

    /**
     * cp must be a numeric string, because toInt runs on success; the callers pass only "0" or
     * "1".
     */
    private fun postEditCP(cp: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            // A null or unsuccessful response ends the chain, so nothing is saved locally.
            ApiEngine.request(activity) {
                postEditInfo(EditBody("cp", cp))
            }?.takeIf {
                it.isSuccess
            }?.also {
                User.setCpSettingState(cp.toInt())
                // Runs only after the new value is saved, so the refreshed user info sees it.
                ImCompat.refreshUserInfo()
            }
        }
    }


    companion object {
        fun newIntent(context: Context?): Intent {
            return Intent(context, GeneralSettingsActivity::class.java)
        }
    }

}

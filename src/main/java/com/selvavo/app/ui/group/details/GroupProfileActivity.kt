/*
 * Shows a group's profile text, passed in through an Intent extra, on a screen with a toolbar.
 * newIntent stores the text under "intent_data_key". initBindingView inflates the layout, checks
 * that the toolbar and tv_profile exist, sets the content view and reads the extra. initView then
 * copies the stored text into tv_profile.
 */
package com.selvavo.app.ui.group.details

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.umanch.andzdq.R
import com.selvavo.app.ui.BaseCompatActivity
import app.databinding.ToolbarTitleBinding as ActivityGroupProfileBinding
class GroupProfileActivity : BaseCompatActivity() {
    private var binding: ActivityGroupProfileBinding? = null
    private var groupProfile: String? = null

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_group_profile, null, false)
        // id always holds the view being looked up, so the exception below names whichever
        // required view was missing.
        var id = io.rong.imkit.R.id.toolbar
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar)
        if (toolbar != null) {
            id = R.id.tv_profile
            val tvProfile = ViewBindings.findChildViewById<TextView>(view, R.id.tv_profile)
            if (tvProfile != null) {
                val root = view as ConstraintLayout
                binding = ActivityGroupProfileBinding(root, toolbar, tvProfile)
                setContentView(root)
                bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
                groupProfile = intent.getStringExtra("intent_data_key")
                return
            }
        }
        // Reached only when a required child is absent; getResourceName turns the numeric id into
        // its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView() {
        binding?.tvProfile?.text = groupProfile
    }

    companion object {
        fun newIntent(context: Context?, groupProfile: String?): Intent {
            return Intent(context, GroupProfileActivity::class.java)
                .putExtra("intent_data_key", groupProfile)
        }
    }
}

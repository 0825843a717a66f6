/*
 * Shows one group's details: it inflates the layout, looks up each required view by hand into a
 * GroupDetailBinding, and reads the group id from the launching intent. GroupDetailsViewModel
 * fetches the group on every resume and whenever a "group_manager" event arrives. Group data
 * arriving through groupLiveData hides the loading view and fills the avatar, texts and join view.
 * A status value of 1 switches the loading view to its error state. Later steps use binding and
 * groupId through safe calls, so anything that runs before initBindingView has set them does
 * nothing or loads with a null id.
 */
package com.selvavo.app.ui.group.details

import android.content.Context
import android.content.Intent
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import com.common.base.common.widget.CircleImageView
import com.common.base.common.widget.LoadingView
import com.common.base.event.XEvent
import com.fennonia.net.response.GroupData
import com.umanch.andzdq.R
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.group.details.widget.GroupJoinView

import app.databinding.GroupDetailBinding

class GroupDetailsActivity : BaseCompatActivity() {


    companion object {
        /**
         * The extra key must match the one read in initBindingView; a null groupId still creates
         * the extra, and it is read back as null.
         */
        fun newIntent(context: Context?, groupId: String? = null): Intent {
            return Intent(context, GroupDetailsActivity::class.java).putExtra("intent_data_key", groupId)
        }
    }


    private var groupId: String? = null


    private var viewModel: GroupDetailsViewModel? = null


    private var binding: GroupDetailBinding? = null


    /**
     * Each view is looked up in turn, and the next lookup runs only if the previous one found its
     * view, so the first missing view ends the chain. Success sets the content view, toolbar and
     * groupId, then returns before the throw.
     */
    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_group_details, null, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var id = R.id.groupJoinView
        val joinView = ViewBindings.findChildViewById<GroupJoinView>(view, R.id.groupJoinView)
        if (joinView != null) {
            id = R.id.iv_face
            val avatar = ViewBindings.findChildViewById<CircleImageView>(view, R.id.iv_face)
            if (avatar != null) {
                id = R.id.loadingView
                val loading = ViewBindings.findChildViewById<LoadingView>(view, R.id.loadingView)
                if (loading != null) {
                    // The toolbar id and the back drawable come from io.rong.imkit.R, not the
                    // app's R.
                    id = io.rong.imkit.R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar)
                    if (toolbar != null) {
                        id = R.id.tv_group_id
                        val nameText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_group_id)
                        if (nameText != null) {
                            id = R.id.tv_group_name
                            val countText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_group_name)
                            if (countText != null) {
                                id = R.id.tv_group_num
                                val descText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_group_num)
                                if (descText != null) {
                                    // The root must be a ConstraintLayout; any other root type
                                    // makes this cast throw.
                                    val layout = view as ConstraintLayout
                                    binding = GroupDetailBinding(layout, joinView, avatar, loading,
                                        toolbar, nameText, countText, descText)
                                    setContentView(layout)
                                    bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
                                    // groupId is set only here, so a load started before this line
                                    // sends a null id.
                                    groupId = intent.getStringExtra("intent_data_key")
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the view that failed; if iv_face was missing, for example, the message
        // names iv_face.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun initView() {
        // The join view gets this activity's fragment manager, and the call is skipped while
        // binding is null.
        binding?.joinView?.bindManager(supportFragmentManager)
    }


    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(GroupDetailsViewModel::class.java)
        viewModel?.groupLiveData?.observe(this, Observer(::onGroupLoaded))
        viewModel?.status?.observe(this, Observer(::showLoadError))
    }


    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        // Only this event type triggers a reload; every event still reaches the base handler
        // first.
        if (event.type == "group_manager") {
            viewModel?.loadGroupDetails(groupId)
        }
    }


    /**
     * Only 1 shows the error; 2 or null leave the loading view unchanged.
     */
    private fun showLoadError(integer: Int?) {
        if (integer == 1) {
            binding?.loading?.showError()
        }
    }


    private fun onGroupLoaded(data: GroupData?) {
        binding?.loading?.hide()
        updateUi(data)
    }


    private fun updateUi(data: GroupData?) {
        binding?.avatar?.setData(data?.avatar, R.drawable.settings_umum_group_icon)
        binding?.nameText?.apply {
            // With null data the Kotlin string concatenation gives "ID:null".
            text = "ID:" + data?.group_no
        }
        binding?.countText?.apply {
            text = data?.group_name
        }
        binding?.descText?.apply {
            // Null data clears the text; otherwise the count is shown as plain digits, such as 12
            // becoming "12".
            text = data?.let { it.member_count.toString() }
        }
        // The join view only receives data when is_join is true; false or null leaves its earlier
        // contents in place.
        if (data?.is_join == true) {
            binding?.joinView?.setData(data)
        }
    }


    override fun onResume() {
        super.onResume()
        // This also runs on the first resume, so it loads the initial data as well as refreshing
        // on return.
        viewModel?.loadGroupDetails(groupId)
    }


}

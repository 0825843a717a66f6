/*
 * Shows a bottom-anchored action sheet for one group member, with actions to cancel, remove the
 * member, toggle their mute state and open their profile. The companion show() displays the
 * fragment and then calls setData, which stores the group id and member and decides which actions
 * are visible from two role values. The view binding is built by hand in createView, and the other
 * methods read views only through that nullable binding. Remove and mute run as coroutines on the
 * fragment's lifecycleScope. Either call, on a non-null successful response, posts a
 * "group_manager" XEvent on EventBus and dismisses the sheet.
 */
package com.selvavo.app.ui.group.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.common.base.common.dialog.CustomDialog
import com.ixteren.wang.common.base.BaseDialogFragment
import com.ixteren.wang.common.compat.AppCompat
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.GroupManagerBody
import com.fennonia.net.response.Member
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.helper.width
import com.selvavo.app.ui.personal.UserDetailsActivity
import app.databinding.DialogGroupManageFragmentBinding
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.common.base.event.XEvent

class GroupManageDialogFragment : BaseDialogFragment() {
    /**
     * Member the actions apply to, and groupId the group they apply in; both are filled by setData
     * and stay null and 0 until then.
     */
    private var member: Member? = null
    private var groupId = 0
    private var binding: DialogGroupManageFragmentBinding? = null

    private fun removeMember() {
        lifecycleScope.launch(Dispatchers.Main) {
            val response = ApiEngine.request(context) {
                // A null member or user_id sends a null id string rather than skipping the
                // request.
                removeGroupMember(groupId, member?.user_id?.toString())
            }
            // A null or unsuccessful response leaves the sheet open and shows nothing.
            if (response != null && response.isSuccess()) {
                showToast(context, io.rong.imkit.R.string.api_setting_success)
                EventBus.getDefault().post(XEvent("group_manager"))
                dismiss()
            }
        }
    }

    private fun setGroupMute() {
        // The body is built before launching, so the member's id is read once; a missing user_id
        // is sent as 0.
        val body = GroupManagerBody(
            groupId,
            member?.user_id ?: 0
        )
        lifecycleScope.launch(Dispatchers.Main) {
            val response = ApiEngine.request(context) {
                // The same request serves both mute and unmute, and setData only changes the label
                // to match the member's current mute flag.
                actionGroupMute(body)
            }
            if (response != null && response.isSuccess()) {
                showToast(context, io.rong.imkit.R.string.api_setting_success)
                EventBus.getDefault().post(XEvent("group_manager"))
                dismiss()
            }
        }
    }

    private fun showRemoveMemberView() {
        // Removal waits for this confirmation dialog; only its confirm button calls removeMember.
        CustomDialog.Builder(context)
            .setMessage(getString(R.string.group_confirm_remove))
            .setConfirmListener { removeMember() }
            .create().show()

    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_group_manage_fragment, container, false)
        // id of the child that is checked next, reported if it is missing
        var id = io.rong.sight.R.id.tv_cancel
        val tvCancel = ViewBindings.findChildViewById<TextView>(view, io.rong.sight.R.id.tv_cancel)
        if (tvCancel != null) {
            id = R.id.tv_remove
            val tvRemove = ViewBindings.findChildViewById<TextView>(view, R.id.tv_remove)
            if (tvRemove != null) {
                id = R.id.tv_set_mute
                val tvSetMute = ViewBindings.findChildViewById<TextView>(view, R.id.tv_set_mute)
                if (tvSetMute != null) {
                    id = R.id.tv_view_profile
                    val tvViewProfile = ViewBindings.findChildViewById<TextView>(view, R.id.tv_view_profile)
                    if (tvViewProfile != null) {
                        // The layout root is cast to LinearLayout because the binding takes it as
                        // its root.
                        val layout = view as LinearLayout
                        binding = DialogGroupManageFragmentBinding(layout, tvCancel, tvRemove, tvSetMute, tvViewProfile)
                        return layout
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListener() {
        binding?.tvCancel.setOnTapListener { dismiss() }
        binding?.tvRemove.setOnTapListener { showRemoveMemberView() }
        binding?.tvSetMute.setOnTapListener { setGroupMute() }
        binding?.tvViewProfile.setOnTapListener {
            member?.let {
                AppCompat.startActivity(context, UserDetailsActivity.newIntent(context, it.user_id.toString()))
                dismiss()
            }
        }
    }

    override fun initWindow() {
        super.initWindow()
        val dialogWindow = dialog?.window
        dialogWindow?.apply {
            attributes?.width = width(this@GroupManageDialogFragment.context)
            setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * The first branch uses the caller's role and the second uses the member's role, so the second
     * can hide the mute action again. For example, caller role 1 with member role 2 hides mute and
     * remove, while caller role 3 with an unmuted member of role 0 hides mute, keeps remove and
     * sets the mute label.
     */
    fun setData(groupId: Int, role: Int, data: Member?) {
        member = data
        this.groupId = groupId
        when (role) {
            1, 2 -> {
                binding?.tvSetMute?.visibility = View.VISIBLE
            }
            else -> {
                binding?.tvSetMute?.visibility = View.GONE
            }
        }
        when (data?.role) {
            1, 2 -> {
                binding?.tvSetMute?.visibility = View.GONE
                binding?.tvRemove?.visibility = View.GONE
            }
            else -> {
                if (data?.mute == true) {
                    binding?.tvSetMute?.setText(R.string.group_unmuted)
                } else {
                    binding?.tvSetMute?.setText(R.string.group_mute)
                }
            }
        }
    }

    companion object {
        fun show(
            manager: FragmentManager?,
            groupId: Int,
            role: Int,
            data: Member? = null,
        ) {
            manager?.let {
                GroupManageDialogFragment().apply {
                    // showNow runs the transaction at once so that createView has set binding.
                    // setData must follow, or its visibility and label changes would fall on a
                    // null binding and be skipped.
                    showNow(it, "group_manager")
                    setData(groupId, role, data)
                }
            }
        }
    }
}

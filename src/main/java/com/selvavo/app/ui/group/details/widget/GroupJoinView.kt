/*
 * Shows a group's member grid, intro text and a notification switch, and opens related screens
 * when tapped. initView inflates the layout, collects its children into a binding, sets up a
 * five-column grid with its adapter, and hides the view. setData stores the group, passes its id
 * and role to the adapter, fills the grid and text, asks for the group conversation's push level
 * to set the switch, then shows the view. The tap handlers read the stored group when tapped, so
 * they act on whatever setData last supplied.
 */
package com.selvavo.app.ui.group.details.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.FilterListBinding2
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.ixteren.wang.srecyclerview.decoration.SpaceDecoration
import com.fennonia.net.response.GroupData
import com.fennonia.net.response.Member
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.ui.group.details.GroupGridMemberAdapter
import com.selvavo.app.ui.group.details.GroupProfileActivity
import com.selvavo.app.ui.group.details.member.GroupMemberActivity
import com.selvavo.app.ui.group.notify.GroupNotifyListActivity
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.model.Conversation

class GroupJoinView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * Set only in initView once every child view is found; all later access uses safe calls, so
     * handlers and setData do nothing without it.
     */
    private var binding: FilterListBinding2? = null
    private var adapter: GroupGridMemberAdapter? = null
    /**
     * Last value given to setData; null before the first call or when null was passed.
     */
    private var group: GroupData? = null

    /**
     * If the adapter does not exist yet, the manager is dropped rather than kept for later.
     */
    fun bindManager(manager: FragmentManager?) {
        adapter?.manager = manager
    }

    /**
     * Lambdas read the group field at tap time, so wiring can happen before setData.
     */
    override fun initListener() {
        binding?.containerFirst.setOnTapListener { openGroupProfile() }
        binding?.containerSecond.setOnTapListener { toggleNotifyLevel() }
        binding?.textSecond.setOnTapListener { openMemberList() }
        binding?.textFirst.setOnTapListener { openNotifyList() }
    }

    /**
     * With no group set, id and role fall back to 0 in the intent.
     */
    private fun openMemberList() {
        AppCompat.startActivity(
            context,
            GroupMemberActivity.newIntent(context, group?.id ?: 0, group?.role ?: 0)
        )
    }

    /**
     * The intro is null when no group has been set.
     */
    private fun openGroupProfile() {
        AppCompat.startActivity(context, GroupProfileActivity.newIntent(context, group?.intro))
    }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_group_join, this, false)
        addView(view)
        // Binds every required child view; a missing one ends in the exception below
        var missingId = R.id.bt_group_profile
        val containerFirst = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.bt_group_profile)
        if (containerFirst != null) {
            missingId = R.id.bt_turn
            val containerSecond = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.bt_turn)
            if (containerSecond != null) {
                missingId = io.rong.imkit.R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, io.rong.imkit.R.id.recyclerView)
                if (recyclerView != null) {
                    missingId = R.id.tv_group_notify
                    val textFirst = ViewBindings.findChildViewById<TextView>(view, R.id.tv_group_notify)
                    if (textFirst != null) {
                        missingId = R.id.tv_more_member
                        val textSecond = ViewBindings.findChildViewById<TextView>(view, R.id.tv_more_member)
                        if (textSecond != null) {
                            missingId = R.id.tv_profile_edit
                            val textThird = ViewBindings.findChildViewById<TextView>(view, R.id.tv_profile_edit)
                            if (textThird != null) {
                                missingId = R.id.tv_profile_left
                                // Only checked for presence; this view is not passed into the
                                // binding.
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_profile_left) != null) {
                                    missingId = R.id.tv_turn
                                    val checkedText =
                                        ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, R.id.tv_turn)
                                    if (checkedText != null) {
                                        binding = FilterListBinding2(
                                            view as LinearLayout, containerFirst, containerSecond, recyclerView,
                                            textFirst, textSecond, textThird, checkedText
                                        )
                                        // Five columns per row, with 10 dp spacing converted to
                                        // pixels by dp2px.
                                        recyclerView.layoutManager = GridLayoutManager(context, 5)
                                        binding?.recyclerView?.addItemDecoration(SpaceDecoration(dp2px(context, 10f)))
                                        adapter = GroupGridMemberAdapter()
                                        binding?.recyclerView?.adapter = adapter
                                        // Stays hidden until setData calls show.
                                        hide()
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; missingId then holds that lookup's ID, so the
        // message names the first absent view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Unlike openMemberList, does nothing when no group is set instead of using 0.
     */
    private fun openNotifyList() {
        group?.let {
            AppCompat.startActivity(context, GroupNotifyListActivity.newIntent(context, it.id))
        }
    }

    /**
     * Checked means the mention level was set. Tapping while checked sets the default level,
     * otherwise the mention level, and the switch is flipped locally after each request.
     */
    private fun toggleNotifyLevel() {
        if (binding?.checkedText?.isChecked == true) {
            ImCompat.setNotificationLevel(
                Conversation.ConversationType.GROUP,
                group?.id?.toString(),
                IRongCoreEnum.PushNotificationLevel.PUSH_NOTIFICATION_LEVEL_DEFAULT
            )
            binding?.checkedText?.isChecked = false
        } else {
            ImCompat.setNotificationLevel(
                Conversation.ConversationType.GROUP, group?.id?.toString(),
                IRongCoreEnum.PushNotificationLevel.PUSH_NOTIFICATION_LEVEL_MENTION
            )
            binding?.checkedText?.isChecked = true
        }
    }

    fun setData(data: GroupData?) {
        this.group = data
        adapter?.groupId = data?.id ?: 0
        adapter?.role = data?.role ?: 0
        binding?.textThird?.text = data?.intro
        // Roles 1 and 2 get a list capped at 14 rows plus an added Member(1) at the end. With 20
        // rows that is 14 + 1 = 15 items and textSecond visible. With 10 rows it is 10 + 1 = 11
        // items and textSecond gone. Other roles get every row, and textSecond shows from 15 rows
        // on.
        if (data?.role == 1 || data?.role == 2) {
            val list = ArrayList<Member>()
            if (data.rows!!.size >= 15) {
                list.addAll(data.rows!!.subList(0, 14))
                binding?.textSecond?.visibility = View.VISIBLE
            } else {
                list.addAll(data.rows!!)
                binding?.textSecond?.visibility = View.GONE
            }
            list.add(Member(1))
            adapter?.replace(list)
        } else {
            if (data?.rows!!.size >= 15) binding?.textSecond?.visibility =
                View.VISIBLE else binding?.textSecond?.visibility = View.GONE
            adapter?.replace(data.rows)
        }
        // Switch state follows the stored level: only the mention level checks it, and any other
        // level or null unchecks it. The result may arrive after show has run.
        ImCompat.getNotificationLevel(
            Conversation.ConversationType.GROUP,
            group?.id?.toString(),
            object : IRongCoreCallback.ResultCallback<IRongCoreEnum.PushNotificationLevel?>() {
                override fun onSuccess(level: IRongCoreEnum.PushNotificationLevel?) {
                    if (level == IRongCoreEnum.PushNotificationLevel.PUSH_NOTIFICATION_LEVEL_MENTION)
                        binding?.checkedText?.isChecked = true
                    else binding?.checkedText?.isChecked = false
                }

                // On error the switch keeps its previous state.
                override fun onError(errorCode: IRongCoreEnum.CoreErrorCode?) {}

            })
        // Undoes the hide from initView.
        show()
    }
}

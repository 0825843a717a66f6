/*
 * Shows the task center screen, with a toolbar over a pull-to-refresh list of tasks.
 * initBindingView inflates and checks the layout, and initView sets up the list and its adapter.
 * initViewModel connects TaskViewModel's task and status LiveData to the list and starts the first
 * load. Pulling to refresh calls loadData again; each new task list replaces the adapter contents,
 * and status values either end the refresh or show an error.
 */
package com.selvavo.app.ui.task

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.response.Task
import com.umanch.andzdq.R
import com.selvavo.app.ui.BaseCompatActivity
import app.databinding.ScrollToolbarBinding

class TaskCenterActivity : BaseCompatActivity() {
    private var binding: ScrollToolbarBinding? = null
    private var viewModel: TaskViewModel? = null
    private var taskAdapter: TaskAdapter? = null

    /**
     * This does nothing until initViewModel has assigned viewModel, because of the safe call.
     */
    private fun loadTasks() {
        viewModel?.loadData()
    }

    private fun replaceTasks(tasks: List<Task>?) {
        taskAdapter?.replace(tasks)
    }

    /**
     * Status 1 switches the list to its error view and 2 stops the refresh indicator; null and any
     * other value change nothing.
     */
    private fun updateStatus(status: Int?) {
        when (status) {
            1 -> {
                binding?.recyclerView?.showError()
            }
            2 -> {
                binding?.recyclerView?.isRefreshing = false
            }
        }
    }

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_task_center, null, false)
        // id of the required child that is checked next; reported if it is missing
        var missingId = io.rong.imkit.R.id.recyclerView
        val recyclerView =
            ViewBindings.findChildViewById<SRecyclerView>(view, io.rong.imkit.R.id.recyclerView)
        if (recyclerView != null) {
            missingId = io.rong.imkit.R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar)
            if (toolbar != null) {
                missingId = R.id.tv_hint
                // tv_hint must exist for the layout to be accepted, though it is not kept in the
                // binding.
                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_hint) != null) {
                    val layout = view as ConstraintLayout
                    binding = ScrollToolbarBinding(layout, recyclerView, toolbar)
                    setContentView(layout)
                    bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
                    return
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun initView() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(
                    this,
                    io.rong.imkit.R.color.transparent
                ), dp2px(this, 10f)
            )
        )
        val adapter = TaskAdapter()
        taskAdapter = adapter
        // The adapter is attached before any data arrives; replaceTasks fills it later through
        // taskAdapter, which holds the same instance.
        binding?.recyclerView?.setAdapterWithProgress(adapter)
        binding?.recyclerView?.setRefreshListener { loadTasks() }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[TaskViewModel::class.java]
        // Both observers are tied to this activity's lifecycle, so updates are delivered only
        // while it is started and stop once it is destroyed.
        viewModel?.taskLiveData?.observe(this) {
            replaceTasks(it)
        }
        viewModel?.status?.observe(this) {
            updateStatus(it)
        }
        // The first fetch starts here; later fetches come only from the refresh listener.
        loadTasks()
    }

    companion object {
        fun newIntent(context: Context?) = Intent(context, TaskCenterActivity::class.java)
    }
}

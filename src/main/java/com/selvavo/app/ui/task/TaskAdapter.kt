/*
 * Supplies the rows of a task list: each row is inflated from item_task, its three required
 * children are looked up and wrapped in a TaskTimeBinding, and the holder then fills in a
 * countdown, a title and a nested vertical list of the task's rewards drawn by TaskRewardAdapter.
 * onCreateItemViewHolder creates the rows, and bindData fills them for each position.
 */
package com.selvavo.app.ui.task

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.Task
import com.umanch.andzdq.R
import com.selvavo.app.ui.task.widget.TaskTimeView
import app.databinding.TaskTimeBinding

class TaskAdapter : SRecyclerArrayAdapter<Task>() {
    override fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<Task> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_task, parent, false)
        // id of the required child that is checked next; reported if it is missing
        var missingId = R.id.recyclerViewTask
        // Children are checked in a fixed chain, and the first one absent leaves missingId
        // pointing at it, so the exception names exactly that view.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerViewTask)
        if (recyclerView != null) {
            missingId = R.id.taskTimeView
            val timeView = ViewBindings.findChildViewById<TaskTimeView>(view, R.id.taskTimeView)
            if (timeView != null) {
                missingId = R.id.tv_task_name
                val textView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_task_name)
                if (textView != null) {
                    val binding =
                        TaskTimeBinding(view as ConstraintLayout, recyclerView, timeView, textView)
                    return TaskItemHolder(binding)
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    class TaskItemHolder(private val binding: TaskTimeBinding) :
        BaseViewHolder<Task>(binding.rootLayout) {

        private var taskRewardAdapter: TaskRewardAdapter? = null

        override fun bindData(data: Task, position: Int) {
            super.bindData(data, position)
            binding.timeView.setData(data.countdown)
            binding.textView.text = data.title
            // A new layout manager and reward adapter are installed on each bind, so a recycled
            // row never keeps reward rows from the task it showed before.
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            taskRewardAdapter = TaskRewardAdapter()
            binding.recyclerView.adapter = taskRewardAdapter
            taskRewardAdapter?.replace(data.rewards)
        }
    }
}

/*
 * Lists fan group levels as integers, one row each, and reports a tapped level through
 * onTapSelectCallback. The owner sets type, selectLevel and the callback before submitting a list,
 * since bindData reads all three at bind time and nothing rebinds rows when they change later.
 * With type 0, rows get black text and a light gray divider; any other value gives white text and
 * a translucent white divider. The row equal to selectLevel is drawn green in either case.
 */
package com.selvavo.app.ui.message.fandom.dialog

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.databinding.LinearLabelBinding as ItemFandomLevelBinding
import com.umanch.andzdq.R
import com.selvavo.app.helper.IntDiffUtil
import com.selvavo.app.helper.setOnTapListener

/**
 * 粉丝团等级Adapter
 */
class FandomLevelAdapter : ListAdapter<Int, FandomLevelAdapter.FandomLevelViewHolder>(IntDiffUtil()) {

    /**
     * 0 selects the light style; any other value selects the dark style.
     */
    var type: Int = 0
    var selectLevel: Int = 0
    var onTapSelectCallback: ((Int) -> Unit)? = null

    override fun onBindViewHolder(holder: FandomLevelViewHolder, position: Int) {
        holder.bindData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FandomLevelViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fandom_level, parent, false)
        var id = R.id.tv_content
        val label = ViewBindings.findChildViewById<TextView>(view, R.id.tv_content)
        if (label != null) {
            id = R.id.view_line
            val line = ViewBindings.findChildViewById<View>(view, R.id.view_line)
            if (line != null) {
                return FandomLevelViewHolder(
                    binding = ItemFandomLevelBinding(view as LinearLayout, label, line),
                )
            }
        }
        // id holds the view that failed, tv_content or view_line.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * 粉丝团等级
     *
     * @param binding 等级条目的视图绑定
     */
    inner class FandomLevelViewHolder(
        val binding: ItemFandomLevelBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * 绑定等级数据到视图组件
         *
         * 显示等级文本，选中的等级高亮显示，并根据类型设置文字和分割线颜色，
         * 点击条目时回调所选等级。
         *
         * @param data 等级
         */
        fun bindData(data: Int) {
            binding.apply {
                if (data == selectLevel) {
                    // For example, with selectLevel 3 and the list [1, 2, 3], only the third row
                    // is green.
                    binding.label.setTextColor(ContextCompat.getColor(this.root.context, R.color.color_green_02CF97))
                } else {
                    binding.label.setTextColor(if (type == 0) Color.BLACK else Color.WHITE)
                }
                label.text = itemView.context.getString(R.string.group_level, data.toString())
                divider.setBackgroundColor(ContextCompat.getColor(itemView.context, if (type == 0) R.color.gray_EAEAEA else R.color.white_20))
                // The listener is replaced on each bind, so a recycled row reports the level it
                // currently shows.
                itemView.setOnTapListener { onTapSelectCallback?.invoke(data) }
            }
        }

    }
}

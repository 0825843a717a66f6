/*
 * Two tap targets open web pages in a FamilyWebDialogFragment. The "second" target opens mark_url
 * and the "third" target opens task_url, each through the hosting FragmentActivity's fragment
 * manager. The view hides itself once inflated. Assigning familyDetails neither shows the view nor
 * refreshes it; the field is only read at tap time.
 */
package com.selvavo.app.ui.five.family.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.fragment.app.FragmentActivity

import app.databinding.TripleViewBinding

import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.FamilyDetails
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.five.family.dialog.FamilyWebDialogFragment

/**
 * 家族详情 - 标记+任务
 */
class FamilyDetailsExclusiveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    var binding: TripleViewBinding? = null

    // 家族详情
    var familyDetails: FamilyDetails? = null

    override fun initView(attrs: AttributeSet?) {
        TripleViewBinding.inflate(LayoutInflater.from(context), this, true).apply {
            binding = this
            hide()
        }
    }

    override fun initListener() {
        super.initListener()
        binding?.third.setOnTapListener { onTaskClick() }
        binding?.second.setOnTapListener { onMarkClick() }
    }

    /** 任务点击 */
    private fun onTaskClick() {
        context.activity {
            // The block's receiver is passed on as the FragmentActivity whose fragment manager
            // hosts the dialog.
            showTaskDialog(this)
        }
    }

    /** 标记点击 */
    private fun onMarkClick() {
        context.activity {
            showMarkDialog(this)
        }
    }

    // 显示 标记
    private fun showMarkDialog(activity: FragmentActivity) {
        // Nothing opens while familyDetails is null.
        familyDetails?.also { d ->
            FamilyWebDialogFragment.show(activity.supportFragmentManager, d.mark_url)
        }
    }

    // 显示 任务
    private fun showTaskDialog(activity: FragmentActivity) {
        familyDetails?.also { d ->
            FamilyWebDialogFragment.show(activity.supportFragmentManager, d.task_url)
        }
    }

}

/*
 * Shows the family's daily and weekly rank, and either label opens the rank screen. The view stays
 * hidden after inflation until setFamilyInfo fills both labels and shows it.
 */
package com.selvavo.app.ui.five.family.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import app.databinding.ViewStripBinding

import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.FamilyInfo
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.rank.RankActivity

/**
 * 家族详情 - 荣誉 今日 本周
 */
class FamilyDetailsHonorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    var binding: ViewStripBinding? = null

    override fun initView(attrs: AttributeSet?) {
        ViewStripBinding.inflate(LayoutInflater.from(context), this, true).apply {
            binding = this
            hide()
        }
    }

    override fun initListener() {
        super.initListener()
        // dividerTwo opens the daily ranking and dividerThree opens the weekly one.
        binding?.dividerTwo.setOnTapListener { onDailyRankClick() }
        binding?.dividerThree.setOnTapListener { onWeeklyRankClick() }
    }

    /** 本周排名点击 */
    private fun onWeeklyRankClick() {
        // This call differs from the daily one only by the extra argument 2; both pass 6 as the
        // first value.
        AppCompat.startActivity(context, RankActivity.newIntent(context, 6, 2))
    }

    /** 今日排名点击 */
    private fun onDailyRankClick() {
        AppCompat.startActivity(context, RankActivity.newIntent(context, 6))
    }

    /**
     * 设置排名描述
     * @param data 家族信息
     */
    fun setFamilyInfo(data: FamilyInfo) {
        // A rank of 0 is displayed as "30+". For example, day_rank 0 shows "30+" while 12 shows
        // "12"; week_rank is handled the same way.
        binding?.titleText?.text = if (data.day_rank == 0) "30+" else data.day_rank.toString()
        binding?.subtitleText?.text = if (data.week_rank == 0) "30+" else data.week_rank.toString()
        show()
    }
}

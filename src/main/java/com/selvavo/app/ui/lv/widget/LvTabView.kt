/*
 * Combines a TabLayout of level names with a horizontally scrolled card list and keeps the two in
 * sync in both directions. Tapping a tab smooth-scrolls the list, a finished scroll selects the
 * matching tab, and both paths report the index through onShowLvBenefitCallback. isFirstTap and
 * isFirstScroll record which side started a change, so the echo from the other side is swallowed
 * once. setData builds the tabs, submits the list and, after a post, selects the tab for the
 * user's level.
 */
package com.selvavo.app.ui.lv.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.viewbinding.ViewBindings

import com.common.base.common.widget.GRecyclerView
import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.google.android.material.tabs.TabLayout
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.ixteren.wang.srecyclerview.decoration.CardDecoration
import com.fennonia.net.response.LevelBenefits
import com.umanch.andzdq.R
import com.selvavo.app.helper.width

import app.databinding.TabListBinding

class LvTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: TabListBinding? = null

    private var adapter: LvTabAdapter? = null

    /**
     * i面板索引
     */
    var onShowLvBenefitCallback : ((Int) -> Unit)? = null

    // 防止标签选中与列表滚动互相触发
    private var isFirstTap = false
    private var isFirstScroll = false

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_lv_tab, this, false)
        addView(view)

        var missingId = io.rong.imkit.R.id.recyclerView
        val recyclerView = ViewBindings.findChildViewById<GRecyclerView>(view, io.rong.imkit.R.id.recyclerView)
        if (recyclerView != null) {
            missingId = R.id.tabLayout
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
            if (tabLayout != null) {
                binding = TabListBinding(view as LinearLayout, recyclerView, tabLayout)

                adapter = LvTabAdapter()
                // The card width is the larger of w1 and w2, and the offset is half the screen
                // width minus half that card width, which is the gap that centres such a card. For
                // example, a screen of 1080 with w1 500 and w2 480 gives a width of 500 and an
                // offset of 290.
                val width = context.width()
                val w1 = context.width(196f)
                val w2 = context.dp2px(181f)

                LogUtils.d("lv tab w1:${w1} |${w2}")
                binding?.recyclerView?.addItemDecoration(
                    CardDecoration(
                        0,
                        if (w1 > w2) width / 2 - w1 / 2 else width / 2 - w2 / 2,
                        if (w1 > w2) w1 else w2
                    )
                )
                binding?.recyclerView?.adapter = adapter
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * This depends on the binding set by initView; if the binding is still null, the ?. calls
     * register nothing.
     */
    override fun initListener() {
        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val i = tab?.position ?: 0

                LogUtils.d("lv tab onTabSelected:${i} |${isFirstScroll} |${isFirstTap}")

                // A selection caused by a finished scroll only clears the flag, so the list is not
                // scrolled back and the callback, already fired by the scroll path, is not fired
                // again.
                if (isFirstScroll) {
                    isFirstScroll = false
                } else {
                    // This marks the coming scroll as tap-driven, so its finish callback does not
                    // reselect a tab.
                    isFirstTap = true
                    binding?.recyclerView?.smoothScrollToPosition(i)
                    onShowLvBenefitCallback?.invoke(i)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })

        binding?.recyclerView?.onScrollFinishCallback = { position ->
            LogUtils.d("lv tab onScrollFinishCallback:${position} |${isFirstScroll} |${isFirstTap}")

            if (isFirstTap) {
                isFirstTap = false
            } else {
                isFirstScroll = true
                binding?.tabLayout?.getTabAt(position)?.select()
                onShowLvBenefitCallback?.invoke(position)
            }
        }
    }

    fun setData(data: List<LevelBenefits>?) {
        LogUtils.d("lv tab data set")
        data?.let {
            for (child in it) {
                binding?.tabLayout?.newTab()?.setText(child.name)?.let { tab -> binding?.tabLayout?.addTab(tab) }
            }
        }

        try {
            data?.let {
                // 按用户等级定位到对应的标签
                val i = if (User.getLevel() > data.size) {
                    data.size - 1
                } else if (User.getLevel() == 0) {
                    0
                } else {
                    User.getLevel() - 1
                }
                // post defers the selection until after the current pass, once the tabs added
                // above are in place.
                post {
                    binding?.tabLayout?.getTabAt(i)?.select()
                    onShowLvBenefitCallback?.invoke(i)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        adapter?.submitList(data)
    }

}

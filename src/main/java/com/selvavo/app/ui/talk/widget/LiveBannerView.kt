/*
 * Fetches groups of live banners from the network and shows each group as a LiveBannerItemView row
 * inside a single container. The view starts hidden. loadLiveBanner launches a coroutine on the
 * main dispatcher, calls getLiveBanner, and passes successful data to formatData. formatData
 * builds a BaseGroupAdapter on the binding's rootLayout, fills it and shows the view. A tap on any
 * banner goes from the row's onClickBannerCallback up to onTapBannerCallBack.
 */
package com.selvavo.app.ui.talk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import com.ixteren.wang.common.adapter.BaseGroupAdapter
import com.ixteren.wang.common.adapter.BaseViewItemHolder
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.Banner
import com.fennonia.net.response.BannerList
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R

import app.databinding.SingleContainerBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: SingleContainerBinding? = null

    var onTapBannerCallBack: ((banner: Banner) -> Unit)? = null

    override fun initView(attrs: AttributeSet?) {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.view_live_banner, this, false)
        addView(rootView)
        if (rootView == null) {
            throw NullPointerException("rootView")
        }
        binding = SingleContainerBinding(rootView as LinearLayout)
        // The view stays hidden until a successful, non-empty response reaches show() in
        // formatData.
        hide()
    }

    /**
     * 加载数据
     */
    fun loadLiveBanner(roundId: Int?, pos: Int) {
        // Each call makes its own scope on the main dispatcher, so formatData, hide and show run
        // on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            // When request returns null, both checks are skipped and visibility stays as it was.
            ApiEngine.request {
                getLiveBanner(roundId, pos)
            }?.let { response ->
                if (response.isSuccess()) {
                    formatData(response.data)
                }

                // Any nonzero code hides the view, whatever the isSuccess check above decided.
                if (response.code != 0) {
                    hide()
                }
            }
        }
    }

    /**
     * 格式化数据
     */
    private fun formatData(data: List<BannerList>?) {
        // A null or empty list hides the view and returns before any adapter or row is built.
        if (data.isNullOrEmpty()) {
            hide()
            return
        }

        // checkNotNull throws IllegalStateException if initView has not set the binding; every
        // successful load builds a fresh adapter.
        val adapter = object : BaseGroupAdapter<BannerList>(checkNotNull(binding).rootLayout) {
            override fun onCreateViewHolder(parent: ViewGroup): BaseViewItemHolder<BannerList> {
                val view = LiveBannerItemView(this@LiveBannerView.context).apply {
                    // The outer callback is read at tap time, so setting onTapBannerCallBack after
                    // loading still works.
                    onClickBannerCallback = { banner ->
                        onTapBannerCallBack?.invoke(banner)
                    }
                }
                return object : BaseViewItemHolder<BannerList>(view) {
                    override fun setData(data: BannerList) {
                        // Each row gets its own group's banners, which become that row's pages.
                        view.setData(data.banners)
                    }
                }
            }
        }

        adapter.addAll(data)
        adapter.notifyDataSetChanged()
        show()
    }


}

/*
 * A carousel widget that starts hidden, fetches banners of a given type through ApiEngine and
 * shows itself only when a non-empty list arrives. The binding built in initView is the only path
 * to the carousel, and while it is null the safe calls in setData do nothing except show the view.
 * loadData feeds setData, which installs the image adapter, the indicator and a tap listener that
 * passes the tapped banner to BannerHelper.
 */
package com.selvavo.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings
import app.databinding.BannerCardBinding
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.Banner
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.loadImage
import com.selvavo.app.ui.helper.BannerHelper
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    private var binding: BannerCardBinding? = null
    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_auto_banner, this, false)
        addView(view)
        // The binding is built by hand, so a missing banner id fails at once with its resource
        // name in the message.
        val banner = ViewBindings.findChildViewById<com.youth.banner.Banner<*, *>>(view, R.id.banner)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.banner))
        binding = BannerCardBinding(view as MaterialCardView, banner)
        // The view stays hidden until setData receives at least one banner.
        hide()
    }

    fun loadData(type: Int) {
        // This runs on the main dispatcher so that setData and hide touch views on the UI thread.
        // A null response leaves visibility as it is.
        CoroutineScope(Dispatchers.Main).launch {
            val response = ApiEngine.request { getBannerList(type) }
            if (response != null) {
                if (response.isSuccess()) {
                    setData(response.data?.rows)
                }
                // Any code other than 0 hides the banner
                if (response.code != 0) {
                    hide()
                }
            }
        }
    }

    /**
     * A null or empty list hides the view and returns before the adapter is replaced.
     */
    fun setData(banners: List<Banner>?) {
        if (banners.isNullOrEmpty()) {
            return hide()
        }
        binding?.banner
            ?.setAdapter(object : BannerImageAdapter<Banner>(banners) {
                override fun onBindView(holder: BannerImageHolder?, data: Banner?, position: Int, size: Int) {
                    holder?.imageView.loadImage(data?.banner)
                }
            })?.addBannerLifecycleObserver(context as? AppCompatActivity)
            ?.setIndicator(CircleIndicator(context))

        binding?.banner
            ?.setOnBannerListener { data, position ->
                try {
                    // This indexes the same list given to the adapter. An out-of-range position is
                    // caught and only printed.
                    val any = banners[position]
                    BannerHelper.onClickBanner(context, any)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

        show()
    }

    /**
     * Sets 12dp horizontal insets, converted to pixels by dp2px, and zero vertical padding.
     */
    fun setPadding() {
        setPadding(dp2px(context, 12f), 0, dp2px(context, 12f), 0)
    }


}

/*
 * Shows a paged strip of banner images with a dot indicator, and reports which banner was tapped.
 * initView inflates the layout, finds the pager and radio group, and builds the binding. setData
 * then turns each Banner into an ImageView whose tap calls onClickBannerCallback, gives those
 * views to the pager, builds the indicator buttons, and ties the pager to the indicator group and
 * the activity lifecycle. setData depends on the binding set by initView; when the binding is
 * null, the image views are built but never shown.
 */
package com.selvavo.app.ui.talk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings

import app.databinding.BannerBinding

import com.ixteren.wang.common.widget.BannerViewPager
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.Banner
import com.umanch.andzdq.R
import com.selvavo.app.helper.createButtons
import com.selvavo.app.helper.load
import com.selvavo.app.helper.setOnTapListener

class LiveBannerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BaseCustomView(context, attrs, defStyleAttr) {
    private var binding: BannerBinding? = null

    var onClickBannerCallback: ((banner: Banner) -> Unit)? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_live_banner_item, this, false)
        addView(view)
        // id always holds the child currently being looked up, so the exception below names the
        // first required view that is missing.
        var id = R.id.bannerViewPager
        val pager = ViewBindings.findChildViewById<BannerViewPager>(view, R.id.bannerViewPager)
        if (pager != null) {
            id = R.id.radioGroup
            val group = ViewBindings.findChildViewById<RadioGroup>(view, R.id.radioGroup)
            if (group != null) {
                // The cast assumes the inflated root is a LinearLayout; any other root type throws
                // ClassCastException.
                binding = BannerBinding(view as LinearLayout, pager, group)
                return
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * 设置 banner 图片
     */

    fun setData(data: List<Banner>?) {

        val momentViews = mutableListOf<View>()

        // Null data leaves the list empty, so the pager gets zero pages and zero indicator
        // buttons.
        data?.forEach { banner ->

            momentViews += ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                load(banner.banner)
                setOnTapListener {

                    // The callback is read at tap time, so a callback assigned after setData still
                    // receives taps.
                    onClickBannerCallback?.invoke(banner)
                }
            }

        }

        binding?.apply {

            bannerPager.setupWithAdapter(momentViews)
        }

        // The button count is momentViews.size, so the indicators always match the pages; for
        // example, three banners give three buttons.
        binding?.indicatorGroup?.createButtons(
            momentViews.size,
            R.drawable.selector_dot_indicator4,
            8f,
            4f
        ) {
            binding?.bannerPager?.setupWithRadioGroup(binding?.indicatorGroup, this)
        }

        // The cast needs the view's context to be an AppCompatActivity itself; a wrapped or
        // application context throws ClassCastException.
        binding?.bannerPager?.bindLifecycleObserver(context as AppCompatActivity)

    }

}

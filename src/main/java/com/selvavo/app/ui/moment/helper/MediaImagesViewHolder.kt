/*
 * Shows one cell of a multi-image moment. Each holder keeps the whole media list it was created
 * with, so a tap on any cell opens BigImagesActivity with every URL and this holder's mPosition as
 * the start index.
 */
package com.selvavo.app.ui.moment.helper

import android.view.ViewGroup
import android.widget.ImageView
import com.common.base.common.ui.BigImagesActivity
import com.ixteren.wang.common.adapter.BaseViewItemHolder
import com.ixteren.wang.common.compat.AppCompat
import com.fennonia.net.response.Media
import com.umanch.andzdq.R
import com.selvavo.app.helper.loadImage
import com.selvavo.app.helper.setOnTapListener

/**
 * 布局加载图片
 */
class MediaImagesViewHolder(group: ViewGroup, private val medias: List<Media>?) :
    BaseViewItemHolder<Media>(group, R.layout.item_dynamic_image) {
    override fun setData(`object`: Media) {
        super.setData(`object`)
        val imageView = findViewById<ImageView>(io.rong.sight.R.id.iv_image)
        imageView.loadImage(`object`.getImageUrl())
        imageView.setOnTapListener {
            openImages(medias, this, imageView)
        }
    }

    companion object {
        fun openImages(list: List<Media>?, o: MediaImagesViewHolder, view: ImageView) {
            val imgList = ArrayList<String>()
            // Media whose url is null are skipped, so imgList can be shorter than the list. With
            // three items where the second has no url, imgList holds two URLs while the third cell
            // still passes mPosition 2.
            list?.forEach {
                val url = it.url ?: return@forEach
                imgList.add(url)
            }
            AppCompat.startActivity(
                o.context,
                view,
                BigImagesActivity.newIntent(
                    o.context,
                    imgList,
                    o.mPosition
                ),
                o.context.getString(io.rong.imkit.R.string.transition_big_image)
            )
        }
    }
}

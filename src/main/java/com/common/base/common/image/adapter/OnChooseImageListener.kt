/*
 * Callbacks from ImageChooseAdapter: the current selection after each change, and a tap on the
 * camera tile.
 */
package com.common.base.common.image.adapter

import android.view.View
import com.ixteren.wang.media.model.FileBean

interface OnChooseImageListener {
    /**
     * 更新选中的数据
     * @param fileBeans
     */
    fun onChooseImage(fileBeans: List<FileBean>)

    /**
     * 照相点击
     * @param view
     */
    fun onClickCamera(view: View)
}

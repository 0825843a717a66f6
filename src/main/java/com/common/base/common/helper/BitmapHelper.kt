/*
 * Captures a View or TextureView as a bitmap and saves it through BitmapUtils. It logs and returns
 * the path that BitmapUtils gives back.
 */
package com.common.base.common.helper

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.TextureView
import android.view.View

import com.common.base.utils.LogUtils
import com.ixteren.wang.media.utils.BitmapUtils

object BitmapHelper {
    private fun createBitmapFromView(view: View): Bitmap {
        // The view must already be laid out, because a zero width or height makes
        // Bitmap.createBitmap throw.
        val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        canvas.drawColor(Color.TRANSPARENT)
        canvas.save()
        view.draw(canvas)
        canvas.restore()
        return bmp
    }

    fun createBitmap(view: View): String? {
        LogUtils.d("imagePath view start")
        val bitmap = createBitmapFromView(view)
        return BitmapUtils.saveBitmapPng(view.context, bitmap).let {
            LogUtils.d("imagePath view:$it")
            return it
        }
    }

    fun createBitmap(textureView: TextureView): String? {
        // Reads the current TextureView frame through its bitmap property. This frame is saved
        // with saveBitmap, not saveBitmapPng.
        val bitmap = textureView.bitmap
        return BitmapUtils.saveBitmap(textureView.context, bitmap).let {
            LogUtils.d("imagePath textureView:$it")
            return it
        }
    }
}

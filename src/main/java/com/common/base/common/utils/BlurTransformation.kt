/*
 * A Glide transformation that returns a downscaled, blurred copy of the input. transform draws the
 * source into a pool bitmap shrunk by sampling. It then runs boxBlur twice in each direction over
 * that bitmap's pixel array and writes the pixels back. equals, hashCode and updateDiskCacheKey
 * all derive from radius and sampling, so Glide treats equally configured instances as the same
 * transformation.
 */
package com.common.base.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide 模糊变换：先缩小 sampling 倍，再做 radius 半径的盒式模糊（水平、垂直各两遍）
 */
class BlurTransformation @JvmOverloads constructor(
    context: Context?,
    private val radius: Int = 25,
    private val sampling: Int = 4
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Integer division reaches 0 for sources smaller than sampling, and clamping to 1 keeps
        // the pool request valid: 1000/4 is 250, but 3/4 is 0 and becomes 1.
        val width = (toTransform.width / sampling).coerceAtLeast(1)
        val height = (toTransform.height / sampling).coerceAtLeast(1)
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Scaling the canvas by 1/sampling draws the full-size source into the small bitmap, and
        // the filter flag smooths the downscale.
        canvas.scale(1f / sampling, 1f / sampling)
        canvas.drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        // The radius shrinks with the image so the blur covers about the same share of it: 25/4
        // gives 6, and the result is never below 1.
        val r = (radius / sampling).coerceAtLeast(1)
        // Two box passes per direction give a smoother falloff than a single pass.
        repeat(2) {
            boxBlur(pixels, width, height, r, true)
            boxBlur(pixels, width, height, r, false)
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /**
     * Runs a sliding-window average along each row (horizontal) or each column, in place. Each
     * line is first copied into line, so the window reads unblurred values while pixels is
     * overwritten. Indices past either end are clamped, which repeats the edge pixels.
     */
    private fun boxBlur(pixels: IntArray, width: Int, height: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val line = IntArray(length)
        for (l in 0 until lines) {
            for (i in 0 until length) line[i] = pixels[if (horizontal) l * width + i else i * width + l]
            var a = 0; var red = 0; var g = 0; var b = 0
            // Seeds the window sums for position 0 with the 2r+1 pixels around it, clamping
            // negative indices to the first pixel.
            for (i in -r..r) {
                val p = line[i.coerceIn(0, length - 1)]
                a += p ushr 24; red += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF
            }
            // Each channel is averaged over the window; with r = 6, size is 13.
            val size = 2 * r + 1
            for (i in 0 until length) {
                pixels[if (horizontal) l * width + i else i * width + l] =
                    ((a / size) shl 24) or ((red / size) shl 16) or ((g / size) shl 8) or (b / size)
                // Slides the window one step by dropping the pixel at i-r and adding the one at
                // i+r+1, so each output costs the same whatever r is.
                val out = line[(i - r).coerceIn(0, length - 1)]
                val inP = line[(i + r + 1).coerceIn(0, length - 1)]
                a += (inP ushr 24) - (out ushr 24)
                red += ((inP shr 16) and 0xFF) - ((out shr 16) and 0xFF)
                g += ((inP shr 8) and 0xFF) - ((out shr 8) and 0xFF)
                b += (inP and 0xFF) - (out and 0xFF)
            }
        }
    }

    /**
     * Putting radius and sampling in the key keeps blurs with different settings apart in the disk
     * cache.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$radius$sampling".toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean =
        other is BlurTransformation && other.radius == radius && other.sampling == sampling

    override fun hashCode(): Int = ID.hashCode() + radius * 1000 + sampling * 10

    companion object {
        private const val ID = "com.common.base.common.utils.BlurTransformation"
    }
}

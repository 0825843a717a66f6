/*
 * Extension helpers that put images into views through Glide. ImageView gets plain, placeholder,
 * blurred and one-shot GIF loads, and any View can get a downloaded nine-patch background. Most
 * loads go through GlideUtils with RequestOptions, while loadGif and loadBackground drive Glide
 * directly with a listener or a custom target. The view tag is shared state: switchIcon stores a
 * Boolean in it and loadImageBlur stores the last URL, so using both on one view makes them
 * overwrite each other.
 */
package com.selvavo.app.helper

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.RenderEffect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.common.base.common.utils.BlurTransformation
import com.common.base.common.utils.GlideUtils
import com.common.base.utils.LogUtils
import android.graphics.Shader
import com.ixteren.wang.common.helper.dp2px
import com.umanch.andzdq.R
import com.selvavo.app.compat.DownloadCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileInputStream

/**
 * Builds request options from the placeholder, where 0 is the default, and leaves the request to
 * GlideUtils; the nullable receiver is passed on unchanged.
 */
fun ImageView?.load(url: String?, @DrawableRes placeholder: Int = 0) {
    GlideUtils.load(this, url,
        GlideUtils.getRequestOptions(placeholder)
    )
}

fun ImageView?.loadAvatar(url: String?){
    load(url,io.rong.sight.R.drawable.default_avatar)
}

fun ImageView?.loadImage(url: String?){
    load(url,io.rong.imkit.R.drawable.load_image_default)
}

/**
 * Asks DownloadCompat for a local copy of the URL; when ok is true the local path is loaded,
 * otherwise the source URL it hands back.
 */
fun ImageView?.loadLocal(url: String?) {
    DownloadCompat.getLocalPath(url) { ok, sourceUrl, path ->
        if (ok) {
            load(path)
        } else {
            load(sourceUrl)
        }
    }
}

/**
 * Keeps the on/off state in the tag so callers can read it back, and shows the green icon when
 * open, gray otherwise.
 */
fun ImageView?.switchIcon(isOpen: Boolean = false){
    this?.tag = isOpen
    this?.setImageResource(if (isOpen) R.drawable.ic_switch_green else R.drawable.ic_switch_gray)
}

fun ImageView?.loadImageBlur(url: String?, @DrawableRes placeholder: Int = 0) {
    // Skips the load when the tag already holds this URL, so a second call with the same string
    // returns here; TextUtils.equals also counts two nulls as equal.
    if (TextUtils.equals(this?.tag?.toString(), url)) return
    this?.tag = url
    // From API 31 the view itself is blurred with radius 25 and the image loads normally, and the
    // effect stays on the view for later content. Older devices blur the bitmap with
    // BlurTransformation and cache everything on disk.
    if (Build.VERSION.SDK_INT >=31){
        val blurEffect: RenderEffect = RenderEffect.createBlurEffect(25f, 25f, Shader.TileMode.CLAMP)
        this?.setRenderEffect(blurEffect)
        load(url, placeholder)
    } else {
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(placeholder)
            .error(placeholder)
        GlideUtils.load(this, url, options.transform(BlurTransformation(this?.context)))
    }
}

/**
 * Hides the view when loading fails and shows it when the GIF starts playing; any exception while
 * building the request is only printed.
 */
fun ImageView?.loadGif(url: String?, animEnd: (() -> Unit)? = null) {
    try {
        this?.also { iv ->
            Glide.with(iv).asGif().load(url)
            .listener(object : RequestListener<GifDrawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<GifDrawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        iv.visibility = View.GONE
                        return false
                    }

                    override fun onResourceReady(
                        resource: GifDrawable,
                        model: Any,
                        target: Target<GifDrawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Play the animation only once
                        resource.setLoopCount(1)
                        resource.registerAnimationCallback(object :
                            Animatable2Compat.AnimationCallback() {
                            override fun onAnimationEnd(drawable: Drawable?) {
                                super.onAnimationEnd(drawable)
                                animEnd?.invoke()
                                // Unregistering after the single loop keeps animEnd to one call
                                // per loaded resource.
                                resource.unregisterAnimationCallback(this)
                            }

                            override fun onAnimationStart(drawable: Drawable?) {
                                super.onAnimationStart(drawable)
                                iv.visibility = View.VISIBLE
                            }
                        })
                        // Returning false in both callbacks lets Glide still apply the result to
                        // the target.
                        return false
                    }
                }
            ).into(iv)
        }
    } catch (error: Exception) {
        error.printStackTrace()
    }
}

fun View?.loadBackground(url: String?, @DrawableRes defaultResId: Int = R.drawable.ic_barrage_default_bg) {
    this ?: return
    try {
        if (url.isNullOrEmpty()) {
            this@loadBackground.background = null
            this@loadBackground.setBackgroundResource(defaultResId)
        } else {
            val builder = Glide.with(this).asFile().load(url)
            builder.into(object : CustomTarget<File>() {
                    override fun onResourceReady(
                        resource: File,
                        transition: Transition<in File>?
                    ) {
                        LogUtils.d("bubble file url:" + resource.absolutePath)
                        // A downloaded file that is not a nine-patch falls back to the default
                        // resource.
                        resource.toNinePatchDrawable(this@loadBackground.context) {
                            if (it != null) {
                                this@loadBackground.background = it
                            } else {
                                this@loadBackground.setBackgroundResource(defaultResId)
                            }
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    } catch (error: Exception) {
        error.printStackTrace()
    }
}

/**
 * Only bitmaps with a valid nine-patch chunk produce a drawable, with 12dp padding on each side;
 * otherwise bloc gets null. If decodeStream returns null, the chunk lookup throws and the catch
 * prints it, so bloc is never called and the caller's background stays as it was.
 */
private fun File.toNinePatchDrawable(context: Context, bloc: (NinePatchDrawable?) -> Unit) {
    var inputStream: FileInputStream? = null
    try {
        inputStream = FileInputStream(this)
        val bitmap = BitmapFactory.decodeStream(inputStream)
        val ninePatchChunk = bitmap.getNinePatchChunk()

        if (NinePatch.isNinePatchChunk(ninePatchChunk)) {
            val rect100 = Rect(
                context.dp2px(12f), context.dp2px(12f),
                context.dp2px(12f), context.dp2px(12f)
            )
            val drawable = NinePatchDrawable(
                context.resources, bitmap, ninePatchChunk,
                rect100, null
            )
            bloc.invoke(drawable)
        } else {
            bloc.invoke(null)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        inputStream?.close()
    }
}

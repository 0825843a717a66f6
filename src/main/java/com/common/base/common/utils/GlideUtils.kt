/*
 * Builds Glide request options that use one drawable as both placeholder and error image and cache
 * everything on disk. It also loads a string url (a network address, a file path and so on) into
 * an ImageView. Each load overload first checks that its lifecycle owner is usable, then applies
 * the given options; when options is null it loads with Glide's defaults. A null ImageView makes a
 * load do nothing. Unless the caller passes options, every load uses the avatar options.
 * Exceptions thrown while a request is set up are printed and swallowed.
 */
package com.common.base.common.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.common.base.utils.LogUtils
import io.rong.sight.R

object GlideUtils {

    private const val TAG: String = "GlideImageLoader"

    fun getRequestOptions(): RequestOptions {
        // Uses the imkit default image for both the loading and error states.
        return getRequestOptions(io.rong.imkit.R.drawable.load_image_default)
    }

    /**
     * Each read builds a new RequestOptions. The JvmName stops the getter from clashing with the
     * no-argument getRequestOptions() on the JVM.
     */
    val requestOptions: RequestOptions @JvmName("requestOptions") get() = getRequestOptions()

    /**
     * 获取请求配置
     * @param resId 资源id
     */
    fun getRequestOptions(resId: Int): RequestOptions {
        // DiskCacheStrategy.ALL caches both the source data and the decoded, transformed result.
        return RequestOptions()
            .placeholder(resId)
            .error(resId)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
    }

    /**
     * 获取请求配置
     * @param resId 加载资源id
     * @param errorId 出错资源id
     */
    fun getRequestOptions(resId: Int, errorId: Int): RequestOptions {
        return RequestOptions()
            .placeholder(resId)
            .error(errorId)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
    }

    /**
     * @param url 要加载图片的地址，可能是网络图片地址，可能是sdcard图片地址，也可能是资源id等
     */
    @Deprecated("")
    @JvmOverloads
    fun load(context: Context?, url: String?, imageView: ImageView?,options: RequestOptions? = getRequestOptionsFace()) {
        // The default options argument is evaluated on each call. Passing null on purpose skips
        // apply and keeps Glide's own defaults.
        try {
            if (context != null) {
                imageView?.let {
                    options?.let {
                        Glide.with(context)
                            .load(url)
                            .apply(options)
                            .into(imageView)
                    } ?: run {
                        Glide.with(context)
                            .load(url)
                            .into(imageView)
                    }
                }
            } else {
                LogUtils.d(TAG, "Picture loading failed,context is null")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取自定义头像配置
     */
    private fun getRequestOptionsFace(): RequestOptions {
        // Uses the default_avatar drawable as placeholder and error image. It is the default
        // options of every load overload.
        return getRequestOptions(R.drawable.default_avatar)
    }

    /**
     * @param url 要加载图片的地址，可能是网络图片地址，可能是sdcard图片地址，也可能是资源id等
     */
    @Deprecated("")
    @JvmOverloads
    fun load(activity: Activity?, url: String?, imageView: ImageView?,options: RequestOptions? =getRequestOptionsFace()) {
        try {
            // isFinishing keeps a load from starting for an Activity that is closing. Such calls
            // are only logged.
            if (activity != null && !activity.isFinishing) {
                imageView?.let {
                    options?.let {
                        // Binding to the application context makes the request follow the app's
                        // lifetime rather than this Activity's, so stopping the Activity does not
                        // clear it.
                        Glide.with(activity.applicationContext)
                            .load(url)
                            .apply(options)
                            .into(imageView)
                    } ?: run {
                        Glide.with(activity.applicationContext)
                            .load(url)
                            .into(imageView)
                    }
                }
            } else {
                LogUtils.d(TAG, "Picture loading failed,activity is Destroyed")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * @param url 要加载图片的地址，可能是网络图片地址，可能是sdcard图片地址，也可能是资源id等
     */
    @Deprecated("")
    @JvmOverloads
    fun load(fragment: Fragment?, url: String?, imageView: ImageView?,options: RequestOptions? = getRequestOptionsFace()) {
        try {
            // A fragment with no activity is not attached, and Glide cannot bind a request to it,
            // so that case is only logged.
            if (fragment != null && fragment.activity != null) {
                imageView?.let {
                    options?.let {
                        Glide.with(fragment)
                            .load(url)
                            .apply(options)
                            .into(imageView)
                    }?: run {
                        Glide.with(fragment)
                            .load(url)
                            .into(imageView)
                    }
                }
            } else {
                LogUtils.d(TAG, "Picture loading failed,fragment is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * @param url 要加载图片的地址，可能是网络图片地址，可能是sdcard图片地址，也可能是资源id等
     */
    @Deprecated("")
    @JvmOverloads
    fun load(view: View?, url: String?, imageView: ImageView?,options: RequestOptions? = getRequestOptionsFace()) {
        try {
            if (view != null && view.context != null) {
                imageView?.let {
                    options?.let {
                        // Glide.with(view) looks up the Fragment or Activity holding the view and
                        // ties the request to its lifecycle.
                        Glide.with(view)
                            .load(url)
                            .apply(options)
                            .into(imageView)
                    }?:run {
                        Glide.with(view)
                            .load(url)
                            .into(imageView)
                    }
                }
            } else {
                LogUtils.d(TAG, "Picture loading failed,fragment is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun load(imageView: ImageView?, url: String?,options: RequestOptions? = getRequestOptionsFace()) {
          imageView?.let {
              try {
                  options?.let {
                      Glide.with(imageView)
                          .load(url)
                          .apply(options)
                          .into(imageView)
                  }?:run {
                      Glide.with(imageView)
                          .load(url)
                          .into(imageView)
                  }
              } catch (e: Exception) {
                  e.printStackTrace()
              }
          }
    }

}

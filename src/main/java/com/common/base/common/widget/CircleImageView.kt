/*
 * Round image view whose border is a stroke on an oval drawable background. Its padding equals the
 * border width, so the image sits inside the ring. Images load through Glide with a circle crop,
 * and every setter reapplies both stroke and padding.
 */
package com.common.base.common.widget

import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import io.rong.sight.R
import com.bumptech.glide.request.RequestOptions

/**
 * @description 圆形头像
 */
@Deprecated("使用AvatarView")
class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var mBorderWidth = 0
    private var mBorderColor = 0

    init {
        val ta = context.obtainStyledAttributes(
            attrs, com.umanch.andzdq.R.styleable.CircleImageView,
            defStyleAttr, 0
        )
        mBorderWidth = ta.getDimensionPixelSize(com.umanch.andzdq.R.styleable.CircleImageView_civ_border_width, 0)
        mBorderColor = ta.getColor(com.umanch.andzdq.R.styleable.CircleImageView_civ_border_color, 0)
        ta.recycle()
        setBackgroundResource(io.rong.imkit.R.drawable.shape_circle_image_oval)
        setBorderBackground()
    }

    private fun setBorderBackground() {
        // mutate gives this view its own drawable state, so the stroke does not change other views
        // that share the resource. The cast throws if the background is not a GradientDrawable.
        val gradientDrawable = background.mutate() as GradientDrawable
        gradientDrawable.setStroke(mBorderWidth, mBorderColor)
        // With a 4px border, 4px of padding on each side keeps the cropped image off the ring.
        setPadding(mBorderWidth, mBorderWidth, mBorderWidth, mBorderWidth)
    }

    fun setBorderColor(@ColorInt borderColor: Int) {
        mBorderColor = borderColor
        setBorderBackground()
    }

    fun setBorderWidth(borderWidth: Int) {
        mBorderWidth = borderWidth
        setBorderBackground()
    }

    /**
     * Loads a fixed local drawable, which also serves as placeholder and error image, so no URL is
     * needed.
     */
    fun setDataBlur() {
        Glide.with(this).load(io.rong.imkit.R.drawable.who_vieted_avatar)
            .apply(RequestOptions.circleCropTransform().placeholder(io.rong.imkit.R.drawable.who_vieted_avatar)
                .error(io.rong.imkit.R.drawable.who_vieted_avatar).diskCacheStrategy(DiskCacheStrategy.ALL))
            .into(this)
    }

    @JvmOverloads
    fun setData(imageUrl: String?, resId: Int = R.drawable.default_avatar) {
        try {
            if (null != context) {
                // Glide refuses to start a load for a destroyed Activity, so the method returns
                // early and the current image stays.
                if (context is Activity) {
                    val act = context as Activity?
                    if (null != act && act.isDestroyed) {
                        return
                    }
                }
                Glide.with(this).load(imageUrl)
                    .apply(RequestOptions.circleCropTransform().placeholder(resId)
                        .error(resId).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

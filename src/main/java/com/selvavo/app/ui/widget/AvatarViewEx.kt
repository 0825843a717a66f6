/*
 * The same avatar holder as AvatarView, built on androidx CardView with a non-null Context, with
 * only an avatar setter that hands the string to loadAvatar.
 */
package com.selvavo.app.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.selvavo.app.helper.loadAvatar
import io.rong.sight.R

class AvatarViewEx @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    CardView(context, attrs, defStyleAttr) {
    private val imageView: ImageView
    init {
        imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setImageResource(R.drawable.default_avatar)

        // -1 for both sizes is MATCH_PARENT, so the image covers the card.
        val layoutParams = FrameLayout.LayoutParams(-1, -1)

        addView(imageView, layoutParams)


        // A flat, transparent card, so no shadow or background shows around the image.
        cardElevation = 0f
        maxCardElevation = 0f
        setCardBackgroundColor(Color.TRANSPARENT)
    }

    fun setAvatar(avatar: String?) {
        imageView.loadAvatar(avatar)
    }

}

/*
 * A flat, transparent MaterialCardView that holds one center-cropped ImageView filling the card.
 * Both setters only pass a URL string to image-loading extensions: setAvatar uses the avatar
 * loader and setImage uses the generic loader.
 */
package com.selvavo.app.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import com.selvavo.app.helper.load
import com.selvavo.app.helper.loadAvatar

class AvatarView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    MaterialCardView(context, attrs, defStyleAttr) {
    private val imageView: ImageView
    init {
        imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // This default drawable shows until a setter's loader replaces it.
        imageView.setImageResource(io.rong.sight.R.drawable.default_avatar)

        // -1 is MATCH_PARENT for both width and height, so the image covers the whole card.
        val layoutParams = FrameLayout.LayoutParams(-1, -1)

        addView(imageView, layoutParams)


        // Zero elevation and a transparent background remove the card's shadow and fill, so only
        // the image shows.
        cardElevation = 0f
        maxCardElevation = 0f
        setCardBackgroundColor(Color.TRANSPARENT)
    }

    fun setAvatar(avatar: String?) {
        imageView.loadAvatar(avatar)
    }

    /**
     * The placeholder defaults to a drawable resource and is passed through to load unchanged.
     */
    fun setImage(avatar: String?, placeholder: Int = io.rong.imkit.R.drawable.load_image_default) {
        imageView.load(avatar, placeholder)
    }

}

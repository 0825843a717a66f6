/*
 * Image view showing the live_trans_icon drawable with a rotation animation loaded once.
 * setTransState hides it (gone) when given true and shows it when given false, and starting the
 * animation always makes it visible.
 */
package com.selvavo.app.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isGone
import com.umanch.andzdq.R

class TextTransAnimView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?=null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs,defStyleAttr){

    private var frameAnim: Animation? = AnimationUtils.loadAnimation(context, R.anim.rotate_anim)

    init {
        setImageResource(R.drawable.live_trans_icon)
        setTransState()
    }

    fun setTransState(isTrans: Boolean = false) {
        this.isGone = isTrans
    }

    fun startAnim() {
        setTransState()
        startAnimation(frameAnim)
    }

    /**
     * Clears the rotation; with the default false the icon stays visible, so passing true is
     * needed to hide it.
     */
    fun stopAnim(isTrans:Boolean = false) {
        clearAnimation()
        setTransState(isTrans)
    }
}

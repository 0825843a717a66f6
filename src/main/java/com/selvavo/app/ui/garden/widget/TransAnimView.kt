/*
 * An image view that spins with a rotate animation while work runs, then settles on either the
 * translate icon or the recover icon.
 */
package com.selvavo.app.ui.garden.widget

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import com.umanch.andzdq.R

class TransAnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatImageView(context, attrs, defStyleAttr) {

    private var frameAnim: Animation? = null
    
    init {
        // Loaded once, so every startAnim call reuses the same animation.
        frameAnim = AnimationUtils.loadAnimation(context,R.anim.rotate_anim)
        setImageResource(false)
    }
    
    fun setImageResource(isTrans: Boolean = false){
        setImageResource(if(isTrans) R.drawable.girl_garden_translate_recover else R.drawable.girl_garden_translate)
    }
    
    fun startAnim(){
        setImageResource(false)
        startAnimation(frameAnim)
    }

    fun stopAnim(isTrans: Boolean = false){
        // Clears the rotation; isTrans then picks the recover icon instead of the translate icon.
        clearAnimation()
        setImageResource(isTrans)
    }


}

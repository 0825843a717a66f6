/*
 * Displays one image, either the drawable for a CP level or any given icon. It inflates a layout
 * whose root is an ImageView and starts hidden; setData or setIcon sets the image and then calls
 * show().
 */
package com.selvavo.app.ui.cp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import app.databinding.ImagePairBinding
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.helper.getCpLevel

class UserCpLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: ImagePairBinding? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_user_cp_level, this, false)
        addView(view)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The layout's root is the image itself
        val imageView = view as ImageView
        // Both slots get the same view, so secondImage is the inflated image.
        binding = ImagePairBinding(imageView, imageView)
        hide()
    }

    fun setData(level: Int) {
        // getCpLevel turns the level number into the drawable resource id that is displayed.
        binding?.secondImage?.setImageResource(level.getCpLevel())
        show()
    }
    
    fun setIcon(resId:Int){
        binding?.secondImage?.setImageResource(resId)
        show()
    }
}

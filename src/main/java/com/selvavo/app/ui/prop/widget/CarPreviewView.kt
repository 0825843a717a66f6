/*
 * Shows a prop's icon as a tappable car preview and reports taps along with the stored Prop.
 * setData records the prop and updates the icon and the play badge. initListener routes taps on
 * the icon to onTapPreviewCallback, which fires only after a non-null prop has been set.
 */
package com.selvavo.app.ui.prop.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import app.databinding.CarPreviewBinding
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.Prop
import com.umanch.andzdq.R
import com.selvavo.app.helper.load
import com.selvavo.app.helper.setOnTapListener

class CarPreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BaseCustomView(context, attrs, defStyleAttr) {
    private var binding: CarPreviewBinding? = null
    private var car: Prop? = null
    var onTapPreviewCallback: ((car: Prop) -> Unit)? = null
    override fun initView(attrs: AttributeSet?) {
        binding = CarPreviewBinding.inflate(LayoutInflater.from(context), this)
        hide()
    }
    override fun initListener() {
        binding?.carImage.setOnTapListener { handleTapPreview() }
    }

    private fun handleTapPreview() {
        // Copying the mutable field into a local allows the smart cast to non-null.
        val car = car
        if (car != null) {
            onTapPreviewCallback?.invoke(car)
        }
    }

    fun setData(data: Prop?, isShow: Boolean = true) {
        car = data
        if (!data?.icon.isNullOrEmpty()) {
            binding?.carImage?.visibility = View.VISIBLE
            // The placeholder is the default car drawable only when type is 1. Any other type,
            // including a null type, passes 0.
            binding?.carImage.load(data?.icon, placeholder = when (data?.type) {
                1 -> {
                    R.drawable.ic_car_default
                }
                else -> 0
            })
            // This is always true inside this branch, because icon is non-empty here, so the badge
            // shows whenever the icon does.
            binding?.playImage?.isVisible = !TextUtils.isEmpty(data?.icon)
        } else {
            binding?.carImage?.visibility = View.INVISIBLE
            binding?.playImage?.visibility = View.GONE
        }
        if (isShow) show()
    }
}

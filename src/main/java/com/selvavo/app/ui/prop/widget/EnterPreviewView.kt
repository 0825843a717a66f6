/*
 * Shows a prop's icon as a tappable entrance preview using the car preview layout, and passes the
 * stored Prop to onTapPreviewCallback when the icon is tapped. It works like CarPreviewView,
 * except that the image load always passes 0 instead of choosing a placeholder by type.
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
import com.selvavo.app.helper.load
import com.selvavo.app.helper.setOnTapListener

class EnterPreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BaseCustomView(context, attrs, defStyleAttr) {
    private var binding: CarPreviewBinding? = null
    /**
     * setData overwrites this even with null; a tap then invokes nothing.
     */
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
        val car = car
        if (car != null) {
            onTapPreviewCallback?.invoke(car)
        }
    }

    fun setData(data: Prop?, isShow: Boolean = true) {
        car = data
        if (!data?.icon.isNullOrEmpty()) {
            binding?.carImage?.visibility = View.VISIBLE
            binding?.carImage.load(data?.icon, 0)
            // The icon is non-empty on this path, so the play badge is always made visible here.
            binding?.playImage?.isVisible = !TextUtils.isEmpty(data?.icon)
        } else {
            // A missing or empty icon keeps the image's space (INVISIBLE) but removes the play
            // badge entirely (GONE).
            binding?.carImage?.visibility = View.INVISIBLE
            binding?.playImage?.visibility = View.GONE
        }
        if (isShow) show()
    }
}

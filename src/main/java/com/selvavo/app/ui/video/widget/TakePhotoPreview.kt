/*
 * Previews a captured photo with cancel and confirm icons. initView binds the image and both
 * icons, then hides the widget. setData shows it, stores the path, loads the image through
 * GlideUtils and ties confirm to that path. Cancel hides the widget and returns the stored path.
 * Confirm only passes the caller a FileBean and leaves the widget shown.
 */
package com.selvavo.app.ui.video.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.TakePhotoPreviewBinding
import com.common.base.common.utils.GlideUtils
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.widget.BaseCustomView
import com.ixteren.wang.media.model.FileBean
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener

class TakePhotoPreview @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0): BaseCustomView(context, attributeSet, defStyleAttr) {
    private var binding: TakePhotoPreviewBinding? = null
    /**
     * Set only by setData and read only by cancel, so a cancel before any setData passes null.
     */
    private var filePath : String? = null
    var onConfirmCallback : (FileBean.() -> Unit)? = null
    var onCancelCallback : ((String?) -> Unit)? = null

    companion object{
        private fun notifyConfirm(takePhotoPreview: TakePhotoPreview, path: String?){
            // Unlike cancel, confirm does not hide the widget, so the preview stays shown unless
            // the callback hides it.
            takePhotoPreview.onConfirmCallback?.invoke(FileBean(false, path))
        }
        private fun notifyCancel(takePhotoPreview: TakePhotoPreview){
            // Hides first and then reports the path, so the callback runs with the widget already
            // hidden.
            takePhotoPreview.hide()
            takePhotoPreview.onCancelCallback?.invoke(takePhotoPreview.filePath)
        }
    }

    override fun initListener() {
        binding?.cancel.setOnTapListener(true){this.let { notifyCancel(it)} }
    }

    override fun initView(attributeSet: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.b_view_take_photo_result, this, false)
        addView(view)
        // Named video, but it is bound as the image field that setData loads the photo into.
        val video = ViewBindings.findChildViewById<ImageView>(view, io.rong.sight.R.id.iv_image)
        if(video != null) {
            val cancel = ViewBindings.findChildViewById<ImageView>(view, io.rong.sight.R.id.tv_cancel)
            if(cancel != null) {
                val ok = ViewBindings.findChildViewById<ImageView>(view, io.rong.sight.R.id.tv_ok)
                if(ok != null) {
                    binding = TakePhotoPreviewBinding(view as ConstraintLayout, video, cancel, ok)
                    hide()
                }else{
                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(io.rong.sight.R.id.tv_ok)))
                }
            }else{
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(io.rong.sight.R.id.tv_cancel)))
            }
        }else{
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(io.rong.sight.R.id.iv_image)))
        }
    }

    fun setData(path: String?) {
        show()
        filePath = path
        LogUtils.d("save photo path:$path")
        GlideUtils.load(context, path,binding?.image, GlideUtils.getRequestOptions())
        // Confirm is bound on each setData so that it carries that call's path. Cancel is bound
        // once in initListener and reads filePath instead.
        binding?.ok.setOnTapListener(true){ this.let { notifyConfirm(it, path) } }
    }
}

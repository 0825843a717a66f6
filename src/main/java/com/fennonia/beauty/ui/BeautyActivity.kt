/*
 * Shows a live local camera preview through AgoraCompat, with a face beauty render setup on
 * FaceUnityView. initBindingView inflates the layout and builds the binding by hand, and initView
 * then installs the filter. The preview follows the lifecycle: onResume attaches the texture view
 * and starts the preview, onPause stops it, and onDestroy detaches the local video.
 */
package com.fennonia.beauty.ui

import app.databinding.ActivityBeautySettingBinding
import android.content.Context
import android.content.Intent
import android.view.TextureView
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.beauty.FaceBeautyFilter
import app.beauty.RenderSetup
import com.common.base.common.base.BaseAppActivity
import com.fennonia.agora.AgoraCompat
import com.fennonia.beauty.widget.FaceUnityView
import com.umanch.andzdq.R

class BeautyActivity : BaseAppActivity() {
    companion object {
        fun newIntent(context: Context?): Intent {
            return Intent(context, BeautyActivity::class.java)
        }
    }

    private var binding: ActivityBeautySettingBinding? = null

    override fun initBindingView() {
        val view: View = layoutInflater.inflate(R.layout.b_activity_beauty_setting, null, false)
        // id tracks the view currently being looked up, so the exception below names the first one
        // that is missing.
        var id = R.id.faceUnityView
        val faceUnityView = ViewBindings.findChildViewById<FaceUnityView>(view, R.id.faceUnityView)
        if (faceUnityView != null) {
            id = R.id.textureView
            val textureView = ViewBindings.findChildViewById<TextureView>(view, R.id.textureView)
            if (textureView != null) {
                id = io.rong.imkit.R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar)
                if (toolbar != null) {
                    // The layout root is cast to ConstraintLayout; any other root type throws
                    // ClassCastException here.
                    val layout = view as ConstraintLayout
                    binding = ActivityBeautySettingBinding(layout, faceUnityView, textureView, toolbar)
                    setContentView(layout)
                    bindToolbar(binding?.toolbar, R.drawable.ic_b_close_white)
                    return
                }
            }
        }
        // Reached only when a lookup returned null. For example, a missing textureView puts that
        // view's resource name into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        binding?.faceUnityView?.setRenderSetup(RenderSetup(FaceBeautyFilter()))
    }

    override fun onDestroy() {
        AgoraCompat.setupLocalVideo(null)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        AgoraCompat.stopPreview()
    }

    override fun onResume() {
        super.onResume()
        // The texture view is attached again on every resume, because onPause stopped the preview.
        AgoraCompat.setupLocalVideo(binding?.textureView)
        AgoraCompat.startPreview()
    }

}

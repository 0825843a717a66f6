/*
 * Shows a full-screen preview of a prop's animation and closes itself when playback ends, when
 * back is pressed, or when the root layout is tapped. The companion show() creates the fragment,
 * shows it through showNowOnly, and only then passes the prop. So setProp and updateUi work with
 * whatever binding createView has built. updateUi picks one of two players: the media player when
 * anim2 is non-empty, otherwise the SVGA preview view with anim and audio. Start and end callbacks
 * from either player hide the progress bar, and the listeners set in initListener dismiss the
 * dialog.
 */
package com.selvavo.app.ui.prop.dialog

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.fennonia.net.response.Prop
import com.umanch.andzdq.R
import com.selvavo.app.agora.MediaPlayerEx
import com.selvavo.app.helper.height
import com.selvavo.app.helper.SimpleSVGACallback
import com.selvavo.app.helper.width
import com.selvavo.app.ui.widget.SVGACachePreviewView
import app.databinding.MediaPreviewBinding

class DialogAnimPreviewFragment : BaseAppDialogFragment() {
    private var binding: MediaPreviewBinding? = null

    /**
     * Stores the prop and refreshes the views at once. If binding is still null, every view call
     * in updateUi is skipped.
     */
    private fun setProp(
        prop: Prop?
    ) {
        this.prop = prop
        updateUi()
    }

    private fun updateUi() {
        // anim2 takes priority. A null or empty anim2 (for example "") falls through to the SVGA
        // path below, while any non-empty value goes to the media player and returns.
        prop?.anim2?.let {
            if (it.isNotEmpty()) {
                binding?.mediaPlayer?.setData(prop?.anim2)
                return
            }
        }
        // The fifth parameter keeps its default value
        binding?.previewView?.play(
            prop?.anim,
            prop?.audio,
            100f,
            true
        ) { onAnimationEnd(it) }
    }

    /**
     * play() calls this when the SVGA animation ends. It dismisses only when
     * requestCloseOnFinished is false and the fragment is resumed, so no dismiss is attempted
     * while the fragment is paused or stopped.
     */
    private fun onAnimationEnd(
        requestCloseOnFinished: Boolean
    ) {
        // post runs the visibility change on the UI thread, whichever thread the callback comes
        // from.
        binding?.progressBar?.post { binding?.progressBar?.visibility = View.GONE }
        if (!requestCloseOnFinished && isResumed) dismiss()
    }

    private fun onPlayStarted() {
        binding?.progressBar?.post { binding?.progressBar?.visibility = View.GONE }
    }

    override fun initListener() {
        binding?.previewView?.setCallback(object : SimpleSVGACallback() {

            override fun onFinished() {
                dismiss()
            }
        })
        binding?.mediaPlayer?.onMediaPlayerCallback = { dismiss() }
        binding?.mediaPlayer?.onMediaPlayStartCallback = { onPlayStarted() }
        // Back is consumed (returns true) after dismissing. Every other key returns false, so
        // normal key handling continues.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    dismiss()
                    true
                }
                else -> {
                    false
                }
            }
        }
        binding?.rootLayout?.setOnClickListener { dismiss() }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_car_preview, container, false)
        // id tracks the view looked up last, so the exception below names the first required child
        // that was not found.
        var id = R.id.iv_anim
        val previewView = ViewBindings.findChildViewById<SVGACachePreviewView>(view, R.id.iv_anim)
        if (previewView != null) {
            id = R.id.mediaPlayerEx
            val mediaPlayer = ViewBindings.findChildViewById<MediaPlayerEx>(view, R.id.mediaPlayerEx)
            if (mediaPlayer != null) {
                id = io.rong.imkit.R.id.progressBar
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, io.rong.imkit.R.id.progressBar)
                if (progressBar != null) {
                    val layout = view as ConstraintLayout
                    binding = MediaPreviewBinding(layout, previewView, mediaPlayer, progressBar)
                    return layout
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.let { window ->
            window.getAttributes()?.apply {
                width = context.width()
                height = context.height()
            }
        }
    }


    companion object {


        fun show(
            fragmentManager: FragmentManager?,
            prop: Prop?
        ) {
            if (fragmentManager == null) return
            DialogAnimPreviewFragment().apply {
                showNowOnly(
                    fragmentManager, "car_preview"
                )
                setProp(prop)
            }
        }
    }


    private var prop: Prop? = null
}

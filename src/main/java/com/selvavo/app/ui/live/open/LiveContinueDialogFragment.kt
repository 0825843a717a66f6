/*
 * A non-cancelable dialog that asks whether to continue a live session. The companion show creates
 * it, shows it and stores the two callbacks. Tapping continue runs requestCameraAudio, and the
 * block passed to it calls openLive. openLive sends a room-open request on the lifecycle scope; on
 * success it dismisses the dialog and hands the returned LiveBean to the continue callback.
 * Tapping cancel dismisses the dialog and calls the cancel callback. createView fills binding,
 * which initListener then reads.
 */
package com.selvavo.app.ui.live.open

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.databinding.TextInfoBinding as DialogLiveContinueFragmentBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.data.AppLiveData
import com.ixteren.wang.common.impl.OnFastClickListener
import com.fennonia.net.ApiEngine
import com.fennonia.net.openRoomLiveWithDefaults
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.compat.requestCameraAudio
import com.selvavo.app.helper.width
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveContinueDialogFragment : BaseAppDialogFragment() {

    /**
     * Stays null unless createView finds every required view; the listeners use safe calls on it.
     */
    private var binding: DialogLiveContinueFragmentBinding? = null
    private var clickContinueCallback:((LiveBean?)->Unit)? = null
    private var clickCancelCallback:(()->Unit)? = null

    companion object {
        /**
         * Does nothing when fragmentManager is null; the callbacks are set on the instance right
         * after showNowOnly with the "live_continue" tag.
         */
        fun show(fragmentManager: FragmentManager?, bloc: ((LiveBean?)->Unit)?=null, cancelCallback:(()->Unit)? = null) {
            fragmentManager?.run {
                val fragment = LiveContinueDialogFragment()
                fragment.showNowOnly(this, "live_continue")
                fragment.clickContinueCallback = bloc
                fragment.clickCancelCallback = cancelCallback
            }
        }
    }

    /**
     * A null result or a non-success result leaves the dialog open and calls no callback; on
     * success it.data is passed on as is and may be null.
     */
    fun openLive() {
        lifecycleScope.launch (Dispatchers.Main){
            ApiEngine.request(requireActivity(),{
                it.openRoomLiveWithDefaults(1)
            })?.let {
                if (it.isSuccess()){
                    val liveInfo = it.data
                    // The dialog is closed before the callback runs, so the callback runs after
                    // dismiss has been called.
                    dismiss()
                    clickContinueCallback?.invoke(liveInfo)
                }
            }
        }
    }

    /**
     * The root is inflated without attaching to container. tv_title is only checked for presence
     * and is not kept in the binding. The root must be a ConstraintLayout for the cast below.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_live_continue_fragment, container, false)
        // Look up the required views; the id of the first missing one is reported
        var missingId = io.rong.sight.R.id.tv_cancel
        val tvCancel = ViewBindings.findChildViewById<TextView>(view, io.rong.sight.R.id.tv_cancel)
        if (tvCancel != null) {
            missingId = R.id.tv_continue
            val tvContinue = ViewBindings.findChildViewById<TextView>(view, R.id.tv_continue)
            if (tvContinue != null) {
                missingId = io.rong.imkit.R.id.tv_title
                if (ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_title) != null) {
                    val layout = view as ConstraintLayout
                    binding = DialogLiveContinueFragmentBinding(layout, tvCancel, tvContinue)
                    return layout
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        binding?.tvCancel?.setOnClickListener(object : OnFastClickListener() {
            override fun onClickView(v: View) {
                // Cancel closes the dialog first, then notifies the caller.
                dismiss()
                clickCancelCallback?.invoke()

            }
        })
        binding?.tvContinue?.setOnClickListener(object : OnFastClickListener() {
            override fun onClickView(v: View) {
                // openLive is only called from inside the block given to requestCameraAudio.
                requireActivity().requestCameraAudio {
                    openLive()
                }
            }
        })
    }

    override fun initWindow() {
        super.initWindow()
        // Width comes from the width helper called with 32F.
        dialog?.window?.attributes?.width = width(context, 32F)
        // Together with setCancelable(false), neither an outside touch nor the back key closes the
        // dialog, so only the two buttons do.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        // Resets liveReOpenLiveData to false each time the window is set up.
        AppLiveData.liveReOpenLiveData.value = false
    }

}

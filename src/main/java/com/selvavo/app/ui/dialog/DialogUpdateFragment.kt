/*
 * Shows an app-update prompt whose title and message come from an UpdateApp. On confirm it
 * downloads the APK at the UpdateApp's link while showing percent progress, then saves it to the
 * downloads directory and hands it to FileUtils.installNormal. The companion show method displays
 * the dialog and then calls setData, which stores the UpdateApp that the confirm button and the
 * back-key handler read. When coerce_type is 1 the cancel button is hidden and back presses go to
 * backDispatcher. A failed request, an unsuccessful response or a failed write swaps the progress
 * area back for the button row so the user can tap confirm again.
 */
package com.selvavo.app.ui.dialog

import android.os.Environment
import android.text.Html
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.databinding.DialogUpdateBinding
import com.common.base.common.base.App
import com.ixteren.wang.common.base.BaseDialogFragment
import com.ixteren.wang.common.helper.ExecutorHelper
import com.ixteren.wang.common.impl.OnFastClickListener
import com.ixteren.wang.media.utils.FileUtils
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.UpdateApp
import com.umanch.andzdq.R
import com.selvavo.app.helper.backDispatcher
import com.selvavo.app.helper.width
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DialogUpdateFragment : BaseDialogFragment() {
    private var binding: DialogUpdateBinding? = null
    private var updateApp: UpdateApp? = null

    /**
     * Looks up each required child view in order, and the first lookup that returns null leaves
     * the run block early with id still set to that view's id. On success the inflated root, which
     * must be a LinearLayout for the cast to succeed, is wrapped with the found views into the
     * binding and returned.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_update_fragment, container, false)
        var id = R.id.ll_down_view
        run {
            val llDownView = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.ll_menu_view
            val llMenuView = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = io.rong.imkit.R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@run
            id = io.rong.sight.R.id.tv_cancel
            val tvCancel = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = io.rong.sight.R.id.tv_confirm
            val tvConfirm = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = io.rong.imkit.R.id.tv_message
            val tvMessage = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = io.rong.sight.R.id.tv_progress
            val tvProgress = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = io.rong.imkit.R.id.tv_title
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            val root = view as LinearLayout
            binding = DialogUpdateBinding(
                root,
                llDownView,
                llMenuView,
                progressBar,
                tvCancel,
                tvConfirm,
                tvMessage,
                tvProgress,
                tvTitle
            )
            return root
        }
        // `id` holds the first view that could not be found
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        super.initView()
        binding?.tvCancel?.setOnClickListener {
            dismiss()
        }
        binding?.tvConfirm?.setOnClickListener(object : OnFastClickListener() {
            override fun onClickView(v: View) {
                // Before setData has run, updateApp is null and a tap does nothing; a non-null
                // updateApp with a null link still calls downloadApk.
                if (updateApp != null) {
                    downloadApk(updateApp?.link)
                }
            }
        })
        // Only a forced update (coerce_type 1) answers back with backDispatcher's result;
        // returning false leaves the key to the dialog, which setCancelable(false) in initWindow
        // keeps from closing.
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && updateApp?.coerce_type == 1) {
                return@setOnKeyListener backDispatcher(context)
            }
            return@setOnKeyListener false
        }
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.attributes?.width = width(context, 24f)
        // Touches outside and the default back handling do not close the dialog, so closing goes
        // through tvCancel's dismiss.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    private fun downloadApk(url: String?) {
        // Shows the progress area and hides the button row before the request starts; each failure
        // branch below reverses this pair.
        binding?.llDownView?.visibility = View.VISIBLE
        binding?.llMenuView?.visibility = View.GONE
        ApiEngine.downloadFile(url, { total, current ->
            ExecutorHelper.instance.mainThread().execute {
                // Example: current 512 of total 2048 gives 512 * 100 / 2048 = 25, which sets the
                // bar to 25 and the label to 25%.
                val progress = (current * 100 / total).toInt()
                binding?.progressBar?.progress = progress
                binding?.tvProgress?.text = "${progress}%"
            }
        }, object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                binding?.llDownView?.visibility = View.GONE
                binding?.llMenuView?.visibility = View.VISIBLE
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    // If App.instance is null nothing further happens here and the progress area
                    // stays visible.
                    App.instance?.let {
                        val file = FileUtils.createFile(
                            it,
                            Environment.DIRECTORY_DOWNLOADS,
                            ".apk"
                        )
                        val body = response.body()
                        // A null body counts as a failed write, so installation runs only after
                        // the body was written to the new .apk file.
                        val write = body != null && FileUtils.writeResponseBodyToDisk(body, file.absolutePath)
                        if (write) {
                            FileUtils.installNormal(it, file.absolutePath)
                        } else {
                            binding?.llDownView?.visibility = View.GONE
                            binding?.llMenuView?.visibility = View.VISIBLE
                        }
                    }
                } else {
                    binding?.llDownView?.visibility = View.GONE
                    binding?.llMenuView?.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * All view updates go through binding, so if this runs before the view exists, only updateApp
     * is stored and the texts stay unfilled.
     */
    fun setData(data: UpdateApp?) {
        updateApp = data
        binding?.tvTitle?.let {
            it.text = getString(R.string.find_new_version, data?.title)
        }
        binding?.tvMessage?.text = Html.fromHtml(data?.desc)
        // Hides cancel for a forced update; any other coerce_type leaves its visibility as the
        // layout set it.
        if (data?.coerce_type == 1) {
            binding?.tvCancel?.visibility = View.GONE
        }
    }

    companion object {
        /**
         * A null manager makes this a no-op; setData is called after showNowOnly because it fills
         * views only when the binding already exists.
         */
        fun show(manager: FragmentManager?, data: UpdateApp?) {
            manager?.let {
                DialogUpdateFragment().also { dialog ->
                    dialog.showNowOnly(it, "update_apk")
                    dialog.setData(data)
                }
            }
        }
    }
}

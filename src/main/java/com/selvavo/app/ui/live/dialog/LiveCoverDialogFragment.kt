/*
 * Shows a bottom dialog with the user's live-room cover and lets them replace it by picking,
 * compressing and uploading an image. Views are bound by hand in createView. A tap on the upload
 * area asks for image-read access, opens the chooser through imageLauncher, and hands the returned
 * FileBean to uploadRoomBackpack. That runs three requests in a row: upload the file, post the
 * room record, then edit the room. After each success it writes the new link or id into User, and
 * updateCoverUi repaints from those fields.
 */
package com.selvavo.app.ui.live.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.databinding.MediaFrameBinding as DialogLiveCoverFragmentBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.network.user.User
import com.ixteren.wang.common.helper.openWindowInsets
import com.ixteren.wang.media.model.FileBean
import com.ixteren.wang.media.utils.CompressCompat
import com.fennonia.net.ApiEngine
import com.fennonia.net.helper.createFilePart
import com.fennonia.net.helper.createPart
import com.fennonia.net.postEditRoomWithDefaults
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.compat.requestReadImage
import com.selvavo.app.helper.loadImage
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.video.ChooseImageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveCoverDialogFragment : BaseAppDialogFragment() {
    companion object {
        /**
         * 打开设置直播间封面
         */
        fun show(fragmentManager: FragmentManager?) {
            // A null manager shows nothing; otherwise a new instance is shown under the tag
            // "live_cover_set".
            fragmentManager?.let {
                val dialog = LiveCoverDialogFragment()
                dialog.showNowOnly(it, "live_cover_set")
            }
        }
    }

    private var binding: DialogLiveCoverFragmentBinding? = null

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment reaches the CREATED state.
     */
    private val imageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            it.onImageResult()
        }

    /**
     * Looks up each required child in a fixed order, and id always names the one being checked.
     * The first missing view is reported by resource name in the thrown exception. tv_cover must
     * exist but is not kept in the binding.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_live_cover_fragment, container, false)
        // id of the view currently being looked up, reported if it is missing
        var id = R.id.cl_content_view
        val clContentView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content_view)
        if (clContentView != null) {
            id = R.id.fl_upload
            val flUpload = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_upload)
            if (flUpload != null) {
                id = R.id.iv_close
                val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
                if (ivClose != null) {
                    id = R.id.iv_cover
                    val ivCover = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_cover)
                    if (ivCover != null) {
                        id = R.id.tv_cover
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_cover) != null) {
                            // The layout root must itself be a ConstraintLayout, or this cast
                            // throws.
                            val root = view as ConstraintLayout
                            binding = DialogLiveCoverFragmentBinding(root, clContentView, flUpload, ivClose, ivCover)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListener() {
        // Any click on the content container that a child does not consume closes the dialog.
        binding?.clContentView?.setOnClickListener {
            dismiss()
        }
        binding?.ivClose?.setOnClickListener {
            dismiss()
        }
        // The picker opens only from the callback passed to requestReadImage, so it runs after
        // that helper calls back.
        binding?.flUpload.setOnTapListener {
            activity.requestReadImage {
                launchImagePicker()
            }
        }
    }

    override fun initView() {
        updateCoverUi()
    }

    override fun initWindow() {
        super.initWindow()
        openWindowInsets()
        // Zero dim leaves the screen behind the dialog undarkened.
        dialog?.window?.attributes?.dimAmount = 0f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before the dialog window is built.
        setStyle(STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White)
    }


    /**
     * A null or empty liveBackgroundLink falls back to the avatar. For example, a link of "" loads
     * User.avatar. The chosen URL and the current background id are also stored as view tags.
     */
    private fun updateCoverUi(){
        val coverUrl = if(User.liveBackgroundLink.isNullOrEmpty()){
            User.avatar
        } else {
            User.liveBackgroundLink
        }
        binding?.ivCover.loadImage(coverUrl)
        binding?.ivCover?.tag = coverUrl
        binding?.flUpload?.tag = User.liveBackgroundId

    }

    /**
     * 从相册中获取图片文件
     */
    private fun launchImagePicker(){
        val intent = ChooseImageActivity.newIntent(
            context = activity,
            type = 0
        )
        // The result comes back to onImageResult through the launcher registered above.
        imageLauncher.launch(intent)
    }

    /**
     * 处理相册选择图片返回结果
     */
    private fun ActivityResult.onImageResult() {
        // A cancelled or empty pick gives no FileBean, and then nothing is uploaded.
        val result = data?.getParcelableExtra<FileBean>("result_intent_data")
        if (result != null) {
            uploadRoomBackpack(result)
        }
    }

    /**
     * 上传设置背景
     */
    private fun uploadRoomBackpack(fileBean: FileBean?) {
        // No request is made if the FileBean or its upload path is null.
        fileBean?.getUploadFilePath(context)?.also {uploadPath->
            lifecycleScope.launch(Dispatchers.Main) {
                // The block returns the last response it reaches. The chain stops at the first
                // failing step and returns that step's response, so the toasts below reflect where
                // it stopped.
                val result = ApiEngine.request(
                    activity
                ) {
                    val compress = CompressCompat.compress(context, uploadPath)
                    val file = compress.createFilePart()
                    // Fixed multipart fields sent with the file: two parts with value "1", the
                    // second named "review".
                    val part = "1".createPart()
                    val type = "1".createPart("review")
                    val response = uploadFile(listOf(file, part, type))
                    if(response.isSuccess()){
                        // The link is stored as soon as the upload succeeds, before the room post
                        // is known to succeed.
                        User.liveBackgroundLink = response.data?.url
                        val room = postRoomBackpack(
                            response.data?.id?.toIntOrNull(),
                            1,
                            2
                        )
                        if(room.isSuccess()){
                            // A missing or non-numeric id is stored as 0.
                            User.liveBackgroundId = room.data?.id?.toIntOrNull()?:0
                            updateCoverUi()
                            // Edits the current live room, using the new room record id and the id
                            // from LiveMessageCompat.liveBean.
                            val live = postEditRoomWithDefaults(
                                5,
                                room.data?.id,
                                LiveMessageCompat.liveBean?.id
                            )
                            live
                        }else{
                            room
                        }
                    }else{
                        response
                    }
                }
                // A null result shows no toast. The success check and the nonzero-code check are
                // independent of each other.
                if (result != null) {
                    if (result.isSuccess()) {
                        context.showToast(R.string.api_success)
                    }
                    if (result.code != 0) {
                        context.showToast(result.msg)
                    }
                }
            }
        }
    }
}

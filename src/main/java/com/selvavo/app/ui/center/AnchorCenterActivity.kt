/*
 * Builds the anchor profile screen from six section views and a toolbar, loads anchor data and
 * user details through AnchorViewModel, and pushes each result into the sections. A tap on a
 * section opens an image chooser, a video recorder or a language editor through activity result
 * launchers. Before launching, the section's media type and slot are stored in mediaType and
 * mediaPos. The upload callback reads them when it completes to route the new URL back to a
 * section. Because the two fields are shared, the routing uses whichever values were stored most
 * recently when the upload finishes.
 */
package com.selvavo.app.ui.center

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.databinding.AnchorProfileBinding
import com.common.base.utils.LogUtils
import com.ixteren.wang.media.model.FileBean
import com.fennonia.net.response.AnchorData
import com.fennonia.net.response.UserDetails
import com.umanch.andzdq.R
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.center.widget.AnchorGuildView
import com.selvavo.app.ui.center.widget.AnchorVideoCoverView
import com.selvavo.app.ui.model.AnchorViewModel
import com.selvavo.app.ui.personal.edit.EditGoodLangActivity
import com.selvavo.app.ui.video.AgoraCameraActivity
import com.selvavo.app.ui.video.ChooseImageActivity
import com.selvavo.app.ui.wo.widget.AnchorAvatarView
import com.selvavo.app.ui.wo.widget.AnchorLangView
import com.selvavo.app.ui.wo.widget.AnchorPhotoView
import com.selvavo.app.ui.wo.widget.AnchorVideoShowView

/**
 * Anchor Center
 */
class AnchorCenterActivity : BaseCompatActivity() {

    private var binding: AnchorProfileBinding? = null

    private var viewModel: AnchorViewModel? = null

    /**
     * Holds the type reported by the last tapped section; updateUi(url) acts only on 3, 5, 6 and
     * 7.
     */
    private var mediaType: Int = 0

    /**
     * Holds -1 until a section is tapped; it is passed to the upload and then to the chosen
     * section's updateUi.
     */
    private var mediaPos: Int = -1

    /**
     * 图片展示结果回调
     */
    private val imageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onImageResult(it) }

    /**
     * 录制视频结果回调
     */
    private val videoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onVideoResult(it) }

    /**
     * 编辑主播语言结果回调
     */
    private val goodLangLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onGoodLangResult(it) }

    /**
     * Inflated without a parent because setContentView attaches the root only after every required
     * child has been found; id tracks the current lookup for the error message.
     */
    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_anchor_center, null, false)
        var id = R.id.anchorAvatarView
        val avatar: AnchorAvatarView? = ViewBindings.findChildViewById(view, id)
        if (avatar != null) {
            id = R.id.anchorGuidView
            val guild: AnchorGuildView? = ViewBindings.findChildViewById(view, id)
            if (guild != null) {
                id = R.id.anchorLangView
                val language: AnchorLangView? = ViewBindings.findChildViewById(view, id)
                if (language != null) {
                    id = R.id.anchorPhotoView
                    val photo: AnchorPhotoView? = ViewBindings.findChildViewById(view, id)
                    if (photo != null) {
                        id = R.id.anchorVideoCoverView
                        val videoCover: AnchorVideoCoverView? = ViewBindings.findChildViewById(view, id)
                        if (videoCover != null) {
                            id = R.id.anchorVideoShowView
                            val videoShow: AnchorVideoShowView? = ViewBindings.findChildViewById(view, id)
                            if (videoShow != null) {
                                // The toolbar id and the navigation drawable below come from
                                // io.rong.imkit.R rather than the app's R class.
                                id = io.rong.imkit.R.id.toolbar
                                val toolbar: Toolbar? = ViewBindings.findChildViewById(view, id)
                                if (toolbar != null) {
                                    val root = view as ConstraintLayout
                                    binding = AnchorProfileBinding(
                                        root, avatar, guild, language, photo, videoCover, videoShow, toolbar
                                    )
                                    setContentView(root)
                                    // Runs after binding is assigned so binding?.toolbar is
                                    // non-null here.
                                    bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * The avatar and photo sections both open the image chooser, and the two video sections both
     * open the recorder. Each section supplies its own type and position.
     */
    override fun initListener() {
        binding?.language?.onTapLangCallback = { openGoodLangEditor() }
        binding?.avatar?.onTapChooseImageCallback = { type, pos -> openImageChooserFirst(type, pos) }
        binding?.photo?.onTapChooseImageCallback = { type, pos -> openImageChooserSecond(type, pos) }
        binding?.videoCover?.onTapChooseVideoCallback = { type, pos, max, min ->
            openVideoRecorderFirst(type, pos, max, min)
        }
        binding?.videoShow?.onTapChooseVideoCallback = { type, pos, max, min ->
            openVideoRecorderSecond(type, pos, max, min)
        }
    }

    /**
     * Observers are tied to this activity's lifecycle. Each emission of anchor data refreshes all
     * sections, and each emission of user details sets the guild section's edit status.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(AnchorViewModel::class.java)
        viewModel?.anchorDataLiveData?.observe(this) { onAnchorDataLoaded(it) }
        viewModel?.userDetailsLiveData?.observe(this) { onUserDetailsLoaded(it) }
        viewModel?.loadAnchorData()
        viewModel?.loadUserDetails()
    }

    /**
     * The chooser's result carries only the file, so the requesting section and slot are stored
     * before launching.
     */
    private fun openImageChooserFirst(mediaTypeTemp: Int, mediaPosTemp: Int) {
        mediaType = mediaTypeTemp
        mediaPos = mediaPosTemp
        //choose image
        val intent = ChooseImageActivity.newIntent(this)
        imageLauncher.launch(intent)
    }

    private fun openImageChooserSecond(mediaTypeTemp: Int, mediaPosTemp: Int) {
        mediaType = mediaTypeTemp
        mediaPos = mediaPosTemp
        //choose image
        val intent = ChooseImageActivity.newIntent(this)
        imageLauncher.launch(intent)
    }

    private fun openVideoRecorderFirst(mediaTypeTemp: Int, mediaPosTemp: Int, max: Int, min: Int) {
        mediaType = mediaTypeTemp
        mediaPos = mediaPosTemp
        // max and min come unchanged from the tapped section's callback.
        val intent = AgoraCameraActivity.newIntent(this, true, max, min)
        videoLauncher.launch(intent)
    }

    private fun openVideoRecorderSecond(mediaTypeTemp: Int, mediaPosTemp: Int, max: Int, min: Int) {
        mediaType = mediaTypeTemp
        mediaPos = mediaPosTemp
        val intent = AgoraCameraActivity.newIntent(this, true, max, min)
        videoLauncher.launch(intent)
    }

    private fun openGoodLangEditor() {
        // Passes the view model's current language, or null if the view model has not been created
        // yet.
        val intent = EditGoodLangActivity.newIntent(this, viewModel?.getLanguage())
        goodLangLauncher.launch(intent)
    }

    private fun onImageResult(result: ActivityResult) {
        // If the chooser returns no data, fileBean is null and uploadMedia returns without
        // uploading. The extra key must match the one the chooser and recorder put in their
        // result.
        val fileBean = result.data?.getParcelableExtra<FileBean>("result_intent_data")
        uploadMedia(fileBean)
    }

    private fun onVideoResult(result: ActivityResult) {
        val fileBean = result.data?.getParcelableExtra<FileBean>("result_intent_data")
        uploadMedia(fileBean)
    }

    /**
     * mediaType and mediaPos are passed by value to the upload. The completion callback ignores a
     * null URL, and updateUi(url) re-reads the fields when the upload finishes.
     */
    private fun uploadMedia(fileBean: FileBean?) {
        if (null == fileBean) return
        UploadMediaCompat.uploadMedia(
            activity, fileBean, mediaType, mediaPos
        ) { it?.let(::onMediaUploaded) }
    }

    private fun onMediaUploaded(url: String) {
        updateUi(url)
    }

    private fun onGoodLangResult(result: ActivityResult) {
        // The result code and data are ignored. Any return from the editor reloads anchor data,
        // which reaches updateUi(AnchorData) through the observer.
        viewModel?.loadAnchorData()
    }

    private fun onAnchorDataLoaded(data: AnchorData) {
        updateUi(data)
    }

    /**
     * Every section receives the same complete AnchorData object.
     */
    private fun updateUi(data: AnchorData) {
        binding?.guild?.setData(data)
        binding?.language?.setData(data)
        binding?.avatar?.setData(data)
        binding?.photo?.setData(data)
        binding?.videoCover?.setData(data)
        binding?.videoShow?.setData(data)
    }

    /**
     * For example, an avatar tap that reported type 6 and position 2 leads to avatar.updateUi(2,
     * url). A type such as 4 matches no branch and is only logged.
     */
    private fun updateUi(url: String) {
        LogUtils.d("anchor update media url:${url}")
        // mediaType is the one reported by the tapped view's callback
        when (mediaType) {
            3 -> binding?.videoShow?.updateUi(mediaPos, url)
            5 -> binding?.videoCover?.updateUi(mediaPos, url)
            6 -> binding?.avatar?.updateUi(mediaPos, url)
            7 -> binding?.photo?.updateUi(mediaPos, url)
        }
    }

    private fun onUserDetailsLoaded(details: UserDetails) {
        val intro = details.intro
        val birthday = details.birthday
        // TextUtils.isEmpty treats null as empty, so a missing intro or birthday turns the guild's
        // edit status on.
        if (TextUtils.isEmpty(intro) || TextUtils.isEmpty(birthday)) {
            binding?.guild?.updateEditStatus(true)
        } else {
            binding?.guild?.updateEditStatus(false)
        }
    }

    companion object {

        /**
         * The caller's context may be null; it is passed straight to the Intent constructor.
         */
        fun newIntent(context: Context?): Intent {
            return Intent(context, AnchorCenterActivity::class.java)
        }
    }
}

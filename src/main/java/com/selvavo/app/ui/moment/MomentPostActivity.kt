/*
 * Runs the screen for composing a moment post, which holds text, up to six images or videos, and a
 * set of labels. Media comes from a gallery in a bottom sheet or from the camera screen, and both
 * routes feed ImageChooseAdapter. Each gallery selection is copied into a separate selection grid,
 * which ends in an "add" tile while there is room. The send button is enabled only when there is
 * trimmed text and at least one selected file. Sending uploads the files through UploadCompat
 * first, then posts the text, the upload result as JSON and the chosen label ids.
 */
package com.selvavo.app.ui.moment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.common.base.common.dialog.CProgressDialog
import com.common.base.common.image.ImageViewModel
import com.common.base.common.image.adapter.ImageChooseAdapter
import com.common.base.common.image.adapter.OnChooseImageListener
import com.common.base.utils.LogUtils
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.media.model.FileBean
import com.ixteren.wang.srecyclerview.decoration.SpaceDecoration
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.Label
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.compat.UploadCompat
import com.selvavo.app.compat.requestCamera
import com.selvavo.app.compat.requestCameraAudio
import com.selvavo.app.compat.requestReadMedia
import com.selvavo.app.helper.closeInput
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.helper.toJson
import com.common.base.network.user.toJson
import com.selvavo.app.im.ui.dialog.MediaChooseDialogFragment
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.garden.publish.SelectGardenFileAdapter
import com.selvavo.app.ui.moment.adapter.MomentLabelSelectAdapter
import com.selvavo.app.ui.moment.dialog.DialogMomentLabelFragment
import com.selvavo.app.ui.video.AgoraCameraActivity
import app.databinding.TabbedListBinding as ActivityMomentPostBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * For a new dynamic page
 *
 */
class MomentPostActivity : BaseCompatActivity() {

    /**
     * Stays null until initBindingView finds every view it needs; initView reads
     * binding!!.sheetView, so it must run after the binding exists.
     */
    private var binding: ActivityMomentPostBinding? = null
    /**
     * Gallery grid adapter whose selection feeds formatChooseData; formatChooseData reads maxNum
     * through !!, so the adapter must exist before it is called.
     */
    private var adapter: ImageChooseAdapter? = null
    private var selectFileAdapter: SelectGardenFileAdapter? = null
    private var imageViewModel: ImageViewModel? = null
    /**
     * Labels returned by the label dialog, replaced as a whole each time; their ids are sent with
     * the post.
     */
    private var selectLabel = arrayListOf<Label>()

    /**
     * Add tabs
     */
    private var labelAdapter: MomentLabelSelectAdapter? = null

    /**
     * Registered as a field initializer so the launcher exists before the activity is started, as
     * the Activity Result API requires; a cancelled or empty result carries no FileBean and is
     * ignored.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val data = it.data?.getParcelableExtra<FileBean>("result_intent_data")
            data?.run {
                LogUtils.d("result path:$filePathQ")
                adapter?.addSelectData(data)
            }
        }

    /**
     * Formatted Image Selection Data
     */
    private fun formatChooseData(fileBeans: List<FileBean>) {
        // Rebuilds the selection grid from scratch. One image gives [image, add]; one video gives
        // [video] with no add tile; three items with maxNum 6 give three items plus add; six items
        // get no add tile; an empty list gives only the add tile.
        selectFileAdapter?.clear()
        selectFileAdapter?.addAll(fileBeans)
        if (fileBeans.size == 1) {
            if (!fileBeans[0].isVideo) {
                selectFileAdapter?.add(FileBean(false, "", "add"))
            }
        } else if (fileBeans.size < adapter!!.maxNum) {
            selectFileAdapter?.add(FileBean(false, "", "add"))
        }
        // The selection changed, so whether sending is allowed must be worked out again.
        setSendStatus()
    }

    /**
     * 格式化标签数据
     *
     * @param labels Label|null Select tab
     */
    private fun formatLabelData(labels: ArrayList<Label>? = null) {
        val list = arrayListOf<Label>()
        // The list always starts with Label(1) ahead of the chosen labels, so it never submits an
        // empty list.
        list.add(Label(1))
        if (!labels.isNullOrEmpty()) {
            list.addAll(labels)
        }
        labelAdapter?.submitList(list)
    }

    /**
     * Get Selected Tab ID
     *
     * @return List<Int>
     */
    private val selectLabelId: List<Int>
        get() {
            // Keeps the selection order; with no labels this is an empty list, which postMoment
            // still serializes and sends.
            val list = arrayListOf<Int>()
            selectLabel.forEach {
                list.add(it.id)
            }
            return list
        }

    /**
     * Initialize
     */
    private fun initBottomSheetBehavior() {
        // Only the expanded and collapsed states change the UI, by keeping tvAlbumSwipe's checked
        // flag in step with the sheet; the other states are only logged.
        behavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                LogUtils.d("Behavior state:$newState")
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        LogUtils.d("Behavior state:The bottom is dragging")
                    }
                    BottomSheetBehavior.STATE_SETTLING -> {
                        LogUtils.d("Behavior state:The bottom layer is settling")
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        LogUtils.d("Behavior state:Bottom page extension")
                        binding?.tvAlbumSwipe?.isChecked = true
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        LogUtils.d("Behavior state:Bottom page folding")
                        binding?.tvAlbumSwipe?.isChecked = false
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        LogUtils.d("Behavior state:The bottom page is hidden")
                    }
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        LogUtils.d("Behavior state:Bottom page semi extended")
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // The sheet starts hidden; showPicture collapses it after the media permission is granted.
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN
        binding?.tvAlbumSwipe?.setOnClickListener {
            // Checked means the sheet is expanded, so a tap collapses it, otherwise it expands;
            // the checked flag itself is updated later by the state callback.
            if (binding?.tvAlbumSwipe?.isChecked == true) {
                behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {
                behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun initViewModel() {
        imageViewModel = ViewModelProvider(this)[ImageViewModel::class.java]
        // Each emission replaces the whole gallery list instead of appending to it.
        imageViewModel!!.images.observe(this) {
            adapter?.clear()
            adapter?.addAll(it)
        }
    }

    private fun isImageHidden(): Boolean {
        // Returns false while behavior is unset, so back presses before initView are not
        // intercepted.
        return if (behavior != null) behavior!!.state == BottomSheetBehavior.STATE_HIDDEN else false
    }

    override fun onBackDispatcher(): Boolean {
        // A visible sheet takes the back press and is hidden; the default back handling runs only
        // when the sheet is already hidden.
        if (!isImageHidden()) {
            behavior?.state = BottomSheetBehavior.STATE_HIDDEN
            return true
        }
        return super.onBackDispatcher()
    }

    private var behavior: BottomSheetBehavior<LinearLayout>? = null
    override fun initView() {
        // The gallery uses 4 columns and the selection grid uses 3, both with 4dp spacing; the
        // labels use a wrapping flex layout.
        binding?.recyclerView?.layoutManager = GridLayoutManager(activity, 4)
        binding?.recyclerView?.addItemDecoration(SpaceDecoration(dp2px(activity, 4f)))
        binding?.recyclerViewSelect?.layoutManager = GridLayoutManager(activity, 3)
        binding?.recyclerViewSelect?.addItemDecoration(SpaceDecoration(dp2px(activity, 4f)))
        binding?.tagFlowLayout?.layoutManager = FlexboxLayoutManager(this)
        labelAdapter = MomentLabelSelectAdapter()
        labelAdapter!!.onTapAddCallback = {
            showChooseLabelDialog()
        }
        binding?.tagFlowLayout?.adapter = labelAdapter!!

        // binding!! throws here if initBindingView did not build the binding first.
        behavior = BottomSheetBehavior.from(binding!!.sheetView)
        initBottomSheetBehavior()
        adapter = ImageChooseAdapter(this)
        // This cap of 6 is also the limit formatChooseData checks before adding the "add" tile.
        adapter!!.maxNum = 6
        binding?.recyclerView?.adapter = adapter
        // Add picture selection callback
        adapter!!.onChooseImageListener = object : OnChooseImageListener {
            override fun onClickCamera(v: View) {
                onShowChooseMediaDialog()
            }

            override fun onChooseImage(data: List<FileBean>) {
                // Every selection change in the gallery is mirrored into the selection grid.
                formatChooseData(data)
            }
        }
        selectFileAdapter = SelectGardenFileAdapter(this)
        binding?.recyclerViewSelect?.adapter = selectFileAdapter
        // Add picture selection callback
        selectFileAdapter!!.setOnSelectFileListener(object :
            SelectGardenFileAdapter.OnSelectFileListener {
            override fun onAdd() {
                showPicture()
            }

            override fun onDelete(data: FileBean?) {
                // Removes the file from the gallery adapter's selection, then re-checks the send
                // button.
                adapter?.removeSelectData(data)
                setSendStatus()
            }
        })
        // Starts with an empty selection, which shows just the add tile, and with only the leading
        // Label(1) in the labels.
        formatChooseData(arrayListOf())
        formatLabelData()
    }

    override fun initBindingView() {
        // Builds the binding by hand, looking up each required view in turn; missingId always
        // holds the id being looked up, so the exception names the first view that was not found.
        val view = layoutInflater.inflate(R.layout.activity_moment_post, null, false)
        // Id of the view currently looked up, reported when it is missing
        var missingId = R.id.et_content
        val etContent = ViewBindings.findChildViewById<AppCompatEditText>(view, missingId)
        if (etContent != null) {
            missingId = io.rong.imkit.R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
            if (recyclerView != null) {
                missingId = R.id.recyclerViewSelect
                val recyclerViewSelect = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                if (recyclerViewSelect != null) {
                    // The root is cast directly, so a layout with a different root type fails with
                    // ClassCastException instead of the missing-view exception.
                    val rootView = view as CoordinatorLayout
                    missingId = R.id.sheetView
                    val sheetView = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                    if (sheetView != null) {
                        missingId = R.id.tagFlowLayout
                        val tagFlowLayout = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                        if (tagFlowLayout != null) {
                            missingId = io.rong.imkit.R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, missingId)
                            if (toolbar != null) {
                                missingId = R.id.tv_album_swipe
                                val tvAlbumSwipe =
                                    ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, missingId)
                                if (tvAlbumSwipe != null) {
                                    missingId = R.id.tv_send
                                    val tvSend =
                                        ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, missingId)
                                    if (tvSend != null) {
                                        // The arguments are positional and must follow the binding
                                        // constructor's order.
                                        binding = ActivityMomentPostBinding(
                                            rootView,
                                            etContent,
                                            recyclerView,
                                            recyclerViewSelect,
                                            sheetView,
                                            tagFlowLayout,
                                            toolbar,
                                            tvAlbumSwipe,
                                            tvSend,
                                        )
                                        // The content view is set only once every view was found,
                                        // and the toolbar is then bound with its back icon.
                                        setContentView(rootView)
                                        bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName turns the numeric id
        // into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        binding?.tvSend.setOnTapListener {
            onSendPost()
        }
        binding?.etContent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit re-checks the send button, because it depends on the text.
            override fun afterTextChanged(s: Editable?) {
                setSendStatus()
            }
        })
        // Set a gesture listener for the input box
        binding?.etContent?.setOnTouchListener { _, _ ->
            behavior?.state = BottomSheetBehavior.STATE_HIDDEN
            // Returning false lets the EditText still handle the touch normally; the listener only
            // hides the sheet.
            false
        }
        binding?.rootView?.setOnClickListener {
            // A tap on the root view hides the soft keyboard.
            binding?.etContent.closeInput()
        }
    }

    /**
     * Uploads the selected files first, if any, then publishes the moment
     */
    private fun onSendPost() {
        val selectData = selectFileAdapter?.getSelectData()
        if (!selectData.isNullOrEmpty()) {
            // A single dialog covers both the upload and the post; it is dismissed on upload
            // failure or in postMoment once a response arrives.
            val progressDialog = CProgressDialog.create(this)
            // 2: upload failed, 3: upload finished
            UploadCompat.startUpload(selectData, 2) { code, _, trends ->
                when (code) {
                    2 -> runOnUiThread {
                        showToast(R.string.post_failed)
                        progressDialog?.dismiss()
                    }
                    3 -> {
                        postMoment(progressDialog, trends?.toJson())
                    }
                }
            }
        } else {
            // With no files, postMoment's default argument creates its own progress dialog.
            postMoment()
        }
    }

    /**
     * Set the checked and enabled state of the send button
     */
    fun setSendStatus() {
        // Trimmed text and a non-empty selection are both required. For example, "  " with two
        // files gives false, "hi" with no files gives false, and "hi" with one file gives true.
        var isChecked = !TextUtils.isEmpty(content)
        isChecked = if (isChecked) {
            !selectFileAdapter?.getSelectData().isNullOrEmpty()
        } else {
            false
        }
        // Checked and enabled always share the same value, so a greyed button also ignores taps.
        binding?.tvSend?.isChecked = isChecked
        binding?.tvSend?.isEnabled = isChecked
    }

    private fun onShowChooseMediaDialog() {
        MediaChooseDialogFragment.show(
            supportFragmentManager,
            {
                // Photos need only camera permission, while video also needs audio; both results
                // come back through cameraLauncher.
                requestCamera {
                    // Start capturing photos
                    cameraLauncher.launch(AgoraCameraActivity.newIntent(activity))
                }
            },
            {
                requestCameraAudio {
                    // Start capturing video
                    cameraLauncher.launch(
                        AgoraCameraActivity.newIntent(
                            activity,
                            true,
                            120000,
                            3000,
                        ),
                    )
                }
            },
        )
    }

    /**
     * 帖子内容
     */
    val content: String
        get() = binding?.etContent?.editableText.toString().trim { it <= ' ' }

    /**
     * Display Selection Pictures
     */
    private fun showPicture() {
        // Hides the keyboard before the sheet is opened.
        binding?.let { it.etContent.closeInput() }
        activity.requestReadMedia {
            // Once read-media permission is granted, the sheet is shown collapsed and images and
            // videos are loaded into the gallery.
            behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            imageViewModel?.loadData(
                activity,
                ImageViewModel.Type.IMAGE_VIDEO,
                3000,
                120000
            )
        }
    }

    /**
     * Label option dialog box
     */
    private fun showChooseLabelDialog() {
        // The dialog receives the current selection; its result replaces the whole selection, and
        // the label list is then redrawn.
        DialogMomentLabelFragment.show(supportFragmentManager, selectLabel) {
            selectLabel.clear()
            selectLabel.addAll(it)
            formatLabelData(selectLabel)
        }
    }

    /**
     * Release news
     *
     * @param progressDialog Progress bar
     * @param res The file data of the dynamic, which contains images and videos, as a JSON string
     */
    private fun postMoment(
        progressDialog: CProgressDialog? = CProgressDialog.create(this),
        res: String? = null,
    ) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Sends the trimmed text, the upload JSON (or null when there are no files) and the
            // label ids as JSON.
            val apiResponse = ApiEngine.request {
                postMoment(
                    content,
                    res,
                    selectLabelId.toJson(),
                )
            }

            // With a null response nothing here runs, including the dialog dismissal.
            if (apiResponse != null) {
                // On success the activity finishes, and any non-zero code also shows the server
                // message; the dialog is dismissed in either case.
                if (apiResponse.isSuccess()) {
                    showToast(R.string.api_success)
                    finish()
                }
                if (apiResponse.code != 0) {
                    showToast(apiResponse.msg)
                }
                progressDialog?.dismiss()
            }
        }
    }

    companion object {

        /**
         * Opens the post page
         *
         * @param context Context|null
         */
        fun start(context: Context?) {
            // A null context makes the call do nothing.
            if (context == null) return
            val intent = Intent(context, MomentPostActivity::class.java)
            context?.startActivity(intent)
        }
    }
}

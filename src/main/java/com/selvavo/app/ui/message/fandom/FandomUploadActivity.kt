/*
 * Lets the user write a title and content, pick up to nine images or videos (or record one),
 * upload them and submit the result as an album for the group passed in the intent.
 * initBindingView inflates the layout and reads the group id. initViewModel feeds the media list
 * into the picker grid. initView wires the picker grid, the selected-files grid and the bottom
 * sheet. Picked files flow through formatChooseData into the selected grid, which ends with an
 * "add" tile. setSendStatus keeps the send button checked only when the input is complete, and
 * sendPostDynamic uploads the files and then posts the album.
 */
package com.selvavo.app.ui.message.fandom

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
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
import com.common.base.common.base.BaseAppActivity
import com.common.base.common.dialog.CProgressDialog
import com.common.base.common.image.ImageViewModel
import com.common.base.common.image.adapter.ImageChooseAdapter
import com.common.base.common.image.adapter.OnChooseImageListener
import com.common.base.common.utils.GsonUtils
import com.common.base.utils.LogUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.media.model.FileBean
import com.ixteren.wang.srecyclerview.decoration.SpaceDecoration
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.compat.UploadCompat
import com.selvavo.app.compat.requestCameraAudio
import com.selvavo.app.compat.requestReadMedia
import com.selvavo.app.helper.closeInput
import com.selvavo.app.helper.getContent
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.ui.garden.publish.SelectGardenFileAdapter
import com.selvavo.app.ui.video.AgoraCameraActivity
import app.databinding.SearchWithTabsBinding as ActivityFandomUploadBinding
import org.greenrobot.eventbus.EventBus
import com.common.base.event.XEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FandomUploadActivity : BaseAppActivity() {

    /**
     * Stays null if initBindingView fails to find a required view; every use goes through ?.
     * except the sheetView lookup in initView.
     */
    private var binding: ActivityFandomUploadBinding? = null
    /**
     * Read from the INTENT_DATA_KEY extra, may be null, and is passed unchanged to
     * postFandomAlbum.
     */
    private var groupId: String? = null

    companion object {
        private const val INTENT_DATA_KEY = "intent_data_key"

        /**
         * The group id is stored under INTENT_DATA_KEY, and initBindingView reads it back from
         * there.
         */
        fun newIntent(context: Context?, groupId: String?): Intent {
            return Intent(context, FandomUploadActivity::class.java).putExtra(INTENT_DATA_KEY, groupId)
        }
    }

    /**
     * Assigned in initViewModel; its images LiveData fills the picker grid through
     * onImagesChanged.
     */
    private var imageViewModel: ImageViewModel? = null

    /**
     * Registered in a property initializer, so registration happens while the activity is
     * constructed, before it starts, as registerForActivityResult requires.
     */
    val cameraLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            this::onCameraResult
        )

    /**
     * A missing result, such as a cancelled recording with no FileBean under "result_intent_data",
     * is ignored; otherwise the recorded file is added to the picker adapter's selection.
     */
    private fun onCameraResult(activityResult: ActivityResult) {
        val data = activityResult.data?.getParcelableExtra<FileBean>("result_intent_data")
        if (data != null) {
            LogUtils.d("result path:" + data.filePathQ)
            adapter?.addSelectData(data)
        }
    }

    /**
     * Wraps sheetView; created in initView.
     */
    private var behavior: BottomSheetBehavior<LinearLayout>? = null

    private var adapter: ImageChooseAdapter? = null
    private var selectFileAdapter: SelectGardenFileAdapter? = null

    /**
     * Copies the selected grid's items and drops one entry equal to the "add" placeholder that
     * formatChooseData appends; this only matches if FileBean compares by value. The !! throws if
     * called before initView creates selectFileAdapter.
     */
    fun getSelectFileBean(): List<FileBean> {
        val list = mutableListOf<FileBean>()
        list.addAll(selectFileAdapter!!.data)
        list.remove(FileBean(false, "", "add"))
        return list
    }

    /**
     * Keeps tvAlbumSwipe's checked state in step with the sheet: checked when expanded, unchecked
     * when collapsed; the other states only log. A click collapses the sheet when the button is
     * checked and expands it otherwise, including from hidden.
     */
    private fun initBottomSheetBehavior() {
        behavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {

                LogUtils.d("Behavior state:" + newState)
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        LogUtils.d("Behavior state:The bottom page is hidden")
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        LogUtils.d("Behavior state:Bottom page extension")
                        binding?.tvAlbumSwipe?.isChecked = true
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        LogUtils.d("Behavior state:Bottom page folding")
                        binding?.tvAlbumSwipe?.isChecked = false
                    }
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        LogUtils.d("Behavior state:The bottom is dragging")
                    }
                    BottomSheetBehavior.STATE_SETTLING -> {
                        LogUtils.d("Behavior state:The bottom layer is settling")
                    }
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        LogUtils.d("Behavior state:Bottom page semi extended")
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })

        // The sheet starts hidden and is first shown collapsed by onRequestReadMediaResult, after
        // media permission is granted.
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN
        binding?.tvAlbumSwipe?.setOnClickListener {

            if (binding?.tvAlbumSwipe?.isChecked == true) {
                behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {
                behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Replaces the selected grid's contents, then appends the add tile unless the picks are full
     * or a single video. With maxNum 9: an empty list gives only the add tile; one image gives
     * image plus add; one video gives no add tile; three items give three plus add; nine give
     * none.
     */
    fun formatChooseData(result: List<FileBean>) {
        selectFileAdapter?.clear()
        selectFileAdapter?.addAll(result)

        val addBean = FileBean(false, "", "add")
        if (result.size == 1) {
            if (result[0].isVideo) {
                // 视频的时候，不显示添加按钮
            } else {
                selectFileAdapter?.add(addBean)
            }
        } else if (result.size < adapter!!.maxNum) {
            selectFileAdapter?.add(addBean)
        }

        setSendStatus()
    }

    /**
     * Looks up each required view by hand; missingId always holds the id being searched, so a
     * failed lookup leaves the run block through return@run with that id still recorded. The root
     * cast throws ClassCastException if the layout root is not a CoordinatorLayout.
     */
    override fun initBindingView() {
        val rootView = layoutInflater.inflate(R.layout.activity_fandom_upload, null, false)
        var missingId = R.id.et_content
        run {
            val etContent = ViewBindings.findChildViewById<AppCompatEditText>(rootView, missingId) ?: return@run
            missingId = R.id.et_title
            val etTitle = ViewBindings.findChildViewById<AppCompatEditText>(rootView, missingId) ?: return@run
            missingId = io.rong.imkit.R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, missingId) ?: return@run
            missingId = R.id.recyclerViewSelect
            val recyclerViewSelect = ViewBindings.findChildViewById<RecyclerView>(rootView, missingId) ?: return@run
            val root = rootView as CoordinatorLayout
            missingId = R.id.sheetView
            val sheetView = ViewBindings.findChildViewById<LinearLayout>(rootView, missingId) ?: return@run
            missingId = io.rong.imkit.R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(rootView, missingId) ?: return@run
            missingId = R.id.tv_album_swipe
            val tvAlbumSwipe = ViewBindings.findChildViewById<AppCompatCheckedTextView>(rootView, missingId) ?: return@run
            missingId = R.id.tv_send
            val tvSend = ViewBindings.findChildViewById<AppCompatCheckedTextView>(rootView, missingId) ?: return@run

            binding = ActivityFandomUploadBinding(
                root, etContent, etTitle, recyclerView, recyclerViewSelect,
                sheetView, toolbar, tvAlbumSwipe, tvSend
            )
            setContentView(root)
            bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)

            groupId = intent.getStringExtra(INTENT_DATA_KEY)
            // Returns from initBindingView itself, so the throw below is reached only after a
            // failed lookup.
            return
        }
        // 布局中缺少必需的控件
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun sendPostDynamic() {
        try {
            val progressDialog = CProgressDialog.create(this)
            // The upload callback reports status 2 for failure and 3 for completion with the
            // uploaded urlIds; any other status is ignored here.
            UploadCompat.startUpload(getSelectFileBean(), 1) { status, _, urlIds ->
                // 2：上传失败；3：上传完成，提交相册
                if (status == 2) {
                    // Toasting and dismissing the dialog are done on the UI thread through
                    // runOnUiThread.
                    runOnUiThread {
                        showToast(R.string.post_failed)
                        progressDialog?.dismiss()
                    }
                } else if (status == 3) {
                    // Runs in lifecycleScope on Main, so the request is cancelled if the activity
                    // is destroyed and UI calls need no thread switch.
                    lifecycleScope.launch(Dispatchers.Main) {
                        val response = ApiEngine.request {
                            postFandomAlbum(
                                groupId,
                                getPostTitle(),
                                getContent(),
                                GsonUtils.gson.toJson(urlIds)
                            )
                        }
                        if (response != null) {
                            // On success the activity posts an XEvent named "post_fandom_album" so
                            // EventBus subscribers can react, then finishes. Any nonzero code also
                            // shows the server message.
                            if (response.isSuccess()) {
                                showToast(R.string.post_success)
                                EventBus.getDefault().post(XEvent("post_fandom_album"))
                                finish()
                            }
                            if (response.code != 0) {
                                showToast(response.msg)
                            }
                            progressDialog?.dismiss()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Only catches exceptions thrown while creating the dialog or starting the upload;
            // exceptions inside the later callback are not caught here.
            e.printStackTrace()
        }
    }

    fun getContent(): String? {
        // Calls the imported getContent extension on the possibly null EditText.
        return binding?.etContent.getContent()
    }

    fun getPostTitle(): String? {
        return binding?.etTitle.getContent()
    }

    private fun showPicture() {
        // Closes the keyboard before asking for media permission; once access is granted,
        // onRequestReadMediaResult opens the picker.
        binding?.etContent?.closeInput()
        getActivity().requestReadMedia(this::onRequestReadMediaResult)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        binding?.tvSend.setOnTapListener {
            // The button's checked state, set by setSendStatus, is the only gate on sending.
            if (binding?.tvSend?.isChecked == true) {
                sendPostDynamic()
            }
        }

        // Both watchers recompute the send state after every edit of either field.
        binding?.etContent?.addTextChangedListener(object : TextWatcher {


            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                setSendStatus()
            }
        })
        binding?.etTitle?.addTextChangedListener(object : TextWatcher {


            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                setSendStatus()
            }
        })

        // Touching a text field hides the picker sheet; returning false lets the EditText still
        // handle the touch for focus and cursor.
        binding?.etTitle?.setOnTouchListener(this::onTouchSecondInput)

        binding?.etContent?.setOnTouchListener(this::onTouch)

        // Tapping the background closes the keyboard.
        binding?.root?.setOnClickListener(this::onBgClick)
    }

    private fun onBgClick(view: View?) {
        binding?.etContent.closeInput()
    }

    private fun onTouchSecondInput(view: View?, event: MotionEvent?): Boolean {
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN
        return false
    }

    private fun onTouch(view: View?, event: MotionEvent?): Boolean {
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN
        return false
    }

    private fun onRequestReadMediaResult() {
        behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        // Shows the sheet collapsed and loads images and videos; the numeric limits are passed as
        // they stand.
        imageViewModel?.loadData(getActivity(), ImageViewModel.Type.IMAGE_VIDEO, 5000, 300000)
    }

    override fun initView() {
        binding?.recyclerView?.layoutManager = GridLayoutManager(getActivity(), 4)
        binding?.recyclerView?.addItemDecoration(SpaceDecoration(getActivity().dp2px(4f)))

        binding?.recyclerViewSelect?.layoutManager = GridLayoutManager(getActivity(), 3)
        binding?.recyclerViewSelect?.addItemDecoration(SpaceDecoration(getActivity().dp2px(4f)))
        // With no item animator, the clear-and-refill in formatChooseData redraws without per-item
        // animations.
        binding?.recyclerViewSelect?.itemAnimator = null

        // binding!! throws if initBindingView did not set the binding.
        behavior = BottomSheetBehavior.from(binding!!.sheetView)

        adapter = ImageChooseAdapter(this)
        // Caps the picker's selection and is also the add-tile limit in formatChooseData.
        adapter?.maxNum = 9
        binding?.recyclerView?.adapter = adapter
        adapter?.setOnChooseImageListener(object : OnChooseImageListener {
            override fun onChooseImage(fileBeans: List<FileBean>) {
                formatChooseData(fileBeans)
            }


            override fun onClickCamera(view: View) {
                // Camera and audio permission are requested first; the recorder starts only from
                // the grant callback, with its arguments passed as they stand.
                this@FandomUploadActivity.requestCameraAudio {
                    cameraLauncher.launch(
                        AgoraCameraActivity.newIntent(getActivity(), true, 300000, 5000)
                    )
                }
            }
        })

        selectFileAdapter = SelectGardenFileAdapter(this)
        binding?.recyclerViewSelect?.adapter = selectFileAdapter
        selectFileAdapter!!.setOnSelectFileListener(object : SelectGardenFileAdapter.OnSelectFileListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onDelete(item: FileBean?) {
                // Removes the file from the picker's selection and rechecks whether sending is
                // allowed.
                adapter?.removeSelectData(item)
                setSendStatus()
            }

            override fun onAdd() {
                showPicture()
            }
        })

        // Shows just the add tile at start; this must come after the adapters are created because
        // formatChooseData reads adapter!!.maxNum.
        formatChooseData(ArrayList())
        initBottomSheetBehavior()
    }

    /**
     * Checks the send button only when content and title are both non-empty and at least one real
     * file is selected. For example, title "a" and content "b" with only the add tile gives false.
     */
    fun setSendStatus() {
        val content = getContent()
        val title = getPostTitle()
        var statusIsOk = true

        if (content.isNullOrEmpty()) {
            statusIsOk = false
        }

        if (title.isNullOrEmpty()) {
            statusIsOk = false
        }

        // The && skips getSelectFileBean and its !! whenever a text field is empty.
        if (statusIsOk && getSelectFileBean().isEmpty()) {
            statusIsOk = false
        }


        binding?.tvSend?.isChecked = statusIsOk
    }

    override fun initViewModel() {
        imageViewModel = ViewModelProvider(this).get(ImageViewModel::class.java)
        // Observed with the activity as lifecycle owner, so updates arrive only while it is
        // active.
        imageViewModel!!.images.observe(this) { onImagesChanged(it) }
    }

    private fun onImagesChanged(images: List<FileBean>) {
        // Updates that arrive before initView creates the adapter are dropped; later ones replace
        // the picker's whole list.
        val adapter = adapter ?: return
        adapter.clear()
        adapter.addAll(images)
    }
}

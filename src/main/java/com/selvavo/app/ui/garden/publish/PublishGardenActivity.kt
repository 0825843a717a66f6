/*
 * Drives a screen for writing a new garden post or editing one passed in the intent, with a title,
 * content, media files, labels and an anonymous flag. initBindingView binds the views and reads
 * the optional Garden, initView wires the two media grids and the bottom sheet and pre-fills an
 * edited post, initListener hooks input and buttons, and initViewModel feeds picked media into the
 * chooser and starts the label request. Picked media flow from ImageChooseAdapter through
 * formatChooseData into SelectGardenFileAdapter, while labels collect in selectLabel and are
 * redrawn by formatLabelData. sendPostDynamic hands everything to PublishGardenLiveData and closes
 * the screen.
 */
package com.selvavo.app.ui.garden.publish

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
import com.common.base.common.base.BaseAppActivity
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
import com.fennonia.net.response.Garden
import com.fennonia.net.response.GardenLabelData
import com.fennonia.net.response.Label
import com.fennonia.net.response.isSuccess
import com.fennonia.net.response.toGarden
import com.fennonia.net.response.toGson
import com.selvavo.app.compat.requestCameraAudio
import com.selvavo.app.compat.requestReadMedia
import com.selvavo.app.helper.closeInput
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.video.AgoraCameraActivity
import app.databinding.CoordinatorFormBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PublishGardenActivity : BaseAppActivity() {
    private var binding: CoordinatorFormBinding? = null
    private var adapter: ImageChooseAdapter? = null
    private var selectFileAdapter: SelectGardenFileAdapter? = null
    private var imageViewModel: ImageViewModel? = null
    private var garden: Garden? = null
    private var behavior: BottomSheetBehavior<LinearLayout>? = null
    /**
     * Labels currently chosen; filled from the server response or the label dialog, redrawn by
     * formatLabelData, and sent as ids through selectLabelId.
     */
    private var selectLabel = ArrayList<Label>()
    /**
     * Set only after a successful loadGardenLabel; its max caps how many labels may be chosen and
     * its tags are the selectable pool.
     */
    private var gardenLabelData: GardenLabelData? = null

    /**
     * Mirrors the chosen media into selectFileAdapter and appends an "add" placeholder FileBean
     * while more may be picked. Examples with maxNum 9: empty list gives just the add tile; one
     * image gives image plus add; one video gives only the video, since the size-1 branch wins and
     * skips the add; nine files give no add tile.
     */
    internal fun formatChooseData(list: List<FileBean>) {
        selectFileAdapter?.clear()
        selectFileAdapter?.addAll(list)
        when {
            list.size == 1 -> {
                if (list.first().isVideo == false) {
                    selectFileAdapter?.add(FileBean(false, "", "add"))
                }
            }

            list.size < adapter!!.maxNum -> {
                selectFileAdapter?.add(FileBean(false, "", "add"))
            }
        }
        // Re-evaluates the send button after every media change.
        setSendStatus()
    }

    /**
     * 1 when optionTwo is checked, which the click listener in initListener toggles, otherwise 0.
     */
    private val anonymous: Int get() = if(binding?.optionTwo?.isChecked == true) 1 else 0

    /**
     * Ids of selectLabel in the same order, as sent with the post.
     */
    private val selectLabelId: List<Int> get() {
        val list = mutableListOf<Int>()
        selectLabel.forEach {
            list.add(it.id)
        }
        return list
    }

    /**
     * Rebuilds the label list with a new adapter on each call, working on a copy so edits to
     * selectLabel show only after the next call. Null input leaves the list unchanged. An extra
     * Label(1) entry is appended while there is room, e.g. max 3 with two chosen shows three
     * entries, with three chosen shows none extra.
     */
    private fun formatLabelData(labels: ArrayList<Label>?) {
        labels?.also {
            val datas = ArrayList<Label>().apply {
                addAll(labels)
            }
            if (datas.isEmpty() || datas.size < gardenLabelData!!.max) {
                datas.add(Label(1))
            }
            val adapter = SelectTagAdapter()
            adapter.submitList(datas)
            binding?.recyclerThird?.layoutManager = FlexboxLayoutManager(this)
            binding?.recyclerThird?.adapter = adapter
            // Tapping an entry of type 1 opens the label dialog; tapping any other entry not
            // marked required drops it from selectLabel and redraws; required labels cannot be
            // removed here.
            adapter.onClickItemListener = { position ->
                val label = datas[position]
                if (label.type == 1) {
                    showChooseLabelDialog()
                } else if (label.required != true) {
                    selectLabel.remove(label)
                    formatLabelData(selectLabel)
                }
            }
        }
    }


    companion object {
        /**
         * The garden travels as JSON under "intent_data_key" and is read back with toGarden in
         * initBindingView; calling without a garden starts a new post.
         */
        fun newIntent(context: Context?, garden: Garden? = null) = Intent(context, PublishGardenActivity::class.java).putExtra(
            "intent_data_key", garden.toGson()
        )
    }


    /**
     * Registered as a field so the launcher exists before the activity starts. A returned FileBean
     * under "result_intent_data" is added to the chooser; a result without one is ignored.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val fileBean = result.data?.getParcelableExtra<FileBean?>("result_intent_data")
            fileBean?.let {
                LogUtils.d("result path:" + fileBean.filePathQ)
                adapter?.addSelectData(fileBean)
            }
        }

    /**
     * Keeps optionOne's checked state in step with the sheet: collapsed clears it, expanded sets
     * it, other states only log.
     */
    private fun initBottomSheetBehavior() {
        behavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                LogUtils.d("Behavior state:$newState")
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        LogUtils.d("Behavior state:Bottom page folding")
                        binding?.optionOne?.isChecked = false
                    }

                    BottomSheetBehavior.STATE_EXPANDED -> {
                        LogUtils.d("Behavior state:Bottom page extension")
                        binding?.optionOne?.isChecked = true
                    }

                    BottomSheetBehavior.STATE_DRAGGING -> LogUtils.d("Behavior state:The bottom is dragging")
                    BottomSheetBehavior.STATE_SETTLING -> LogUtils.d("Behavior state:The bottom layer is settling")
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> LogUtils.d("Behavior state:Bottom page semi extended")
                    BottomSheetBehavior.STATE_HIDDEN -> LogUtils.d("Behavior state:The bottom page is hidden")
                    else -> {}
                }
            }

            // 处理拖动时候的回调
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // The sheet starts hidden; showPicture later collapses it and touching an input hides it
        // again.
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN
        // Clicking flips the sheet between collapsed and expanded, and the state callback then
        // flips the checked state to match.
        binding?.optionOne?.setOnClickListener {
            if (binding?.optionOne?.isChecked == true) {
                behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {
                behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Fetches the label pool on the main dispatcher; a null or failed response changes nothing, so
     * no label list is shown.
     */
    private fun loadGardenLabel() {
        lifecycleScope.launch(Dispatchers.Main) {
            val response = ApiEngine.request {
                getGardenLabel(1)
            }
            if (response != null) {
                if (response.isSuccess()) {
                    gardenLabelData = response.data
                    val garden = this@PublishGardenActivity.garden
                    // When editing a garden that has tags, only server labels equal to one of its
                    // tags are preselected; if the server sent no tag list, the garden's tags are
                    // kept as they are.
                    if (garden != null && !garden.tags.isNullOrEmpty()) {
                        selectLabel.clear()
                        if(gardenLabelData?.tags != null) {
                            gardenLabelData?.tags?.forEach { label ->
                                garden.tags?.forEach {
                                    if(label == it) {
                                        selectLabel.add(label)
                                    }
                                }
                            }
                        }else {
                            garden.tags?.let { selectLabel.addAll(it) }
                        }
                    } else {
                        // For a new post, or a garden without tags, server labels flagged select
                        // are preselected.
                        if(gardenLabelData?.tags!= null){
                            selectLabel.clear()
                            gardenLabelData?.tags?.forEach {
                                if (it.select) {
                                    selectLabel.add(it)
                                }
                            }
                        }
                    }
                    formatLabelData(selectLabel)
                }
            }
        }
    }

    /**
     * Collects the shown files, drops the add placeholder by equality, and queues the post with
     * title, content, label ids, anonymous flag and the garden id, which is null for a new post.
     * The screen finishes only if no exception is thrown; otherwise it is printed and the screen
     * stays open.
     */
    private fun sendPostDynamic() {
        try {
            val files = ArrayList<FileBean>()
            files.addAll(selectFileAdapter!!.getData())
            files.remove(FileBean(false, "", "add"))
            PublishGardenLiveData.instance?.postGarden(
                title_2,
                content,
                files,
                selectLabelId,
                anonymous,
                garden?.id
            )
            PublishGardenLiveData.instance?.startPostGarden()
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The dialog receives the pool and the current selection; a non-null result replaces
     * selectLabel wholesale, while a null result keeps the old selection.
     */
    private fun showChooseLabelDialog() {
        DialogPublishGardenFragment.show(supportFragmentManager, gardenLabelData,selectLabel,object : DialogPublishGardenFragment.OnSelectLabelListener{
            override fun onSelectLabel(data: List<Label>?) {
                data?.let {
                    selectLabel.clear()
                    selectLabel.addAll(data)
                    formatLabelData(selectLabel)
                }
            }

        })
    }

    /**
     * Hides the keyboard, then once media read access is granted collapses the sheet and asks the
     * view model for images and videos; results arrive through the images observer in
     * initViewModel.
     */
    private fun showPicture() {
        binding?.let { it.inputFirst.closeInput() }
        activity.requestReadMedia {
            behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            imageViewModel?.loadData(
                activity,
                ImageViewModel.Type.IMAGE_VIDEO,
                30000,
                300000
            )
        }
    }


    /**
     * Binds views by hand: id is updated before each lookup, so if any lookup returns null the
     * jump out of bind leaves id on the missing view for the exception below.
     */
    override fun initBindingView() {
        val view = layoutInflater.inflate(com.umanch.andzdq.R.layout.activity_publish_garden, null, false)
        // Id of the view being looked up, reported if it is missing
        var id = com.umanch.andzdq.R.id.et_content
        run bind@{
            val etContent = ViewBindings.findChildViewById<AppCompatEditText>(view, id) ?: return@bind
            id = com.umanch.andzdq.R.id.et_title
            val etTitle = ViewBindings.findChildViewById<AppCompatEditText>(view, id) ?: return@bind
            id = io.rong.imkit.R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@bind
            id = com.umanch.andzdq.R.id.recyclerViewSelect
            val recyclerViewSelect = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@bind
            val root = view as CoordinatorLayout
            id = com.umanch.andzdq.R.id.sheetView
            val sheetView = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = com.umanch.andzdq.R.id.tagFlowLayout
            val tagFlowLayout = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@bind
            id = io.rong.imkit.R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id) ?: return@bind
            id = com.umanch.andzdq.R.id.tv_album_swipe
            val tvAlbumSwipe = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, id) ?: return@bind
            id = com.umanch.andzdq.R.id.tv_anonymous
            val tvAnonymous = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, id) ?: return@bind
            id = com.umanch.andzdq.R.id.tv_send
            val tvSend = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, id) ?: return@bind
            binding = CoordinatorFormBinding(
                root, etContent, etTitle, recyclerView, recyclerViewSelect, sheetView,
                tagFlowLayout, toolbar, tvAlbumSwipe, tvAnonymous, tvSend
            )
            // The garden is parsed only after the content view is set; the return skips the throw
            // on success.
            setContentView(root)

            bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
            garden = intent.getStringExtra("intent_data_key").toGarden()
            return
        }
        // Reached only when one of the lookups above found no view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {

        // The send control is clickable only when setSendStatus has enabled it.
        binding?.optionThree.setOnTapListener { sendPostDynamic() }
        binding?.inputFirst?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                setSendStatus()
            }

        })
        binding?.inputSecond?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                setSendStatus()
            }

        })
        // Touching either input hides the sheet; returning false lets the field still take focus
        // and place the cursor.
        binding?.inputFirst?.setOnTouchListener { _, _ ->
            behavior?.state = BottomSheetBehavior.STATE_HIDDEN
            false
        }
        binding?.inputSecond?.setOnTouchListener { _, _ ->
            behavior?.state = BottomSheetBehavior.STATE_HIDDEN
            false
        }
        // Tapping the background closes the keyboard.
        binding?.root?.setOnClickListener { binding?.inputFirst.closeInput() }
        binding?.optionTwo?.setOnClickListener {
            binding?.optionTwo?.let { it.isChecked = !it.isChecked }
        }
    }

    /**
     * Depends on binding from initBindingView, since the container is read with !!.
     */
    override fun initView() {
        binding?.apply {
            // Four-column grid for the media chooser and three-column grid for the chosen files,
            // both with 4 dp spacing.
            recyclerFirst.layoutManager = GridLayoutManager(activity, 4)
            recyclerFirst.addItemDecoration(SpaceDecoration(dp2px(activity, 4f)))

            recyclerSecond.layoutManager = GridLayoutManager(activity, 3)
            recyclerSecond.addItemDecoration(SpaceDecoration(dp2px(activity, 4f)))


        }
        behavior = BottomSheetBehavior.from(binding!!.container)
        adapter = ImageChooseAdapter(this)
        // Nine is also the limit formatChooseData uses to decide whether to show the add tile.
        adapter!!.maxNum = 9
        binding?.recyclerFirst?.adapter = adapter
        adapter!!.onChooseImageListener = object : OnChooseImageListener {
            override fun onChooseImage(list: List<FileBean>) {
                formatChooseData(list)
            }

            // Camera opens only after camera and audio access are granted; its result comes back
            // through cameraLauncher.
            override fun onClickCamera(view: View) {
                this@PublishGardenActivity.requestCameraAudio {
                    cameraLauncher.launch(
                        AgoraCameraActivity.newIntent(
                            activity,
                            true,
                            300000,
                            30000,
                        )
                    )
                }
            }
        }
        selectFileAdapter = SelectGardenFileAdapter(this)
        binding?.recyclerSecond?.adapter = selectFileAdapter
        selectFileAdapter!!.setOnSelectFileListener(object : SelectGardenFileAdapter.OnSelectFileListener {
                override fun onAdd() {
                    showPicture()
                }

                // Removes the file from the chooser's selection and re-checks the send button.
                override fun onDelete(fileBean: FileBean?) {
                    adapter?.removeSelectData(fileBean)
                    setSendStatus()
                }

            })
        initBottomSheetBehavior()
        // A new post shows only the add tile.
        if(garden == null) {
            formatChooseData(ArrayList())
            return
        }
        // Edited media are added to the chooser as FileBeans whose path is the media url and whose
        // fileUrl holds the media id as text.
        if (!garden?.media.isNullOrEmpty()) {
            garden?.media!!.forEach {
                val bean = FileBean(false, it.url, if (it.isVideo) "video" else "image")
                bean.fileUrl = it.id.toString()
                adapter?.addSelectData(bean)
            }
        } else {
            formatChooseData(ArrayList())
        }
        binding?.inputSecond?.setText(garden?.title)
        binding?.inputFirst?.setText(garden?.content)
        // Restores the anonymous toggle from the edited garden.
        binding?.optionTwo?.isChecked = garden?.anonymous == 1

    }

    override fun initViewModel() {
        imageViewModel = ViewModelProvider(this).get(ImageViewModel::class.java)
        // Every emission replaces the chooser's whole contents.
        imageViewModel!!.images.observe(this) { list: List<FileBean?> ->
            adapter?.clear()
            adapter?.addAll(list)
        }
        // Labels load once per creation of the activity.
        loadGardenLabel()
    }

    /**
     * trim with it <= ' ' strips leading and trailing spaces and control characters, so "  Hi\n"
     * becomes "Hi".
     */
    val title_2: String get() = binding?.inputSecond?.editableText.toString().trim { it <= ' ' }

    val content: String get() = binding?.inputFirst?.editableText.toString().trim { it <= ' ' }

    /**
     * Send is enabled only when both trimmed fields are non-empty; title "Hi" with content "  "
     * leaves it disabled.
     */
    fun setSendStatus() {
        val send = !TextUtils.isEmpty(content) && !TextUtils.isEmpty(title_2)
        binding?.optionThree?.isChecked = send
        binding?.optionThree?.isEnabled = send
    }
}

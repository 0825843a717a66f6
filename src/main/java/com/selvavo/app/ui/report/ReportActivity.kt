/*
 * Collects report reasons, optional text and up to three images, then submits a report about the
 * target named by the launch intent. The target id and type come from intent extras, and query
 * parameters in the intent's data link override them. The type picks which label set is loaded, so
 * it has to be set before the label load in initViewModel runs. Tapping send either posts straight
 * away or, when images are chosen, uploads them first and posts from the upload observer. A status
 * of 0 from ReportViewModel closes the screen.
 */
package com.selvavo.app.ui.report

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.common.base.common.utils.ToastUtils
import com.google.android.flexbox.FlexboxLayoutManager
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.media.model.FileBean
import com.ixteren.wang.srecyclerview.decoration.SpaceDecoration
import com.fennonia.net.body.ReportBody
import com.fennonia.net.response.Label
import com.umanch.andzdq.R
import com.selvavo.app.compat.requestReadImage
import com.selvavo.app.helper.getContent
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.adapter.LabelAdapter
import com.selvavo.app.ui.adapter.SelectImageAdapter
import com.selvavo.app.ui.dynamic.FileViewModel
import com.selvavo.app.ui.login.LabelViewModel
import com.selvavo.app.ui.video.ChooseImageActivity
import app.databinding.SearchListBinding2 as ActivityReportBinding
import org.greenrobot.eventbus.EventBus
import io.rong.imkit.R as ImkitR
import com.common.base.event.XEvent

class ReportActivity : BaseCompatActivity() {

    companion object {
        @JvmStatic
        fun newIntent(context: Context?, targetId: Int, targetType: Int): Intent {
            return Intent(context, ReportActivity::class.java)
                .putExtra("intent_data_key", targetId)
                .putExtra("intent_data_key_two", targetType)
        }
    }

    private var binding: ActivityReportBinding? = null

    private var reportViewModel: ReportViewModel? = null
    private var labelViewModel: LabelViewModel? = null
    private var fileViewModel: FileViewModel? = null

    private var targetId = 0
    private var targetType = 0

    private var selectImageAdapter: SelectImageAdapter? = null
    /**
     * Holds the chosen files; each picker result replaces it as a whole rather than appending.
     */
    internal val chooseImage = ArrayList<FileBean>()
    /**
     * Only a result that carries the file list changes the selection, so returning without data
     * keeps the current images.
     */
    internal val chooseImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getParcelableArrayListExtra<FileBean>("result_intent_data")?.let {
            chooseImage.clear()
            chooseImage.addAll(it)
            formatChooseImage()
        }
    }

    /**
     * Rebuilds the grid from chooseImage and appends an "add" tile while fewer than 3 images are
     * chosen, so 2 images give 3 cells and 3 images give 3 cells with no add tile.
     */
    private fun formatChooseImage() {
        selectImageAdapter?.clear()
        selectImageAdapter?.addAll(chooseImage)
        if (chooseImage.size < 3) {
            selectImageAdapter?.add(FileBean(false, "", "add"))
        }
    }

    private val labelAdapter: LabelAdapter = LabelAdapter()

    /**
     * Maps the adapter's selected positions to label ids using the label list currently held in
     * the LiveData, so with positions [0, 2] and ids [7, 9, 11] the result is [7, 11]. Positions
     * past the list end are skipped, and an unloaded list gives an empty result; labelViewModel
     * must already be assigned by initViewModel.
     */
    private fun getSelectLabel(): List<Int> {
        val list = mutableListOf<Int>()
        val idx = labelAdapter.getSelectItem()
        val l = labelViewModel!!.labelLiveData.value
        if (l != null) {
            idx.forEach {
                if ((it) < l.size) {
                    list.add(l[(it)].id)
                }
            }
        }
        return list
    }

    /**
     * Runs on every label emission and sets the layout manager and adapter again before handing
     * over the new data.
     */
    private fun initLabelData(labels: List<Label>) {
        binding?.tagFlowLayout?.let {
            it.layoutManager = FlexboxLayoutManager(this)
            it.adapter = labelAdapter
        }
        labelAdapter.setData(labels)
    }

    private fun postReport() {
        val selectLabel = getSelectLabel()
        // At least one reason is required before anything is sent.
        if (selectLabel.isEmpty()) {
            ToastUtils.show(this, getString(R.string.report_reason_toast))
            return
        }
        if (chooseImage.isEmpty()) {
            val body = ReportBody()
            body.target_id = targetId
            body.target_type = targetType
            body.reason = selectLabel
            body.content = binding?.etContent.getContent()
            reportViewModel?.postReport(this, body)
        } else {
            // The report is not sent here; the uploadFileLiveData observer in initViewModel posts
            // it once upload ids arrive.
            fileViewModel?.uploadFile(this, chooseImage)
        }
    }

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_report, null, false)
        // 记录缺失的控件 id，用于异常信息
        var missingId = R.id.et_content
        // Each view that is found moves missingId on to the next required id, so a failed lookup
        // falls through to the throw naming the first view that is absent.
        val etContent = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.et_content)
        if (etContent != null) {
            missingId = R.id.recyclerView_image
            val recyclerViewImage = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView_image)
            if (recyclerViewImage != null) {
                missingId = R.id.tagFlowLayout
                val tagFlowLayout = ViewBindings.findChildViewById<RecyclerView>(view, R.id.tagFlowLayout)
                if (tagFlowLayout != null) {
                    missingId = ImkitR.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, ImkitR.id.toolbar)
                    if (toolbar != null) {
                        missingId = R.id.tv_send
                        val tvSend = ViewBindings.findChildViewById<TextView>(view, R.id.tv_send)
                        if (tvSend != null) {
                            // The cast expects the layout root to be a ConstraintLayout.
                            val root = view as ConstraintLayout
                            binding = ActivityReportBinding(root, etContent, recyclerViewImage, tagFlowLayout, toolbar, tvSend)
                            setContentView(root)
                            bindToolbar(binding?.toolbar, ImkitR.drawable.bt_start_black)

                            // Both values default to 0 when the extras are absent.
                            targetId = intent.getIntExtra("intent_data_key", 0)
                            targetType = intent.getIntExtra("intent_data_key_two", 0)

                            // 链接中带有参数时以链接参数为准
                            val data = intent.data
                            // Only non-empty parameters override the extras, and a non-numeric
                            // value makes toInt throw.
                            if (data != null) {
                                val targetIdStr = data.getQueryParameter("targetId")
                                val targetTypeStr = data.getQueryParameter("targetType")
                                if (!TextUtils.isEmpty(targetIdStr)) {
                                    targetId = targetIdStr?.toInt() ?: 0
                                }
                                if (!TextUtils.isEmpty(targetTypeStr)) {
                                    targetType = targetTypeStr?.toInt() ?: 0
                                }
                            }
                            return
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun initListener() {
        binding?.tvSend.setOnTapListener {
            postReport()
        }
    }

    override fun initView() {
        // The three columns match the three-image limit used by formatChooseImage and the picker.
        binding?.recyclerViewImage?.layoutManager = GridLayoutManager(activity, 3)
        binding?.recyclerViewImage?.addItemDecoration(SpaceDecoration(dp2px(4f)))
        selectImageAdapter = SelectImageAdapter()
        binding?.recyclerViewImage?.adapter = selectImageAdapter
        selectImageAdapter?.setOnSelectFileListener(object :
            SelectImageAdapter.OnSelectFileListener {
            override fun onAdd() {
                requestReadImage {
                    // Passes the limit of 3 and the current selection to the picker, whose result
                    // replaces chooseImage through chooseImageLauncher.
                    chooseImageLauncher.launch(
                        ChooseImageActivity.newIntent(activity, 3, chooseImage)
                    )
                }
            }

            override fun onDelete(fileBean: FileBean) {
                // Drops the file from chooseImage, which decides between the upload path and the
                // direct post in postReport.
                chooseImage.remove(fileBean)
            }
        })
        formatChooseImage()
    }

    override fun initViewModel() {
        reportViewModel = ViewModelProvider(this)[ReportViewModel::class.java]
        reportViewModel?.status?.observe(this) {
            // ReportViewModel sets 0 only after a successful report response.
            if (it == 0) {
                if (targetType == 2) {
                    // The event is posted before finish, and only for target type 2.
                    EventBus.getDefault().post(XEvent("moment_tap_delete"))
                }
                finish()
            }
        }

        labelViewModel = ViewModelProvider(this)[LabelViewModel::class.java]
        // The observer is attached before the load call, so loaded labels reach initLabelData.
        labelViewModel?.labelLiveData?.observe(this) {
            initLabelData(it)
        }
        // 根据举报类型加载标签
        when (targetType) {
            3 -> {
                labelViewModel?.loadMatchVideoReportData()
            }
            4 -> {
                labelViewModel?.loadMatchVoiceReportData()
            }
            else -> {
                labelViewModel?.loadReportData()
            }
        }

        fileViewModel = ViewModelProvider(this)[FileViewModel::class.java]
        fileViewModel?.uploadFileLiveData?.observe(this) {
            // Each returned media value is converted with toInt, and the labels and text are read
            // again at this point, so edits made during the upload are included.
            val list = mutableListOf<Int>()
            it.forEach { media ->
                list.add(media.toInt())
            }
            val body = ReportBody()
            body.target_id = targetId
            body.target_type = targetType
            body.reason = getSelectLabel()
            body.content = binding?.etContent.getContent()
            body.media = list
            reportViewModel?.postReport(activity, body)
        }
    }

}

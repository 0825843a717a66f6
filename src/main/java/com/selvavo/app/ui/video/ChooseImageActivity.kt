/*
 * Lets the user pick images, or images and videos, from a grid filled by ImageViewModel, or take a
 * photo with the camera, and returns the choice to the caller through setResult. newIntent writes
 * the extras that initBindingView reads into maxNum, selectImage, type and isCamera. These fields
 * then set up the adapter and the data load, and the loaded list is merged with any preselected
 * items before it is shown. With maxNum 1 the first chosen item is returned at once as a single
 * FileBean; with more, the confirm text shows the count and returns the selection as a list.
 */
package com.selvavo.app.ui.video

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBindings
import com.common.base.common.image.ImageViewModel
import com.common.base.common.image.adapter.ImageChooseAdapter
import com.common.base.common.image.adapter.OnChooseImageListener
import com.common.base.common.utils.MetricsUtils
import com.common.base.common.utils.ToastUtils
import com.ixteren.wang.media.model.FileBean
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.ixteren.wang.srecyclerview.decoration.SpaceDecoration
import com.selvavo.app.compat.requestCamera
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.BaseCompatActivity
import app.databinding.RecyclerTitleBinding
import io.rong.imkit.R

class ChooseImageActivity : BaseCompatActivity() {

    private var binding: RecyclerTitleBinding? = null

    private var imageViewModel: ImageViewModel? = null

    private var adapter: ImageChooseAdapter? = null

    /**
     * A value of 1 switches to single-tap mode and hides the confirm text.
     */
    private var maxNum = 1

    /**
     * Items the caller passed in as already selected; they are merged into the loaded list.
     */
    private var selectImage: List<FileBean>? = null

    /**
     * 0 loads images only; any other value loads images and videos.
     */
    private var type = 0

    /**
     * Passed through to loadData.
     */
    private var isCamera = true

    override fun initBindingView() {
        val view = layoutInflater.inflate(com.umanch.andzdq.R.layout.activity_choose_image, null, false)
        // Every required child view must exist before the layout can be bound
        var missingId = R.id.sRecyclerView
        val recyclerView = ViewBindings.findChildViewById<SRecyclerView>(view, R.id.sRecyclerView)
        if (recyclerView != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            if (toolbar != null) {
                missingId = io.rong.sight.R.id.tv_confirm
                val confirmText = ViewBindings.findChildViewById<TextView>(view, io.rong.sight.R.id.tv_confirm)
                if (confirmText != null) {
                    val root = view as ConstraintLayout
                    binding = RecyclerTitleBinding(root, recyclerView, toolbar, confirmText)
                    setContentView(root)
                    bindToolbar(binding?.toolbar, R.drawable.bt_start_black)
                    // These keys must match the ones newIntent writes, or the defaults are used.
                    maxNum = intent.getIntExtra("intent_data_key", 1)
                    selectImage = intent.getParcelableArrayListExtra("intent_data_key_two")
                    type = intent.getIntExtra("intent_data_key_three", 0)
                    isCamera = intent.getBooleanExtra("intent_data_key_four", true)
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        // The confirm text returns the current selection, or shows a toast and stays open when
        // nothing is selected.
        binding?.titleText.setOnTapListener(bloc = {
            if (adapter!!.selectImages.isNotEmpty()) {
                // The selection is copied into an ArrayList so that it can be placed in the result
                // Intent.
                val list = ArrayList(adapter!!.selectImages)
                setResult(RESULT_OK, Intent().putExtra("result_intent_data", list))
                finish()
            } else ToastUtils.show(activity, getString(R.string.please_choose_image))
        })
    }

    override fun initView() {
        // Single-select returns on the first tap, so no confirm control is needed.
        if (maxNum == 1) binding?.titleText?.visibility = View.GONE
        binding?.recyclerView?.layoutManager = GridLayoutManager(activity, 4)
        binding?.recyclerView?.addItemDecoration(
            SpaceDecoration(MetricsUtils.dp2px(activity, 4f))
        )
        adapter = ImageChooseAdapter(this)
        adapter?.maxNum = maxNum
        binding?.recyclerView?.setAdapterWithProgress(adapter)
        adapter?.onChooseImageListener = object : OnChooseImageListener {
            override fun onChooseImage(fileBeans: List<FileBean>) {
                // An empty list with maxNum 1 only updates the confirm text and does not finish.
                if (maxNum == 1 && fileBeans.isNotEmpty()) {
                    setResult(RESULT_OK, Intent().putExtra("result_intent_data", fileBeans[0]))
                    finish()
                } else {
                    resetConfirm(fileBeans.size)
                }
            }

            override fun onClickCamera(view: View) {
                activity.requestCamera {
                    // The captured item comes back through cameraLauncher.
                    cameraLauncher.launch(AgoraCameraActivity.newIntent(activity))
                }
            }
        }
    }

    override fun initViewModel() {
        imageViewModel = ViewModelProvider(this).get(ImageViewModel::class.java)
        imageViewModel?.images?.observe(this) { images ->
            formatData(images!!.toMutableList())
        }
        imageViewModel?.loadData(
            this,
            if (type == 0) ImageViewModel.Type.IMAGE else ImageViewModel.Type.IMAGE_VIDEO,
            maxVideo = 20000,
            isCamera = isCamera
        )
    }

    private fun formatData(fileBeans: MutableList<FileBean>) {
        if (selectImage != null && selectImage!!.isNotEmpty()) {
            // Each preselected item that equals a loaded one replaces it, so the grid holds the
            // caller's instances. If loaded item B equals preselected A, B's slot becomes A; items
            // with no match are left out of the grid.
            selectImage?.forEach { file ->
                val index = fileBeans.indexOf(file)
                if (index >= 0) fileBeans[index] = file
            }
            adapter?.selectImages = selectImage as MutableList<FileBean>
        }
        adapter?.clear()
        adapter?.addAll(fileBeans)
        // The confirm count reflects the restored selection right after loading.
        resetConfirm(adapter!!.selectImages.size)
    }

    private val cameraLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val data = result.data
        // A result with no data, such as a cancelled capture, leaves the picker open.
        if (data != null) {
            val fileBean = data.getParcelableExtra<FileBean>("result_intent_data")
            // In multi-select the photo is appended to the current selection and the whole list is
            // returned at once, without going back to the grid.
            if (maxNum > 1) {
                val list = ArrayList<FileBean?>(adapter!!.selectImages)
                list.add(fileBean)
                setResult(RESULT_OK, Intent().putParcelableArrayListExtra("result_intent_data", list))
                finish()
            } else {
                setResult(RESULT_OK, Intent().putExtra("result_intent_data", fileBean))
                finish()
            }
        }
    }

    fun resetConfirm(count: Int) {
        // For a count of 3, confirm_s is formatted with "3"; a count of 0 shows the plain confirm
        // string.
        if (count > 0) {
            binding?.titleText?.text =
                String.format(getString(R.string.confirm_s), count.toString())
        } else binding?.titleText?.setText(R.string.confirm)
    }

    companion object {

        /**
         * type goes under the "three" key and isCamera under the "four" key, matching what
         * initBindingView reads.
         */
        fun newIntent(
            context: Context?, maxNum: Int = 1, fileBeans: ArrayList<FileBean>? = null,
            isCamera: Boolean = true, type: Int = 0
        ): Intent {
            return Intent(context, ChooseImageActivity::class.java)
                .putExtra("intent_data_key", maxNum)
                .putExtra("intent_data_key_two", fileBeans)
                .putExtra("intent_data_key_four", isCamera)
                .putExtra("intent_data_key_three", type)
        }
    }
}

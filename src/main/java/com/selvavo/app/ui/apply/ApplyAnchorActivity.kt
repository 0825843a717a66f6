/*
 * Runs a multi-step anchor application form. Six step views gather a code, a WhatsApp value, one
 * video and several images, and the activity assembles them into one ApplyAnchorBody for
 * submission. ApplyAnchorViewModel loads any existing application, and its data is pushed into
 * every step view. Each media pick opens a picker for a result; the returned file is uploaded, and
 * the resulting url and id go back to a step view chosen by the slot index saved in mediaPos.
 * After each change the check view's checked state is recomputed, and tapping it while checked
 * posts the form.
 */
package com.selvavo.app.ui.apply

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppActivity
import com.common.base.network.user.User
import com.ixteren.wang.media.model.FileBean
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.ApplyAnchorBody
import com.fennonia.net.body.MediaBody
import com.fennonia.net.response.AnchorApply
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.ui.apply.widget.ApplyStepFiveView
import com.selvavo.app.ui.apply.widget.ApplyStepFourView
import com.selvavo.app.ui.apply.widget.ApplyStepOneView
import com.selvavo.app.ui.apply.widget.ApplyStepSixView
import com.selvavo.app.ui.apply.widget.ApplyStepThreeView
import com.selvavo.app.ui.apply.widget.ApplyStepTwoView
import com.selvavo.app.ui.center.UploadMediaCompat
import com.selvavo.app.ui.video.AgoraCameraActivity
import com.selvavo.app.ui.video.ChooseImageActivity
import app.databinding.ApplyStepsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ApplyAnchorActivity : BaseAppActivity() {

    companion object {
        fun newIntent(context: Context?): Intent {
            return Intent(context, ApplyAnchorActivity::class.java)
        }
    }

    private var binding: ApplyStepsBinding? = null
    private var viewModel: ApplyAnchorViewModel? = null

    /**
     * Slot index of the pick in progress, written just before a picker launches and read when the
     * upload finishes. A later pick overwrites it, and -1 matches no branch in updateUi.
     */
    private var mediaPos = -1
    /**
     * Registered as property initializers, so they exist before the activity starts, as
     * registerForActivityResult requires. A cancelled picker gives null data, which uploadMedia
     * ignores.
     */
    private val imageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        uploadMedia(it.data?.getParcelableExtra("result_intent_data"))
    }
    private val videoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        uploadMedia(it.data?.getParcelableExtra("result_intent_data"))
    }

    /**
     * Built anew on each read from the current view state. Media are added in a fixed order: the
     * step-two video, the step-three image, then the step-four and step-six lists. Any piece that
     * comes back null is skipped rather than added.
     */
    val applyAnchorData: ApplyAnchorBody
        get() {
            val body = ApplyAnchorBody()
            body.union_id = binding?.stepOne?.getCode()
            body.whats_app = binding?.stepFive?.getWhatsApp()
            val list = ArrayList<MediaBody>()
            binding?.stepTwo?.getVideoMediaBody()?.let { list.add(it) }
            binding?.stepThree?.getImageMediaBody()?.let { list.add(it) }
            binding?.stepFour?.getImageMediaBody()?.let { list.addAll(it) }
            binding?.stepSix?.getImageMediaBody()?.let { list.addAll(it) }
            body.applies = list
            return body
        }

    /**
     * Only steps one to four are checked, so empty step-five or step-six input does not block
     * submission.
     */
    private val isConfirmInfo: Boolean
        get() {
            return binding?.stepOne?.isConfirmInfo() == true
                    && binding?.stepTwo?.isConfirmInfo() == true
                    && binding?.stepThree?.isConfirmInfo() == true
                    && binding?.stepFour?.isConfirmInfo() == true
        }

    private fun postAnchorApplyData() {
        lifecycleScope.launch(Dispatchers.Main) {
            // A null response ends the coroutine with no message. A non-success response also does
            // nothing visible here.
            val response = ApiEngine.request(activity) { it.postApplyAnchorInfo(applyAnchorData) } ?: return@launch
            if (response.isSuccess) {
                response.data
                // Sets the user's apply flag before the screen closes.
                User.anchorApply = 1
                activity.showToast(R.string.api_anchor_apply_success)
                finish()
            }
        }
    }

    /**
     * The checked state doubles as the submit gate that the check tap listener reads.
     */
    private fun updateSubmit() {
        binding?.check?.isChecked = isConfirmInfo
    }

    private fun updateUi(data: AnchorApply) {
        binding?.stepOne?.setData(data)
        binding?.stepTwo?.setData(data)
        binding?.stepThree?.setData(data)
        binding?.stepFour?.setData(data)
        binding?.stepFive?.setData(data)
        binding?.stepSix?.setData(data)
        updateSubmit()
    }

    private fun uploadMedia(file: FileBean?) {
        if (file == null) return
        // The upload result is passed to the two-argument updateUi, which routes it to a step view
        // by mediaPos.
        UploadMediaCompat.uploadMedia(activity, file) { url, id ->
            updateUi(url, id)
        }
    }

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_apply_anchor, null, false)
        // id always holds the ID of the lookup in progress, so the exception names the first view
        // that was not found. For example, if the step-one view is missing, the message names
        // applyStepOneView.
        var id = R.id.applyStepFiveView
        // Looks up each required child; on the first missing one falls through to the exception below
        run bind@{
            val stepFive = ViewBindings.findChildViewById<ApplyStepFiveView>(view, id) ?: return@bind
            id = R.id.applyStepFourView
            val stepFour = ViewBindings.findChildViewById<ApplyStepFourView>(view, id) ?: return@bind
            id = R.id.applyStepOneView
            val stepOne = ViewBindings.findChildViewById<ApplyStepOneView>(view, id) ?: return@bind
            id = R.id.applyStepSixView
            val stepSix = ViewBindings.findChildViewById<ApplyStepSixView>(view, id) ?: return@bind
            id = R.id.applyStepThreeView
            val stepThree = ViewBindings.findChildViewById<ApplyStepThreeView>(view, id) ?: return@bind
            id = R.id.applyStepTwoView
            val stepTwo = ViewBindings.findChildViewById<ApplyStepTwoView>(view, id) ?: return@bind
            id = io.rong.imkit.R.id.ll_content
            val content = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = io.rong.imkit.R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id) ?: return@bind
            id = R.id.tv_submit
            val submit = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, id) ?: return@bind
            val root = view as ConstraintLayout
            binding = ApplyStepsBinding(root, stepFive, stepFour, stepOne, stepSix, stepThree, stepTwo, content, toolbar, submit)
            setContentView(root)
            bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
            // Because run is inline, this return leaves initBindingView itself, which skips the
            // throw after the block.
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initListener() {
        // Taps here close the step-one input.
        binding?.buttons.setOnTapListener(true) {
            binding?.stepOne?.closeInput()
        }
        binding?.stepOne?.onInputCallback = {
            updateSubmit()
        }
        // The video picker gets the minimum and maximum duration supplied by step two.
        binding?.stepTwo?.setOnTapChooseVideoCallback { pos, minSecond, maxSecond ->
            binding?.stepOne?.closeInput()
            mediaPos = pos
            videoLauncher.launch(AgoraCameraActivity.newIntent(this, true, minSecond, maxSecond))
        }
        binding?.stepThree?.setOnTapChooseImageCallback {
            binding?.stepOne?.closeInput()
            mediaPos = it
            imageLauncher.launch(ChooseImageActivity.newIntent(this))
        }
        binding?.stepFour?.onTapChooseImageCallback = {
            binding?.stepOne?.closeInput()
            mediaPos = it
            imageLauncher.launch(ChooseImageActivity.newIntent(this))
        }
        binding?.stepSix?.setOnTapChooseImageCallback {
            binding?.stepOne?.closeInput()
            mediaPos = it
            imageLauncher.launch(ChooseImageActivity.newIntent(this))
        }
        // A tap submits only when every required step is confirmed. Otherwise it does nothing.
        binding?.check.setOnTapListener(true) {
            if (binding?.check?.isChecked == true) {
                postAnchorApplyData()
            }
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(ApplyAnchorViewModel::class.java)
        viewModel?.anchorApplyLiveData?.observe(this) { updateUi(it) }
        // Observation starts before loading, so the loaded result reaches updateUi.
        viewModel?.loadData()
    }

    fun updateUi(url: String?, id: String?) {
        // mediaPos is the slot index reported by the step view that started the pick
        when (mediaPos) {
            // Slot 4 goes to the video step. Slot 0 goes to step three, slots 1 to 3 to step four,
            // and slots 7 to 9 to step six. Any other value, such as -1, updates no step, but the
            // submit state is still recomputed.
            4 -> binding?.stepTwo?.updateUi(mediaPos, url, id)
            0 -> binding?.stepThree?.updateUi(mediaPos, url, id)
            1, 2, 3 -> binding?.stepFour?.updateUi(mediaPos, url, id)
            7, 8, 9 -> binding?.stepSix?.updateUi(mediaPos, url, id)
        }
        updateSubmit()
    }
}

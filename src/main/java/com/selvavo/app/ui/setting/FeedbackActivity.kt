/*
 * Collects feedback text and up to three images, then submits them. On confirm, if no image is
 * chosen, the text is posted straight through FeedbackViewModel. Otherwise the images are first
 * uploaded through FileViewModel, and its uploadFileLiveData result fills the media field of the
 * post. chooseImage is the shared selection: the picker launcher replaces it, the adapter's delete
 * callback shrinks it, and postFeedback reads it. A status value of 0 from FeedbackViewModel
 * closes the screen.
 */
package com.selvavo.app.ui.setting

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.LoginFormBinding2
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.media.model.FileBean
import com.ixteren.wang.srecyclerview.decoration.SpaceDecoration
import com.fennonia.net.body.FeedbackBody
import com.umanch.andzdq.R
import com.selvavo.app.compat.requestReadImage
import com.selvavo.app.helper.getContent
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.adapter.SelectImageAdapter
import com.selvavo.app.ui.dynamic.FileViewModel
import com.selvavo.app.ui.login.widget.ButtonView
import com.selvavo.app.ui.video.ChooseImageActivity

class FeedbackActivity : BaseCompatActivity() {
    /**
     * Holds the selected images. Its size decides whether formatChooseImage adds the add tile, and
     * it is passed to the picker so the picker opens with the current choice.
     */
    internal val chooseImage = ArrayList<FileBean>()
    private var selectImageAdapter: SelectImageAdapter? = null
    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires. A result with no data, or with no list extra, leaves the
     * current selection untouched.
     */
    internal val chooseImageLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val intents = result.data
        if (intents != null) {
            val data = intents.getParcelableArrayListExtra<FileBean>("result_intent_data")
            if (data != null) {
                // The picker returns the full selection, so the list is replaced rather than
                // appended to.
                chooseImage.clear()
                chooseImage.addAll(data)
                formatChooseImage()
            }
        }

    }

    private var fileViewModel: FileViewModel? = null
    private var feedbackViewModel: FeedbackViewModel? = null

    private var binding: LoginFormBinding2? = null

    /**
     * Rebuilds the adapter from chooseImage and appends a placeholder FileBean named add while
     * fewer than three images are chosen. With 2 images the grid shows 3 tiles; with 3 images it
     * shows 3 tiles and no add tile.
     */
    private fun formatChooseImage() {
        selectImageAdapter?.clear()
        selectImageAdapter?.addAll(chooseImage)
        if (chooseImage.size < 3) {
            selectImageAdapter?.add(FileBean(false, "", "add"))
        }
    }


    /**
     * An empty selection skips the upload and sends an empty media string; otherwise the post is
     * made later, in the uploadFileLiveData observer.
     */
    private fun postFeedback() {
        if (chooseImage.isEmpty()) {
            feedbackViewModel?.postFeedback(this,
                FeedbackBody(
                    content = binding?.input.getContent(),
                    media = ""
                )
            )
        } else {
            fileViewModel?.uploadFile(this, chooseImage)
        }
    }

    /**
     * Binds the views by hand, checking each required child in turn. id always holds the view
     * looked up last, so when one is missing the thrown message names that view.
     */
    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_feedback, null, false)
        var id = R.id.buttonView
        val button = ViewBindings.findChildViewById<ButtonView>(view, R.id.buttonView)
        if (button != null) {
            id = R.id.et_content
            val input = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.et_content)
            if (input != null) {
                id = R.id.recyclerView_image
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView_image)
                if (recyclerView != null) {
                    id = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                    if (toolbar != null) {
                        val root = view as LinearLayout
                        binding = LoginFormBinding2(root, button, input, recyclerView, toolbar)
                        setContentView(root)
                        bindToolbar(binding?.toolbar, R.drawable.bt_start_black)
                        return
                    }
                }
            }
        }
        // The layout lacks a view the binding requires
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    /**
     * A three-column grid with 4dp spacing, matching the three-image limit; formatChooseImage then
     * shows the initial add tile.
     */
    override fun initView() {
        binding?.recyclerView?.layoutManager = GridLayoutManager(activity, 3)
        binding?.recyclerView?.addItemDecoration(
            SpaceDecoration(
                activity.dp2px(
                    4f
                )
            )
        )
        selectImageAdapter = SelectImageAdapter()
        binding?.recyclerView?.adapter = selectImageAdapter
        formatChooseImage()
    }

    /**
     * Uses the selectImageAdapter created in initView; if that is still null, the adapter listener
     * is not attached.
     */
    override fun initListener() {
        selectImageAdapter?.setOnSelectFileListener(object : SelectImageAdapter.OnSelectFileListener {
            override fun onAdd() {
                // The picker opens only from the requestReadImage callback, with a limit of 3 and
                // the current selection.
                this@FeedbackActivity.requestReadImage() {
                    chooseImageLauncher.launch(
                        ChooseImageActivity.newIntent(
                            activity,
                            3,
                            chooseImage
                        )
                    )
                }
            }

            override fun onDelete(fileBean: FileBean) {
                // Keeps chooseImage in step with the grid, so postFeedback uploads only the images
                // still shown.
                chooseImage.remove(fileBean)
            }
        })
        binding?.input?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The button's checked state follows whether the text is non-empty.
                binding?.button?.setChecked(!TextUtils.isEmpty(s.toString()))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        binding?.button?.setOnConfirmClickListener {
            postFeedback()
        }
    }

    override fun initViewModel() {
        fileViewModel = ViewModelProvider(this).get(FileViewModel::class.java)
        // Fires once the upload finishes. The returned list is joined with commas into media, so a
        // list of a and b becomes a,b. The text is read again at this point, so edits made during
        // the upload are sent.
        fileViewModel?.uploadFileLiveData?.observe(this) { list ->
            feedbackViewModel?.postFeedback(activity,
                FeedbackBody(
                    content = binding?.input.getContent(),
                    media = TextUtils.join(",", list)
                )
            )
        }
        feedbackViewModel = ViewModelProvider(this).get(FeedbackViewModel::class.java)
        // FeedbackViewModel sets status to 0 only after a successful post, so the screen closes
        // then and stays open otherwise.
        feedbackViewModel?.status?.observe(this){
            if (it == 0){
                finish()
            }
        }
    }

    companion object {
        fun newIntent(context: Context?): Intent {
            return Intent(context,FeedbackActivity::class.java)
        }
    }
}

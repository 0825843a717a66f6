/*
 * Shows a screen where the user records and uploads short videos and browses a grid of sample
 * videos. initBindingView inflates and binds the layout, and initView sets up the two three-column
 * grids. initViewModel observes the view model's ad data and status, then starts the first load. A
 * tap on the upload tile asks for camera and audio access and opens the camera activity. The
 * recorded file comes back through oneVideoLauncher, uploadVideo posts it through ApiEngine, and
 * the returned Media is put at the front of the upload grid.
 */
package com.selvavo.app.ui.banner

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.LoadingListBinding2
import com.common.base.common.utils.TextViewUtils
import com.common.base.common.widget.LoadingView
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.media.model.FileBean
import com.ixteren.wang.srecyclerview.decoration.SpaceDecoration
import com.fennonia.net.ApiEngine
import com.fennonia.net.helper.createFilePart
import com.fennonia.net.response.AdVideo
import com.fennonia.net.response.Media
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.compat.requestCameraAudio
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.video.AgoraCameraActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoAdActivity : BaseCompatActivity() {

    private var viewModel: VideoAdViewModel? = null

    private var binding: LoadingListBinding2? = null

    /**
     * Holds the user's own videos, plus an empty Media as a trailing item while there are fewer
     * than 50 entries.
     */
    private var uploadAdapter: VideoAdUploadAdapter? = null
    private var sampleAdapter: VideoAdSampleAdapter? = null

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[VideoAdViewModel::class.java]
        viewModel?.adVideoLiveData?.observe(this, this::updateUi)
        viewModel?.status?.observe(this, this::onStatusChanged)

        viewModel?.loadVideoAdData()
    }

    /**
     * Joins every rule with a newline, so the rules ["a", "b"] give "a\nb\n". A null adVideo
     * leaves the subtitle empty and sets the title text to null.
     */
    private fun updateUi(adVideo: AdVideo?) {
        val stringBuilder = StringBuilder()
        adVideo?.rules?.forEach {
            stringBuilder.append(it)
            stringBuilder.append("\n")
        }
        binding?.subtitle?.text = stringBuilder
        binding?.title?.text = adVideo?.reward_desc
        // binding!! throws if initBindingView has not run yet. The placeholder, or "" when it is
        // missing, is passed with the color and the number 16 to TextViewUtils.
        TextViewUtils.setSpecialTextColor(binding!!.title, adVideo?.reward_placeholder ?: "", Color.parseColor("#FF5700"), 16)

        uploadAdapter?.replace(adVideo?.my_video_list)
        // empty trailing item while below the upload limit
        if (uploadAdapter!!.count < 50) {
            uploadAdapter?.add(Media())
        }
        sampleAdapter?.replace(adVideo?.best_video_list)
        // The sample card is shown only when best_video_list gave at least one item.
        binding?.card?.visibility = if (sampleAdapter?.count == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun initListener() {
        // This is set on the upload adapter, so initView must have created it before this runs.
        uploadAdapter?.onClickUploadListener = View.OnClickListener {
            activity.requestCameraAudio {
                val intent = AgoraCameraActivity.newIntent(activity, true, 18000, 18000)
                // The launcher is registered in a field initializer, so it exists before the
                // activity starts, as registerForActivityResult requires.
                oneVideoLauncher.launch(intent)
            }
        }
    }

    override fun initView() {
        binding?.secondList?.layoutManager = GridLayoutManager(this, 3)
        binding?.secondList?.addItemDecoration(SpaceDecoration(this.dp2px(8F)))
        uploadAdapter = VideoAdUploadAdapter()
        binding?.secondList?.adapter = uploadAdapter

        binding?.list?.layoutManager = GridLayoutManager(this, 3)
        binding?.list?.addItemDecoration(SpaceDecoration(this.dp2px(8F)))
        sampleAdapter = VideoAdSampleAdapter()
        binding?.list?.adapter = sampleAdapter

        binding?.loading?.setOnRefreshListener {
            viewModel?.loadVideoAdData()
        }
    }

    /**
     * Each lookup first stores its ID in id. If any view is missing, the exception below names
     * that view. The lookups run from loadingView through tv_ad_rule. list is bound to
     * recyclerView_sample and secondList to recyclerView_upload.
     */
    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_video_ad, null, false)
        var id = R.id.loadingView
        val loading = ViewBindings.findChildViewById<LoadingView>(view, id)
        if (loading != null) {
            id = R.id.recyclerView_sample
            val list = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (list != null) {
                id = R.id.recyclerView_upload
                val secondList = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (secondList != null) {
                    id = R.id.sample_view
                    val card = ViewBindings.findChildViewById<MaterialCardView>(view, id)
                    if (card != null) {
                        id = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
                        if (toolbar != null) {
                            id = R.id.tv_ad_reward
                            val title = ViewBindings.findChildViewById<TextView>(view, id)
                            if (title != null) {
                                id = R.id.tv_ad_rule
                                val subtitle = ViewBindings.findChildViewById<TextView>(view, id)
                                if (subtitle != null) {
                                    // The layout root must be a ConstraintLayout, or this cast
                                    // throws.
                                    val root = view as ConstraintLayout
                                    binding = LoadingListBinding2(root, loading, list, secondList, card, toolbar, title, subtitle)
                                    setContentView(root)

                                    bindToolbar(binding?.toolbar, R.drawable.bt_start_black)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the ID of the lookup that returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Status 2 hides the loading view and 1 shows its error state. null and other values are
     * ignored.
     */
    private fun onStatusChanged(status: Int?) {
        when (status) {
            2 -> {
                binding?.loading?.hide()
            }

            1 -> {
                binding?.loading?.showError()
            }
        }
    }


    /**
     * If the result carries no FileBean under "result_intent_data", nothing is uploaded.
     */
    private val oneVideoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val fileBean: FileBean? = result.data?.getParcelableExtra("result_intent_data")
        fileBean?.let {
            val uploadPath = it.getUploadFilePath(activity)
            uploadVideo(uploadPath)
        }
    }

    /**
     * A null path is skipped. A null response from ApiEngine.request, or one that fails isSuccess,
     * leaves the grid unchanged.
     */
    private fun uploadVideo(uploadPath: String?) {
        if (uploadPath != null) {
            lifecycleScope.launch(Dispatchers.Main) {
                ApiEngine.request(activity) {
                    it.postUploadAdVideo(uploadPath.createFilePart())
                }?.let {
                    if (it.isSuccess()) {
                        it.data?.let {
                            uploadAdapter?.insert(it, 0)
                        }
                        // drop the empty trailing item once the limit is exceeded
                        if (uploadAdapter?.count == 51) {
                            uploadAdapter?.remove(Media())
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The context may be null here. It is passed as-is to the Intent constructor.
         */
        fun newIntent(context: Context?): Intent {
            return Intent(context, VideoAdActivity::class.java)
        }
    }
}

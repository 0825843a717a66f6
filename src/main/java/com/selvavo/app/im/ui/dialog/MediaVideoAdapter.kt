/*
 * Recycler adapter for a video picker grid in which selecting one video unselects the previous
 * one. Items of type 1 render as a camera tile that fires onClickCameraCallback. Other items show
 * a thumbnail, duration and check box, and tapping the tile opens a preview. Selection is held
 * both in each MediaVideo's isSelect flag and in the adapter's selectData/selectItemHolder pair.
 * onItemClick and clearSelect keep these in step and invoke onSelectVideoCallback after every
 * change. bindData re-points selectItemHolder as holders are recycled.
 */
package com.selvavo.app.im.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.viewbinding.ViewBindings
import com.common.base.common.utils.TimeUtils
import com.common.base.common.widget.HVSameLayout
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.MediaVideo
import com.umanch.andzdq.R
import com.selvavo.app.compat.DownloadCompat
import com.selvavo.app.helper.loadImage
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.im.ui.media.VideoPreviewActivity
import app.databinding.MediaVideoItemBinding

class MediaVideoAdapter : SRecyclerArrayAdapter<MediaVideo>() {

    /**
     * Holder whose check box currently shows the selection, used to uncheck it when the selection
     * moves; it becomes null if that row is rebound to an unselected item.
     */
    private var selectItemHolder: MediaVideoItemHolder? = null

    /**
     * The selected video itself, kept apart from the holder so its flag can still be reset after
     * its row is recycled.
     */
    private var selectData: MediaVideo? = null

    /**
     * Read-only access for callers, for example from inside onSelectVideoCallback.
     */
    val selectVideo: MediaVideo?
        get() = selectData

    var onClickCameraCallback: (() -> Unit)? = null

    var onSelectVideoCallback: (() -> Unit)? = null

    /**
     * Resets both the visible check and the data flag, drops both references, then notifies the
     * listener even if nothing was selected.
     */
    fun clearSelect() {

        this.selectItemHolder?.clearSelect()
        this.selectItemHolder = null
        this.selectData?.isSelect = false
        this.selectData = null

        this.onSelectVideoCallback?.invoke()
    }


    /**
     * Finds six required child views in order, with missingId naming the first absent one in the
     * thrown exception; the root is cast to HVSameLayout.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<MediaVideo> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_media_video, parent, false)
        // Remembers the id of the child view being looked up, for the error message
        var missingId = io.rong.imkit.R.id.image_bg
        val imageBg: FrameLayout? = ViewBindings.findChildViewById(view, io.rong.imkit.R.id.image_bg)
        if (imageBg != null) {
            missingId = io.rong.imkit.R.id.iv_camera
            val ivCamera: ImageView? = ViewBindings.findChildViewById(view, io.rong.imkit.R.id.iv_camera)
            if (ivCamera != null) {
                missingId = io.rong.sight.R.id.iv_image
                val ivImage: ImageView? = ViewBindings.findChildViewById(view, io.rong.sight.R.id.iv_image)
                if (ivImage != null) {
                    missingId = io.rong.sight.R.id.iv_play
                    val ivPlay: ImageView? = ViewBindings.findChildViewById(view, io.rong.sight.R.id.iv_play)
                    if (ivPlay != null) {
                        missingId = io.rong.imkit.R.id.tv_select
                        val tvSelect: AppCompatCheckedTextView? =
                            ViewBindings.findChildViewById(view, io.rong.imkit.R.id.tv_select)
                        if (tvSelect != null) {
                            missingId = io.rong.imkit.R.id.tv_video_time
                            val tvVideoTime: TextView? =
                                ViewBindings.findChildViewById(view, io.rong.imkit.R.id.tv_video_time)
                            if (tvVideoTime != null) {
                                return MediaVideoItemHolder(
                                    MediaVideoItemBinding(
                                        view as HVSameLayout,
                                        imageBg,
                                        ivCamera,
                                        ivImage,
                                        ivPlay,
                                        tvSelect,
                                        tvVideoTime
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    inner class MediaVideoItemHolder(private val binding: MediaVideoItemBinding) :
        BaseViewHolder<MediaVideo>(binding.root) {

        /**
         * getData may return null, in which case only the check box is unchecked.
         */
        fun clearSelect() {
            val video = this.getData()
            video?.isSelect = false
            binding.tvSelect.isChecked = false
        }

        override fun bindData(data: MediaVideo, position: Int) {
            super.bindData(data, position)

            LogUtils.d("im media video:" + data)

            // Type 1 is the camera entry rather than a video
            if (data.type == 1) {
                binding.ivCamera.visibility = View.VISIBLE
                binding.ivImage.visibility = View.GONE
                binding.ivPlay.visibility = View.GONE
                binding.tvSelect.visibility = View.GONE
                binding.tvVideoTime.visibility = View.GONE
            } else {
                binding.ivCamera.visibility = View.GONE
                binding.ivImage.visibility = View.VISIBLE
                binding.ivPlay.visibility = View.VISIBLE
                binding.tvSelect.visibility = View.VISIBLE
                binding.tvVideoTime.visibility = View.VISIBLE

                // Holders are reused, so the checked state is restored from the data on every
                // bind.
                binding.tvSelect.isChecked = data.isSelect

                binding.tvVideoTime.text = TimeUtils.formatLong2String(data.duration)

                // The thumbnail is set through onPathLoaded, and only when the callback reports a
                // local path.
                DownloadCompat.getLocalOrNet(data.url) { isLocal, path ->
                    onPathLoaded(this, isLocal, path)
                }
            }

            // Keeps selectItemHolder tracking whichever holder now shows a selected item. Example:
            // the selected video at position 3 scrolls away and its holder is rebound to
            // unselected position 12. The reference is then cleared so a later selection does not
            // uncheck position 12, while selectData still lets the old video's flag be reset.
            if (data.isSelect) {
                this@MediaVideoAdapter.selectItemHolder = this
            } else if (this@MediaVideoAdapter.selectItemHolder === this) {
                this@MediaVideoAdapter.selectItemHolder = null
            }

            binding.imageBg.setOnTapListener {
                // Camera tiles fire the camera callback and stop; any other tile opens
                // VideoPreviewActivity for this item.
                if (data?.type == 1) {
                    this@MediaVideoAdapter.onClickCameraCallback?.invoke()
                    return@setOnTapListener
                }

                AppCompat.startActivity(
                    context,
                    VideoPreviewActivity.newIntent(context, data)
                )
            }

            // Selection is toggled only through the check view, not the tile.
            binding.tvSelect.setOnClickListener { view ->
                onItemClick(data, this, this@MediaVideoAdapter, view)
            }
        }

        /**
         * Paths that are not local are ignored.
         */
        private fun onPathLoaded(holder: MediaVideoItemHolder, isLocal: Boolean, path: String) {
            if (isLocal) {
                holder.binding.ivImage.loadImage(path)
            }
        }

        /**
         * Toggles selection for this item. Example: A is selected and B is tapped, so A's holder
         * is unchecked, A.isSelect becomes false, and B is recorded as holder and data. Tapping B
         * again leaves nothing selected. The listener is notified in both branches.
         */
        private fun onItemClick(
            data: MediaVideo,
            holder: MediaVideoItemHolder,
            adapter: MediaVideoAdapter,
            view: View?
        ) {
            if (data.isSelect == true) {
                data.isSelect = false
                holder.binding.tvSelect.isChecked = data.isSelect == true
                adapter.selectItemHolder = null
                adapter.selectData = null

            } else {
                // The previous holder and previous data are cleared separately because the holder
                // may already be null after recycling while the data is still set.
                adapter.selectItemHolder?.clearSelect()
                adapter.selectData?.isSelect = false

                data.isSelect = true
                holder.binding.tvSelect.isChecked = data.isSelect == true
                adapter.selectItemHolder = holder
                adapter.selectData = data

            }

            adapter.onSelectVideoCallback?.invoke()
        }
    }
}

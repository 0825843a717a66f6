/*
 * Grid adapter for picking media files, where each FileBean row is drawn either as a camera tile
 * or as a thumbnail with a check mark. Taps update the shared selectImages list and each bean's
 * isChoose flag together. Selecting a video drops any earlier pick, and images are added up to
 * maxNum. After a tap or addSelectData, onChooseImageListener receives the whole current list.
 * clearData deselects everything and redraws the affected rows.
 */
package com.common.base.common.image.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import com.common.base.common.utils.GlideUtils
import com.common.base.common.utils.TimeUtils
import com.common.base.common.utils.ToastUtils
import com.ixteren.wang.media.model.FileBean
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import io.rong.sight.R

class ImageChooseAdapter(context: Context) :
    SRecyclerArrayAdapter<FileBean>(context) {
    var onChooseImageListener: OnChooseImageListener? = null
        @JvmName("onChooseImageListener") set

    fun setOnChooseImageListener(listener: OnChooseImageListener?) {
        onChooseImageListener = listener
    }
    /**
     * Upper bound for picks made by tapping. When it is 1, the check mark is hidden and a new tap
     * replaces the previous pick.
     */
    var maxNum = 9
    /**
     * Ordered list of chosen beans. The listener is handed this same list object, so later changes
     * to it show through whatever reference the listener keeps.
     */
    var selectImages: MutableList<FileBean> = ArrayList()
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<FileBean> {
        return ImageChooseItemHolder(parent)
    }

    /**
     * Marks the bean chosen and appends it without checking maxNum. A video clears the selection
     * first. An image clears it only when the sole pick is a video, so with [video], adding an
     * image gives [image].
     */
    fun addSelectData(fileBean: FileBean) {
        fileBean.isChoose = true
        if (fileBean.isVideo) {
            clearData()
            selectImages.add(fileBean)
        } else {
            if (selectImages.size == 1 && selectImages[0].isVideo) {
                clearData()
            }
            selectImages.add(fileBean)
        }
        onChooseImageListener?.onChooseImage(selectImages)
    }

    /**
     * Unchecks the bean, redraws its row and drops it from selectImages. The listener is not
     * notified here.
     */
    fun removeSelectData(fileBean: FileBean?) {
        if (fileBean != null) {
            fileBean!!.isChoose = false
        }
        notifyItemChanged(getPosition(fileBean!!))
        selectImages.remove(fileBean)
    }

    /**
     * Resets isChoose and redraws each selected row before emptying the list, so rebinding shows
     * the rows unchecked.
     */
    fun clearData() {
        for (b in selectImages) {
            b.isChoose = false
            notifyItemChanged(getPosition(b))
        }
        selectImages.clear()
    }

    /**
     * Each row holder reads and writes the adapter's selectImages and maxNum, which is why it is
     * an inner class.
     */
    inner class ImageChooseItemHolder(parent: ViewGroup) :
        BaseViewHolder<FileBean>(parent, io.rong.imkit.R.layout.b_item_image_choose) {
        private val ivImage: ImageView
        private val tvSelect: AppCompatCheckedTextView
        private val ivPlay: ImageView
        private val tvVideoTime: TextView
        private val ivCamera: ImageView
        override fun bindData(data: FileBean, position: Int) {
            super.bindData(data, position)
            if (data.isCamera) {
                ivCamera.visibility = View.VISIBLE
                ivImage.visibility = View.GONE
                tvSelect.visibility = View.GONE
                // In single-pick mode an existing pick is cleared so the camera result can replace
                // it. Otherwise the camera opens only while fewer than maxNum items are picked;
                // for example, 9 picked with maxNum 9 shows the limit toast instead.
                itemView.setOnClickListener { view ->
                    if(maxNum == 1){
                        if(selectImages.size == 1){
                            clearData()
                        }
                    }
                    if (selectImages.size < maxNum) {
                        onChooseImageListener?.onClickCamera(view)
                    } else {
                        ToastUtils.show(context,context.getString(io.rong.imkit.R.string.choose_image_max_toast_s).format(maxNum.toString()))
                    }
                }
                ivPlay.visibility = View.GONE
                tvVideoTime.visibility = View.GONE
                // Returning here skips the thumbnail load and leaves the camera click listener in
                // place.
                return
            } else {
                ivImage.visibility = View.VISIBLE
                ivCamera.visibility = View.GONE
                // Single-pick mode hides the check mark, since a tap simply replaces the pick.
                tvSelect.visibility = if (maxNum == 1) View.GONE else View.VISIBLE
            }
            GlideUtils.load(
                context,
                data.filePathQ,
                ivImage,
                GlideUtils.getRequestOptions(
                    io.rong.imkit.R.drawable.load_image_default,
                    io.rong.imkit.R.drawable.load_error_image
                )
            )
            if (data.isVideo) {
                ivPlay.visibility = View.VISIBLE
                tvVideoTime.visibility = View.VISIBLE
                tvVideoTime.text =
                    TimeUtils.formatLong2String(data.videoTime, TimeUtils.TYPE_MM_SS)
            } else {
                ivPlay.visibility = View.GONE
                tvVideoTime.visibility = View.GONE
            }
            // The check state is restored from the bean so that recycled views show the right
            // state.
            tvSelect.isChecked = data.isChoose
            // The check mark's current state decides whether this tap selects or deselects.
            itemView.setOnClickListener { view ->
                if (tvSelect.isChecked) {
                    selectImages.remove(data)
                    tvSelect.isChecked = false
                } else {
                    // A video is always picked alone: every other pick is cleared first.
                    if (data.isVideo) {
                        clearData()
                        tvSelect.isChecked = true
                        selectImages.add(data)
                    } else {
                        // With exactly one pick, single-pick mode replaces it and multi-pick drops
                        // it only if it is a video. Example with maxNum 1 and [A]: tapping B
                        // clears A, size 0 < 1, result [B].
                        if (selectImages.size == 1) {
                            if(maxNum == 1){
                                clearData()
                            }else{
                                if (selectImages[0].isVideo) {
                                    clearData()
                                }
                            }
                        }
                        // Example with maxNum 9 and 9 picked: the toast shows and the check mark
                        // stays off.
                        if (selectImages.size < maxNum) {
                            tvSelect.isChecked = true
                            selectImages.add(data)
                        } else {
                            ToastUtils.show(context,context.getString(io.rong.imkit.R.string.choose_image_max_toast_s).format(maxNum.toString()))
                        }
                    }
                }
                // The bean flag follows the final check state, then the full list is reported.
                data.isChoose = tvSelect.isChecked
                onChooseImageListener?.onChooseImage(selectImages)
            }
        }

        /**
         * Views are looked up once per holder, with ids taken from two different R classes.
         */
        init {
            ivImage = findViewById(R.id.iv_image)
            tvSelect = findViewById(io.rong.imkit.R.id.tv_select)
            ivPlay = findViewById(R.id.iv_play)
            tvVideoTime = findViewById(io.rong.imkit.R.id.tv_video_time)
            ivCamera = findViewById(io.rong.imkit.R.id.iv_camera)
        }
    }
}

/*
 * Backs a picker grid of chosen media held as FileBean items. Videos bind to a holder with a
 * thumbnail and duration, and every other item binds to an image holder that shows either a picked
 * image or the add placeholder. Each delete goes through removeImage, which keeps one placeholder
 * at the end of the list before telling the listener. getSelectData returns the list without that
 * placeholder.
 */
package com.selvavo.app.ui.garden.publish

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.common.base.common.utils.GlideUtils
import com.common.base.common.utils.TimeUtils
import com.ixteren.wang.media.model.FileBean
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import io.rong.sight.R

class SelectGardenFileAdapter(context: Context?) : SRecyclerArrayAdapter<FileBean>(context) {

    /**
     * Receives add taps from the placeholder, and deletions after the list has been rearranged.
     * While null, taps and deletes still change the list, but nobody is told.
     */
    private var onSelectFileListener: OnSelectFileListener? = null

    fun setOnSelectFileListener(onSelectFileListener: OnSelectFileListener?) {
        this.onSelectFileListener = onSelectFileListener
    }

    // 0 for video items, 1 for images and the "add" placeholder
    override fun getViewType(position: Int): Int {
        return if (getItem(position).isVideo) 0 else 1
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<FileBean> {
        return when (viewType) {
            0 -> SelectVideoItemHolder(parent)
            else -> SelectImageItemHolder(parent)
        }
    }

    inner class SelectImageItemHolder(parent: ViewGroup) : BaseViewHolder<FileBean>(parent, com.umanch.andzdq.R.layout.item_select_image) {

        private val ivImage = findViewById(R.id.iv_image) as ImageView
        private val ivDelete = findViewById(com.umanch.andzdq.R.id.iv_delete) as ImageView

        override fun bindData(data: FileBean, pos: Int) {
            super.bindData(data, pos)
            // Any type other than "image" that reaches this holder is shown as the add
            // placeholder, with no delete icon.
            if (TextUtils.equals(data.type, "image")) {
                GlideUtils.load(context, data.filePathQ, ivImage)
                ivDelete.visibility = View.VISIBLE
                // Holders are reused, so an add click listener left on a recycled placeholder row
                // must be cleared here.
                itemView.setOnClickListener(null)
                ivDelete.setOnClickListener { removeImage(data) }
            } else {
                ivImage.setImageResource(com.umanch.andzdq.R.drawable.girl_garden_add_image)
                ivDelete.visibility = View.GONE
                itemView.setOnClickListener { onSelectFileListener?.onAdd() }
            }
        }
    }

    inner class SelectVideoItemHolder(parent: ViewGroup) : BaseViewHolder<FileBean>(parent, com.umanch.andzdq.R.layout.item_select_video) {

        private val ivImage = findViewById(R.id.iv_image) as ImageView
        private val ivDelete = findViewById(com.umanch.andzdq.R.id.iv_delete) as ImageView
        private val tvTime = findViewById(com.umanch.andzdq.R.id.tv_time) as TextView
        override fun bindData(data: FileBean, pos: Int) {
            super.bindData(data, pos)
            GlideUtils.load(context, data.filePathQ, ivImage, GlideUtils.requestOptions)
            tvTime.text = TimeUtils.formatLong2String(data.videoTime, TimeUtils.TYPE_MM_SS)
            ivDelete.setOnClickListener { removeImage(data) }
        }

    }
    private fun removeImage(data: FileBean) {
        remove(data)
        if (count == 0) {
            // Deleting the only item leaves an empty list, so a fresh placeholder is added.
            add(FileBean(false, "", type = "add"))
        } else {
            val item = getItem(count - 1)
            // A placeholder is appended only when the last item is not already one. For example,
            // [image, image] minus one image becomes [image, add], while [image, add] minus the
            // image becomes [add].
            if (!TextUtils.equals(item.type, "add")) {
                add(FileBean(false, "", type = "add"))
            }
        }
        onSelectFileListener?.onDelete(data)
    }

    fun getSelectData(): List<FileBean> {
        val temp = ArrayList<FileBean>()
        temp.addAll(data)
        // This drops only the first element equal to a newly built placeholder, so it relies on
        // FileBean equality matching the placeholder that removeImage adds.
        temp.remove(FileBean(false, "", type = "add"))
        return temp
    }


    interface OnSelectFileListener {
        fun onAdd()
        fun onDelete(fileBean: FileBean?)
    }

}

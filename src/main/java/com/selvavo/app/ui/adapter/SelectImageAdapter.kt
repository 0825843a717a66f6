/*
 * Backs a photo picker grid in which each FileBean row is either a chosen image or an add
 * placeholder. Image rows show the picture with a delete button, rows of any other type show the
 * add artwork, and taps are reported through OnSelectFileListener. Deleting an image removes it
 * from the list and appends an add placeholder when the list does not already end with one.
 */
package com.selvavo.app.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import app.databinding.DoubleImageBinding
import com.common.base.common.widget.HVSameLayout
import com.ixteren.wang.media.model.FileBean
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.umanch.andzdq.R
import com.selvavo.app.helper.loadImage

class SelectImageAdapter : SRecyclerArrayAdapter<FileBean>() {
    interface OnSelectFileListener {
        /**
         * This is called after the item has already been removed from the adapter.
         */
        fun onDelete(fileBean: FileBean)
        fun onAdd()
    }

    inner class SelectImageItemHolder(private val binding: DoubleImageBinding) :
        BaseViewHolder<FileBean>(binding.root) {
        override fun bindData(data: FileBean, position: Int) {
            super.bindData(data, position)
            if (TextUtils.equals(data.type,"image")){
                binding.secondImage.loadImage(data.filePathQ)
                binding.firstImage.visibility = View.VISIBLE
                // Rows are recycled, so the row-level listener is cleared here; otherwise a row
                // that once showed the placeholder would still call onAdd.
                itemView.setOnClickListener(null)
                binding.firstImage.setOnClickListener {
                    removeImage(data)
                    onSelectFileListener?.onDelete(data)
                }
            }else{
                binding.secondImage.setImageResource(R.drawable.add_photo_gray)
                binding.firstImage.visibility = View.GONE
                itemView.setOnClickListener {
                    onSelectFileListener?.onAdd()
                }
            }
        }
    }
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<FileBean> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_choose_image, parent, false)
        // id tracks which lookup is running, so the exception names whichever of the two views is
        // missing.
        var id = R.id.iv_delete
        val firstImage = ViewBindings.findChildViewById<ImageView>(view, id)
        if (firstImage != null) {
            id = R.id.iv_image
            val secondImage = ViewBindings.findChildViewById<ImageView>(view, id)
            if (secondImage != null) {
                return SelectImageItemHolder(DoubleImageBinding(view as HVSameLayout, firstImage, secondImage))
            }
        }
        val missingId: String = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    private fun removeImage(data: FileBean) {
        remove(data)
        // With image, image, add, deleting an image leaves image, add, and nothing is appended.
        // With three images and no placeholder, deleting one leaves two images and a new add row.
        if (!TextUtils.equals(getItem(count - 1).type, "add")) {
            add(FileBean(false,"", "add"))
        }
    }

    private var onSelectFileListener: OnSelectFileListener? = null

    fun setOnSelectFileListener(onSelectFileListener: OnSelectFileListener?) {
        this.onSelectFileListener = onSelectFileListener
    }
}

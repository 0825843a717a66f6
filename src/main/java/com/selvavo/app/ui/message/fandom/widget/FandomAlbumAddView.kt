/*
 * Shows an add image for a group album that opens the upload screen for that group when tapped.
 * setData stores the group and decides visibility; the tap handler reads the stored group's id.
 */
package com.selvavo.app.ui.message.fandom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.GroupData
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.message.fandom.FandomUploadActivity

import app.databinding.AppCompatImageBinding

class FandomAlbumAddView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    private var binding: AppCompatImageBinding? = null
    private var group: GroupData? = null

    override fun initListener() {
        // If setData has not supplied a group, a null id string is passed to the upload intent.
        binding?.imageView.setOnTapListener {
            AppCompat.startActivity(
                context,
                FandomUploadActivity.newIntent(context, group?.id?.toString())
            )
        }
    }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_fandom_album_add, this, false)
        addView(view)
        binding = AppCompatImageBinding.bind(view)
    }

    fun setData(groupData: GroupData?) {
        group = groupData
        // Only access == 1 shows the image. Any other value, or a null group, makes it invisible,
        // which keeps its layout space.
        if (group != null && group?.access == 1) {
            binding?.imageView?.isVisible = true
        } else {
            binding?.imageView?.isInvisible = true
        }
    }
}

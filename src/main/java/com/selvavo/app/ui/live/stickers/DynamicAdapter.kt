/*
 * Lists advanced stickers with download, preview and single-select controls. Each row shows a
 * state driven by stickerState: 1 is downloading (spinner), 2 is downloaded (preview icon), and
 * any other value is not downloaded (download icon). bindData promotes an item to 2 when its file
 * already exists on disk. The adapter tracks the selection through selectItemHolder and
 * selectedData, so choosing a new downloaded item clears the old one, and only downloaded items
 * can be selected. The preview tap hands the item to onClickPlayAnimCallback.
 */
package com.selvavo.app.ui.live.stickers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemStatusBinding
import com.common.base.common.utils.TimeUtils
import com.fennonia.net.response.StickersDynamic
import com.selvavo.app.helper.downloadFile
import com.selvavo.app.helper.isExistFile
import com.selvavo.app.helper.load
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.toFileName
import com.selvavo.app.helper.toFilePath

/**
 * 高级贴纸适配器
 */
class DynamicAdapter : ListAdapter<StickersDynamic,
        DynamicAdapter.DynamicViewHolder>(StickersDynamic()) {

    var onClickPlayAnimCallback: ((StickersDynamic) -> Unit)? = null
    /**
     * Holder showing the selected item; because holders are recycled, bindData drops it when this
     * holder is rebound to an unselected item.
     */
    var selectItemHolder: DynamicViewHolder? = null
    /**
     * The selected item itself, kept separately so its flag can be cleared even when its holder
     * now shows other data.
     */
    var selectedData: StickersDynamic? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DynamicViewHolder {
        return DynamicViewHolder(
            ItemStatusBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    inner class DynamicViewHolder(val binding: ItemStatusBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var mData: StickersDynamic? = null

        private fun updateStatusUi(type: Int?) {
            when (type) {
                1 -> {
                    binding.iconFirst.visibility = View.GONE
                    binding.iconThird.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                }
                2 -> {
                    binding.iconFirst.visibility = View.GONE
                    binding.iconThird.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                }
                else -> {
                    binding.iconFirst.visibility = View.VISIBLE
                    binding.iconThird.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                }
            }
        }

        /**
         * 清除选择
         */
        private fun clearSelect() {
            // Clears the flag on whatever item this holder currently shows, which after recycling
            // may not be selectedData.
            mData?.select = false
            binding.iconFourth.visibility = View.GONE
        }

        fun bindData(data: StickersDynamic) {
            mData = data
            // A recycled holder that used to show the selected item no longer does, so the adapter
            // forgets it instead of clearing the wrong row later.
            if (selectItemHolder === this && !data.select) selectItemHolder = null
            binding.iconFourth.visibility = if (data.select) View.VISIBLE else View.GONE
            binding.iconSecond.load(data.icon)
            binding.subtitleText.text = TimeUtils.formatLong2String(data.duration)
            binding.titleText.text = data.name

            //判断是是否已经下载
            val downloadPath =
                data.anim.toFileName().toFilePath()

            // The local path is derived from the anim URL's file name; finding the file marks the
            // item downloaded even if it was fetched in an earlier session.
            if (downloadPath.isExistFile()) {
                binding.iconThird.visibility = View.VISIBLE
                binding.iconFirst.visibility = View.GONE
                data.stickerState = 2
            } else {
                binding.iconThird.visibility = View.GONE
                binding.iconFirst.visibility = View.VISIBLE
            }

            if (data.select) {
                //更新已选择的贴纸
                selectItemHolder = this
                selectedData = data
            }
            // Reapplies the stored state so a download in progress (1) keeps its spinner after
            // rebinding, overriding the icons set just above.
            updateStatusUi(data.stickerState)

            //下载文件
            binding.iconFirst.setOnTapListener {
                binding.iconFirst.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
                data.stickerState = 1
                //回调下载结果
                data.anim.downloadFile {
                    // A null or empty result is treated as failure and resets the state to 0, so
                    // the download icon shows again.
                    data.stickerState = if (it.isNullOrEmpty()) 0 else 2
                    updateStatusUi(data.stickerState)
                }
            }
            //预览高级贴纸
            binding.iconThird.setOnTapListener {
                onClickPlayAnimCallback?.invoke(data)
            }
            //选中高级贴纸
            binding.root.setOnTapListener {
                // Taps on items that are not yet downloaded are ignored.
                if (data.stickerState == 2) {
                    //不是已选中贴纸
                    if (!data.select) {
                        // The old data and the old holder are both cleared: the data in case its
                        // holder was recycled, and the holder to hide its check icon.
                        selectedData?.select = false
                        selectItemHolder?.clearSelect()
                    }
                    //选中
                    data.select = true
                    binding.iconFourth.visibility = View.VISIBLE
                    //更新选中item
                    selectItemHolder = this
                    selectedData = data
                }
            }
        }
    }

    override fun onBindViewHolder(holder: DynamicViewHolder, position: Int) {
        // Every bind sets fresh tap listeners, each capturing the item at this position.
        getItem(position).run { holder.bindData(this) }
    }
}

/*
 * Parcelable model of one selectable media item holding its path or uri, type string, selection
 * flag, video duration and upload result. writeToParcel and CREATOR must keep the same field
 * order: isCamera, filePathQ, type, choose, videoTime, fileUrl.
 */
package com.ixteren.wang.media.model

import android.content.Context
import com.ixteren.wang.media.utils.FileUtils
import android.os.Parcel
import android.os.Parcelable

/**
 * 选择的图片 / 视频
 * @param isCamera 拍照入口（列表第一项）
 * @param filePathQ 文件路径或 content:// uri
 * @param type image / video（"add" 为添加按钮）
 */
class FileBean @JvmOverloads constructor(
    var isCamera: Boolean = false,
    var filePathQ: String? = null,
    var type: String? = "image"
) : Parcelable {

    /** 是否选中 */
    var choose: Boolean = false

    /**
     * Alias of choose; the setter's JvmName keeps it from clashing with setChoose, which choose
     * already generates for Java.
     */
    var isChoose: Boolean
        get() = choose
        @JvmName("setChooseValue") set(value) {
            choose = value
        }

    /** 视频时长（毫秒） */
    var videoTime: Long = 0L

    /** 上传后的地址 / id */
    var fileUrl: String? = null

    /**
     * Only the exact string video counts; null, image or add are not videos.
     */
    fun isVideo(): Boolean = type == "video"

    val isVideo: Boolean
        @JvmName("isVideoValue") get() = isVideo()

    /**
     * 上传用的本地文件路径：content:// uri 先复制到缓存目录
     */
    fun getUploadFilePath(context: Context?): String? = FileUtils.getUri2CachePath(context, null, filePathQ)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are written as bytes and read back as true when non-zero.
        parcel.writeByte(if (isCamera) 1 else 0)
        parcel.writeString(filePathQ)
        parcel.writeString(type)
        parcel.writeByte(if (choose) 1 else 0)
        parcel.writeLong(videoTime)
        parcel.writeString(fileUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileBean> = object : Parcelable.Creator<FileBean> {
            override fun createFromParcel(parcel: Parcel): FileBean =
                FileBean(parcel.readByte() != 0.toByte(), parcel.readString(), parcel.readString()).apply {
                    choose = parcel.readByte() != 0.toByte()
                    videoTime = parcel.readLong()
                    fileUrl = parcel.readString()
                }

            override fun newArray(size: Int): Array<FileBean?> = arrayOfNulls(size)
        }
    }
}

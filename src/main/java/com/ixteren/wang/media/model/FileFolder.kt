package com.ixteren.wang.media.model

/**
 * 媒体文件夹：name 为文件夹名，images 为其中的文件（按时间倒序）
 */
class FileFolder @JvmOverloads constructor(
    var name: String? = null,
    var images: MutableList<FileBean> = ArrayList()
)

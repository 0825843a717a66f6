/*
 * Loads image and video entries from MediaStore on the disk IO executor and delivers results or
 * errors on the main thread executor. query reads one collection into (FileBean, date added) pairs
 * and records each bean's album name in buckets. loadFolders builds a first folder with no name
 * holding every file, then one folder per distinct album name; loadImageAndVideos instead merges
 * both collections into one flat list, newest first. An exception during a load is printed and
 * reported through errorListener when one is given.
 */
package com.ixteren.wang.media

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.ixteren.wang.common.helper.ExecutorHelper
import com.ixteren.wang.media.impl.CallBack
import com.ixteren.wang.media.model.FileBean
import com.ixteren.wang.media.model.FileFolder

/**
 * 读取相册中的图片 / 视频（后台线程查询 MediaStore，主线程回调）
 * 文件夹列表的第一项是全部文件，之后按相册分组
 */
class FileCompat(context: Context) {

    /**
     * Keeps the application context rather than the passed one, so background queries do not
     * reference an activity.
     */
    private val context: Context = context.applicationContext

    /** 文件所在相册名 */
    private val buckets = HashMap<FileBean, String?>()

    fun loadImages(listener: CallBack.OnLoadFileFolderListener, errorListener: CallBack.OnLoadErrorListener?) {
        loadFolders(true, false, listener, errorListener)
    }

    fun loadVideos(listener: CallBack.OnLoadFileFolderListener, errorListener: CallBack.OnLoadErrorListener?) {
        loadFolders(false, true, listener, errorListener)
    }

    fun loadImageAndVideos(listener: CallBack.OnLoadFileListener, errorListener: CallBack.OnLoadErrorListener?) {
        ExecutorHelper.getInstance().diskIO().execute {
            try {
                // Each collection is already sorted by date, so the merged list is sorted again by
                // date added: images at 200 and 100 plus a video at 300 come out as video, image
                // 200, image 100.
                val files = (query(true) + query(false)).sortedByDescending { it.second }.map { it.first }
                ExecutorHelper.getInstance().mainThread().execute { listener.onSuccess(files) }
            } catch (e: Exception) {
                e.printStackTrace()
                ExecutorHelper.getInstance().mainThread().execute { errorListener?.onError() }
            }
        }
    }

    private fun loadFolders(
        image: Boolean,
        video: Boolean,
        listener: CallBack.OnLoadFileFolderListener,
        errorListener: CallBack.OnLoadErrorListener?
    ) {
        ExecutorHelper.getInstance().diskIO().execute {
            try {
                // Cleared per load so album names from an earlier run do not take part in
                // grouping.
                buckets.clear()
                val files = ArrayList<FileBean>()
                if (image) files.addAll(query(true).map { it.first })
                if (video) files.addAll(query(false).map { it.first })
                val folders = ArrayList<FileFolder>()
                // The first folder has a null name and holds the full files list, so it lists
                // every loaded file.
                folders.add(FileFolder(null, files))
                // Files whose album name is null appear only in the first folder; distinct gives
                // one folder per album name.
                buckets.values.filterNotNull().distinct().forEach { name ->
                    val folder = FileFolder(name)
                    files.filter(FileBeanMapper(folder, this, 0) as (FileBean) -> Boolean)
                        .forEach(FileBeanMapper(folder, this, 1) as (FileBean) -> Unit)
                    folders.add(folder)
                }
                ExecutorHelper.getInstance().mainThread().execute { listener.onSuccess(folders) }
            } catch (e: Exception) {
                e.printStackTrace()
                ExecutorHelper.getInstance().mainThread().execute { errorListener?.onError() }
            }
        }
    }

    /**
     * @return (文件, 添加时间)，按添加时间倒序；视频只保留时长在 FileOptions 范围内的
     */
    private fun query(image: Boolean): List<Pair<FileBean, Long>> {
        // Chooses the external image or video collection.
        val uri: Uri = if (image) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val projection = if (image) {
            arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATE_ADDED)
        } else {
            arrayOf(
                MediaStore.MediaColumns._ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_ADDED, MediaStore.Video.Media.DURATION
            )
        }
        val result = ArrayList<Pair<FileBean, Long>>()
        // Rows come newest first; a null cursor yields an empty list.
        context.contentResolver.query(uri, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")?.use { cursor ->
            val idIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
            val bucketIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
            val dateIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED)
            // Images have no duration column, so -1 marks it absent and their duration stays 0.
            val durationIndex = if (image) -1 else cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
            while (cursor.moveToNext()) {
                val duration = if (durationIndex >= 0) cursor.getLong(durationIndex) else 0L
                // Videos outside videoMinTime to videoMaxTime are dropped: with the defaults 3000
                // and 15000 ms, a 2 s video is skipped and a 10 s one kept.
                if (!image && (duration < FileOptions.videoMinTime || duration > FileOptions.videoMaxTime)) continue
                val contentUri = ContentUris.withAppendedId(uri, cursor.getLong(idIndex))
                val bean = FileBean(false, contentUri.toString(), if (image) "image" else "video")
                bean.videoTime = duration
                // FileBean does not override equals or hashCode, so each bean is its own key and
                // lookups need the same instance.
                buckets[bean] = cursor.getString(bucketIndex)
                // The date added is returned alongside so loadImageAndVideos can merge both
                // collections by time.
                result.add(bean to cursor.getLong(dateIndex))
            }
        }
        return result
    }

    /**
     * selectFolderFile compares against buckets recorded by this compat's last load; a bean with
     * no entry yields null and so matches only a folder whose name is null.
     */
    companion object {
        /**
         * bean 是否在 folder 这个相册中
         */
        @JvmStatic
        fun selectFolderFile(folder: FileFolder, compat: FileCompat, bean: FileBean): Boolean =
            compat.buckets[bean] == folder.name

        /**
         * 把 bean 加入 folder
         */
        @JvmStatic
        fun collectFolderFile(folder: FileFolder, compat: FileCompat, bean: FileBean): Boolean =
            folder.images.add(bean)
    }
}

/*
 * Queries the device's external audio media, turns each row into an AudioBean and hands the
 * filtered list back on the main thread. loadAudio runs the query inside an Observable on the io
 * scheduler, filters each item by duration and title, collects the survivors in onNext, and passes
 * the list to bloc on completion or calls error on failure. requestAudioPermission is a separate
 * entry point that asks for READ_MEDIA_AUDIO; loadAudio does not call it.
 */
package com.selvavo.app.audio

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

import com.common.base.utils.LogUtils
import com.ixteren.wang.common.permission.READ_MEDIA_AUDIO
import com.ixteren.wang.common.permission.requestPermission

import app.scheduler.android.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

object AudioHelper {

    fun loadAudio(
        context: Context?,
        bloc: (ArrayList<AudioBean>) -> Unit,
        error: (() -> Unit)? = null
    ) {
        // Each call gets its own list, which is filled on the main thread and handed over only
        // when onComplete fires.
        val audios = arrayListOf<AudioBean>()
        // Only clips from 60,000 to 480,000 ms inclusive are kept, so a 45-second clip is dropped
        // and an exact 8-minute one is kept. Titles containing AUD are dropped, and a null title
        // is dropped too, because contains on a null title yields null rather than false.
        Observable.create<AudioBean> { emitter ->
            // 查询条件
            val selection = ""
            // 查询参数
            val selectionArgs: Array<String>? = null
            // 返回结果按照日期排序
            val sortOrder = MediaStore.Audio.Media.DATE_ADDED + " DESC"
            // If context is null the cursor is null, so nothing is emitted and bloc receives an
            // empty list. Rows come newest-added first.
            val cursor = context?.contentResolver?.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                arrayOf(
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.ALBUM,
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.DATE_ADDED
                ), selection, selectionArgs, sortOrder
            )
            // When there are no rows, moveToFirst returns false and the loop is skipped; otherwise
            // the do-while visits every row once.
            if (cursor?.moveToFirst() == true) {
                do {
                    // Columns are looked up by literal name, and getColumnIndexOrThrow throws if a
                    // name is absent, which reaches the error callback through onError.
                    val id = cursor.getString(cursor.getColumnIndexOrThrow("_id"))
                    val title = cursor.getString(cursor.getColumnIndexOrThrow("title"))
                    val album = cursor.getString(cursor.getColumnIndexOrThrow("album"))
                    val artist = cursor.getString(cursor.getColumnIndexOrThrow("artist"))
                    val data = cursor.getString(cursor.getColumnIndexOrThrow("_data"))
                    // url is a content URI built by appending the row id to the audio collection
                    // URI, while path keeps the raw data column.
                    val audioUrl =
                        Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)
                            .toString()
                    val duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"))
                    val date = cursor.getLong(cursor.getColumnIndexOrThrow("date_added"))
                    emitter.onNext(
                        AudioBean(
                            id, title, album, artist, audioUrl, data,
                            duration, date
                        )
                    )
                } while (cursor.moveToNext())
            }
            // 关闭游标
            cursor?.close()
            // Completion is signalled only after every row has been emitted, so bloc runs once
            // with all accepted items.
            emitter.onComplete()
        }

            /**
             * 过滤时长
             * 过滤 title 含AUD的语音
             */
            .filter { it.duration >= 1 * 60 * 1000 && it.duration <= 8 * 60 * 1000 }
            .filter { it.title?.contains("AUD") == false }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainScheduler)
            .subscribe(object : Observer<AudioBean> {
                override fun onNext(t: AudioBean) {
                    LogUtils.d("load audio:" + t)
                    audios.add(t)
                }

                override fun onError(e: Throwable) {
                    // The throwable is discarded and bloc is not called, so items collected before
                    // the failure are never delivered.
                    error?.invoke()
                }

                override fun onComplete() {
                    bloc.invoke(audios)
                }

                override fun onSubscribe(d: Disposable) {

                }

            })
    }

    fun requestAudioPermission(context: Context?, bloc: () -> Unit) =
        requestPermission(context, READ_MEDIA_AUDIO, bloc)
}

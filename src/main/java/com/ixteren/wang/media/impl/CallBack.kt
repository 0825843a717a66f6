/*
 * Listener interfaces FileCompat invokes on the main thread executor: folder results, a flat file
 * list, and a no-argument error signal.
 */
package com.ixteren.wang.media.impl

import com.ixteren.wang.media.model.FileBean
import com.ixteren.wang.media.model.FileFolder

interface CallBack {

    interface OnLoadFileFolderListener {
        fun onSuccess(results: List<FileFolder>)
    }

    interface OnLoadFileListener {
        fun onSuccess(results: List<FileBean>)
    }

    interface OnLoadErrorListener {
        fun onError()
    }
}

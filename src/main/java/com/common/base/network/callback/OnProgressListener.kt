package com.common.base.network.callback

/**
 * Download progress: total is the body length (-1 when unknown), progress the bytes read so far.
 */
interface OnProgressListener {
    fun onLoading(total: Long, progress: Long)
}

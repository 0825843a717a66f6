/*
 * Describes one download's source url, progress and local path, with equality and hashing over all
 * three fields.
 */
package com.fennonia.net.response

data class DownloadRes(var url: String?=null, var progress: Int=0, var path: String?=null) {
    override fun toString(): String {
        return "DownloadRes(url=$url, progress=$progress, path=$path)"
    }

    override fun equals(other: Any?): Boolean {
        if(other is DownloadRes){
            if(this.url != other.url) return false
            if(this.progress != other.progress) return false
            if(this.path != other.path) return false
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // A null url or path contributes 0, so two instances with both null and equal progress
        // hash alike.
        var result = url?.hashCode() ?:0
        result = 31 * result + progress
        result = 31 * result + (path?.hashCode() ?:0)
        return result
    }
}

/*
 * Models one media item (an image or a video) from a network response, and picks which URL to
 * display. Videos, marked by type 2, use the cover URL, and images use the thumbnail; each falls
 * back to url when the preferred field is null or empty. Equality and hashing look only at id, so
 * items with the same id count as one in sets and maps. Parcelling writes and reads the eleven
 * fields in one fixed order, so the two lists must be changed together.
 */
package com.fennonia.net.response

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * The explicit equals, hashCode and toString below replace the data-class versions, but copy and
 * componentN still cover every field.
 */
data class Media(var id: Int = 0, var type: Int = 0, var url: String? = null, var thumb_url: //缩略图URL地址
                 String? = null, var cover_url: String? = null, var direction: Int = 0, var post_id: Int = 0
                 , var small_url: String? = null, var midd_url: String? = null, var large_url: String? = null,
                 var duration: Long = 0) : Parcelable {
    /**
     * For a non-video with thumb_url null or "", this returns url. For type 2, it never looks at
     * thumb_url.
     */
    fun getImageUrl(): String? {
        if (isVideo) {
            return videoCoverUrl
        }
        return if (TextUtils.isEmpty(thumb_url)) url else thumb_url
    }

    /**
     * Only type 2 counts as a video; every other value, including the default 0, takes the image
     * path.
     */
    val isVideo: Boolean
        get() = type == 2

    val videoCoverUrl: String?
        get() = if (TextUtils.isEmpty(cover_url)) url else cover_url

    /**
     * Unlike videoCoverUrl, this ignores cover_url and falls back to midd_url only when url is
     * null or empty.
     */
    fun getVideoCoverUrl2(): String? {
        return if (TextUtils.isEmpty(url)) midd_url else url
    }

    /**
     * Only the id is compared, and the javaClass check requires the exact same runtime class.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        return if (javaClass != obj?.javaClass) {
            false
        } else (obj as Media).id == id
    }




    override fun hashCode(): Int {
        return id
    }

    override fun toString(): String {
        return "Media(id=$id, type=$type, url=$url, thumb_url=$thumb_url, cover_url=$cover_url, direction=$direction, post_id=$post_id, small_url=$small_url, midd_url=$midd_url, large_url=$large_url, duration=$duration)"
    }


    /**
     * Must read in the same order that writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(type)
        parcel.writeString(url)
        parcel.writeString(thumb_url)
        parcel.writeString(cover_url)
        parcel.writeInt(direction)
        parcel.writeInt(post_id)
        parcel.writeString(small_url)
        parcel.writeString(midd_url)
        parcel.writeString(large_url)
        parcel.writeLong(duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that the Android Parcelable lookup finds it.
     */
    companion object CREATOR : Parcelable.Creator<Media> {
        override fun createFromParcel(parcel: Parcel): Media {
            return Media(parcel)
        }

        override fun newArray(size: Int): Array<Media?> {
            return arrayOfNulls(size)
        }
    }
}

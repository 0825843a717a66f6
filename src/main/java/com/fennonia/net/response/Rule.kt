/*
 * Passes an anchor rule or example through Parcels as seven nullable strings.
 */
package com.fennonia.net.response

import android.os.Parcel
import android.os.Parcelable

/**
 * An example or rule shown to anchors: texts, an example image or video, and its page.
 */
data class Rule(
    var title: String? = null,
    var content: String? = null,
    var title2: String? = null,
    var content2: String? = null,
    var image: String? = null,
    var video: String? = null,
    var url: String? = null,
) : Parcelable {

    /**
     * All seven fields are strings, so a read order that drifts from writeToParcel (title,
     * content, title2, content2, image, video, url) loads text into the wrong field with no error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(title2)
        parcel.writeString(content2)
        parcel.writeString(image)
        parcel.writeString(video)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Rule> {
        override fun createFromParcel(parcel: Parcel): Rule {
            return Rule(parcel)
        }

        override fun newArray(size: Int): Array<Rule?> {
            return arrayOfNulls(size)
        }
    }
}

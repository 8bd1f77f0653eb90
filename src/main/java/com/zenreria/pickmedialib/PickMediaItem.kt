/*
 * Lets an item travel in an Intent: writeToParcel writes name and then uri, and createFromParcel
 * reads them back in that same order.
 */
package com.zenreria.pickmedialib

import android.os.Parcel
import android.os.Parcelable

/**
 * One media file: its display name and its MediaStore content uri.
 */
data class PickMediaItem(val name: String, val uri: String) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(uri)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PickMediaItem> {
        /**
         * A null string read from the parcel becomes empty, since both properties are non-null.
         */
        override fun createFromParcel(parcel: Parcel) =
            PickMediaItem(parcel.readString().orEmpty(), parcel.readString().orEmpty())

        override fun newArray(size: Int) = arrayOfNulls<PickMediaItem>(size)
    }
}

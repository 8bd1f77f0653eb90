/*
 * Carries four Int settings through a Parcel. writeToParcel and the private Parcel constructor
 * move them in the order mediaType, maxCount, minCount, requestCode, so a new field must take the
 * same place in both.
 */
package com.zenreria.pickmedialib

import android.os.Parcel
import android.os.Parcelable

/**
 * What PickerMediaActivity is asked for: mediaType 1 images, 2 videos, anything else audio; how
 * many items at most and at least; and the caller's requestCode, which comes back in the result.
 */
class PickMediaRequest() : Parcelable {
    /**
     * Stays 0 until a setter runs; setImageType, setVideoType and setAudioType store 1, 2 and 3.
     */
    var mediaType = 0
    var maxCount = 1
    var minCount = 0
    var requestCode = 0

    /**
     * Private, so only CREATOR builds a request from a Parcel.
     */
    private constructor(parcel: Parcel) : this() {
        mediaType = parcel.readInt()
        maxCount = parcel.readInt()
        minCount = parcel.readInt()
        requestCode = parcel.readInt()
    }

    fun setImageType() {
        mediaType = 1
    }

    fun setVideoType() {
        mediaType = 2
    }

    fun setAudioType() {
        mediaType = 3
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(mediaType)
        dest.writeInt(maxCount)
        dest.writeInt(minCount)
        dest.writeInt(requestCode)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PickMediaRequest> {
        override fun createFromParcel(parcel: Parcel) = PickMediaRequest(parcel)

        override fun newArray(size: Int) = arrayOfNulls<PickMediaRequest>(size)
    }
}

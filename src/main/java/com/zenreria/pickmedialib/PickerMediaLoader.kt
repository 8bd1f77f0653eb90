/*
 * The three public loaders differ only in the collection uri they pass to load. load starts a new
 * thread per call, queries ids and display names newest first, and turns each row into an item
 * with a content uri. It then posts the finished list to the main looper.
 */
package com.zenreria.pickmedialib

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import kotlin.concurrent.thread

/**
 * Reads the device's images, videos or audio files from MediaStore on a worker thread and hands
 * the list to the callback on the main thread.
 */
object PickerMediaLoader {
    fun loadImages(context: Context, callback: (List<PickMediaItem>) -> Unit) =
        load(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, callback)

    fun loadVideos(context: Context, callback: (List<PickMediaItem>) -> Unit) =
        load(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, callback)

    fun loadAudio(context: Context, callback: (List<PickMediaItem>) -> Unit) =
        load(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, callback)

    private fun load(context: Context, collection: Uri, callback: (List<PickMediaItem>) -> Unit) {
        // The resolver is taken before the thread starts, so the worker keeps the application's
        // resolver and not the passed context.
        val resolver = context.applicationContext.contentResolver
        thread {
            val items = ArrayList<PickMediaItem>()
            // A null cursor skips the loop, and the callback gets an empty list. If the query
            // throws, the thread ends and the callback never runs.
            resolver.query(
                collection,
                arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME),
                null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC"
            )?.use { cursor ->
                val id = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                val name = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
                while (cursor.moveToNext()) {
                    val uri = ContentUris.withAppendedId(collection, cursor.getLong(id))
                    items.add(PickMediaItem(cursor.getString(name), uri.toString()))
                }
            }
            Handler(Looper.getMainLooper()).post { callback(items) }
        }
    }
}

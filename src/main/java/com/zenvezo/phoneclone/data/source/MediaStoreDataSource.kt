/*
 * One private query routine serves both images and videos. It builds a projection, adding the
 * duration column only for videos, and asks the content resolver for rows sorted by DATE_ADDED
 * descending. Each row becomes a TransferItem paired with a duration. The image and plain video
 * methods drop the duration, and queryVideosWithDuration keeps it.
 */
package com.zenvezo.phoneclone.data.source

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.BaseColumns
import android.provider.MediaStore
import com.zenvezo.phoneclone.domain.model.DataCategory
import com.zenvezo.phoneclone.domain.model.TransferItem

/**
 * Lists shared images and videos from MediaStore, newest first. Ids are built from the MediaStore
 * id so they stay the same across scans; the caller must hold media read permission.
 */
class MediaStoreDataSource(private val context: Context) {

    fun queryImages(): List<TransferItem> =
        query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, DataCategory.IMAGE, withDuration = false).map { it.first }

    fun queryVideos(): List<TransferItem> = queryVideosWithDuration().map { it.first }

    /** Each video paired with its duration in milliseconds (0 when unknown). */
    fun queryVideosWithDuration(): List<Pair<TransferItem, Long>> =
        query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, DataCategory.VIDEO, withDuration = true)

    /**
     * For images the second value of every pair is 0, because durationCol stays -1.
     */
    private fun query(contentUri: Uri, category: DataCategory, withDuration: Boolean): List<Pair<TransferItem, Long>> {
        val isImage = category == DataCategory.IMAGE
        val projection = mutableListOf(
            BaseColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.MIME_TYPE
        )
        // The projection and the index lookup below must agree. Asking for the duration index
        // without this column in the projection makes getColumnIndexOrThrow throw.
        if (withDuration) projection += MediaStore.Video.VideoColumns.DURATION

        val results = mutableListOf<Pair<TransferItem, Long>>()
        // A null cursor gives the empty list instead of an exception.
        val cursor = context.contentResolver.query(
            contentUri,
            projection.toTypedArray(),
            null,
            null,
            "${MediaStore.MediaColumns.DATE_ADDED} DESC"
        ) ?: return results

        // use closes the cursor even when building an item throws partway through the rows.
        cursor.use {
            val idCol = it.getColumnIndexOrThrow(BaseColumns._ID)
            val nameCol = it.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
            val sizeCol = it.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)
            val mimeCol = it.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)
            val durationCol = if (withDuration) it.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION) else -1
            val prefix = if (isImage) "image" else "video"

            while (it.moveToNext()) {
                val id = it.getLong(idCol)
                // The uri is the collection URI with the row id appended, so the item can be
                // opened later through the content resolver.
                val item = TransferItem(
                    id = "${prefix}_$id",
                    category = category,
                    name = it.getString(nameCol) ?: "${prefix}_$id",
                    uri = ContentUris.withAppendedId(contentUri, id),
                    relativePath = if (isImage) "images/" else "videos/",
                    sizeBytes = if (it.isNull(sizeCol)) 0L else it.getLong(sizeCol),
                    mimeType = it.getString(mimeCol) ?: "$prefix/*"
                )
                // A null size or null duration reads as 0 instead of failing the scan.
                val duration = if (durationCol >= 0 && !it.isNull(durationCol)) it.getLong(durationCol) else 0L
                results += item to duration
            }
        }
        return results
    }
}

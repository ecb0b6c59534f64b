/*
 * Implements MediaRepository as a thin pass-through: image and video scans go to the matching
 * MediaStoreDataSource queries, and results are returned unchanged.
 */
package com.zenvezo.phoneclone.data.repository

import com.zenvezo.phoneclone.data.source.MediaStoreDataSource
import com.zenvezo.phoneclone.domain.model.TransferItem
import com.zenvezo.phoneclone.domain.repository.MediaRepository

class MediaRepositoryImpl(
    private val dataSource: MediaStoreDataSource
) : MediaRepository {

    override suspend fun scanImages(): List<TransferItem> =
        dataSource.queryImages()

    override suspend fun scanVideos(): List<TransferItem> =
        dataSource.queryVideos()
}

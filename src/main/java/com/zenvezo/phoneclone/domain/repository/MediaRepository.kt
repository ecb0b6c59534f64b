/*
 * Contract that scans images and videos separately, each into transfer items.
 */
package com.zenvezo.phoneclone.domain.repository

import com.zenvezo.phoneclone.domain.model.TransferItem

interface MediaRepository {
    suspend fun scanImages(): List<TransferItem>
    suspend fun scanVideos(): List<TransferItem>
}

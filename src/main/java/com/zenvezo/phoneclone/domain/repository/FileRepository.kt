/*
 * Contract for scanning files into transfer items through a suspend call.
 */
package com.zenvezo.phoneclone.domain.repository

import com.zenvezo.phoneclone.domain.model.TransferItem

interface FileRepository {
    suspend fun scanFiles(): List<TransferItem>
}

/*
 * Serves FileRepository's file scan by forwarding it unchanged to FileSystemDataSource.queryFiles,
 * holding no state and adding no logic.
 */
package com.zenvezo.phoneclone.data.repository

import com.zenvezo.phoneclone.data.source.FileSystemDataSource
import com.zenvezo.phoneclone.domain.model.TransferItem
import com.zenvezo.phoneclone.domain.repository.FileRepository

class FileRepositoryImpl(
    private val dataSource: FileSystemDataSource
) : FileRepository {

    override suspend fun scanFiles(): List<TransferItem> =
        dataSource.queryFiles()
}

/*
 * Serves the app scan of AppRepository by passing the call straight to
 * PackageDataSource.queryInstalledApps, with no filtering or caching.
 */
package com.zenvezo.phoneclone.data.repository

import com.zenvezo.phoneclone.data.source.PackageDataSource
import com.zenvezo.phoneclone.domain.model.TransferItem
import com.zenvezo.phoneclone.domain.repository.AppRepository

class AppRepositoryImpl(
    private val dataSource: PackageDataSource
) : AppRepository {

    override suspend fun scanApps(): List<TransferItem> =
        dataSource.queryInstalledApps()
}

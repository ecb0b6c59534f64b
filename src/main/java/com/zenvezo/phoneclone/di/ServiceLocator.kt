/*
 * Holds one shared instance each of the data sources, the repositories built on them and the
 * transfer history store, each created on first access. Each repository wraps its matching data
 * source, so reading a repository first builds that source. The application context must be set
 * through init before any of these properties is first read.
 */
package com.zenvezo.phoneclone.di

import android.content.Context
import com.zenvezo.phoneclone.data.local.TransferHistoryStore
import com.zenvezo.phoneclone.data.repository.AppRepositoryImpl
import com.zenvezo.phoneclone.data.repository.ContactRepositoryImpl
import com.zenvezo.phoneclone.data.repository.FileRepositoryImpl
import com.zenvezo.phoneclone.data.repository.MediaRepositoryImpl
import com.zenvezo.phoneclone.data.source.ContactDataSource
import com.zenvezo.phoneclone.data.source.FileSystemDataSource
import com.zenvezo.phoneclone.data.source.MediaStoreDataSource
import com.zenvezo.phoneclone.data.source.PackageDataSource
import com.zenvezo.phoneclone.domain.repository.AppRepository
import com.zenvezo.phoneclone.domain.repository.ContactRepository
import com.zenvezo.phoneclone.domain.repository.FileRepository
import com.zenvezo.phoneclone.domain.repository.MediaRepository

/**
 * Manual DI: lazy singletons.
 * Call [init] before first use.
 */
object ServiceLocator {

    /**
     * Reading any property below before init fails, because every initializer reaches this field
     * directly or through a data source.
     */
    private lateinit var appContext: Context

    fun init(context: Context) {
        // Keeps the application context rather than the caller's, so long-lived singletons do not
        // hold a screen's context. Calling init again changes the context only for instances not
        // yet created.
        appContext = context.applicationContext
    }

    // ── Data sources ──────────────────────────────────────────────────────────

    val mediaDataSource: MediaStoreDataSource by lazy { MediaStoreDataSource(appContext) }
    val contactDataSource: ContactDataSource  by lazy { ContactDataSource(appContext) }
    val packageDataSource: PackageDataSource  by lazy { PackageDataSource(appContext) }
    val fileSystemDataSource: FileSystemDataSource by lazy { FileSystemDataSource(appContext) }

    // ── Repositories ──────────────────────────────────────────────────────────

    val mediaRepository: MediaRepository by lazy { MediaRepositoryImpl(mediaDataSource) }
    val contactRepository: ContactRepository by lazy { ContactRepositoryImpl(contactDataSource) }
    val appRepository: AppRepository   by lazy { AppRepositoryImpl(packageDataSource) }
    val fileRepository: FileRepository by lazy { FileRepositoryImpl(fileSystemDataSource) }

    // ── Stores ────────────────────────────────────────────────────────────────

    val transferHistoryStore: TransferHistoryStore by lazy { TransferHistoryStore(appContext) }
}

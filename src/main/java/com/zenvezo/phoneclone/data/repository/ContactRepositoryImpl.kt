/*
 * Fulfils ContactRepository by delegating both calls unchanged to ContactDataSource: scanContacts
 * lists contacts, and exportContactsToVcf returns the combined vCard file or null.
 */
package com.zenvezo.phoneclone.data.repository

import com.zenvezo.phoneclone.data.source.ContactDataSource
import com.zenvezo.phoneclone.domain.model.TransferItem
import com.zenvezo.phoneclone.domain.repository.ContactRepository

class ContactRepositoryImpl(
    private val dataSource: ContactDataSource
) : ContactRepository {

    override suspend fun scanContacts(): List<TransferItem> =
        dataSource.queryContacts()

    override suspend fun exportContactsToVcf(): TransferItem? =
        dataSource.exportAllContactsToVcf()
}

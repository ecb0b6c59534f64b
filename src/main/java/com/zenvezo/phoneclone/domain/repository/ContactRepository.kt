/*
 * Lists contacts as transfer items and exports them to one vCard item, which may be null or throw
 * FileNotFoundException.
 */
package com.zenvezo.phoneclone.domain.repository

import com.zenvezo.phoneclone.domain.model.TransferItem

import java.io.FileNotFoundException

interface ContactRepository {
    suspend fun scanContacts(): List<TransferItem>
    @Throws(FileNotFoundException::class)
    suspend fun exportContactsToVcf(): TransferItem?
}

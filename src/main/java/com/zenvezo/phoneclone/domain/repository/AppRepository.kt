/*
 * Contract for listing installed apps as transfer items through a suspend call.
 */
package com.zenvezo.phoneclone.domain.repository

import com.zenvezo.phoneclone.domain.model.TransferItem

interface AppRepository {
    suspend fun scanApps(): List<TransferItem>
}

/*
 * Holds a ConnectionManager that is handed in after construction, and exposes that manager's state
 * along with a saved QR string.
 */
package com.zenvezo.phoneclone.presentation.connect

import com.zenvezo.phoneclone.core.base.BaseViewModel
import com.zenvezo.phoneclone.transfer.connection.ConnectionManager
import com.zenvezo.phoneclone.transfer.connection.ConnectionState

import kotlinx.coroutines.flow.StateFlow

class ConnectViewModel : BaseViewModel() {

    private var connectionManager: ConnectionManager? = null
    var savedQrContent: String? = null

    /**
     * This is null until initConnectionManager runs, so observers must check it before collecting.
     */
    val connectionState: StateFlow<ConnectionState>?
        get() = connectionManager?.state

    fun getConnectionManager() = connectionManager

    fun initConnectionManager(manager: ConnectionManager) {
        connectionManager = manager
    }
}

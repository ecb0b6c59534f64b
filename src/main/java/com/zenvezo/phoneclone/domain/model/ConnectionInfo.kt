/*
 * Details a peer needs to connect: mode, optional network credentials, address, port, token and
 * name.
 */
package com.zenvezo.phoneclone.domain.model

import com.zenvezo.phoneclone.transfer.connection.ConnectionMode

/**
 * Defaults to hotspot mode with no SSID or password set.
 */
data class ConnectionInfo(
    val mode: ConnectionMode = ConnectionMode.HOTSPOT,
    val ssid: String? = null,
    val password: String? = null,
    val ip: String,
    val port: Int,
    val token: String,
    val deviceName: String
)

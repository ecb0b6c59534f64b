/*
 * States published by ConnectionManager; Connected carries the live socket, and Failed carries a
 * message built from the error.
 */
package com.zenvezo.phoneclone.transfer.connection

import java.net.Socket

/**
 * 连接状态密封类
 */
sealed class ConnectionState {
    data object Idle : ConnectionState()
    data object Searching : ConnectionState()
    data object Connecting : ConnectionState()
    data class Connected(val socket: Socket) : ConnectionState()
    data class Failed(val reason: String) : ConnectionState()
    data object Disconnected : ConnectionState()
}

/*
 * Opens a TCP connection with Nagle's algorithm off and keep-alive on, waiting at most 30 seconds
 * for the connect.
 */
package com.zenvezo.phoneclone.transfer.socket

import java.net.InetSocketAddress
import java.net.Socket

/**
 * Minimal TCP socket client.
 */
class SocketClient {
    fun connect(ip: String, port: Int): Socket = Socket().apply {
        tcpNoDelay = true
        keepAlive = true
        connect(InetSocketAddress(ip, port), 30000)
    }
}

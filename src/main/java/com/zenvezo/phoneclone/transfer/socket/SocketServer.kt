/*
 * Listens on the configured port, waits for one client and returns its socket. The listener stays
 * open until close. If binding or accept fails, including when no client arrives within 30
 * seconds, the listener is closed and the error is rethrown.
 */
package com.zenvezo.phoneclone.transfer.socket

import java.net.ServerSocket
import java.net.Socket

/**
 * Minimal TCP socket server that accepts a single connection.
 */
class SocketServer(
    private val configuredPort: Int = 9876
) {
    private var serverSocket: ServerSocket? = null

    /**
     * Gives the bound port once the server is listening, otherwise the configured one.
     */
    val port: Int get() = serverSocket?.localPort ?: configuredPort

    fun start(): Socket {
        return try {
            ServerSocket(configuredPort).apply {
                soTimeout = 30000
                reuseAddress = true
                serverSocket = this
            }.accept().apply {
                tcpNoDelay = true
                keepAlive = true
            }
        } catch (error: Exception) {
            close()
            throw error
        }
    }

    fun close() {
        try {
            serverSocket?.close()
        } catch (_: Exception) {
        }
        // Errors are swallowed and the field is cleared, so close can be called repeatedly.
        serverSocket = null
    }
}

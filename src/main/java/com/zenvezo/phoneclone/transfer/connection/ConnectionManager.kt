/*
 * Sets up the socket link between two devices and publishes its progress as a StateFlow. The
 * receiver calls prepareReceiver to create a server and a JSON string for the QR code, then
 * acceptConnection to wait for the peer. The sender passes that string to connectAsSender, so both
 * sides end up holding the same sessionToken.
 */
package com.zenvezo.phoneclone.transfer.connection

import android.content.Context
import android.os.Build
import com.google.gson.Gson
import com.zenvezo.phoneclone.domain.model.ConnectionInfo
import com.zenvezo.phoneclone.transfer.socket.SocketClient
import com.zenvezo.phoneclone.transfer.socket.SocketServer
import java.net.Socket
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/**
 * 连接管理器
 * 管理连接状态和 Socket 实例
 */
class ConnectionManager(private val context: Context) {

    private val gson = Gson()
    private var socketServer: SocketServer? = null

    // 连接状态
    private val _state = MutableStateFlow<ConnectionState>(ConnectionState.Idle)
    val state: StateFlow<ConnectionState> = _state.asStateFlow()

    /** 本次会话令牌 */
    var sessionToken: String? = null
        private set

    /**
     * 作为接收端：创建 Socket 服务器并生成二维码内容
     * @param hotspotIp 热点 IP
     * @return 二维码内容字符串
     */
    suspend fun prepareReceiver(hotspotIp: String): String = withContext(Dispatchers.IO) {
        _state.value = ConnectionState.Searching

        // 生成会话令牌
        val token = UUID.randomUUID().toString()
        sessionToken = token

        // 生成连接信息
        val info = ConnectionInfo(
            ip = hotspotIp,
            port = 9876,
            token = token,
            deviceName = Build.MODEL
        )

        // Closing any earlier server first lets prepareReceiver be called again without leaving an
        // older server open.
        socketServer?.close()
        socketServer = SocketServer(info.port)

        // The serialized ConnectionInfo is the QR payload; connectAsSender parses the same shape
        // back.
        gson.toJson(info)
    }

    /**
     * 接收端等待发送端连接
     */
    suspend fun acceptConnection(): Socket = withContext(Dispatchers.IO) {
        _state.value = ConnectionState.Connecting
        try {
            // Requires prepareReceiver to have created the server first; otherwise the !! throws.
            val socket = socketServer!!.start()
            _state.value = ConnectionState.Connected(socket)
            socket
        } catch (e: Exception) {
            // On failure the server is discarded, so a retry needs prepareReceiver again, and the
            // exception still reaches the caller.
            _state.value = ConnectionState.Failed("等待连接失败: ${e.message}")
            socketServer?.close()
            socketServer = null
            throw e
        }
    }

    /**
     * 作为发送端：通过解析二维码内容获取连接信息并连接
     */
    suspend fun connectAsSender(qrContent: String): Socket = withContext(Dispatchers.IO) {
        _state.value = ConnectionState.Connecting

        val info = try {
            // Blank content parses to null, which is as invalid as malformed JSON.
            gson.fromJson(qrContent, ConnectionInfo::class.java) ?: throw Exception("empty QR content")
        } catch (e: Exception) {
            _state.value = ConnectionState.Failed("无效的二维码内容")
            // Every parse error is replaced by one generic message, so the caller never sees the
            // original exception.
            throw Exception("无效的二维码内容")
        }

        // 更新会话令牌（与接收端一致）
        sessionToken = info.token

        try {
            val socket = SocketClient().connect(info.ip, info.port)
            _state.value = ConnectionState.Connected(socket)
            socket
        } catch (e: Exception) {
            _state.value = ConnectionState.Failed("连接失败: ${e.message}")
            throw e
        }
    }

    /**
     * Works in any state: it sets Disconnected first, then drops the server and the token.
     */
    fun disconnect() {
        _state.value = ConnectionState.Disconnected
        socketServer?.close()
        socketServer = null
        sessionToken = null
    }
}

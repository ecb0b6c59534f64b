package com.zenvezo.phoneclone.api

import android.content.Context
import com.zenvezo.phoneclone.di.ServiceLocator
import com.zenvezo.phoneclone.domain.model.TransferItem
import com.zenvezo.phoneclone.transfer.connection.ConnectionManager
import com.zenvezo.phoneclone.transfer.service.TransferService
import java.net.Socket

/**
 * PhoneClone 核心模块对外 API 入口。
 *
 * 宿主 App 通过此类统一完成初始化、连接建立和传输触发，
 * 无需感知内部依赖细节。
 *
 * 典型使用顺序：
 * 1. [init] — Application 启动时调用一次
 * 2. [createConnectionManager] — 页面进入时创建连接管理器
 * 3. 通过 ConnectionManager 建立 socket
 * 4. [startSender] 或 [startReceiver] — 触发传输前台服务
 */
object PhoneCloneCore {

    /**
     * 初始化模块：以 Application Context 初始化 ServiceLocator。
     * 建议在 Application.onCreate 中调用。
     */
    fun init(context: Context) {
        // The application context is used so that an Activity context passed in is never held.
        ServiceLocator.init(context.applicationContext)
    }

    /**
     * 创建 [ConnectionManager] 实例，供建立连接使用。
     * 连接建立后，将返回的 manager 传入 [startSender] / [startReceiver]。
     */
    fun createConnectionManager(context: Context): ConnectionManager {
        // A new manager is created on every call, each using the application context.
        return ConnectionManager(context.applicationContext)
    }

    /**
     * 启动发送方前台传输服务。
     *
     * @param context      宿主 App Context
     * @param connectionManager  已完成连接的 ConnectionManager
     * @param socket       已建立的 TCP Socket
     * @param items        待传输文件列表
     * @param sessionToken 与接收方协商好的会话 token
     */
    fun startSender(
        context: Context,
        connectionManager: ConnectionManager?,
        socket: Socket,
        items: List<TransferItem>,
        sessionToken: String
    ) {
        // The manager must be staged before the service starts, because the service picks it up
        // from this pending slot.
        TransferService.pendingConnectionManager = connectionManager
        TransferService.startSender(context, socket, items, sessionToken)
    }

    /**
     * 启动接收方前台传输服务。
     *
     * @param context      宿主 App Context
     * @param connectionManager  已完成连接的 ConnectionManager
     * @param socket       已接受的 TCP Socket
     * @param sessionToken 与发送方协商好的会话 token
     */
    fun startReceiver(
        context: Context,
        connectionManager: ConnectionManager?,
        socket: Socket,
        sessionToken: String
    ) {
        // The manager is staged in the pending slot before starting, the same order as
        // startSender; null is passed on as given.
        TransferService.pendingConnectionManager = connectionManager
        TransferService.startReceiver(context, socket, sessionToken)
    }
}

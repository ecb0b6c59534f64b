/*
 * Runs one phone-to-phone transfer session as a foreground service, either sending or receiving
 * over an already open socket. Callers go through startSender or startReceiver, which park the
 * socket, token and items in companion fields and then start the service. onStartCommand takes and
 * clears those fields, builds a SenderEngine or ReceiverEngine and relays its state, progress and
 * item flows into the service's own flows, which bound clients read through TransferBinder. Each
 * terminal state drives the notification, result holders, history saving and connection release.
 * Every notification uses id 1001, so each update replaces the previous one.
 */
package com.zenvezo.phoneclone.transfer.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat

import com.zenvezo.phoneclone.R
import com.zenvezo.phoneclone.di.ServiceLocator
import com.zenvezo.phoneclone.domain.model.CategoryRecordSummary
import com.zenvezo.phoneclone.domain.model.TransferItem
import com.zenvezo.phoneclone.domain.model.TransferItemStatus
import com.zenvezo.phoneclone.domain.model.TransferPreviewItem
import com.zenvezo.phoneclone.domain.model.TransferProgress
import com.zenvezo.phoneclone.domain.model.TransferRecord
import com.zenvezo.phoneclone.domain.model.TransferSummary
import com.zenvezo.phoneclone.transfer.ContactImportResultHolder
import com.zenvezo.phoneclone.transfer.ReceivedApkHolder
import com.zenvezo.phoneclone.transfer.TransferResultHolder
import com.zenvezo.phoneclone.transfer.connection.ConnectionManager
import com.zenvezo.phoneclone.transfer.engine.ReceiverEngine
import com.zenvezo.phoneclone.transfer.engine.SenderEngine
import com.zenvezo.phoneclone.transfer.engine.TransferState

import java.net.Socket
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class TransferService : Service() {

    private val providedBinder = TransferBinder()
    /**
     * The SupervisorJob keeps a failing top-level launch from cancelling the whole scope;
     * onDestroy cancels the scope, which ends every collector started below.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var senderEngine: SenderEngine? = null
    private var receiverEngine: ReceiverEngine? = null

    private val _state = MutableStateFlow<TransferState>(TransferState.Idle)
    val state: StateFlow<TransferState> = _state.asStateFlow()

    /**
     * replay = 1 lets a client that subscribes mid-transfer get the latest progress at once
     * instead of waiting for the next emission.
     */
    private val _progress = MutableSharedFlow<TransferProgress>(replay = 1)
    val progress: SharedFlow<TransferProgress> = _progress.asSharedFlow()

    private val _transferItems = MutableStateFlow<List<TransferItem>>(emptyList())
    val transferItems: StateFlow<List<TransferItem>> = _transferItems.asStateFlow()

    /**
     * Set by the start action; on completion it decides whether receiver-only results (APKs,
     * contact import stats) are read.
     */
    private var isSender: Boolean = false
    private var sessionToken: String? = null
    /**
     * Kept only so releaseConnection can disconnect it; it is null unless pendingConnectionManager
     * was set before the service started.
     */
    private var connectionManager: ConnectionManager? = null

    /**
     * Returns the service instance itself, so clients in the same process collect state, progress
     * and transferItems directly.
     */
    inner class TransferBinder : Binder() {
        fun getService(): TransferService = this@TransferService
    }

    override fun onBind(intent: Intent?): IBinder = providedBinder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Called before any branch, so every start, including the failure and cancel paths, meets
        // the foreground requirement that startForegroundService imposes.
        startForegroundWithNotification()

        // 从伴生对象中取出待传递的参数
        val cm = pendingConnectionManager
        // Taken for any action and cleared, so a later start cannot pick up the same manager
        // again.
        if (cm != null) {
            connectionManager = cm
            pendingConnectionManager = null
        }

        when (intent?.action) {
            ACTION_START_SEND -> {
                isSender = true
                val socket = pendingSocket
                val items = pendingItems
                sessionToken = pendingSessionToken
                // The pending fields are cleared right after being read, so a later start with
                // missing arguments fails instead of reusing a stale socket.
                pendingSocket = null
                pendingItems = null
                pendingSessionToken = null
                // A blank token such as "  " counts as missing, just like a null socket or null
                // items list.
                if (socket != null && items != null && sessionToken?.isNotBlank() == true) {
                    startSending(socket, items, sessionToken!!)
                } else {
                    _state.value = TransferState.Failed("传输参数缺失")
                    stopSelf()
                }
            }
            ACTION_START_RECEIVE -> {
                isSender = false
                val socket = pendingSocket
                sessionToken = pendingSessionToken
                pendingSocket = null
                pendingSessionToken = null
                if (socket != null && sessionToken?.isNotBlank() == true) {
                    startReceiving(socket, sessionToken!!)
                } else {
                    _state.value = TransferState.Failed("传输参数缺失")
                    stopSelf()
                }
            }
            // This only asks the engines to stop; cleanup runs later, when the engine's state
            // collector sees Cancelled.
            ACTION_CANCEL -> {
                cancelTransfer()
            }
        }
        // The system will not recreate the service after killing it; the socket parked in memory
        // would not survive that anyway.
        return START_NOT_STICKY
    }

    /**
     * The three collectors are launched before start() is called in the same coroutine, so the
     * service mirrors the engine's flows for the whole run.
     */
    private fun startSending(socket: Socket, items: List<TransferItem>, token: String) {
        senderEngine = SenderEngine(applicationContext, socket, items, token).also { engineInstance ->
            serviceScope.launch {
                launch {
                    // This mirrors every state into _state and also routes the three terminal
                    // states to their handlers.
                    engineInstance.state.collect {
                        _state.value = it
                        when (it) {
                            is TransferState.Completed -> onTransferComplete(it.summary)
                            is TransferState.Failed -> onTransferFailed(it.reason)
                            is TransferState.Cancelled -> onTransferCancelled()
                            else -> Unit
                        }
                    }
                }
                launch {
                    engineInstance.progress.collect {
                        _progress.emit(it)
                        // The notification is rebuilt on each progress emission, with the same
                        // percent driving its bar.
                        updateNotificationProgress(it.overallPercent)
                    }
                }
                launch {
                    engineInstance.transferItems.collect {
                        _transferItems.value = it
                    }
                }
                engineInstance.start()
            }
        }
    }

    /**
     * This follows the same flow-relay pattern as startSending, except that the engine is built
     * without an item list.
     */
    private fun startReceiving(socket: Socket, token: String) {
        receiverEngine = ReceiverEngine(applicationContext, socket, token).also { engineInstance ->
            serviceScope.launch {
                launch {
                    engineInstance.state.collect {
                        _state.value = it
                        when (it) {
                            is TransferState.Completed -> onTransferComplete(it.summary)
                            is TransferState.Failed -> onTransferFailed(it.reason)
                            is TransferState.Cancelled -> onTransferCancelled()
                            else -> Unit
                        }
                    }
                }
                launch {
                    engineInstance.progress.collect {
                        _progress.emit(it)
                        updateNotificationProgress(it.overallPercent)
                    }
                }
                launch {
                    engineInstance.transferItems.collect {
                        _transferItems.value = it
                    }
                }
                engineInstance.start()
            }
        }
    }

    /**
     * Public so bound clients can cancel; both calls are null-safe, so whichever engine exists
     * gets cancelled.
     */
    fun cancelTransfer() {
        senderEngine?.cancel()
        receiverEngine?.cancel()
    }

    /**
     * Runs in this order: notification, shared results, history record, receiver-only holders,
     * then the connection is released last.
     */
    private fun onTransferComplete(summary: TransferSummary) {
        updateNotificationComplete()
        // Only a receiver has APK files; a sender passes an empty list.
        val receivedApkFiles = if (!isSender) {
            receiverEngine?.receivedApkFiles.orEmpty()
        } else {
            emptyList()
        }
        TransferResultHolder.set(
            transferItems = _transferItems.value,
            isSender = isSender,
            apkFiles = receivedApkFiles
        )
        saveTransferHistory(summary)
        if (!isSender) {
            ReceivedApkHolder.set(receivedApkFiles)
            // The first value of the pair is the imported count and the second is the failed
            // count; without a receiver engine both are 0.
            val contactImportStats = receiverEngine?.getContactImportStats() ?: Pair(0, 0)
            ContactImportResultHolder.set(
                imported = contactImportStats.first,
                failed = contactImportStats.second
            )
        }
        releaseConnection()
    }

    /**
     * Any exception while building or saving the record is caught and dropped, so completion
     * handling still reaches releaseConnection.
     */
    private fun saveTransferHistory(summary: TransferSummary) {
        try {
            // Category keys are stored by enum name, and each value is copied into a
            // CategoryRecordSummary with the same four counts.
            val categoryBreakdown = summary.categoryBreakdown.mapKeys { (category, _) ->
                category.name
            }.mapValues { (_, info) ->
                CategoryRecordSummary(
                    total = info.total,
                    completed = info.completed,
                    failed = info.failed,
                    totalBytes = info.totalBytes
                )
            }
            // Keeps at most the first 120 completed items in list order. For example, 500 items
            // with 300 completed give 120 previews. The sequence stops filtering once 120 are
            // found.
            val sampledItems = _transferItems.value
                .asSequence()
                .filter { it.status == TransferItemStatus.COMPLETED }
                .take(120)
                .map { item ->
                    TransferPreviewItem(
                        uri = if (item.uri == Uri.EMPTY) "" else item.uri.toString(),
                        name = item.name,
                        mimeType = item.mimeType,
                        category = item.category.name,
                        displaySubtitle = item.displaySubtitle
                    )
                }
                .toList()

            // Each record gets a fresh random id and the current time. The device name comes from
            // whichever engine reports one, or else a fixed fallback label.
            ServiceLocator.transferHistoryStore.save(
                TransferRecord(
                    id = UUID.randomUUID().toString(),
                    timestamp = System.currentTimeMillis(),
                    isSender = isSender,
                    deviceName = senderEngine?.remoteDeviceName
                        ?: receiverEngine?.remoteDeviceName
                        ?: "未知设备",
                    totalItems = summary.totalItems,
                    completedItems = summary.completedItems,
                    failedItems = summary.failedItems,
                    totalBytes = summary.totalBytes,
                    transferredBytes = summary.transferredBytes,
                    durationMs = summary.totalTimeMs,
                    categoryBreakdown = categoryBreakdown,
                    previewItems = sampledItems
                )
            )
        } catch (e: Exception) {
        }
    }

    /**
     * The failure notification replaces the progress one, and the service itself is not stopped
     * here.
     */
    private fun onTransferFailed(reason: String) {
        updateNotificationFailed(reason)
        releaseConnection()
    }

    /**
     * Unlike completion or failure, cancelling removes the notification and stops the service.
     */
    private fun onTransferCancelled() {
        releaseConnection()
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    /**
     * The field is nulled after disconnecting, so a second call, such as from onDestroy after a
     * terminal state, does nothing.
     */
    private fun releaseConnection() {
        connectionManager?.disconnect()
        connectionManager = null
    }

    private fun startForegroundWithNotification() {
        val notification = buildNotification("准备传输...", 0)
        // From API 34 the foreground service type must be given explicitly, so DATA_SYNC is passed
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ServiceCompat.startForeground(
                this,
                1001,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            startForeground(1001, notification)
        }
    }

    /**
     * Reusing id 1001 updates the existing foreground notification instead of posting a new one.
     */
    private fun updateNotificationProgress(percent: Int) {
        val text = getString(R.string.notification_transfer_progress, percent)
        val notification = buildNotification(text, percent)
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(1001, notification)
    }

    /**
     * Not ongoing and auto-cancelling, so the user can dismiss the final result; it replaces the
     * progress notification through the shared id.
     */
    private fun updateNotificationComplete() {
        val notification = NotificationCompat.Builder(
            this, "transfer_channel"
        )
            .setSmallIcon(android.R.drawable.stat_sys_download_done)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.notification_transfer_complete))
            .setOngoing(false)
            .setAutoCancel(true)
            .build()

        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(1001, notification)
    }

    private fun updateNotificationFailed(reason: String) {
        val notification = NotificationCompat.Builder(
            this, "transfer_channel"
        )
            .setSmallIcon(android.R.drawable.stat_notify_error)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.error_transfer_failed, reason))
            .setOngoing(false)
            .setAutoCancel(true)
            .build()

        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(1001, notification)
    }

    /**
     * Tapping the notification opens the app's launch activity if it has one. FLAG_IMMUTABLE is
     * required for PendingIntents from API 31. A progress of 0 shows an indeterminate bar, as for
     * the initial "preparing" notification.
     */
    private fun buildNotification(text: String, progress: Int): Notification {
        val pendingIntent = packageManager.getLaunchIntentForPackage(packageName)?.let {
            PendingIntent.getActivity(
                this, 0, it,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        return NotificationCompat.Builder(
            this, "transfer_channel"
        ).apply {
            if (pendingIntent != null) setContentIntent(pendingIntent)
        }
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(getString(R.string.notification_transfer_title))
            .setContentText(text)
            .setProgress(100, progress, progress == 0)
            .setOngoing(true)
            .build()
    }

    /**
     * The scope is cancelled first, so no collector reacts to the engine cancellations that
     * follow; then the engines and the connection are shut down.
     */
    override fun onDestroy() {
        serviceScope.cancel()
        senderEngine?.cancel()
        receiverEngine?.cancel()
        releaseConnection()
        super.onDestroy()
    }

    companion object {
        const val ACTION_START_SEND = "com.zenvezo.phoneclone.ACTION_START_SEND"
        const val ACTION_START_RECEIVE = "com.zenvezo.phoneclone.ACTION_START_RECEIVE"
        const val ACTION_CANCEL = "com.zenvezo.phoneclone.ACTION_CANCEL"

        // 启动服务前暂存的参数，由 onStartCommand() 取出并清空

        @Volatile
        var pendingSocket: Socket? = null

        @Volatile
        var pendingConnectionManager: ConnectionManager? = null

        @Volatile
        var pendingItems: List<TransferItem>? = null

        @Volatile
        var pendingSessionToken: String? = null

        /**
         * The fields are set before startForegroundService, so they are in place when
         * onStartCommand reads them. A second call before that read overwrites the first call's
         * values.
         */
        fun startSender(
            context: Context,
            socket: Socket,
            items: List<TransferItem>,
            sessionToken: String
        ) {
            pendingSocket = socket
            pendingItems = items
            pendingSessionToken = sessionToken
            val intent = Intent(context, TransferService::class.java).apply {
                action = ACTION_START_SEND
            }
            context.startForegroundService(intent)
        }

        /**
         * pendingItems is left untouched here, because the receive branch never reads it.
         */
        fun startReceiver(context: Context, socket: Socket, sessionToken: String) {
            pendingSocket = socket
            pendingSessionToken = sessionToken
            val intent = Intent(context, TransferService::class.java).apply {
                action = ACTION_START_RECEIVE
            }
            context.startForegroundService(intent)
        }

    }
}

/*
 * Runs the sending side of a device-to-device transfer over one socket. It sends a HELLO whose
 * session token the WELCOME reply must echo, then a JSON manifest the receiver must answer with
 * READY, then streams each item as DATA_START, data chunks and DATA_END carrying an MD5 hex
 * digest, and waits for FILE_ACK. Callers observe the overall state, a replayed progress stream
 * and per-item statuses through flows while start() runs on the IO dispatcher. cancel() only sets
 * a flag that the transfer loops check, and the socket is closed however start() ends.
 */
package com.zenvezo.phoneclone.transfer.engine

import android.content.Context
import com.google.gson.Gson
import com.zenvezo.phoneclone.core.extensions.getDeviceInfo
import com.zenvezo.phoneclone.core.utils.FileUtils
import com.zenvezo.phoneclone.domain.model.CategorySummary
import com.zenvezo.phoneclone.domain.model.DataCategory
import com.zenvezo.phoneclone.domain.model.DeviceInfo
import com.zenvezo.phoneclone.domain.model.TransferItem
import com.zenvezo.phoneclone.domain.model.TransferItemStatus
import com.zenvezo.phoneclone.domain.model.TransferProgress
import com.zenvezo.phoneclone.domain.model.TransferSummary
import com.zenvezo.phoneclone.transfer.protocol.MessageType
import com.zenvezo.phoneclone.transfer.protocol.PacketReader
import com.zenvezo.phoneclone.transfer.protocol.PacketWriter
import java.net.Socket
import java.security.MessageDigest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SenderEngine(
    private val context: Context,
    private val socket: Socket,
    private val items: List<TransferItem>,
    private val sessionToken: String
) {
    private val gson = Gson()
    private val writer = PacketWriter(socket.getOutputStream())
    private val reader = PacketReader(socket.getInputStream())

    /**
     * Moves through Handshaking, Validating and Transferring, then ends in Completed, Cancelled or
     * Failed.
     */
    private val _state = MutableStateFlow<TransferState>(TransferState.Idle)
    val state: StateFlow<TransferState> = _state.asStateFlow()

    /**
     * replay = 1 lets a collector that subscribes late still get the latest progress snapshot.
     */
    private val _progress = MutableSharedFlow<TransferProgress>(replay = 1)
    val progress: SharedFlow<TransferProgress> = _progress.asSharedFlow()

    /**
     * Holds the full item list with per-item status, and is replaced as a whole on every status
     * change.
     */
    private val _transferItems = MutableStateFlow<List<TransferItem>>(emptyList())
    val transferItems: StateFlow<List<TransferItem>> = _transferItems.asStateFlow()

    private var heartbeatJob: Job? = null
    /**
     * Set by cancel() and read before each item, after each chunk read, and by the heartbeat loop.
     */
    private var cancelled = false
    /**
     * Keeps this default until a WELCOME payload supplies the peer's device name.
     */
    var remoteDeviceName = "未知设备"
        private set

    /**
     * Taken at construction, so the summary's elapsed time also counts any delay before start() is
     * called.
     */
    private val startTime = System.currentTimeMillis()
    /**
     * These three totals are copied from transferFiles' local counters only after the last item is
     * processed.
     */
    private var totalTransferred = 0L
    private var totalCompleted = 0
    private var totalFailed = 0
    /**
     * One Boolean per processed item, true for acknowledged, grouped by category for the summary
     * breakdown.
     */
    private val categoryResults = mutableMapOf<DataCategory, MutableList<Boolean>>()

    suspend fun start(): Unit = withContext(Dispatchers.IO) {
        try {
            _transferItems.value = items

            // Handshake
            _state.value = TransferState.Handshaking
            performHandshake()

            // Manifest
            _state.value = TransferState.Validating
            val validationOk = sendManifestAndValidate()
            // sendManifestAndValidate has already set Failed, so this returns without throwing and
            // the finally block still closes the socket.
            if (!validationOk) return@withContext

            // Transfer files
            _state.value = TransferState.Transferring
            // Heartbeats run only from here on, so the handshake and manifest exchanges are never
            // interleaved with them.
            startHeartbeat()
            transferFiles()

            // Summary
            writer.writeTransferComplete()
            val ack = reader.readPacket()
            // Any reply other than SUMMARY_ACK fails the transfer with no summary.
            if (ack.header.messageType == MessageType.SUMMARY_ACK) {
                val summary = buildSummary()
                _state.value = TransferState.Completed(summary)
            } else {
                throw Exception("Expected SUMMARY_ACK, got ${ack.header.messageType}")
            }
        } catch (e: CancellationException) {
            // Tells the receiver the session ended on purpose; best effort, since the socket may
            // already be closed.
            try { writer.writeCancel("User cancelled") } catch (_: Exception) {}
            // Reached both from the cancelled flag, via the CancellationException thrown in the
            // loops, and from cancellation of the calling coroutine.
            _state.value = TransferState.Cancelled
        } catch (e: Exception) {
            _state.value = TransferState.Failed(e.message ?: "Unknown error")
        } finally {
            heartbeatJob?.cancel()
            // Closing tells the peer the session is over, so it never waits for a reply.
            try { socket.close() } catch (_: Exception) {}
        }
    }

    /**
     * Does not interrupt a blocked socket read or write; the flag takes effect at the next check
     * in transferFiles or sendFileData.
     */
    fun cancel() {
        cancelled = true
        heartbeatJob?.cancel()
    }

    private fun performHandshake() {
        val deviceInfo = context.getDeviceInfo()
        val payload = HandshakePayload(sessionToken, deviceInfo)
        writer.writeHello(gson.toJson(payload))

        val resp = reader.readPacket()
        when (resp.header.messageType) {
            MessageType.WELCOME -> {
                val welcomePayload = gson.fromJson(resp.headerExtensionString, HandshakePayload::class.java)
                // The receiver must return the same token in WELCOME, so a peer without the
                // session token is refused even if it answers.
                if (welcomePayload.token != sessionToken) {
                    throw Exception("连接令牌校验失败")
                }
                remoteDeviceName = welcomePayload.deviceInfo.deviceName
            }
            MessageType.REJECT -> {
                throw Exception(resp.headerExtensionString ?: "接收端拒绝连接")
            }
            else -> throw Exception("Expected WELCOME, got ${resp.header.messageType}")
        }
    }

    /**
     * Returns false instead of throwing so that a REJECT reason reaches Failed verbatim rather
     * than through the generic exception message.
     */
    private fun sendManifestAndValidate(): Boolean {
        val manifest = items.map { item ->
            mapOf("id" to item.id, "name" to item.name, "category" to item.category.name,
                "relativePath" to item.relativePath, "sizeBytes" to item.sizeBytes,
                "mimeType" to item.mimeType, "displaySubtitle" to item.displaySubtitle)
        }
        writer.writeManifest(gson.toJson(manifest))

        val resp = reader.readPacket()
        when (resp.header.messageType) {
            MessageType.READY -> return true
            MessageType.REJECT -> {
                _state.value = TransferState.Failed(resp.headerExtensionString ?: "Unknown reason")
                return false
            }
            else -> {
                _state.value = TransferState.Failed("Unexpected response: ${resp.header.messageType}")
                return false
            }
        }
    }

    /**
     * Each item gets up to three attempts because retryCount runs 0..2. If the receiver answers
     * something other than FILE_ACK three times, the item is marked FAILED and the loop moves on.
     * An exception on the third attempt is rethrown instead and aborts the whole session as
     * Failed.
     */
    private suspend fun transferFiles() {
        var bytesTransferredTotal = 0L
        val totalBytes = items.sumOf { it.sizeBytes }
        val speedSamples = mutableListOf<Pair<Long, Long>>() // (timestamp, bytes)
        var completedCount = 0
        var failedCount = 0

        for (item in items) {
            if (cancelled) throw CancellationException("Transfer cancelled")

            updateItemStatus(item.id, TransferItemStatus.TRANSFERRING)
            val dataStartPayload = gson.toJson(mapOf(
                "id" to item.id, "name" to item.name, "category" to item.category.name,
                "relativePath" to item.relativePath, "sizeBytes" to item.sizeBytes,
                "mimeType" to item.mimeType, "displaySubtitle" to item.displaySubtitle
            ))
            var retryCount = 0
            var success = false

            while (retryCount <= 2 && !success) {
                try {
                    writer.writeDataStart(dataStartPayload)

                    // The counts passed in are snapshots taken before this item, so progress shows
                    // the current item as neither completed nor failed.
                    val md5 = sendFileData(item, totalBytes, bytesTransferredTotal, completedCount, failedCount, speedSamples)

                    writer.writeDataEnd(md5)

                    val ackResp = reader.readPacket()
                    when (ackResp.header.messageType) {
                        MessageType.FILE_ACK -> {
                            success = true
                            bytesTransferredTotal += item.sizeBytes
                            completedCount++
                        }
                        else -> {
                            // Not acknowledged by the receiver, retry
                            retryCount++
                        }
                    }
                } catch (e: Exception) {
                    // Cancellation is never retried, and an exception while retryCount is already
                    // 2 ends all remaining items too.
                    if (retryCount == 2 || e is CancellationException) throw e
                    retryCount++
                }
            }

            if (success) {
                updateItemStatus(item.id, TransferItemStatus.COMPLETED)
                // Track success for this category
                categoryResults.getOrPut(item.category) { mutableListOf() }.add(true)
            } else {
                // Adding a failed item's size keeps overall progress moving toward totalBytes, so
                // totalTransferred and the summary's transferredBytes include failed items' bytes.
                failedCount++
                bytesTransferredTotal += item.sizeBytes
                updateItemStatus(item.id, TransferItemStatus.FAILED)
                categoryResults.getOrPut(item.category) { mutableListOf() }.add(false)
            }
        }

        totalTransferred = bytesTransferredTotal
        totalCompleted = completedCount
        totalFailed = failedCount
    }

    /**
     * Reads the item in 512 KiB chunks, feeding each chunk to the digest and the socket, and emits
     * a progress snapshot after each chunk. It returns the lowercase hex MD5 for DATA_END. A retry
     * calls this again from the start of the file with the same base offset.
     */
    private suspend fun sendFileData(
        item: TransferItem,
        totalBytes: Long,
        baseOverallTransferred: Long,
        completedCount: Int,
        failedCount: Int,
        speedSamples: MutableList<Pair<Long, Long>>
    ): String {
        val md5 = MessageDigest.getInstance("MD5")
        val buffer = ByteArray(524288)
        var currentFileBytesTransferred = 0L

        FileUtils.openInputStream(context, item.uri)?.use { input ->
            while (true) {
                val bytesRead = input.read(buffer)
                // read returns -1 at end of stream, and a 0 result is treated as the end as well.
                if (bytesRead <= 0) break
                if (cancelled) throw CancellationException("Transfer cancelled")

                md5.update(buffer, 0, bytesRead)
                writer.writeDataChunk(buffer, 0, bytesRead)

                currentFileBytesTransferred += bytesRead
                val now = System.currentTimeMillis()

                // Update speed samples
                speedSamples.add(Pair(now, bytesRead.toLong()))
                // Remove samples older than 3 seconds
                speedSamples.removeAll { (ts, _) -> (now - ts) > 3000 }
                // Averages over samples from the last 3 s, which carry over from previous files.
                // Example: 6,000,000 bytes in samples whose oldest is 2000 ms old gives 6,000,000
                // * 1000 / 2000 = 3,000,000 B/s. With a single sample the span is 0, so
                // coerceAtLeast(1) avoids division by zero.
                val speed = if (speedSamples.isNotEmpty()) {
                    val timeSpan = (now - speedSamples.first().first).coerceAtLeast(1)
                    (speedSamples.sumOf { it.second } * 1000) / timeSpan
                } else 0L

                val totalTransferredNow = baseOverallTransferred + currentFileBytesTransferred
                // Example: 30,000,000 bytes left at 3,000,000 B/s gives an ETA of 10 s; it is 0
                // when speed is unknown.
                val eta = if (speed > 0) (totalBytes - totalTransferredNow) / speed else 0L

                _progress.emit(TransferProgress(
                    currentItem = item,
                    currentItemBytesTransferred = currentFileBytesTransferred,
                    overallBytesTransferred = totalTransferredNow,
                    totalBytes = totalBytes,
                    currentSpeedBytesPerSec = speed,
                    estimatedSecondsRemaining = eta.toInt(),
                    completedItemCount = completedCount,
                    totalItemCount = items.size,
                    failedItemCount = failedCount
                ))
            }
        } ?: throw Exception("Cannot open file: ${item.name}")

        // Each digest byte becomes two lowercase hex digits, so MD5's 16 bytes give a 32-character
        // string.
        return md5.digest().joinToString("") { "%02x".format(it) }
    }

    /**
     * Runs in its own scope rather than the caller's, so it must be stopped explicitly; start()'s
     * finally block and cancel() both do this. The first failed write ends the loop quietly.
     */
    private fun startHeartbeat() {
        heartbeatJob = CoroutineScope(Dispatchers.IO).launch {
            while (isActive && !cancelled) {
                delay(5000L)
                try {
                    writer.writeHeartbeat()
                } catch (e: Exception) {
                    break
                }
            }
        }
    }

    /**
     * Rebuilds the list and changes every entry whose id matches, so the flow emits a new list
     * value.
     */
    private fun updateItemStatus(itemId: String, status: TransferItemStatus) {
        _transferItems.value = _transferItems.value.map { item ->
            if (item.id == itemId) item.copy(status = status) else item
        }
    }

    /**
     * Average speed is total bytes over wall time since construction. Example: 50,000,000 bytes in
     * 25,000 ms gives 2,000,000 B/s. Only categories with at least one processed item appear in
     * the breakdown, and each category's totalBytes sums all of its items.
     */
    private fun buildSummary(): TransferSummary {
        val elapsed = System.currentTimeMillis() - startTime
        val avgSpeed = if (elapsed > 0) totalTransferred * 1000 / elapsed else 0L
        return TransferSummary(
            totalItems = items.size,
            completedItems = totalCompleted,
            failedItems = totalFailed,
            skippedItems = 0,
            totalBytes = items.sumOf { it.sizeBytes },
            transferredBytes = totalTransferred,
            totalTimeMs = elapsed,
            averageSpeedBytesPerSec = avgSpeed,
            categoryBreakdown = categoryResults.mapValues { (category, results) ->
                CategorySummary(
                    total = results.size,
                    completed = results.count { it },
                    failed = results.count { !it },
                    totalBytes = items.filter { it.category == category }.sumOf { it.sizeBytes }
                )
            }
        )
    }

    /**
     * Used to build the HELLO JSON and to parse the WELCOME extension, so both sides exchange the
     * same token and device-info shape.
     */
    data class HandshakePayload(val token: String, val deviceInfo: DeviceInfo)
}

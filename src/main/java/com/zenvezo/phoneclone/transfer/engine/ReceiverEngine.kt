/*
 * Runs the receiving side of a phone-to-phone transfer over one socket, driven by one call to
 * start, which moves the published state through handshake, manifest validation and file reception
 * and closes the socket when it returns. Packets are read with PacketReader and replies sent with
 * PacketWriter. receiveFiles loops over DATA_START packets and hands each file to receiveFile,
 * which streams chunks to disk, checks an MD5 over them and acknowledges or rejects the file. The
 * manifest stored during validation feeds the item list, progress totals and the final summary.
 * Observers watch state, progress and transferItems, and cancel takes effect at the next loop
 * check or chunk.
 */
package com.zenvezo.phoneclone.transfer.engine

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenvezo.phoneclone.core.extensions.getDeviceInfo
import com.zenvezo.phoneclone.core.utils.FileUtils
import com.zenvezo.phoneclone.core.utils.ReceiverPostProcessor
import com.zenvezo.phoneclone.core.utils.StorageUtils
import com.zenvezo.phoneclone.domain.model.CategorySummary
import com.zenvezo.phoneclone.domain.model.DataCategory
import com.zenvezo.phoneclone.domain.model.DeviceInfo
import com.zenvezo.phoneclone.domain.model.TransferItem
import com.zenvezo.phoneclone.domain.model.TransferItemStatus
import com.zenvezo.phoneclone.domain.model.TransferProgress
import com.zenvezo.phoneclone.domain.model.TransferSummary
import com.zenvezo.phoneclone.transfer.protocol.MessageType
import com.zenvezo.phoneclone.transfer.protocol.Packet
import com.zenvezo.phoneclone.transfer.protocol.PacketReader
import com.zenvezo.phoneclone.transfer.protocol.PacketWriter
import java.io.File
import java.io.FileOutputStream
import java.net.Socket
import java.security.MessageDigest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Transfer engine for the receiving side.
 * Performs the handshake, receives files and post-processes them.
 */
class ReceiverEngine(
    private val context: Context,
    private val socket: Socket,
    private val sessionToken: String
) {
    private val gson = Gson()
    /**
     * Both wrap the socket's streams for the engine's whole life; the socket is closed only in
     * start's finally block.
     */
    private val writer = PacketWriter(socket.outputStream)
    private val reader = PacketReader(socket.inputStream)

    private val _state = MutableStateFlow<TransferState>(TransferState.Idle)
    val state: StateFlow<TransferState> = _state.asStateFlow()

    /**
     * replay = 1 lets a collector that subscribes mid-file receive the latest progress value at
     * once.
     */
    private val _progress = MutableSharedFlow<TransferProgress>(replay = 1)
    val progress: SharedFlow<TransferProgress> = _progress.asSharedFlow()

    /**
     * Filled from the manifest once it is accepted; each status or uri change replaces the whole
     * list so the StateFlow emits.
     */
    private val _transferItems = MutableStateFlow<List<TransferItem>>(emptyList())
    val transferItems: StateFlow<List<TransferItem>> = _transferItems.asStateFlow()

    /** Remote sender's device name, captured during handshake. */
    var remoteDeviceName: String = "未知设备"
        private set

    private var cancelled = false
    /** A packet that ended a file early; the receive loop handles it next. */
    private var pendingPacket: Packet? = null
    /**
     * Set once in receiveManifestAndValidate; until then it is empty, so every size and count
     * derived from it is zero.
     */
    private var manifestItems: List<ManifestItem> = emptyList()
    /**
     * Taken at construction, so the summary's duration also covers the handshake and validation,
     * not just file data.
     */
    private val startTime = System.currentTimeMillis()
    /**
     * Running totals over every contact file imported in the session, read through
     * getContactImportStats.
     */
    private var importedContactCount = 0
    private var failedContactCount = 0
    private val mutableReceivedApkFiles = mutableListOf<File>()
    /**
     * Returns a copy, so callers cannot change the list that postProcessFile appends to.
     */
    val receivedApkFiles: List<File> get() = mutableReceivedApkFiles.toList()

    /**
     * Runs each phase in order on the IO dispatcher, and any phase aborts by throwing into the
     * catch blocks below. The socket is closed on return, so an engine serves a single session.
     */
    suspend fun start() = withContext(Dispatchers.IO) {
        try {
            _state.value = TransferState.Handshaking
            performHandshake()

            _state.value = TransferState.Validating
            val validated = receiveManifestAndValidate()
            // A false result means storage was short; the REJECT was already sent and the Failed
            // state set, and the finally block still closes the socket.
            if (!validated) return@withContext

            _state.value = TransferState.Transferring
            receiveFiles()

        } catch (_: CancellationException) {
            _state.value = TransferState.Cancelled
        } catch (e: Exception) {
            // Every other exception ends the session as Failed with its message, including a wrong
            // packet type, a token mismatch and a path rejected by require.
            _state.value = TransferState.Failed(e.message ?: "Unknown error")
        } finally {
            // Closing tells the peer the session is over, so it never waits for a reply.
            try { socket.close() } catch (_: Exception) {}
        }
    }

    /**
     * The flag stops receiving at the next loop pass or chunk, and a CANCEL packet goes to the
     * sender at once. Send errors are swallowed because the socket may already be closed.
     */
    fun cancel() {
        cancelled = true
        try { writer.writeCancel("User cancelled") } catch (_: Exception) {}
    }

    /**
     * HELLO must be the first packet, and its token must equal sessionToken exactly. Otherwise a
     * REJECT goes out before the exception, so the sender learns the reason. On success the reply
     * carries the same token and this device's info.
     */
    private fun performHandshake() {
        // Receive HELLO
        val helloPacket = reader.readPacket()
        if (helloPacket.header.messageType != MessageType.HELLO) {
            throw Exception("Expected HELLO, got ${helloPacket.header.messageType}")
        }
        val hello = gson.fromJson(helloPacket.headerExtensionString, HandshakePayload::class.java)
        if (hello.token != sessionToken) {
            writer.writeReject("连接令牌校验失败")
            throw Exception("连接令牌校验失败")
        }
        // Stored only after the token check passes, so a rejected peer never sets the name.
        remoteDeviceName = hello.deviceInfo.deviceName

        // Send WELCOME
        val ourInfo = context.getDeviceInfo()
        val welcome = HandshakePayload(sessionToken, ourInfo)
        writer.writeWelcome(gson.toJson(welcome))
    }

    /**
     * Returns false only for insufficient storage; a wrong packet type or an unparsable manifest
     * throws instead.
     */
    private fun receiveManifestAndValidate(): Boolean {
        val manifestPacket = reader.readPacket()
        if (manifestPacket.header.messageType != MessageType.MANIFEST) {
            throw Exception("Expected MANIFEST, got ${manifestPacket.header.messageType}")
        }

        val type = object : TypeToken<List<ManifestItem>>() {}.type
        // This replaces the whole manifest. Later totals, item counts and category byte sums are
        // all derived from it.
        // A manifest too long for the header extension arrives as the payload.
        manifestItems = gson.fromJson(
            manifestPacket.headerExtensionString ?: manifestPacket.payload?.toString(Charsets.UTF_8), type
        )

        // Check available storage
        val requiredBytes = manifestItems.sumOf { it.sizeBytes }
        // Compares the sum of declared sizes with free space. For example, three 1 GB items
        // against 2.5 GB free send a REJECT naming both sizes and stop before READY.
        val availableBytes = StorageUtils.getAvailableStorageBytes()
        if (requiredBytes > availableBytes) {
            writer.writeReject(
                "存储空间不足: 需要 ${StorageUtils.formatFileSize(requiredBytes)}, " +
                "可用 ${StorageUtils.formatFileSize(availableBytes)}"
            )
            _state.value = TransferState.Failed("接收方存储空间不足")
            return false
        }

        // READY goes out only after the space check passes, so the sender starts data only when
        // the whole manifest fits.
        writer.writeReady()

        // Initialize transfer items list
        _transferItems.value = manifestItems.map { item ->
            val category = try { DataCategory.valueOf(item.category) } catch (_: Exception) { DataCategory.FILE }
            // Items start with an empty uri, which updateReceivedItemUri fills in after a verified
            // file is saved. Category names that DataCategory does not know become FILE.
            TransferItem(
                id = item.id,
                category = category,
                name = item.name,
                uri = Uri.EMPTY,
                relativePath = item.relativePath,
                sizeBytes = item.sizeBytes,
                mimeType = item.mimeType,
                displaySubtitle = item.displaySubtitle
            )
        }

        return true
    }

    /**
     * Reads packets until TRANSFER_COMPLETE or CANCEL. The counters are local and passed into
     * receiveFile by value; speedSamples is the exception, shared so the speed window spans file
     * boundaries.
     */
    private suspend fun receiveFiles() {
        val totalBytes = manifestItems.sumOf { it.sizeBytes }
        var completedItems = 0
        var failedItems = 0
        var totalBytesTransferred = 0L
        // Pairs of (timestamp in ms, bytes in one chunk).
        val speedSamples = mutableListOf<Pair<Long, Long>>()
        // Holds one success flag per received attempt, grouped by category and counted later in
        // buildSummary.
        val categoryResults = mutableMapOf<DataCategory, MutableList<Boolean>>()
        // Ids whose last attempt failed, used to undo that attempt if the sender resends the file.
        val failedIds = mutableSetOf<String>()

        while (true) {
            // A local cancel ends the loop without sending a summary
            if (cancelled) throw CancellationException("Transfer cancelled")
            // A packet handed back by receiveFile is processed before a new one is read, so it is
            // not lost.
            val packet = pendingPacket ?: reader.readPacket()
            pendingPacket = null

            when (packet.header.messageType) {
                MessageType.DATA_START -> {
                    val fileMeta = gson.fromJson(packet.headerExtensionString, ManifestItem::class.java)
                    updateItemStatus(fileMeta.id, TransferItemStatus.TRANSFERRING)
                    val cat = try { DataCategory.valueOf(fileMeta.category) } catch (_: Exception) { DataCategory.FILE }
                    // A resent file replaces its failed attempt, so each file is counted once.
                    if (failedIds.remove(fileMeta.id)) {
                        // Example: file A of 100 bytes fails, giving failedItems 1, transferred
                        // +100 and one false result. When A starts again these go back to 0, −100
                        // and no entry before the new attempt is counted.
                        failedItems--
                        totalBytesTransferred -= fileMeta.sizeBytes
                        // remove(false) drops one false entry, which stands for the earlier failed
                        // attempt.
                        categoryResults[cat]?.remove(false)
                    }

                    val success = receiveFile(
                        fileMeta, totalBytes, totalBytesTransferred,
                        completedItems, failedItems, speedSamples
                    )

                    categoryResults.getOrPut(cat) { mutableListOf() }.add(success)

                    // Adds the manifest's declared size whether or not the file succeeded, so
                    // transferredBytes counts attempted bytes, not bytes written.
                    totalBytesTransferred += fileMeta.sizeBytes
                    if (success) {
                        completedItems++
                        updateItemStatus(fileMeta.id, TransferItemStatus.COMPLETED)
                    } else {
                        failedItems++
                        failedIds += fileMeta.id
                        updateItemStatus(fileMeta.id, TransferItemStatus.FAILED)
                    }
                }
                MessageType.TRANSFER_COMPLETE -> {
                    break
                }
                // A sender cancel between files leaves without SUMMARY_ACK or a summary; start
                // then returns normally and closes the socket.
                MessageType.CANCEL -> {
                    _state.value = TransferState.Cancelled
                    return
                }
                else -> { /* ignore unknown */ }
            }
        }

        // Acknowledges the end of the transfer before the summary is built.
        writer.writeSummaryAck()

        val summary = buildSummary(completedItems, failedItems, totalBytesTransferred, categoryResults)
        _state.value = TransferState.Completed(summary)
    }

    /**
     * Returns true only when the MD5 of the written bytes matches the digest sent with DATA_END.
     * Along the way it writes each DATA_CHUNK and emits progress.
     */
    private suspend fun receiveFile(
        fileMeta: ManifestItem,
        totalBytes: Long,
        baseOverallTransferred: Long,
        completedCount: Int,
        failedCount: Int,
        speedSamples: MutableList<Pair<Long, Long>>
    ): Boolean {
        val category = try { DataCategory.valueOf(fileMeta.category) } catch (_: Exception) { DataCategory.FILE }
        // An escaping relativePath throws from resolveInside before any file exists. This sits
        // outside the try below, so it fails the whole session.
        val outputDir = resolveWritableOutputDirectory(category, fileMeta.relativePath)
        FileUtils.ensureDirectoryExists(outputDir)
        val outputFile = FileUtils.getUniqueFile(outputDir, fileMeta.name)
        // Fails, again ending the session, if the file returned does not sit directly in outputDir
        // after canonicalization, e.g. when the name carries a separator or "..".
        require(outputFile.canonicalFile.parentFile == outputDir.canonicalFile) {
            "Invalid file name: ${fileMeta.name}"
        }

        // Covers exactly the bytes written, to be compared at DATA_END with the sender's hex
        // digest.
        val digest = MessageDigest.getInstance("MD5")
        var fileBytesWritten = 0L
        // If the file cannot be opened, the file is NACKed and the method returns false right away
        // without reading its chunks. The outer loop then reads those chunks as unrelated packets
        // and ignores them until the next DATA_START; the sender reads the NACK after its DATA_END.
        val outputStream = try { FileOutputStream(outputFile) } catch (_: Exception) {
            outputFile.delete()
            writer.writeFileNack(fileMeta.id, "Cannot write file")
            return false
        }

        try {
            try {
                while (true) {
                    val packet = reader.readPacket()
                    when (packet.header.messageType) {
                        MessageType.DATA_CHUNK -> {
                            if (cancelled) throw CancellationException("Transfer cancelled")
                            // A chunk without payload is skipped without counting toward speed or
                            // progress.
                            val chunkData = packet.payload ?: continue
                            outputStream.write(chunkData)
                            digest.update(chunkData)
                            fileBytesWritten += chunkData.size

                            val currentTime = System.currentTimeMillis()
                            speedSamples.add(currentTime to chunkData.size.toLong())
                            // Drops samples more than 3000 ms older than this chunk, so the speed
                            // reflects recent throughput, even across files.
                            speedSamples.removeAll { currentTime - it.first > 3000 }
                            // Example: 64 KiB at t=1000 and 64 KiB at t=1500 give a 500 ms span
                            // and 131072 × 1000 / 500 = 262144 B/s. A single sample has span 0,
                            // raised to 1 ms so the division is defined.
                            val avgSpeed = if (speedSamples.isNotEmpty()) {
                                val timeSpan = (currentTime - speedSamples.first().first).coerceAtLeast(1)
                                speedSamples.sumOf { it.second } * 1000 / timeSpan
                            } else 0L

                            // baseOverallTransferred is the declared size of all earlier files,
                            // plus the real bytes of this file so far.
                            val overallTransferred = baseOverallTransferred + fileBytesWritten
                            val remaining = totalBytes - overallTransferred
                            // Example: 524288 bytes left at 262144 B/s gives 2 s. Integer division
                            // rounds down, and zero speed gives 0.
                            val eta = if (avgSpeed > 0) (remaining / avgSpeed).toInt() else 0

                            val transferItem = TransferItem(
                                id = fileMeta.id,
                                category = category,
                                name = fileMeta.name,
                                uri = Uri.EMPTY,
                                relativePath = fileMeta.relativePath,
                                sizeBytes = fileMeta.sizeBytes,
                                mimeType = fileMeta.mimeType,
                                status = TransferItemStatus.TRANSFERRING,
                                displaySubtitle = fileMeta.displaySubtitle
                            )

                            // completedCount and failedCount hold the values from when this file
                            // started and don't change while it streams.
                            _progress.emit(
                                TransferProgress(
                                    currentItem = transferItem,
                                    currentItemBytesTransferred = fileBytesWritten,
                                    overallBytesTransferred = overallTransferred,
                                    totalBytes = totalBytes,
                                    currentSpeedBytesPerSec = avgSpeed,
                                    estimatedSecondsRemaining = eta,
                                    completedItemCount = completedCount,
                                    totalItemCount = manifestItems.size,
                                    failedItemCount = failedCount
                                )
                            )
                        }
                        MessageType.DATA_END -> {
                            // A missing digest becomes the empty string, which never equals a
                            // 32-character hex digest, so the file is NACKed.
                            val expectedMD5 = packet.headerExtensionString ?: ""
                            // Formats each byte as two lowercase hex digits.
                            val computedMD5 = digest.digest().joinToString("") { "%02x".format(it) }

                            if (expectedMD5 == computedMD5) {
                                // The ACK goes out before post-processing, so contact import or
                                // media scanning does not hold back the sender's reply.
                                writer.writeFileAck(fileMeta.id)
                                postProcessFile(category, outputFile, fileMeta.mimeType)
                                updateReceivedItemUri(fileMeta.id, outputFile)
                                return true
                            } else {
                                writer.writeFileNack(fileMeta.id, "Checksum mismatch")
                                outputFile.delete()
                                return false
                            }
                        }
                        // Keep-alive packets between chunks are skipped without ending the file.
                        MessageType.HEARTBEAT -> { /* ignore */ }
                        // Thrown inside the try: the finally closes the stream, the catch deletes
                        // the partial file and rethrows, and start ends as Cancelled.
                        MessageType.CANCEL -> throw CancellationException("Transfer cancelled by sender")
                        MessageType.DATA_START, MessageType.TRANSFER_COMPLETE -> {
                            // The sender gave this file up without DATA_END, so it waits for no
                            // reply; the partial file goes and the packet returns to the loop.
                            pendingPacket = packet
                            outputFile.delete()
                            return false
                        }
                        else -> {
                            // Any other type NACKs the file and returns. The finally closes the
                            // stream, and the outer loop reads whatever the sender sends next.
                            writer.writeFileNack(fileMeta.id, "Unexpected packet type: ${packet.header.messageType}")
                            return false
                        }
                    }
                }
            } finally {
                outputStream.close()
            }
        } catch (e: Exception) {
            outputFile.delete()
            if (e is CancellationException) throw e
            return false
        }
    }

    /**
     * Maps each category to a shared public directory. Contacts are written under the app's cache
     * directory, from which the vCard is read for import.
     */
    private fun getOutputDirectory(category: DataCategory, relativePath: String): File {
        val baseDir = when (category) {
            DataCategory.IMAGE -> Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            DataCategory.VIDEO -> Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
            DataCategory.APP -> Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            DataCategory.CONTACT -> File(context.cacheDir, "received_contacts")
            DataCategory.FILE -> Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        }
        return resolveInside(baseDir, relativePath)
    }

    /**
     * A blank path means the base itself. The separator in the prefix test keeps a sibling such as
     * Pictures2 from passing for Pictures. For example, base /x/Pictures with "a/../../y"
     * canonicalizes to /x/y and throws.
     */
    private fun resolveInside(base: File, relativePath: String): File {
        if (relativePath.isBlank()) return base
        val dir = File(base, relativePath)
        val basePath = base.canonicalPath
        val dirPath = dir.canonicalPath
        require(dirPath == basePath || dirPath.startsWith(basePath + File.separator)) {
            "Invalid relative path: $relativePath"
        }
        return dir
    }

    /**
     * App-private fallback when the public directory cannot be created or written.
     */
    private fun getAppPrivateFallbackDirectory(category: DataCategory, relativePath: String): File {
        val baseDir = when (category) {
            DataCategory.IMAGE -> context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            DataCategory.VIDEO -> context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
            DataCategory.CONTACT -> File(context.filesDir, "received_contacts")
            DataCategory.APP,
            DataCategory.FILE -> context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        } ?: context.filesDir
        // Fallback files sit under a phoneclone_received folder, with the same relative path check
        // as the public directories.
        val root = File(baseDir, "phoneclone_received")
        return resolveInside(root, relativePath)
    }

    private fun resolveWritableOutputDirectory(category: DataCategory, relativePath: String): File {
        val preferredDirectory = getOutputDirectory(category, relativePath)
        // The public directory is used only if ensureDirectoryExists succeeds and the directory is
        // writable; the fallback is returned without that check.
        if (FileUtils.ensureDirectoryExists(preferredDirectory) && preferredDirectory.canWrite()) {
            return preferredDirectory
        }
        return getAppPrivateFallbackDirectory(category, relativePath)
    }

    /**
     * Runs only after a verified file. Images, videos, apps and plain files go to the media
     * scanner with the manifest's MIME type, and apps are also recorded in receivedApkFiles.
     */
    private fun postProcessFile(category: DataCategory, file: File, mimeType: String) {
        when (category) {
            DataCategory.IMAGE,
            DataCategory.VIDEO -> {
                // Trigger media scan so the file shows up in gallery
                MediaScannerConnection.scanFile(
                    context, arrayOf(file.absolutePath), arrayOf(mimeType), null
                )
            }
            DataCategory.CONTACT -> {
                try {
                    val result = ReceiverPostProcessor.importContactsFromVcf(context, file)
                    importedContactCount += result.imported
                    failedContactCount += result.failed
                } catch (_: Exception) {
                    // Import errors are ignored; the file itself was received.
                }
            }
            DataCategory.APP -> {
                mutableReceivedApkFiles.add(file)
                MediaScannerConnection.scanFile(
                    context, arrayOf(file.absolutePath), arrayOf(mimeType), null
                )
            }
            DataCategory.FILE -> {
                MediaScannerConnection.scanFile(
                    context, arrayOf(file.absolutePath), arrayOf(mimeType), null
                )
            }
        }
    }

    /**
     * First is contacts imported, second contacts that failed, summed over all contact files so
     * far.
     */
    fun getContactImportStats(): Pair<Int, Int> = importedContactCount to failedContactCount

    /**
     * Replaces the list with a new one so the StateFlow sees a change. An unknown id yields an
     * equal list, so nothing is emitted.
     */
    private fun updateItemStatus(itemId: String, status: TransferItemStatus) {
        _transferItems.value = _transferItems.value.map { item ->
            if (item.id == itemId) item.copy(status = status) else item
        }
    }

    private fun updateReceivedItemUri(itemId: String, file: File) {
        _transferItems.value = _transferItems.value.map { item ->
            if (item.id == itemId) item.copy(uri = Uri.fromFile(file)) else item
        }
    }

    private fun buildSummary(
        completedItems: Int,
        failedItems: Int,
        totalBytesTransferred: Long,
        categoryResults: Map<DataCategory, List<Boolean>>
    ): TransferSummary {
        val duration = System.currentTimeMillis() - startTime
        // Averages over the whole session; e.g. 10,000,000 bytes in 5,000 ms gives 2,000,000 B/s.
        val speed = if (duration > 0) totalBytesTransferred * 1000 / duration else 0L
        // Per category, the counts come from the attempts left in categoryResults, while
        // totalBytes sums the manifest sizes for that category. Manifest items with unknown
        // category strings have their results under FILE but match no category here.
        val catSummary = categoryResults.mapValues { (category, results) ->
            CategorySummary(
                total = results.size,
                completed = results.count { it },
                failed = results.count { !it },
                totalBytes = manifestItems
                    .filter { item -> try { DataCategory.valueOf(item.category) == category } catch (_: Exception) { false } }
                    .sumOf { item -> item.sizeBytes }
            )
        }
        return TransferSummary(
            totalItems = manifestItems.size,
            completedItems = completedItems,
            failedItems = failedItems,
            skippedItems = 0,
            totalBytes = manifestItems.sumOf { it.sizeBytes },
            transferredBytes = totalBytesTransferred,
            totalTimeMs = duration,
            averageSpeedBytesPerSec = speed,
            categoryBreakdown = catSummary
        )
    }

    /**
     * Carried as JSON both ways: parsed from the sender's HELLO and written back in WELCOME.
     */
    data class HandshakePayload(
        val token: String,
        val deviceInfo: DeviceInfo
    )

    /**
     * Parsed both for manifest entries and for the JSON in each DATA_START header. category is a
     * DataCategory name as a string, and sizeBytes is the declared size behind every total.
     */
    data class ManifestItem(
        val id: String,
        val name: String,
        val category: String,
        val relativePath: String,
        val sizeBytes: Long,
        val mimeType: String,
        val displaySubtitle: String? = null
    )
}

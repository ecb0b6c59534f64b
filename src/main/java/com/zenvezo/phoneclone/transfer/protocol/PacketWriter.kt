package com.zenvezo.phoneclone.transfer.protocol

import com.zenvezo.phoneclone.core.utils.ChecksumUtils
import java.io.DataOutputStream
import java.io.OutputStream

/**
 * Writes [Packet] objects to an OutputStream following the PhoneClone wire protocol.
 */
class PacketWriter(outputStream: OutputStream) {

    private val dos = DataOutputStream(outputStream)

    /**
     * Write a packet to the stream.
     */
    @Synchronized
    fun writePacket(
        messageType: MessageType,
        headerExtension: String? = null,
        payload: ByteArray? = null
    ) {
        val headerExtBytes = headerExtension?.toByteArray(Charsets.UTF_8)
        // Counts UTF-8 bytes, not characters. An extension longer than the 16-bit length field
        // holds, e.g. a manifest listing many files, goes as the payload instead.
        if (headerExtBytes != null && headerExtBytes.size > 0xFFFF && payload == null) {
            return writePacket(messageType, payload = headerExtBytes)
        }
        val headerExtLength = headerExtBytes?.size ?: 0
        val payloadLength = payload?.size ?: 0

        // 1. Magic ("QPRO")
        dos.writeInt(0x5150524F)

        // 2. Version
        dos.writeByte(1)

        // 3. Message type
        dos.writeByte(messageType.value.toInt())

        // 4. Payload length
        dos.writeInt(payloadLength)

        // 5. Header extension length
        dos.writeShort(headerExtLength)

        // 6. Header extension
        if (headerExtBytes != null && headerExtLength > 0) {
            dos.write(headerExtBytes)
        }

        // 7. Payload
        if (payload != null && payloadLength > 0) {
            dos.write(payload)
        }

        // 8. Checksum of payload
        if (payload != null && payloadLength > 0) {
            val checksum = ChecksumUtils.md5(payload)
            dos.write(checksum)
        } else {
            // No payload → zero checksum
            dos.write(ByteArray(16))
        }

        // Flushes each packet so the peer's blocking read sees it at once.
        dos.flush()
    }

    // ── Convenience writers for specific packet types ────────────────────

    fun writeHello(deviceInfoJson: String) =
        writePacket(MessageType.HELLO, deviceInfoJson)

    fun writeWelcome(deviceInfoJson: String) =
        writePacket(MessageType.WELCOME, deviceInfoJson)

    fun writeManifest(manifestJson: String) =
        writePacket(MessageType.MANIFEST, manifestJson)

    fun writeReady() =
        writePacket(MessageType.READY)

    fun writeReject(reason: String) =
        writePacket(MessageType.REJECT, reason)

    fun writeDataStart(fileMetaJson: String) =
        writePacket(MessageType.DATA_START, fileMetaJson)

    fun writeDataChunk(data: ByteArray, offset: Int = 0, length: Int = data.size) {
        // Passes the whole array without copying; a slice is copied, e.g. offset 4, length 8
        // copies bytes 4 to 11.
        val payload = if (offset == 0 && length == data.size) {
            data
        } else {
            data.copyOfRange(offset, offset + length)
        }
        writePacket(MessageType.DATA_CHUNK, payload = payload)
    }

    fun writeDataEnd(fileMd5Hex: String) =
        writePacket(MessageType.DATA_END, fileMd5Hex)

    fun writeFileAck(fileId: String) =
        writePacket(MessageType.FILE_ACK, fileId)

    fun writeFileNack(fileId: String, reason: String) =
        writePacket(MessageType.FILE_NACK, """{"id":"${jsonEscape(fileId)}","reason":"${jsonEscape(reason)}"}""")

    fun writeTransferComplete() =
        writePacket(MessageType.TRANSFER_COMPLETE)

    fun writeSummaryAck() =
        writePacket(MessageType.SUMMARY_ACK)

    fun writeHeartbeat() =
        writePacket(MessageType.HEARTBEAT)

    /**
     * An empty reason gives a zero-length extension, so no extension bytes are written.
     */
    fun writeCancel(reason: String = "") =
        writePacket(MessageType.CANCEL, reason)

    fun writeError(errorMessage: String) =
        writePacket(MessageType.ERROR, errorMessage)

    fun close() = dos.close()

    /** Escapes backslashes and quotes so the value stays inside a JSON string. */
    private fun jsonEscape(value: String): String =
        value.replace("\\", "\\\\").replace("\"", "\\\"")
}

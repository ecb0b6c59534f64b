package com.zenvezo.phoneclone.transfer.protocol

import com.zenvezo.phoneclone.core.utils.ChecksumUtils
import java.io.DataInputStream
import java.io.InputStream

/**
 * Reads [Packet] objects from an InputStream following the PhoneClone wire protocol.
 */
class PacketReader(inputStream: InputStream) {

    private val dis = DataInputStream(inputStream)

    /**
     * Read the next complete packet from the stream.
     * Blocks until a full packet is available.
     * @throws ProtocolException if the packet is malformed
     * @throws ChecksumException if the payload checksum does not match
     */
    fun readPacket(): Packet {
        // 1. Magic ("QPRO")
        val magic = dis.readInt()
        if (magic != 0x5150524F) {
            throw ProtocolException("Invalid magic number: 0x${Integer.toHexString(magic)}")
        }

        // 2. Version
        val version = dis.readByte()
        if (version != 1.toByte()) {
            throw ProtocolException("Unsupported protocol version: $version")
        }

        // 3. Message type
        val messageTypeByte = dis.readByte()
        val messageType = MessageType.fromByte(messageTypeByte)
            ?: throw ProtocolException("Unknown message type: 0x${"%02x".format(messageTypeByte)}")

        // 4. Payload length (at most 10 MiB)
        val payloadLength = dis.readInt()
        // Bounds the allocation below to 10 MiB (10485760 bytes), so a corrupt length cannot force
        // a huge array.
        if (payloadLength < 0 || payloadLength > 10 * 1024 * 1024) {
            throw ProtocolException("Invalid payload length: $payloadLength")
        }

        // 5. Header extension length
        val headerExtensionLength = dis.readUnsignedShort()

        // 6. Header extension
        val headerExtension = if (headerExtensionLength > 0) {
            // readFully blocks until all bytes arrive and throws EOFException if the stream ends
            // first.
            ByteArray(headerExtensionLength).also { dis.readFully(it) }
        } else null

        // 7. Payload
        val payload = if (payloadLength > 0) {
            ByteArray(payloadLength).also { dis.readFully(it) }
        } else null

        // 8. Checksum (16-byte MD5)
        val checksum = ByteArray(16)
        dis.readFully(checksum)

        // Verify checksum of payload
        if (payload != null && payloadLength > 0) {
            val computed = ChecksumUtils.md5(payload)
            if (!computed.contentEquals(checksum)) {
                throw ChecksumException("Checksum mismatch for ${messageType.name}")
            }
        }

        val header = PacketHeader(
            version = version,
            messageType = messageType,
            payloadLength = payloadLength,
            headerExtensionLength = headerExtensionLength
        )

        return Packet(header, headerExtension, payload, checksum)
    }

    /**
     * Closing the wrapper also closes the underlying InputStream.
     */
    fun close() = dis.close()
}

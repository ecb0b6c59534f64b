package com.zenvezo.phoneclone.transfer.protocol

/**
 * Message types for the PhoneClone wire protocol.
 *
 * Wire packet format (big-endian):
 * ```
 * [4B magic: 0x5150524F] [1B version: 0x01] [1B messageType]
 * [4B payloadLength] [2B headerExtensionLength]
 * [variable: headerExtension (JSON UTF-8)]
 * [variable: payload]
 * [16B: MD5 checksum of payload]
 * ```
 */
enum class MessageType(val value: Byte) {
    // ── Handshake / Metadata ────────────────────────────────────────────
    HELLO(0x01),
    /**
     * Reply to HELLO; the writer sends both as device-info JSON in the header extension.
     */
    WELCOME(0x02),
    MANIFEST(0x03),
    READY(0x04),
    REJECT(0x05),

    // ── Data Transfer ───────────────────────────────────────────────────
    DATA_START(0x10),
    DATA_CHUNK(0x11),
    DATA_END(0x12),
    FILE_ACK(0x13),
    FILE_NACK(0x14),

    // ── Completion ──────────────────────────────────────────────────────
    TRANSFER_COMPLETE(0x20),
    SUMMARY_ACK(0x21),

    // ── Control ─────────────────────────────────────────────────────────
    HEARTBEAT(0x30),
    CANCEL(0x31),
    ERROR(0x32);

    companion object {
        /**
         * Returns null for an unknown byte so the reader can raise its own ProtocolException.
         */
        fun fromByte(value: Byte): MessageType? = entries.firstOrNull { it.value == value }
    }
}

package com.zenvezo.phoneclone.transfer.protocol

/**
 * Represents a complete wire protocol packet including optional header extension (JSON)
 * and binary payload.
 */
data class Packet(
    val header: PacketHeader,
    val headerExtension: ByteArray?,
    val payload: ByteArray?,
    val checksum: ByteArray?
) {
    /** The header extension decoded as a UTF-8 string. */
    val headerExtensionString: String?
        get() = headerExtension?.let { String(it, Charsets.UTF_8) }

    /**
     * Equality and hash use only the header, so two packets with different payloads but matching
     * headers compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Packet) return false
        return header == other.header
    }

    override fun hashCode(): Int {
        return header.hashCode()
    }
}

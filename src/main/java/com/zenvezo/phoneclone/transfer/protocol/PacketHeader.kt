package com.zenvezo.phoneclone.transfer.protocol

/**
 * Packet structure for PhoneClone wire protocol:
 *
 * ```
 * [4B magic: 0x5150524F] [1B version: 0x01] [1B messageType]
 * [4B payloadLength] [2B headerExtensionLength]
 * [variable: headerExtension (JSON UTF-8)]
 * [variable: payload]
 * [16B: MD5 checksum of payload]
 * ```
 */
data class PacketHeader(
    val version: Byte,
    val messageType: MessageType,
    val payloadLength: Int,
    val headerExtensionLength: Int
) {
    /**
     * Compares every field, matching what the data class would generate; Packet equality rests on
     * this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PacketHeader) return false
        return version == other.version &&
                messageType == other.messageType &&
                payloadLength == other.payloadLength &&
                headerExtensionLength == other.headerExtensionLength
    }

    /**
     * Uses the usual 31-multiplier combination over the same four fields as equals, keeping the
     * two consistent.
     */
    override fun hashCode(): Int {
        var result = version.hashCode()
        result = 31 * result + messageType.hashCode()
        result = 31 * result + payloadLength.hashCode()
        result = 31 * result + headerExtensionLength.hashCode()
        return result
    }
}

package com.zenvezo.phoneclone.core.utils

import java.security.MessageDigest

/** MD5 digests for packet payload checks. */
object ChecksumUtils {

    /** Returns the 16-byte MD5 digest of [data]. */
    fun md5(data: ByteArray): ByteArray = MessageDigest.getInstance("MD5").digest(data)
}

package com.zenvezo.phoneclone.transfer.protocol

/** Thrown when a packet checksum does not match. */
class ChecksumException(message: String) : Exception(message)

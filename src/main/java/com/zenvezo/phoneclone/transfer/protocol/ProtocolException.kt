package com.zenvezo.phoneclone.transfer.protocol

/** Thrown when a packet is malformed or protocol-level error. */
class ProtocolException(message: String) : Exception(message)

/*
 * Closed set of transfer session states, so a when over it can be exhaustive; only Completed and
 * Failed carry data.
 */
package com.zenvezo.phoneclone.transfer.engine

import com.zenvezo.phoneclone.domain.model.TransferSummary

/**
 * State machine for the transfer session lifecycle.
 */
sealed class TransferState {
    data object Idle : TransferState()
    data object Handshaking : TransferState()
    data object Transferring : TransferState()
    data object Validating : TransferState()
    data class Completed(val summary: TransferSummary) : TransferState()
    /**
     * As a data class, two Failed states with the same reason are equal.
     */
    data class Failed(val reason: String) : TransferState()
    data object Cancelled : TransferState()
}

/*
 * Holds a snapshot of a transfer's byte and item counts, and derives two percentages from them
 * each time they are read.
 */
package com.zenvezo.phoneclone.domain.model

data class TransferProgress(
    val currentItem: TransferItem?,
    val currentItemBytesTransferred: Long = 0,
    val overallBytesTransferred: Long = 0,
    val totalBytes: Long = 0,
    val currentSpeedBytesPerSec: Long = 0,
    val estimatedSecondsRemaining: Int = 0,
    val completedItemCount: Int = 0,
    val totalItemCount: Int = 0,
    val failedItemCount: Int = 0
) {
    /**
     * The integer division truncates and the result is clamped to 0..100; e.g. 250 of 1000 bytes
     * gives 25, and a totalBytes of zero gives 0.
     */
    val overallPercent: Int
        get() = if (totalBytes > 0) ((overallBytesTransferred * 100) / totalBytes).toInt().coerceIn(0, 100) else 0
    /**
     * Gives 0 when there is no current item or its size is not positive; otherwise it works like
     * overallPercent, measured against that item's sizeBytes.
     */
    val currentItemPercent: Int
        get() = if (currentItem != null && currentItem.sizeBytes > 0) {
            ((currentItemBytesTransferred * 100) / currentItem.sizeBytes).toInt().coerceIn(0, 100)
        } else 0
}

/*
 * Immutable result of one transfer run: item counts by outcome, byte totals, elapsed time, average
 * speed and per-category summaries.
 */
package com.zenvezo.phoneclone.domain.model

data class TransferSummary(
    val totalItems: Int,
    val completedItems: Int,
    val failedItems: Int,
    val skippedItems: Int,
    val totalBytes: Long,
    val transferredBytes: Long,
    val totalTimeMs: Long,
    val averageSpeedBytesPerSec: Long,
    val categoryBreakdown: Map<DataCategory, CategorySummary>
)

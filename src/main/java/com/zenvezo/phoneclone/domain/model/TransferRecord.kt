/*
 * Holds an immutable summary of one transfer session, with per-category summaries keyed by string
 * and preview items that default to an empty list.
 */
package com.zenvezo.phoneclone.domain.model

data class TransferRecord(
    val id: String,
    val timestamp: Long,
    val isSender: Boolean,
    val deviceName: String,
    val totalItems: Int,
    val completedItems: Int,
    val failedItems: Int,
    val totalBytes: Long,
    val transferredBytes: Long,
    val durationMs: Long,
    val categoryBreakdown: Map<String, CategoryRecordSummary>,
    val previewItems: List<TransferPreviewItem> = emptyList()
)

/*
 * Per-category tally of total, completed and failed items plus their byte total.
 */
package com.zenvezo.phoneclone.domain.model

data class CategoryRecordSummary(
    val total: Int,
    val completed: Int,
    val failed: Int,
    val totalBytes: Long
)

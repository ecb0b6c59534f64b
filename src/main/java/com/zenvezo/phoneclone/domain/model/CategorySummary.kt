/*
 * Per-category counts of total, completed and failed items, with summed bytes.
 */
package com.zenvezo.phoneclone.domain.model

data class CategorySummary(
    val total: Int,
    val completed: Int,
    val failed: Int,
    val totalBytes: Long
)

/*
 * Per-category selection row with selected count and byte size, both defaulting to zero.
 */
package com.zenvezo.phoneclone.presentation.selection

import com.zenvezo.phoneclone.domain.model.DataCategory

data class CategoryUiModel(
    val category: DataCategory,
    val selectedCount: Int = 0,
    val selectedSize: Long = 0L
)

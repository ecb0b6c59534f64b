/*
 * Mirrors the selections kept in CategorySelectionHolder into flows for the selection screen, with
 * one row per category plus an overall count and a formatted size. initCategories builds every
 * row, and refreshCategorySummary updates one row after its selection changes. Both end by
 * recomputing the totals from the holder, so the flows change only when one of these two is
 * called.
 */
package com.zenvezo.phoneclone.presentation.selection

import com.zenvezo.phoneclone.core.base.BaseViewModel
import com.zenvezo.phoneclone.core.utils.StorageUtils
import com.zenvezo.phoneclone.domain.model.DataCategory
import com.zenvezo.phoneclone.domain.model.TransferItem
import com.zenvezo.phoneclone.transfer.CategorySelectionHolder

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DataSelectionViewModel : BaseViewModel() {

    private val _categories = MutableStateFlow<List<CategoryUiModel>>(emptyList())
    val categories: StateFlow<List<CategoryUiModel>> = _categories.asStateFlow()

    // Total selected count and formatted size across all categories
    private val _selectedCount = MutableStateFlow(0)
    val selectedCount: StateFlow<Int> = _selectedCount.asStateFlow()

    private val _selectedSize = MutableStateFlow("")
    val selectedSize: StateFlow<String> = _selectedSize.asStateFlow()

    /**
     * FILE is left out, so it never gets a row, and refreshCategorySummary(FILE) only recomputes
     * the totals.
     */
    fun initCategories() {
        _categories.value = DataCategory.entries.filter { it != DataCategory.FILE }.map { category ->
            val (count, size) = CategorySelectionHolder
                .getCategorySummary(category)
            CategoryUiModel(
                category = category,
                selectedCount = count,
                selectedSize = size
            )
        }
        recalculateTotal()
    }

    fun refreshCategorySummary(category: DataCategory) {
        val (count, size) = CategorySelectionHolder
            .getCategorySummary(category)
        val list = _categories.value.toMutableList()
        val idx = list.indexOfFirst { it.category == category }
        // A category with no row is skipped, but the totals below are still refreshed.
        if (idx >= 0) {
            // A new list is assigned so the StateFlow sees a different value and emits; editing
            // the old list in place would not emit.
            list[idx] = list[idx].copy(selectedCount = count, selectedSize = size)
            _categories.value = list
        }
        recalculateTotal()
    }

    fun getSelectedItems(): List<TransferItem> =
        CategorySelectionHolder.getAllSelected()

    private fun recalculateTotal() {
        val count = CategorySelectionHolder.getTotalCount()
        val size  = CategorySelectionHolder.getTotalSize()
        _selectedCount.value = count
        _selectedSize.value  = StorageUtils.formatFileSize(size)
    }
}

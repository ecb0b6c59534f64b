/*
 * Process-wide singleton that keeps the selected transfer items for each data category and derives
 * counts and byte totals from them. Setting a category replaces its earlier list, and every
 * aggregate reads the lists stored now until clear empties all of them.
 */
package com.zenvezo.phoneclone.transfer

import com.zenvezo.phoneclone.domain.model.DataCategory
import com.zenvezo.phoneclone.domain.model.TransferItem

/**
 * 多品类选择结果暂存器
 * 按品类保存选中的条目，并可汇总所有选中的条目
 */
object CategorySelectionHolder {

    // category -> 选中条目列表
    private val selections = mutableMapOf<DataCategory, List<TransferItem>>()

    fun setForCategory(category: DataCategory, items: List<TransferItem>) {
        selections[category] = items
    }

    fun getForCategory(category: DataCategory): List<TransferItem> =
        selections[category] ?: emptyList()

    /** 获取全部选中条目（跨品类汇总） */
    fun getAllSelected(): List<TransferItem> =
        selections.values.flatten()

    /** 获取某品类摘要：数量、总大小 */
    fun getCategorySummary(category: DataCategory): Pair<Int, Long> {
        // A category with no stored list yields (0, 0); two items of 100 and 250 bytes yield (2,
        // 350).
        val items = selections[category] ?: return Pair(0, 0L)
        return items.size to items.sumOf { it.sizeBytes }
    }

    fun getTotalCount(): Int = selections.values.sumOf { it.size }
    fun getTotalSize(): Long = selections.values.sumOf { list -> list.sumOf { it.sizeBytes } }

    fun clear() = selections.clear()
}

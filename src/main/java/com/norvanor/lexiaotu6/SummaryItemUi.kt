package com.norvanor.lexiaotu6

import com.zenvezo.phoneclone.domain.model.CategorySummary
import com.zenvezo.phoneclone.domain.model.DataCategory

/**
 * 汇总列表项 UI 模型，关联一个分类和对应的统计数据。
 */
data class SummaryItemUi(
    val category: DataCategory,
    val summary: CategorySummary
)

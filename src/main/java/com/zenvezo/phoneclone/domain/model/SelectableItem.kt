package com.zenvezo.phoneclone.domain.model

/**
 * 可选条目在用户选择界面的展示模型。
 *
 * @param thumbnailUri 缩略图 URI 字符串，可为 null
 * @param subtitle 次要文本，可为 null
 */
data class SelectableItem(
    val item: TransferItem,
    val selected: Boolean = true,
    val thumbnailUri: String? = null,
    val subtitle: String? = null
)

/*
 * Hands a list of selected transfer items from one screen to the next; get consumes it, peek reads
 * it without consuming, and an unset holder reads as empty.
 */
package com.zenvezo.phoneclone.transfer

import com.zenvezo.phoneclone.domain.model.TransferItem

/**
 * 跨页面传递已选条目列表的内存暂存器
 */
object SelectedItemsHolder {

    @Volatile
    private var items: List<TransferItem>? = null

    /** 写入选中条目 */
    fun set(items: List<TransferItem>) {
        this.items = items
    }

    /** 取出并清空 */
    fun get(): List<TransferItem> {
        val result = items ?: emptyList()
        items = null
        return result
    }

    /** 读取但不清空 */
    fun peek(): List<TransferItem> = items ?: emptyList()

    fun clear() { items = null }
}

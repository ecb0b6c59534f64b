package com.zenvezo.phoneclone.presentation.transfer

import com.zenvezo.phoneclone.domain.model.DataCategory
import com.zenvezo.phoneclone.domain.model.TransferItem

/**
 * One row of the transfer list: a category header or an item with its progress in percent.
 */
sealed class TransferListItem {
    data class Header(val category: DataCategory, val count: Int) : TransferListItem()
    /**
     * These are data classes, so equal rows compare equal, and a changed progress makes a
     * different row.
     */
    data class Item(val item: TransferItem, val progress: Int) : TransferListItem()
}

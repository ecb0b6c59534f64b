/*
 * One transferable entry: its category, content Uri, relative path, size, MIME type, checksum and
 * status.
 */
package com.zenvezo.phoneclone.domain.model

import android.net.Uri

/**
 * Every field is a val, so a status change needs copy; status starts PENDING.
 */
data class TransferItem(
    val id: String,
    val category: DataCategory,
    val name: String,
    val uri: Uri,
    val relativePath: String,
    val sizeBytes: Long,
    val mimeType: String,
    val md5: String? = null,
    val status: TransferItemStatus = TransferItemStatus.PENDING,
    /**
     * 可选的列表副标题。
     */
    val displaySubtitle: String? = null
)

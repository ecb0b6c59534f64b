/*
 * Holds one item's identifiers and category for preview; the subtitle is optional and defaults to
 * null.
 */
package com.zenvezo.phoneclone.domain.model

data class TransferPreviewItem(
    val uri: String,
    val name: String,
    val mimeType: String,
    val category: String,
    val displaySubtitle: String? = null
)

/*
 * The five kinds of data that can be moved, each with a fixed label.
 */
package com.zenvezo.phoneclone.domain.model

enum class DataCategory {
    IMAGE, VIDEO, CONTACT, APP, FILE;

    /**
     * The when must cover every constant, so a new constant needs a label here.
     */
    val displayName: String get() = when (this) {
        IMAGE -> "照片"; VIDEO -> "视频"; CONTACT -> "联系人";
        APP -> "应用"; FILE -> "文件"
    }
}

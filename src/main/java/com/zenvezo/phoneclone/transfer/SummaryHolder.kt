/*
 * Carries one transfer summary to its reader; get returns null when none was set or when it was
 * already taken.
 */
package com.zenvezo.phoneclone.transfer

import com.zenvezo.phoneclone.domain.model.TransferSummary

/**
 * 传输完成摘要传递暂存器
 */
object SummaryHolder {
    @Volatile
    private var summary: TransferSummary? = null

    /** 写入传输摘要 */
    fun set(summary: TransferSummary) { this.summary = summary }

    /** 读取并清空 */
    fun get(): TransferSummary? {
        val result = summary
        summary = null  // 读取后清空
        return result
    }
}

/*
 * Holds the imported and failed contact counts from one import for a later reader; getAndClear
 * returns both counts and resets them to zero.
 */
package com.zenvezo.phoneclone.transfer

/**
 * 联系人导入结果暂存器
 * 保存导入成功与失败的数量
 */
object ContactImportResultHolder {
    @Volatile private var importedCount = 0
    @Volatile private var failedCount = 0

    fun set(imported: Int, failed: Int) {
        importedCount = imported
        failedCount = failed
    }

    /** 读取并清空 */
    fun getAndClear(): Pair<Int, Int> {
        val result = Pair(importedCount, failedCount)
        importedCount = 0
        failedCount = 0
        return result
    }
}

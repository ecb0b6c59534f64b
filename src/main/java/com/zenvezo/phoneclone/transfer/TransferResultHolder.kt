/*
 * Keeps the outcome of a finished transfer: its items, whether this device sent them, and the
 * received APK files. Unlike get in the other holders, reading here never clears anything, and set
 * replaces all three values together.
 */
package com.zenvezo.phoneclone.transfer

import com.zenvezo.phoneclone.domain.model.TransferItem
import java.io.File

/**
 * 传输完成结果暂存器
 * 保存传输条目、发送/接收角色及收到的 APK 文件
 */
object TransferResultHolder {
    @Volatile
    var items: List<TransferItem> = emptyList()
        private set

    @Volatile
    private var sender: Boolean = true

    /** 接收到的 APK 文件列表 */
    @Volatile
    var receivedApks: List<File> = emptyList()
        private set

    fun set(transferItems: List<TransferItem>, isSender: Boolean, apkFiles: List<File>) {
        items = transferItems
        sender = isSender
        receivedApks = apkFiles
    }

    fun isSender(): Boolean = sender
}

/*
 * Passes a received APK file list to a single reader: get returns the last list set and leaves an
 * empty list behind.
 */
package com.zenvezo.phoneclone.transfer

import java.io.File

/**
 * APK 安装列表暂存器
 * 保存收到的 APK 文件列表
 */
object ReceivedApkHolder {
    @Volatile
    private var apkFiles: List<File> = emptyList()

    fun set(files: List<File>) {
        apkFiles = files
    }

    /** 读取并清空 */
    fun get(): List<File> {
        val result = apkFiles
        apkFiles = emptyList()
        return result
    }
}

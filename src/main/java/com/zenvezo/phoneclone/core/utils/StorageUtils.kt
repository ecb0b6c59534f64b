package com.zenvezo.phoneclone.core.utils

import android.os.Environment
import android.os.StatFs
import java.util.Locale

/** Size, duration and speed formatting plus the free space of shared storage. */
object StorageUtils {

    private val UNITS = arrayOf("B", "KB", "MB", "GB", "TB")

    /** 1024-based with one decimal above bytes: 0 -> "0 B", 1536 -> "1.5 KB". Negatives count as 0. */
    fun formatFileSize(bytes: Long): String {
        // Whole bytes print without a decimal: 1023 -> "1023 B", -5 -> "0 B".
        if (bytes < 1024) return "${bytes.coerceAtLeast(0)} B"
        var value = bytes.toDouble()
        var unit = 0
        // Division stops at TB, so 2 * 1024^5 bytes prints "2048.0 TB".
        while (value >= 1024 && unit < UNITS.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.1f %s", value, UNITS[unit])
    }

    /** 45 -> "45秒", 65 -> "1分05秒", 3725 -> "1小时02分05秒". */
    fun formatDuration(seconds: Int): String {
        // Negative input prints "0秒".
        val total = seconds.coerceAtLeast(0)
        val h = total / 3600
        // For 3725: 3725 / 3600 = 1 hour, 125 / 60 = 2 minutes, 3725 % 60 = 5 seconds.
        val m = (total % 3600) / 60
        val s = total % 60
        return when {
            h > 0 -> String.format(Locale.US, "%d小时%02d分%02d秒", h, m, s)
            m > 0 -> String.format(Locale.US, "%d分%02d秒", m, s)
            else -> "${s}秒"
        }
    }

    fun formatSpeed(bytesPerSec: Long): String = "${formatFileSize(bytesPerSec)}/s"

    /** Free bytes on shared external storage, or on the data partition when that is not mounted. */
    fun getAvailableStorageBytes(): Long {
        val dir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            Environment.getExternalStorageDirectory()
        } else {
            Environment.getDataDirectory()
        }
        return try {
            StatFs(dir.path).availableBytes
        } catch (_: Exception) {
            // If the first StatFs throws, the data partition is tried. If that throws too, 0 is
            // returned.
            try { StatFs(Environment.getDataDirectory().path).availableBytes } catch (_: Exception) { 0L }
        }
    }
}

/*
 * Lists the ways two devices can connect; only the hotspot mode exists.
 */
package com.zenvezo.phoneclone.transfer.connection

/**
 * 连接方式枚举
 */
enum class ConnectionMode {
    HOTSPOT      // 系统热点直连
}

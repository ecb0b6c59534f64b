/*
 * Describes a device by name, brand, model, Android version and free bytes.
 */
package com.zenvezo.phoneclone.domain.model

data class DeviceInfo(
    val deviceName: String,
    val brand: String,
    val model: String,
    val androidVersion: String,
    val availableStorageBytes: Long
)

package com.zenvezo.phoneclone.core.extensions

import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.widget.Toast
import com.zenvezo.phoneclone.core.utils.StorageUtils
import com.zenvezo.phoneclone.domain.model.DeviceInfo

private const val THROTTLE_INTERVAL_MS = 500L

fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/** Sets a click listener that ignores taps arriving within 500 ms of the last accepted one. */
fun View.throttleClick(action: (View) -> Unit) {
    // Each listener keeps its own timestamp, so each view throttles separately, and the first tap
    // always passes.
    var lastClick: Long? = null
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        val last = lastClick
        // elapsedRealtime ignores wall-clock changes. Taps at 1000, 1300 and 1600 ms: the second
        // is dropped, and the third passes because it comes 600 ms after the last accepted tap.
        if (last != null && now - last < THROTTLE_INTERVAL_MS) return@setOnClickListener
        lastClick = now
        action(view)
    }
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/** Describes this device; the name is the user-set device name when there is one, else the model. */
fun Context.getDeviceInfo(): DeviceInfo {
    // A failed or blank read falls back to Build.MODEL.
    val userName = try {
        Settings.Global.getString(contentResolver, Settings.Global.DEVICE_NAME)
    } catch (_: Exception) {
        null
    }
    return DeviceInfo(
        deviceName = userName?.takeIf { it.isNotBlank() } ?: Build.MODEL.orEmpty(),
        brand = Build.BRAND.orEmpty(),
        model = Build.MODEL.orEmpty(),
        androidVersion = Build.VERSION.RELEASE.orEmpty(),
        availableStorageBytes = StorageUtils.getAvailableStorageBytes()
    )
}

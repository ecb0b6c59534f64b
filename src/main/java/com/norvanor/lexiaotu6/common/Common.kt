package com.norvanor.lexiaotu6.common

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/** The device's id: its ANDROID_ID, empty when the system has none. */
@SuppressLint("HardwareIds")
fun getDeviceId(context: Context): String =
    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

/** Ad stand-in: the larger program's banner ad is not rebuilt here, so there is nothing to release. */
fun onBannerAdDestroy() {
}

/** Ad stand-in: the larger program's full-screen video ad is not rebuilt here, so there is nothing to release. */
fun onDestroyTTFullScreenVideoAd() {
}

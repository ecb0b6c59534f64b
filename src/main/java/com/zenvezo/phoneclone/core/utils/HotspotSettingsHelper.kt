package com.zenvezo.phoneclone.core.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings

/** Opens the system hotspot (tethering) settings, falling back to the wireless settings. */
object HotspotSettingsHelper {

    /** True when one of the settings screens was started. */
    fun openHotspotSettings(context: Context): Boolean {
        // TetherSettings is tried first; the wireless screen is the fallback when it is absent or
        // refused.
        val intents = listOf(
            Intent().setComponent(ComponentName("com.android.settings", "com.android.settings.TetherSettings")),
            Intent(Settings.ACTION_WIRELESS_SETTINGS)
        )
        for (intent in intents) {
            // Starting from a non-activity context needs a new task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
                return true
            } catch (e: ActivityNotFoundException) {
            } catch (e: SecurityException) {
            }
        }
        return false
    }
}

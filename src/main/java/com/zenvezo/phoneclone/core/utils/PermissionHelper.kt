package com.zenvezo.phoneclone.core.utils

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.zenvezo.phoneclone.R

/** Runtime permission requests, checks and the dialogs around them. */
object PermissionHelper {

    /** Media read permissions: READ_MEDIA_IMAGES/VIDEO on API 33+, READ_EXTERNAL_STORAGE before. */
    val storagePermissions: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 media reads need these per-type permissions instead of
            // READ_EXTERNAL_STORAGE.
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

    /**
     * Registers a multiple-permission request; must be called before the activity is started.
     * An empty result (request interrupted) counts as denied with an empty list.
     */
    fun createPermissionLauncher(
        activity: ComponentActivity,
        onGranted: () -> Unit,
        onDenied: (List<String>) -> Unit
    ): ActivityResultLauncher<Array<String>> =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val denied = result.filterValues { !it }.keys.toList()
            // onDenied receives exactly the permissions mapped to false.
            if (result.isNotEmpty() && denied.isEmpty()) onGranted() else onDenied(denied)
        }

    /**
     * With no permissions passed, all() is true.
     */
    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /**
     * Also false before the first request and after a permanent denial, so it alone can't tell
     * those apart.
     */
    fun shouldShowRationale(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    /**
     * Explains [message] and offers to open this app's page in the system settings; returns the
     * dialog shown, or null when the activity is already closing.
     */
    fun showSettingsDialog(activity: Activity, message: String): AlertDialog? {
        // Showing a dialog on a finishing or destroyed activity fails its window token.
        if (activity.isFinishing || activity.isDestroyed) return null
        return AlertDialog.Builder(activity)
            .setTitle(R.string.permission_settings_dialog_title)
            .setMessage(message)
            .setPositiveButton(R.string.permission_btn_go_settings) { _, _ ->
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.packageName, null)
                )
                // Without a details screen, the tap just closes the dialog.
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
            }
            .setNegativeButton(R.string.btn_cancel, null)
            .show()
    }

    /** Explanation shown before the system request; only its buttons close it. */
    fun showPrePermissionConfirmDialog(
        activity: Activity,
        title: String,
        message: String,
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    ) {
        if (activity.isFinishing || activity.isDestroyed) return
        // Back and outside taps don't dismiss it, so one callback runs unless the activity goes
        // away first.
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.permission_btn_allow) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.btn_cancel) { _, _ -> onCancel() }
            .show()
    }
}

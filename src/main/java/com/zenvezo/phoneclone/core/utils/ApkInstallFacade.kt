/*
 * Installs an APK through the system installer, detouring to the unknown-sources settings screen
 * when the app may not yet request installs. install either starts the installer at once or saves
 * the path and opens settings. The callback registered earlier then retries with the saved path
 * only if permission was granted. A second install while waiting replaces the first path.
 */
package com.zenvezo.phoneclone.core.utils

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import java.io.File

/** Starts the system installer for an APK, first sending the user to allow unknown sources when needed. */
class ApkInstallFacade(private val activity: ComponentActivity) {

    private var pendingPath: String? = null
    private var unknownSourcesLauncher: ActivityResultLauncher<Intent>? = null

    /** Must be called before the activity is started. */
    fun registerForUnknownAppSources() {
        unknownSourcesLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            val path = pendingPath
            pendingPath = null
            // The saved path is taken and cleared first, so coming back without permission drops
            // the install instead of leaving it for later.
            if (path != null && canInstall()) startInstaller(path)
        }
    }

    /** [path] is a file path or a file:// or content:// uri string. */
    fun install(path: String) {
        if (!canInstall()) {
            pendingPath = path
            val intent = Intent(
                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + activity.packageName)
            )
            try {
                val launcher = unknownSourcesLauncher
                // Without the registered launcher, settings still opens but no callback returns,
                // so the saved path stays until another install or clear.
                if (launcher != null) launcher.launch(intent) else activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                pendingPath = null
            }
            return
        }
        startInstaller(path)
    }

    fun clear() {
        pendingPath = null
        unknownSourcesLauncher = null
    }

    /**
     * Below API 26 canRequestPackageInstalls is not called and installing is allowed.
     */
    private fun canInstall(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.O || activity.packageManager.canRequestPackageInstalls()

    private fun startInstaller(path: String) {
        val uri = try {
            if (path.startsWith("content://")) {
                Uri.parse(path)
            } else {
                val file = if (path.startsWith("file://")) File(Uri.parse(path).path ?: return) else File(path)
                FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
            }
        } catch (e: IllegalArgumentException) {
            return
        }
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }
}

/*
 * Builds a transfer list of user-installed apps, each item pointing at the app's APK file on disk.
 * The package manager's installed-application list is filtered to non-system apps. Each app
 * becomes an item under the apps/ folder, paired with its version name and package name, and the
 * result is sorted by lowercased item name.
 */
package com.zenvezo.phoneclone.data.source

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import com.zenvezo.phoneclone.domain.model.DataCategory
import com.zenvezo.phoneclone.domain.model.TransferItem
import java.io.File

class PackageDataSource(private val context: Context) {

    fun queryInstalledApps(): List<TransferItem> {
        // Drops the version and package name but keeps the same sorted order.
        return queryAppsWithMeta().map { it.first }
    }

    fun queryAppsWithMeta(): List<Triple<TransferItem, String, String>> {
        val pm = context.packageManager
        val installedApps = pm.getInstalledApplications(PackageManager.GET_META_DATA)
        return installedApps
            .filter { !isSystemApp(it) }
            .mapNotNull { appInfo ->
                try {
                    val apkFile = File(appInfo.sourceDir)
                    // Apps whose APK path no longer exists are skipped, not listed with a zero
                    // size.
                    if (!apkFile.exists()) return@mapNotNull null

                    val label = pm.getApplicationLabel(appInfo).toString()
                    val versionName = try {
                        // A null version name or a failed lookup gives an empty string, so the app
                        // is still listed.
                        pm.getPackageInfo(appInfo.packageName, 0).versionName ?: ""
                    } catch (_: Exception) { "" }

                    Triple(
                        TransferItem(
                            id = "app_${appInfo.packageName}",
                            category = DataCategory.APP,
                            name = "$label.apk",
                            uri = Uri.fromFile(apkFile),
                            relativePath = "apps/",
                            sizeBytes = apkFile.length(),
                            mimeType = "application/vnd.android.package-archive"
                        ),
                        versionName,
                        appInfo.packageName
                    )
                } catch (_: Exception) {
                    // Any other failure drops only this app, and the rest of the list is still
                    // returned.
                    null
                }
            }
            .sortedBy { it.first.name.lowercase() }
    }

    private fun isSystemApp(appInfo: ApplicationInfo): Boolean {
        return (appInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
    }
}

package com.zenvezo.phoneclone.core.utils

import android.net.Uri
import android.widget.ImageView

/** Reads the launcher icon out of an APK file. */
object ApkArchiveUtils {

    /** Sets the icon of the APK at [uri] (a file path or file:// uri), or the default app icon when it can't be read. */
    fun loadApkIconInto(imageView: ImageView, uri: Uri) {
        val path = if (uri.scheme == null || uri.scheme == "file") uri.path else null
        val icon = if (path.isNullOrEmpty()) null else try {
            val pm = imageView.context.packageManager
            pm.getPackageArchiveInfo(path, 0)?.applicationInfo?.let { info ->
                info.sourceDir = path
                info.publicSourceDir = path
                info.loadIcon(pm)
            }
        } catch (e: Exception) {
            null
        }
        if (icon != null) imageView.setImageDrawable(icon) else imageView.setImageResource(android.R.drawable.sym_def_app_icon)
    }
}

package com.zenvezo.phoneclone.core.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/** Opening item streams and choosing output files on the receiver. */
object FileUtils {

    /** file: URIs are opened directly (null when missing); other schemes go through the content resolver. */
    fun openInputStream(context: Context, uri: Uri): InputStream? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            val file = File(uri.path ?: return null)
            // Directories and missing files give null, not an exception.
            return if (file.isFile) FileInputStream(file) else null
        }
        return context.contentResolver.openInputStream(uri)
    }

    /** Creates [dir] and its parents as needed; true when it is a directory afterwards. */
    fun ensureDirectoryExists(dir: File): Boolean {
        // The mkdirs result is not used; isDirectory decides, and is false when a plain file has
        // this name.
        if (!dir.exists()) dir.mkdirs()
        return dir.isDirectory
    }

    /** [name] in [dir], or "base (1).ext", "base (2).ext", ... when that name is already taken. */
    fun getUniqueFile(dir: File, name: String): File {
        val first = File(dir, name)
        if (!first.exists()) return first
        // dot > 0 keeps a leading dot in the base. ".nomedia" becomes ".nomedia (1)", and
        // "a.tar.gz" becomes "a.tar (1).gz".
        val dot = name.lastIndexOf('.')
        val base = if (dot > 0) name.substring(0, dot) else name
        val ext = if (dot > 0) name.substring(dot) else ""
        var n = 1
        while (true) {
            val candidate = File(dir, "$base ($n)$ext")
            if (!candidate.exists()) return candidate
            n++
        }
    }
}

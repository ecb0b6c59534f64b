/*
 * Scans the whole shared-storage tree on every call and keeps files whose lower-cased extension
 * belongs to one FileType. It narrows the result to the requested type when that is not ALL, sorts
 * by modification time, and builds a TransferItem for each file. Each item gets a path-based id
 * and a MIME type looked up from the extension.
 */
package com.zenvezo.phoneclone.data.source

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import com.zenvezo.phoneclone.domain.model.DataCategory
import com.zenvezo.phoneclone.domain.model.TransferItem
import java.io.File

/**
 * Walks shared storage for documents, audio, PDFs and archives, skipping hidden folders and
 * Android/. Ids come from the absolute path so they stay the same across scans.
 */
class FileSystemDataSource(private val context: Context) {

    /**
     * ALL has no extensions, so typeOf never returns it; it only means "no filter". If an
     * extension were listed under two types, the first in declaration order would take it.
     */
    enum class FileType(val label: String, val extensions: Set<String>) {
        ALL("全部", emptySet()),
        DOCUMENT("文档", setOf("txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "csv", "rtf", "md", "wps", "odt", "ods", "odp")),
        AUDIO("音频", setOf("mp3", "wav", "aac", "flac", "m4a", "ogg", "amr", "wma", "opus")),
        PDF("PDF", setOf("pdf")),
        ARCHIVE("压缩包", setOf("zip", "rar", "7z", "tar", "gz", "tgz", "bz2", "xz"))
    }

    /** Matching files, most recently modified first; [fileType] ALL keeps every known kind. */
    fun queryFiles(fileType: FileType = FileType.ALL): List<TransferItem> {
        val root = Environment.getExternalStorageDirectory() ?: return emptyList()
        if (!root.isDirectory) return emptyList()
        // Returning false from onEnter prunes a directory and its whole subtree. The root itself
        // is always entered. Only the top-level Android folder is excluded, so a nested folder
        // named Android is still walked.
        return root.walkTopDown()
            .onEnter { dir -> dir == root || !(dir.name.startsWith(".") || (dir.parentFile == root && dir.name == "Android")) }
            .filter { it.isFile && !it.name.startsWith(".") }
            .mapNotNull { file ->
                val ext = file.extension.lowercase()
                val type = typeOf(ext) ?: return@mapNotNull null
                if (fileType != FileType.ALL && type != fileType) return@mapNotNull null
                // The modification time is read once per file and carried in the pair, so sorting
                // does not query the file again.
                file to file.lastModified()
            }
            .sortedByDescending { it.second }
            .map { (file, _) -> toItem(file) }
            .toList()
    }

    private fun typeOf(ext: String): FileType? =
        FileType.entries.firstOrNull { it != FileType.ALL && ext in it.extensions }

    private fun toItem(file: File): TransferItem {
        val ext = file.extension.lowercase()
        // Every file gets the same relativePath, so the folder a file came from is not kept. An
        // extension without a known MIME type falls back to application/octet-stream.
        return TransferItem(
            id = "file_${file.absolutePath}",
            category = DataCategory.FILE,
            name = file.name,
            uri = Uri.fromFile(file),
            relativePath = "files/",
            sizeBytes = file.length(),
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: "application/octet-stream"
        )
    }
}

/*
 * Checks the data sources handed out by ServiceLocator against in-memory content, package and
 * file-system state: MediaStore images and videos, contacts with their first phone, installed user
 * apps with their APK, and files on external storage. TableProvider keeps its rows in a companion
 * map keyed by URI string, so every registered instance reads the same tables; @Before empties
 * that map for each test. contact() builds a contacts row and also appends the matching phone row
 * to that map. waitUntil is also used by other test classes to pump the main looper while
 * background work finishes.
 */
package com.zenvezo.phoneclone.data.source

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import android.provider.MediaStore
import com.zenvezo.phoneclone.data.source.FileSystemDataSource.FileType
import com.zenvezo.phoneclone.di.ServiceLocator
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A provider standing for MediaStore / the contacts: rows per URI, "col = ?" selections, requested columns. */
class TableProvider : ContentProvider() {
    companion object {
        /**
         * Static and shared by every provider instance and every test; put replaces any earlier
         * rows stored under the same URI.
         */
        val rows = mutableMapOf<String, List<Map<String, Any?>>>()
        fun put(uri: Uri, vararg r: Map<String, Any?>) {
            // Registers a provider instance for the URI's authority, so queries on that authority
            // reach this class.
            Robolectric.setupContentProvider(TableProvider::class.java, uri.authority)
            rows[uri.toString()] = r.toList()
        }
    }
    override fun onCreate() = true
    /**
     * The cursor has exactly the requested columns, so a null projection throws. A selection is
     * understood only as "col = ?": the text before " =" names the column, and its value is
     * compared as a string to the first argument. For example, "contact_id = ?" with ["1"] keeps a
     * row whose contact_id is 1L. A missing requested column yields null in that cell.
     */
    override fun query(uri: Uri, p: Array<String>?, sel: String?, args: Array<String>?, sort: String?) = MatrixCursor(p).apply {
        rows[uri.toString()].orEmpty().filter { sel == null || it[sel.substringBefore(" =")].toString() == args!![0] }
            .forEach { r -> addRow(p!!.map { r[it] }) }
    }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

fun contact(id: Long, name: String, phone: String?): Map<String, Any?> {
    // Phone.CONTENT_URI shares the contacts authority, so the provider registered for
    // Contacts.CONTENT_URI also serves these rows; merge appends to rows already stored for
    // earlier contacts.
    if (phone != null) TableProvider.rows.merge(Phone.CONTENT_URI.toString(), listOf(mapOf(Phone.CONTACT_ID to id, Phone.NUMBER to phone)), List<Map<String, Any?>>::plus)
    return mapOf(Contacts._ID to id, Contacts.DISPLAY_NAME to name, Contacts.LOOKUP_KEY to "lk$id", Contacts.HAS_PHONE_NUMBER to if (phone == null) 0 else 1)
}

/** Runs the main looper (advancing its clock for frames) until [done] holds, for at most 20 s. */
fun waitUntil(done: () -> Boolean) {
    // Wall-clock limit of 20 s. Each round advances the looper's clock by 20 ms so delayed tasks
    // run, then sleeps so background threads can progress.
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(10)
    }
}

@RunWith(RobolectricTestRunner::class)
class DataSourcesTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The row map is static, so without this one test's tables would leak into the next.
     */
    @Before fun clear() = TableProvider.rows.clear()

    @Test fun mediaStoreImagesAndVideosWithDuration() {
        val img = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val vid = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        TableProvider.put(img, mapOf("_id" to 7L, "_display_name" to "a.jpg", "_size" to 2048L, "mime_type" to "image/jpeg"),
            mapOf("_id" to 8L))
        TableProvider.put(vid, mapOf("_id" to 3L, "_display_name" to "v.mp4", "_size" to 9L, "mime_type" to "video/mp4", "duration" to 65_000L))
        val media = ServiceLocator.mediaDataSource
        assertEquals(listOf("image_7|a.jpg|2048|image/jpeg|${ContentUris.withAppendedId(img, 7)}", "image_8|image_8|0|image/*|$img/8"),
            media.queryImages().map { "${it.id}|${it.name}|${it.sizeBytes}|${it.mimeType}|${it.uri}" })
        // Each video is paired with its duration column in milliseconds.
        assertEquals(listOf("video_3" to 65_000L), media.queryVideosWithDuration().map { it.first.id to it.second })
        assertEquals("$vid/3", media.queryVideos().single().uri.toString())
    }

    @Test fun contactsWithFirstPhone() {
        // The third row has no LOOKUP_KEY and is absent from the result; Bob has no phone, so his
        // second value is null.
        TableProvider.put(Contacts.CONTENT_URI, contact(1, "Amy", "13800000001"), contact(2, "Bob", null),
            mapOf(Contacts._ID to 3L, Contacts.DISPLAY_NAME to "NoKey", Contacts.HAS_PHONE_NUMBER to 0))
        val found = ServiceLocator.contactDataSource.queryContactsWithPhone()
        assertEquals(listOf("Amy" to "13800000001", "Bob" to null), found.map { it.first.name to it.second })
        // The item's URI is the vCard URI for the lookup key, and its type is text/vcard.
        assertEquals(Uri.withAppendedPath(Contacts.CONTENT_VCARD_URI, "lk1"), found[0].first.uri)
        assertEquals("text/vcard", found[0].first.mimeType)
    }

    @Test fun installedUserAppsWithTheirApk() {
        val apk = File(app.filesDir, "notes.apk")
        // A one-entry zip is enough for a real file on disk whose length is the expected size.
        ZipOutputStream(apk.outputStream()).use { it.putNextEntry(ZipEntry("AndroidManifest.xml")); it.write(ByteArray(64)) }
        fun install(pkg: String, dir: String, flags: Int) = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg; versionName = "2.1"
            applicationInfo = ApplicationInfo().apply { packageName = pkg; sourceDir = dir; this.flags = flags; nonLocalizedLabel = pkg.substringAfterLast('.') }
        })
        // Of the three packages only this one qualifies: the next has FLAG_SYSTEM, and the last
        // points at an APK that was never written.
        install("com.example.notes", apk.path, 0)
        install("com.example.system", apk.path, ApplicationInfo.FLAG_SYSTEM)
        install("com.example.gone", File(app.filesDir, "gone.apk").path, 0)
        // Filtering to com.example keeps other installed packages out of the comparison.
        val apps = ServiceLocator.packageDataSource.queryAppsWithMeta().filter { it.third.startsWith("com.example") }
        assertEquals(listOf("notes.apk|2.1|com.example.notes|${apk.length()}"), apps.map { "${it.first.name}|${it.second}|${it.third}|${it.first.sizeBytes}" })
        // A rescan gives the same item, id included: the detail page restores a choice by id.
        assertEquals(apps.single().first, runBlocking { ServiceLocator.appRepository.scanApps() }.single { it.name == "notes.apk" })
    }

    @Test fun filesOnStorageByType() {
        val root = Environment.getExternalStorageDirectory()
        listOf("c.pdf", "Music/b.mp3", "DCIM/a.txt", "d.zip", "Sub/Android/h.md", ".hidden/e.txt", "Android/f.txt", "x.bin", "Docs/.g.txt")
            .forEachIndexed { i, n -> File(root, n).apply { parentFile!!.mkdirs(); writeText("x".repeat(i + 1)); setLastModified(1_000_000L * (20 - i)) } }
        val files = ServiceLocator.fileSystemDataSource
        assertEquals(listOf("c.pdf", "b.mp3", "a.txt", "d.zip", "h.md"), files.queryFiles().map { it.name })
        val audio = files.queryFiles(FileType.AUDIO).single()
        // b.mp3 is index 1, so it holds 2 bytes; its id is "file_" plus its absolute path.
        assertEquals(listOf("b.mp3", "file_${File(root, "Music/b.mp3").absolutePath}", "2"), listOf(audio.name, audio.id, "${audio.sizeBytes}"))
        assertEquals(listOf("c.pdf"), files.queryFiles(FileType.PDF).map { it.name })
    }
}

/*
 * Runs SenderEngine and ReceiverEngine against each other over loopback sockets, or runs one
 * engine against a test-driven PacketWriter and PacketReader peer. It judges each run by the final
 * TransferState, the item lists, the saved files, the contact inserts and the lists of received
 * APKs. Engines are launched in the shared IO scope. Every socket and connection manager goes into
 * open for tearDown. The Contacts provider's static list records each insert. ShadowStatFs sets
 * the free space the receiver sees. until polls with the main looper idled, and ended waits until
 * every given engine has reached a terminal state.
 */
package com.zenvezo.phoneclone.transfer

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import com.google.gson.Gson
import com.zenvezo.phoneclone.api.PhoneCloneCore
import com.zenvezo.phoneclone.core.extensions.getDeviceInfo
import com.zenvezo.phoneclone.di.ServiceLocator
import com.zenvezo.phoneclone.domain.model.DataCategory
import com.zenvezo.phoneclone.domain.model.TransferItem
import com.zenvezo.phoneclone.domain.model.TransferItemStatus.COMPLETED
import com.zenvezo.phoneclone.domain.model.TransferItemStatus.FAILED
import com.zenvezo.phoneclone.domain.model.TransferItemStatus.PENDING
import com.zenvezo.phoneclone.transfer.connection.ConnectionManager
import com.zenvezo.phoneclone.transfer.engine.ReceiverEngine
import com.zenvezo.phoneclone.transfer.engine.SenderEngine
import com.zenvezo.phoneclone.transfer.engine.TransferState
import com.zenvezo.phoneclone.transfer.protocol.ChecksumException
import com.zenvezo.phoneclone.transfer.protocol.MessageType
import com.zenvezo.phoneclone.transfer.protocol.PacketReader
import com.zenvezo.phoneclone.transfer.protocol.PacketWriter
import com.zenvezo.phoneclone.transfer.protocol.ProtocolException
import com.zenvezo.phoneclone.transfer.service.TransferService
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.EOFException
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowStatFs

/**
 * The packet protocol between SenderEngine and ReceiverEngine over loopback TCP, the
 * same through TransferService started by PhoneCloneCore, and the protocol's error paths.
 */
@RunWith(RobolectricTestRunner::class)
class TransferTest {

    /** Stands for the device's contacts provider; records every insert of an import. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * Records the table name from the URI's last segment with the values; the returned id is
         * the running count, so ids are distinct and start at 1.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            rows += uri.lastPathSegment!! to values!!
            return ContentUris.withAppendedId(uri, rows.size.toLong())
        }
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
        override fun getType(uri: Uri): String? = null
        /**
         * Copy-on-write because inserts come from engine threads while the test thread reads.
         */
        companion object { val rows = CopyOnWriteArrayList<Pair<String, ContentValues>>() }
    }

    private val ctx: Application = RuntimeEnvironment.getApplication()
    private val gson = Gson()
    /**
     * SupervisorJob keeps one failing engine from cancelling the other; IO suits engines that
     * block on socket reads.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val open = mutableListOf<Closeable>()
    /**
     * Two vCards, version 3.0 with N and a cell TEL and version 2.1 with only FN and a home TEL,
     * so the import must handle both; the tests expect two names and two numbers.
     */
    private val vcf = "BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Ann Lee\r\nN:Lee;Ann;;;\r\nTEL;TYPE=CELL:13800000001\r\n" +
        "END:VCARD\r\nBEGIN:VCARD\r\nVERSION:2.1\r\nFN:Bo Wu\r\nTEL;HOME:010-555\r\nEND:VCARD\r\n"
    /**
     * A zip with a single entry of seeded random bytes, so every run gets the same APK bytes to
     * compare.
     */
    private val apk = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { it.putNextEntry(ZipEntry("AndroidManifest.xml")); it.write(Random(9).nextBytes(2048)) }
    }.toByteArray()

    @Before
    fun setUp() {
        // A million blocks are total, free and available at "/", so space checks pass; the
        // rejection test lowers this.
        ShadowStatFs.registerStats("/", 1_000_000, 1_000_000, 1_000_000)
        Contacts.rows.clear()
        // Registered under ContactsContract.AUTHORITY, so contact inserts made during an import
        // land in rows.
        Robolectric.buildContentProvider(Contacts::class.java).create(ContactsContract.AUTHORITY)
    }

    @After
    fun tearDown() {
        open.forEach { runCatching { it.close() } }
        // Cancelling the scope stops any engine still running after a failed test.
        scope.cancel()
    }

    /**
     * Idles the main looper on each round so posted work runs, returns the first non-null value,
     * and fails after 20 s.
     */
    private fun <T : Any> until(what: String, f: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            ShadowLooper.idleMainLooper()
            f()?.let { return it }
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    private fun ended(vararg states: () -> TransferState) = until("engines to end") {
        // A list of the states in argument order once all are Completed, Failed or Cancelled;
        // otherwise null, so until keeps polling.
        states.map { it() }.takeIf { all -> all.all { it is TransferState.Completed || it is TransferState.Failed || it is TransferState.Cancelled } }
    }

    private fun item(cat: DataCategory, name: String, bytes: ByteArray, mime: String, dir: String = "") =
        File(ctx.cacheDir, "src/${cat.name}/${name.substringAfterLast('/')}").let { f ->
            f.parentFile!!.mkdirs(); f.writeBytes(bytes)
            TransferItem(name, cat, name, Uri.fromFile(f), dir, bytes.size.toLong(), mime)
        }

    /**
     * One item per category with fixed seeds; the image and video span several hundred kilobytes
     * or more, so several chunks move.
     */
    private fun items() = listOf(
        item(DataCategory.IMAGE, "photo.jpg", Random(1).nextBytes(700_000), "image/jpeg", "Camera"),
        item(DataCategory.VIDEO, "clip.mp4", Random(2).nextBytes(1_200_000), "video/mp4"),
        item(DataCategory.FILE, "notes.pdf", Random(3).nextBytes(3000), "application/pdf"),
        item(DataCategory.CONTACT, "contacts.vcf", vcf.toByteArray(), "text/x-vcard"),
        item(DataCategory.APP, "app.apk", apk, "application/vnd.android.package-archive")
    )

    /** The receiver's ConnectionManager listens, the sender's connects with the QR content. */
    private fun connect(receiverCm: ConnectionManager, senderCm: ConnectionManager): Pair<Socket, Socket> = runBlocking {
        // The QR content is all the sender gets; accepting runs asynchronously while the sender
        // retries, since a failed connect becomes null for until.
        val qr = receiverCm.prepareReceiver("127.0.0.1")
        open += Closeable { receiverCm.disconnect() }
        val accepted = scope.async { receiverCm.acceptConnection() }
        val sender = until("the receiver to listen") { runCatching { runBlocking { senderCm.connectAsSender(qr) } }.getOrNull() }
        (accepted.await() to sender).also { open += it.first; open += it.second }
    }

    private fun socketPair(): Pair<Socket, Socket> =
        ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { server ->
            val client = Socket("127.0.0.1", server.localPort)
            (server.accept() to client).also { open += it.first; open += it.second; client.soTimeout = 20_000 }
        }

    /** A ReceiverEngine past HELLO and [manifest], with the writer and reader of a hand-driven sender. */
    private fun receiverReady(manifest: String): Triple<ReceiverEngine, PacketWriter, PacketReader> {
        val (a, b) = socketPair()
        val receiver = ReceiverEngine(ctx, a, "t")
        scope.launch { receiver.start() }
        val w = PacketWriter(b.getOutputStream())
        val rd = PacketReader(b.getInputStream())
        // The handshake order is HELLO with the matching token answered by WELCOME, then the
        // manifest answered by READY.
        w.writeHello(hello("t"))
        assertEquals(MessageType.WELCOME, rd.next())
        w.writeManifest(manifest)
        assertEquals(MessageType.READY, rd.next())
        return Triple(receiver, w, rd)
    }

    /**
     * Lowercase hex of the MD5, the form DATA_END carries.
     */
    private fun md5Hex(b: ByteArray) = MessageDigest.getInstance("MD5").digest(b).joinToString("") { "%02x".format(it) }
    private fun PacketReader.next(): MessageType = readPacket().header.messageType
    private fun hello(token: String) = gson.toJson(SenderEngine.HandshakePayload(token, ctx.getDeviceInfo()))
    /**
     * The two folders where received files may land: public Downloads, and phoneclone_received
     * under the app's Downloads folder or filesDir. Tests scan both for leftovers.
     */
    private fun downloads() = listOfNotNull(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
        File(ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: ctx.filesDir, "phoneclone_received")
    )

    @Test
    fun wholeTransferBetweenEnginesJoinedByConnectionManager() {
        val receiverCm = ConnectionManager(ctx)
        val senderCm = ConnectionManager(ctx)
        val (rs, ss) = connect(receiverCm, senderCm)
        // After connecting, both managers hold the same session token, and each engine gets it.
        assertEquals(receiverCm.sessionToken, senderCm.sessionToken)
        val items = items()
        val receiver = ReceiverEngine(ctx, rs, receiverCm.sessionToken!!)
        val sender = SenderEngine(ctx, ss, items, senderCm.sessionToken!!)
        scope.launch { receiver.start() }
        scope.launch { sender.start() }
        val (r, s) = ended({ receiver.state.value }, { sender.state.value })

        val sent = (s as TransferState.Completed).summary
        val got = (r as TransferState.Completed).summary
        assertEquals(5, sent.completedItems)
        assertEquals(0, sent.failedItems)
        // Both sides report the same summary once the timing fields, which differ per side, are
        // zeroed.
        assertEquals(sent.copy(totalTimeMs = 0, averageSpeedBytesPerSec = 0), got.copy(totalTimeMs = 0, averageSpeedBytesPerSec = 0))
        // Every byte of all five items is counted once.
        assertEquals(items.sumOf { it.sizeBytes }, got.transferredBytes)
        assertEquals(Build.MODEL, sender.remoteDeviceName)

        val received = receiver.transferItems.value
        assertEquals(items.map { it.name }, received.map { it.name })
        for ((mine, theirs) in items.zip(received)) {
            assertEquals(COMPLETED, theirs.status)
            // Received items keep the sent order, and each saved file matches its source byte for
            // byte.
            assertArrayEquals(mine.name, File(mine.uri.path!!).readBytes(), File(theirs.uri.path!!).readBytes())
        }
        // The photo's relative path "Camera" becomes its parent folder.
        assertEquals("Camera", File(received[0].uri.path!!).parentFile!!.name)
        assertTrue(sender.transferItems.value.all { it.status == COMPLETED })

        // Both vCards are imported, which the two raw_contacts inserts below confirm.
        assertEquals(2 to 0, receiver.getContactImportStats())
        assertEquals(2, Contacts.rows.count { it.first == "raw_contacts" })
        val data = Contacts.rows.filter { it.first == "data" }.map { it.second }
        // Data rows are split by MIMETYPE into name rows and phone rows, each in vCard order.
        assertEquals(listOf("Ann Lee", "Bo Wu"), data.filter { it.getAsString(ContactsContract.Data.MIMETYPE) == StructuredName.CONTENT_ITEM_TYPE }
            .map { it.getAsString(StructuredName.DISPLAY_NAME) })
        assertEquals(listOf("13800000001", "010-555"), data.filter { it.getAsString(ContactsContract.Data.MIMETYPE) == Phone.CONTENT_ITEM_TYPE }
            .map { it.getAsString(Phone.NUMBER) })

        assertEquals(listOf(apk.toList()), receiver.receivedApkFiles.map { it.readBytes().toList() })
    }

    @Test
    fun transferServiceStartedByPhoneCloneCoreSavesHistory() {
        // Initialised first; the history store is emptied so only this run's records are counted.
        PhoneCloneCore.init(ctx)
        ServiceLocator.transferHistoryStore.clear()
        val receiverCm = PhoneCloneCore.createConnectionManager(ctx)
        val senderCm = PhoneCloneCore.createConnectionManager(ctx)
        val (rs, ss) = connect(receiverCm, senderCm)
        val items = items()
        // Takes the latest service intent and runs TransferService with it, so it must be called
        // right after the matching start call: receiver first, then sender.
        fun started() = Robolectric.buildService(TransferService::class.java, shadowOf(ctx).nextStartedService)
            .create().startCommand(0, 1).get()
        PhoneCloneCore.startReceiver(ctx, receiverCm, rs, receiverCm.sessionToken!!)
        val receiver = started()
        PhoneCloneCore.startSender(ctx, senderCm, ss, items, senderCm.sessionToken!!)
        val sender = started()
        val (r, s) = ended({ receiver.state.value }, { sender.state.value })
        assertTrue("$r / $s", r is TransferState.Completed && s is TransferState.Completed)

        // The holders carry the service's results out; getAndClear also empties the import counts.
        assertEquals(listOf(apk.toList()), ReceivedApkHolder.get().map { it.readBytes().toList() })
        assertEquals(2 to 0, ContactImportResultHolder.getAndClear())
        assertEquals(2, Contacts.rows.count { it.first == "raw_contacts" })
        val records = ServiceLocator.transferHistoryStore.getAll()
        // One history record per side.
        assertEquals(setOf(true, false), records.map { it.isSender }.toSet())
        for (rec in records) {
            assertEquals(Build.MODEL, rec.deviceName)
            assertEquals(listOf(5, 5, 0), listOf(rec.totalItems, rec.completedItems, rec.failedItems))
            assertEquals(items.sumOf { it.sizeBytes }, rec.transferredBytes)
            assertEquals(items.map { it.name }, rec.previewItems.map { it.name })
            // The breakdown has a key for every DataCategory entry.
            assertEquals(DataCategory.entries.map { it.name }.toSet(), rec.categoryBreakdown.keys)
        }
        // The receiver's preview items point at the saved local files.
        assertTrue(records.single { !it.isSender }.previewItems.all { it.uri.startsWith("file:") })
        // Notification 1001 must show the expected completion text.
        val notification = shadowOf(ctx.getSystemService(NotificationManager::class.java)).getNotification(1001)
        assertEquals("传输完成", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The services released their connection managers.
        assertNull(receiverCm.sessionToken)
        assertNull(senderCm.sessionToken)
    }

    @Test
    fun wrongTokenAndShortStorageAreRejected() {
        val items = items()
        // The receiver checks the sender's token.
        var (a, b) = socketPair()
        val r1 = ReceiverEngine(ctx, a, "token-A")
        val s1 = SenderEngine(ctx, b, items, "token-B")
        scope.launch { r1.start() }
        scope.launch { s1.start() }
        // Both sides end with the same token failure reason.
        assertEquals(List(2) { TransferState.Failed("连接令牌校验失败") }, ended({ r1.state.value }, { s1.state.value }))

        // The sender checks the token the receiver echoes.
        socketPair().let { a = it.first; b = it.second }
        val s2 = SenderEngine(ctx, a, items, "token-A")
        scope.launch { s2.start() }
        val peer = PacketReader(b.getInputStream())
        assertEquals(MessageType.HELLO, peer.next())
        // A WELCOME carrying a different token makes the sender fail on its own check.
        PacketWriter(b.getOutputStream()).writeWelcome("""{"token":"token-X"}""")
        assertEquals(TransferState.Failed("连接令牌校验失败"), ended({ s2.state.value })[0])

        // 4096 bytes free: the manifest is answered by REJECT and no file moves.
        ShadowStatFs.registerStats("/", 1_000_000, 1, 1)
        socketPair().let { a = it.first; b = it.second }
        val r3 = ReceiverEngine(ctx, a, "t")
        val s3 = SenderEngine(ctx, b, items, "t")
        scope.launch { r3.start() }
        scope.launch { s3.start() }
        val (rr, sr) = ended({ r3.state.value }, { s3.state.value })
        assertEquals(TransferState.Failed("接收方存储空间不足"), rr)
        // The sender's reason begins with the storage prefix; the rest of the text is not checked.
        assertTrue("$sr", (sr as TransferState.Failed).reason.startsWith("存储空间不足"))
        assertTrue(r3.transferItems.value.isEmpty())
        // Nothing was sent, so the receiver made no items and the sender's items stay PENDING.
        assertTrue(s3.transferItems.value.all { it.status == PENDING })
    }

    @Test
    fun checksumMismatchIsNackedAndRetried() {
        // Receiver side: a wrong file MD5 gets FILE_NACK and the partial file is removed; the resent
        // file is acknowledged and counted once.
        val body = Random(5).nextBytes(1000)
        val meta = """{"id":"f1","name":"data.bin","category":"FILE","relativePath":"","sizeBytes":1000,"mimeType":"application/octet-stream"}"""
        val (receiver, w, rd) = receiverReady("[$meta]")
        w.writeDataStart(meta)
        w.writeDataChunk(body)
        // Thirty-two zeros form valid MD5 hex that cannot match this body.
        w.writeDataEnd("0".repeat(32))
        val nack = rd.readPacket()
        assertEquals(MessageType.FILE_NACK, nack.header.messageType)
        // The NACK's header extension carries the reason text.
        assertTrue(nack.headerExtensionString!!.contains("Checksum mismatch"))
        w.writeDataStart(meta)
        w.writeDataChunk(body)
        w.writeDataEnd(md5Hex(body))
        assertEquals(MessageType.FILE_ACK, rd.next())
        w.writeTransferComplete()
        assertEquals(MessageType.SUMMARY_ACK, rd.next())
        val summary = (ended({ receiver.state.value })[0] as TransferState.Completed).summary
        // The file was sent twice but is counted as one completed item of 1000 bytes.
        assertEquals(listOf(1, 1, 0), listOf(summary.totalItems, summary.completedItems, summary.failedItems))
        assertEquals(1000L, summary.transferredBytes)
        val saved = File(receiver.transferItems.value.single().uri.path!!)
        assertArrayEquals(body, saved.readBytes())
        // The retry left a single file with the data prefix in the folder.
        assertEquals(listOf("data.bin"), saved.parentFile!!.list()!!.filter { it.startsWith("data") })

        // Sender side: a NACKed file is resent; after three NACKs it is marked failed and the
        // transfer moves on.
        val (c, d) = socketPair()
        val items = items().take(2)
        val sender = SenderEngine(ctx, c, items, "t")
        scope.launch { sender.start() }
        val pw = PacketWriter(d.getOutputStream())
        val pr = PacketReader(d.getInputStream())
        assertEquals(MessageType.HELLO, pr.next())
        pw.writeWelcome(gson.toJson(ReceiverEngine.HandshakePayload("t", ctx.getDeviceInfo())))
        assertEquals(MessageType.MANIFEST, pr.next())
        pw.writeReady()
        // One reply per DATA_END in order. The photo is NACKed, then ACKed, after 2 starts. The
        // clip is NACKed three times and fails after 3 starts, for 5 starts in all.
        val acks = ArrayDeque(listOf(false, true, false, false, false))
        var starts = 0
        // Chunks and other packets need no reply, so they are skipped.
        loop@ while (true) when (pr.next()) {
            MessageType.DATA_START -> starts++
            MessageType.DATA_END -> if (acks.removeFirst()) pw.writeFileAck("x") else pw.writeFileNack("x", "bad")
            MessageType.TRANSFER_COMPLETE -> { pw.writeSummaryAck(); break@loop }
            else -> Unit
        }
        assertEquals(5, starts)
        val sent = (ended({ sender.state.value })[0] as TransferState.Completed).summary
        assertEquals(listOf(2, 1, 1), listOf(sent.totalItems, sent.completedItems, sent.failedItems))
        assertEquals(listOf(COMPLETED, FAILED), sender.transferItems.value.map { it.status })
    }

    @Test
    fun manifestListingManyFilesArrives() {
        // 600 files make a manifest longer than the 65535 bytes a header extension can hold.
        val many = (1..600).map {
            """{"id":"f$it","name":"IMG_20240101_${"%06d".format(it)}_holiday.jpg","category":"IMAGE","relativePath":"Camera","sizeBytes":2000000,"mimeType":"image/jpeg"}"""
        }
        // TRANSFER_COMPLETE follows the manifest at once, so the items are only listed, never
        // sent.
        val (receiver, w, rd) = receiverReady(many.joinToString(",", "[", "]"))
        w.writeTransferComplete()
        assertEquals(MessageType.SUMMARY_ACK, rd.next())
        val summary = (ended({ receiver.state.value })[0] as TransferState.Completed).summary
        // 600 × 2,000,000 gives 1.2 GB, which fits in the 1,000,000 blocks of 4096 bytes
        // registered in setUp.
        assertEquals(600 to 1_200_000_000L, summary.totalItems to summary.totalBytes)
        // Items keep the manifest's order.
        assertEquals((1..600).map { "f$it" }, receiver.transferItems.value.map { it.id })
    }

    @Test
    fun filesTheSenderGivesUpMidwayOweNoReply() {
        // The sender's read of g1 fails partway, so it starts g1 again; g2 is cut short by the end
        // of the transfer.
        val body = Random(6).nextBytes(1000)
        fun meta(id: String) = """{"id":"$id","name":"given_up_$id.bin","category":"FILE","relativePath":"","sizeBytes":1000,"mimeType":"application/octet-stream"}"""
        val (receiver, w, rd) = receiverReady("[${meta("g1")},${meta("g2")}]")
        w.writeDataStart(meta("g1"))
        w.writeDataChunk(body, 0, 400)
        // g1 restarts after 400 bytes; the receiver must drop the partial data and take the full
        // body.
        w.writeDataStart(meta("g1"))
        w.writeDataChunk(body)
        w.writeDataEnd(md5Hex(body))
        assertEquals(MessageType.FILE_ACK, rd.next())
        w.writeDataStart(meta("g2"))
        w.writeDataChunk(body, 0, 400)
        // g2 is unfinished when the transfer ends. The next packet read is SUMMARY_ACK, so no
        // FILE_NACK was sent for the abandoned g1 start or for g2.
        w.writeTransferComplete()
        assertEquals(MessageType.SUMMARY_ACK, rd.next())
        val summary = (ended({ receiver.state.value })[0] as TransferState.Completed).summary
        assertEquals(listOf(2, 1, 1), listOf(summary.totalItems, summary.completedItems, summary.failedItems))
        assertEquals(listOf(COMPLETED, FAILED), receiver.transferItems.value.map { it.status })
        assertArrayEquals(body, File(receiver.transferItems.value[0].uri.path!!).readBytes())
        // Only g1 is left on disk; g2's partial file was removed.
        assertEquals(listOf("given_up_g1.bin"), downloads().flatMap { it.list()?.toList().orEmpty() }.filter { it.startsWith("given_up") })
    }

    @Test
    fun malformedPacketsAreRefused() {
        // A valid packet: one DATA_CHUNK with a three-byte payload.
        val good = ByteArrayOutputStream().also { PacketWriter(it).writeDataChunk(byteArrayOf(1, 2, 3)) }.toByteArray()
        fun read(bytes: ByteArray) = runCatching { PacketReader(ByteArrayInputStream(bytes)).readPacket() }
        assertArrayEquals(byteArrayOf(1, 2, 3), read(good).getOrThrow().payload)
        // Each entry corrupts the field named by its key; byte 12 is in the payload, so only the
        // checksum can catch it.
        val broken = mapOf<String, (ByteArray) -> Unit>(
            "magic" to { it[0] = 0 },
            "version" to { it[4] = 2 },
            "type" to { it[5] = 0x7F },
            "length" to { it[6] = 0x7F },
            "payload" to { it[12] = 9 }
        )
        for ((what, change) in broken) {
            val e = read(good.copyOf().also(change)).exceptionOrNull()
            assertTrue("$what: $e", if (what == "payload") e is ChecksumException else e is ProtocolException)
        }
        // Dropping the last byte leaves the payload short, which ends as EOFException.
        assertTrue(read(good.copyOf(good.size - 1)).exceptionOrNull() is EOFException)

        // A peer that does not speak the protocol fails the receiver's session.
        val (a, b) = socketPair()
        val receiver = ReceiverEngine(ctx, a, "t")
        scope.launch { receiver.start() }
        // The first bytes of an HTTP request are read as a packet header and fail the magic check,
        // whose value appears in the reason.
        b.getOutputStream().write("GET / HTTP/1.1\r\n\r\n".toByteArray())
        assertEquals(TransferState.Failed("Invalid magic number: 0x47455420"), ended({ receiver.state.value })[0])
    }

    @Test
    fun cancelOnEitherSideEndsBothWithoutPartialFile() {
        for (receiverCancels in listOf(false, true)) {
            val (a, b) = socketPair()
            // Four megabytes, so the cancel lands while chunks are still moving.
            val big = item(DataCategory.FILE, "big.bin", Random(7).nextBytes(4_000_000), "application/octet-stream")
            val receiver = ReceiverEngine(ctx, a, "t")
            val sender = SenderEngine(ctx, b, listOf(big), "t")
            // The user cancels once the first chunk has moved.
            val progress = if (receiverCancels) receiver.progress else sender.progress
            // Started undispatched so the collector is subscribed before the engines start and
            // does not miss the first progress value.
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                progress.collect { if (receiverCancels) receiver.cancel() else sender.cancel() }
            }
            scope.launch { receiver.start() }
            scope.launch { sender.start() }
            val (r, s) = ended({ receiver.state.value }, { sender.state.value })
            assertEquals(TransferState.Cancelled, r)
            // The sender reads CANCEL only as a file's reply, so a receiver's cancel reaches it as
            // the closed connection.
            assertTrue("$s", if (receiverCancels) s is TransferState.Failed else s == TransferState.Cancelled)
            // Neither folder keeps a partial big file.
            assertEquals(emptyList<String>(), downloads().flatMap { it.list()?.toList().orEmpty() }.filter { it.startsWith("big") })
        }
    }

    @Test
    fun namesPointingOutsideTheirFolderAreRefused() {
        // One case puts the traversal in the name and one in the relative path; each expects its
        // own exact reason.
        val cases = listOf(
            item(DataCategory.FILE, "../escape.bin", Random(8).nextBytes(100), "application/octet-stream") to "Invalid file name: ../escape.bin",
            item(DataCategory.FILE, "inside.bin", Random(8).nextBytes(100), "application/octet-stream", "../../outside") to "Invalid relative path: ../../outside"
        )
        for ((evil, reason) in cases) {
            val (a, b) = socketPair()
            val receiver = ReceiverEngine(ctx, a, "t")
            val sender = SenderEngine(ctx, b, listOf(evil), "t")
            scope.launch { receiver.start() }
            scope.launch { sender.start() }
            val (r, s) = ended({ receiver.state.value }, { sender.state.value })
            assertEquals(TransferState.Failed(reason), r)
            assertTrue("$s", s is TransferState.Failed)
        }
        // Nothing was written where either path would have escaped to.
        for (dir in downloads()) {
            assertFalse(File(dir.parentFile, "escape.bin").exists())
            assertFalse(File(dir, "../../outside").exists())
        }
    }
}

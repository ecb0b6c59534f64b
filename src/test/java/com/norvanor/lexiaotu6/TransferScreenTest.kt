/*
 * Runs real transfers between two ConnectionManager instances over loopback sockets and checks the
 * transfer, summary and per-category result screens. connect builds the socket pair. startSender
 * and startReceiver hand one side to PhoneCloneCore, then build the TransferService from the start
 * intent it queued. openScreen binds TransferActivity to that same service instance. The engines
 * work on other threads, so until drains the main looper and polls a condition for up to 20
 * seconds. awaitTexts compares the visible texts of a laid-out list. Each socket, service and
 * manager is recorded so that cleanUp can close them even after a failed assertion.
 */
package com.norvanor.lexiaotu6

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.ContactsContract
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.zenvezo.phoneclone.api.PhoneCloneCore
import com.zenvezo.phoneclone.core.utils.StorageUtils.formatFileSize
import com.zenvezo.phoneclone.domain.model.DataCategory
import com.zenvezo.phoneclone.domain.model.TransferItem
import com.zenvezo.phoneclone.domain.model.TransferItemStatus
import com.zenvezo.phoneclone.transfer.connection.ConnectionManager
import com.zenvezo.phoneclone.transfer.engine.SenderEngine
import com.zenvezo.phoneclone.transfer.engine.TransferState
import com.zenvezo.phoneclone.transfer.TransferTest
import com.zenvezo.phoneclone.transfer.service.TransferService
import java.io.File
import java.net.Socket
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast

/** Transfer screen over a real loopback transfer, then summary, category results and APK install. */
@RunWith(RobolectricTestRunner::class)
class TransferScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Filled by connect and startService; cleanUp closes sockets first, then destroys services,
     * then disconnects managers.
     */
    private val services = mutableListOf<ServiceController<TransferService>>()
    private val managers = mutableListOf<ConnectionManager>()
    private val sockets = mutableListOf<Socket>()

    @Before
    fun device() {
        // As on a phone: public folders (Download, ...) inside the shared storage root, with free space.
        // FileProvider keeps its roots for the whole process, and each Robolectric test has new folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Making the storage root the public directory puts Download at <root>/Download. The
        // FileProvider URI expected for app.apk depends on that. The registered stats give both
        // volumes 100000 free blocks.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        listOf(Environment.getExternalStorageDirectory(), Environment.getDataDirectory())
            .forEach { ShadowStatFs.registerStats(it, 100000, 100000, 100000) }
    }

    @After
    fun cleanUp() {
        // runCatching keeps one failed close or destroy from skipping the rest. The final idle
        // runs any callbacks posted by the shutdown.
        sockets.forEach { runCatching { it.close() } }
        services.forEach { runCatching { it.destroy() } }
        managers.forEach { it.disconnect() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun receiverScreenShowsGroupsThenSummaryOpensCategoryAndInstallsApk() {
        // Two vCards, the second without a TEL line; the import toast below is expected with the
        // arguments 2 and 0.
        val vcf = "BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Ann Lee\r\nTEL:1380\r\nEND:VCARD\r\nBEGIN:VCARD\r\nVERSION:3.0\r\nFN:Bo Wu\r\nEND:VCARD\r\n"
        // Images total 300000 + 700000 = 1000000 bytes. Adding the APK's 50000 gives the 1050000
        // that, plus the vCard length, is the summary's total.
        val items = listOf(item("a.jpg", 300_000, DataCategory.IMAGE), item("b.jpg", 700_000, DataCategory.IMAGE),
            item("c.vcf", vcf.length, DataCategory.CONTACT, vcf.toByteArray()), item("app.apk", 50_000, DataCategory.APP))
        // Registers the test contacts provider under the contacts authority so the received vCard
        // is imported there.
        Robolectric.buildContentProvider(TransferTest.Contacts::class.java).create(ContactsContract.AUTHORITY)
        connect()
        val receiver = startReceiver()
        // The other phone: its own engine (a service here would share this process's result holders).
        CompletableFuture.runAsync { runBlocking { SenderEngine(app, senderSocket, items, senderCm.sessionToken!!).start() } }
        val screen = openScreen(receiver, isSender = false)
        assertEquals("正在接收数据", screen.binding.tvTitle.text)

        // After the screen finishes, the list shows each category as a header and count, followed
        // by name, size and status rows for its items.
        until { screen.isFinishing }
        val row = { i: TransferItem -> listOf(i.name, formatFileSize(i.sizeBytes), "完成") }
        awaitTexts(listOf("照片", "2 项") + row(items[0]) + row(items[1]) + listOf("联系人", "1 项") + row(items[2]) +
            listOf("应用", "1 项") + row(items[3]), screen.binding.rvItems)
        assertEquals("100%", screen.binding.tvOverallPercent.text)
        shadowOf(Looper.getMainLooper()).idle()
        val imported = app.getString(R.string.transfer_screen_contacts_imported, 2, 0)
        // Exactly one toast is expected, and it is the contacts-import message.
        assertEquals(listOf(1, imported), listOf(ShadowToast.shownToastCount(), ShadowToast.getTextOfLatestToast()))

        val toSummary = shadowOf(screen).nextStartedActivity
        assertEquals(SummaryActivity::class.java.name, toSummary.component?.className)
        val summary = Robolectric.buildActivity(SummaryActivity::class.java, toSummary).setup().get()
        assertEquals(formatFileSize(1_050_000L + vcf.length), summary.binding.tvTotalSize.text)
        awaitTexts(listOf("照片", formatFileSize(1_000_000), "2/2", "联系人", formatFileSize(vcf.length.toLong()), "1/1",
            "应用", formatFileSize(50_000), "1/1"), summary.binding.rvSummary)

        // The third summary row is the apps category, after images and contacts.
        summary.binding.rvSummary.getChildAt(2).performClick()
        val toCategory = shadowOf(summary).nextStartedActivity
        assertEquals(TransferResultCategoryActivity::class.java.name, toCategory.component?.className)
        val results = Robolectric.buildActivity(TransferResultCategoryActivity::class.java, toCategory).setup().get()
        assertEquals("应用", results.binding.tvTitle.text)
        awaitTexts(listOf("app.apk", formatFileSize(50_000), "安装"), results.binding.rvItems)

        // Installs not allowed yet: the unknown-sources settings come first, the installer once allowed.
        val pm = shadowOf(app.packageManager)
        pm.setCanRequestPackageInstalls(false)
        results.binding.rvItems.getChildAt(0).findViewById<View>(R.id.btnInstall).performClick()
        // The settings intent targets this package, and no installer may start until that screen
        // returns.
        val settings = shadowOf(results).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.action)
        assertEquals(Uri.parse("package:" + app.packageName), settings.data)
        assertNull(shadowOf(results).nextStartedActivity)
        pm.setCanRequestPackageInstalls(true)
        // Returning from settings with installs now allowed starts the installer, with a
        // FileProvider URI under Download and a read grant.
        shadowOf(results).receiveResult(settings, android.app.Activity.RESULT_OK, null)
        val install = shadowOf(results).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals(Uri.parse("content://com.norvanor.lexiaotu6.fileprovider/external/Download/app.apk"), install.data)
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val received = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "app.apk")
        // The received APK in Download must match the sent file byte for byte.
        assertTrue(File(items[3].uri.path!!).readBytes().contentEquals(received.readBytes()))
    }

    @Test
    fun cancelStopsTheTransfer() {
        connect()
        // The sender is started before any receiver exists, so it stalls in the handshake; the
        // receiver is started only after the cancel click.
        val sender = startSender(listOf(item("a.bin", 1000, DataCategory.FILE)))
        val screen = openScreen(sender, isSender = true)
        // Cancel while the sender waits for the receiver's answer, before any file went out.
        until { sender.state.value == TransferState.Handshaking }
        screen.binding.btnCancel.performClick()
        val receiver = startReceiver()

        until { screen.isFinishing }
        // The test expects both sides to reach Cancelled, the service to stop itself, the single
        // item to be left incomplete, and no summary screen to open.
        assertEquals(TransferState.Cancelled, sender.state.value)
        until { receiver.state.value == TransferState.Cancelled }
        assertTrue(shadowOf(sender).isStoppedBySelf)
        assertTrue(sender.transferItems.value.single().status != TransferItemStatus.COMPLETED)
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun failureIsShown() {
        // A QR code from an earlier session carries a stale token; the receiver rejects it.
        connect(staleToken = true)
        val sender = startSender(listOf(item("x.txt", 1000, DataCategory.FILE)))
        startReceiver()
        val screen = openScreen(sender, isSender = true)
        // On failure, the screen shows the reason and relabels the cancel button as close. It
        // stays open until that button is clicked and then finishes without opening another
        // screen.
        until { screen.binding.tvStatus.visibility == View.VISIBLE }
        assertEquals("传输失败：连接令牌校验失败", screen.binding.tvStatus.text)
        assertTrue(sender.state.value is TransferState.Failed)
        assertEquals("关闭", screen.binding.btnCancel.text)
        assertTrue(!screen.isFinishing)
        screen.binding.btnCancel.performClick()
        assertTrue(screen.isFinishing)
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    /**
     * Writes the file under filesDir/src, by default as a repeating byte pattern 0 to 250. The
     * size argument is the reported size; for the vCard it is the string length, which matches its
     * byte count since the text is ASCII.
     */
    private fun item(name: String, size: Int, category: DataCategory, bytes: ByteArray = ByteArray(size) { (it % 251).toByte() }): TransferItem {
        val file = File(app.filesDir, "src/$name").apply { parentFile!!.mkdirs(); writeBytes(bytes) }
        return TransferItem(name, category, name, Uri.fromFile(file), "", size.toLong(), "application/octet-stream")
    }

    private lateinit var senderCm: ConnectionManager
    private lateinit var receiverCm: ConnectionManager
    private lateinit var senderSocket: Socket
    private lateinit var receiverSocket: Socket

    /** Receiver prepared and accepting on 127.0.0.1, sender connected with the QR content it scanned. */
    private fun connect(staleToken: Boolean = false) {
        // Both managers go into the list so cleanUp disconnects them.
        receiverCm = PhoneCloneCore.createConnectionManager(app).also { managers += it }
        senderCm = PhoneCloneCore.createConnectionManager(app).also { managers += it }
        // prepareReceiver returns the QR content. acceptConnection blocks until a sender arrives,
        // so it runs on a background future.
        val qr = runBlocking { receiverCm.prepareReceiver("127.0.0.1") }
        val accepted = CompletableFuture.supplyAsync { runBlocking { receiverCm.acceptConnection() } }
        // For the stale case, the receiver's token inside the QR text is swapped for another
        // string, so the receiver rejects the sender later.
        val scanned = if (staleToken) qr.replace(receiverCm.sessionToken!!, "stale-token") else qr
        val end = System.currentTimeMillis() + 20000
        var socket: Socket? = null
        // Sender connect attempts are repeated every 50 ms until one succeeds, failing after 20
        // seconds. The accepted socket is then awaited with the same limit.
        while (socket == null) {
            socket = runCatching { runBlocking { senderCm.connectAsSender(scanned) } }.getOrNull()
            if (socket == null) { check(System.currentTimeMillis() < end) { "no connection" }; Thread.sleep(50) }
        }
        senderSocket = socket
        receiverSocket = accepted.get(20, TimeUnit.SECONDS)
        sockets += listOf(senderSocket, receiverSocket)
    }

    private fun startReceiver(): TransferService {
        // Hands the receiver side its socket and session token; PhoneCloneCore queues a start
        // intent that startService turns into a running service.
        PhoneCloneCore.startReceiver(app, receiverCm, receiverSocket, receiverCm.sessionToken!!)
        return startService()
    }

    private fun startSender(items: List<TransferItem>): TransferService {
        PhoneCloneCore.startSender(app, senderCm, senderSocket, items, senderCm.sessionToken!!)
        return startService()
    }

    private fun startService(): TransferService {
        // The latest start (binding the screen queues its intent too).
        val intent = generateSequence { shadowOf(app).nextStartedService }.last()
        assertEquals(TransferService::class.java.name, intent.component?.className)
        // Create and one start command with flags 0 and start id 1, as the system would deliver a
        // first start.
        return Robolectric.buildService(TransferService::class.java, intent).create().startCommand(0, 1)
            .also { services += it }.get()
    }

    private fun openScreen(service: TransferService, isSender: Boolean): TransferActivity {
        // Any bindService call for TransferService now receives this instance's binder, so the
        // screen observes the very service the test holds.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, TransferService::class.java), service.onBind(null))
        val intent = Intent(app, TransferActivity::class.java).putExtra(ConnectActivity.EXTRA_IS_SENDER, isSender)
        return Robolectric.buildActivity(TransferActivity::class.java, intent).setup().get()
    }

    /**
     * The looper is drained before each check so main-thread posts from the engines are applied.
     * On timeout, the message lists each service's state and item statuses.
     */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out " + services.map { it.get().state.value to it.get().transferItems.value.map { i -> i.status } } }
            Thread.sleep(20)
        }
    }

    /** Waits for the list's laid-out rows to show [expected] (texts of visible TextViews in order). */
    private fun awaitTexts(expected: List<String>, list: RecyclerView) {
        // A 4000-pixel-tall layout so all rows are laid out; the texts are collected again on
        // every poll.
        val texts = {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            mutableListOf<String>().also { collect(list, it) }
        }
        // A timeout is swallowed here so the assertion below reports the expected and actual lists
        // instead.
        runCatching { until { texts() == expected } }
        assertEquals(expected, texts())
    }

    private fun collect(view: View, into: MutableList<String>) {
        // Views that are not VISIBLE are skipped together with their children; texts come out in
        // depth-first child order.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }
}

/*
 * Runs ConnectActivity under Robolectric in both roles and checks each page, dialog, permission
 * request and toast, plus the service and activity started at the end. Real sockets on loopback
 * carry the connection. For the receiver, a ConnectionManager connects as the sender; for the
 * sender, a plain ServerSocket listens as the receiver. ConnectFlow supplies the waiting, QR
 * decoding and cleanup helpers. HostInterfaces replaces NetworkInterface.getNetworkInterfaces with
 * a Mockito static mock shared with background threads. Each test registers what it opens in
 * closeables. tearDown closes these newest first and clears the static pending state, so one test
 * does not leak into the next.
 */
package com.norvanor.lexiaotu6

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.google.gson.Gson
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.norvanor.lexiaotu6.ConnectFlow.HostInterfaces
import com.norvanor.lexiaotu6.ConnectFlow.assertStarted
import com.norvanor.lexiaotu6.ConnectFlow.await
import com.norvanor.lexiaotu6.ConnectFlow.awaitQr
import com.norvanor.lexiaotu6.ConnectFlow.connectSender
import com.norvanor.lexiaotu6.ConnectFlow.idle
import com.norvanor.lexiaotu6.ConnectFlow.loopbackHotspot
import com.norvanor.lexiaotu6.ConnectFlow.releaseTransferService
import com.zenvezo.phoneclone.domain.model.ConnectionInfo
import com.zenvezo.phoneclone.domain.model.DataCategory
import com.zenvezo.phoneclone.domain.model.TransferItem
import com.zenvezo.phoneclone.transfer.SelectedItemsHolder
import com.zenvezo.phoneclone.transfer.connection.ConnectionManager
import com.zenvezo.phoneclone.transfer.service.TransferService
import java.io.Closeable
import java.net.ConnectException
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.ServerSocket
import java.net.Socket
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito
import org.mockito.internal.configuration.plugins.Plugins
import org.mockito.internal.util.concurrent.DetachedThreadLocal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo

/**
 * ConnectActivity on both sides: the receiver from a detected hotspot address to a running
 * receive, the sender from the Wi-Fi page through a scanned QR to a running send, and their
 * failures. The device's interface list is the host's, so it is mocked; connections stay on
 * 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Resources opened during a test. They are closed in tearDown in reverse order of
     * registration.
     */
    private val closeables = mutableListOf<Closeable>()

    @After
    fun tearDown() {
        // Reversing closes later resources first, such as an accepted socket before its server
        // socket. runCatching keeps one failing close from skipping the rest.
        closeables.reversed().forEach { runCatching { it.close() } }
        releaseTransferService()
        SelectedItemsHolder.clear()
    }

    @Test
    fun receiverShowsQrAsksPermissionsAndStartsReceiving() {
        closeables += HostInterfaces(listOf(loopbackHotspot()))
        val activity = start(sender = false)

        val qr = awaitQr(activity, R.id.fragmentContainer)
        val info = Gson().fromJson(qr, ConnectionInfo::class.java)
        assertEquals(listOf("127.0.0.1", 9876), listOf(info.ip, info.port))
        // The token shown in the QR must be the session token of the activity's own connection
        // manager.
        assertEquals(activity.connectionManager!!.sessionToken, info.token)
        assertEquals(activity.getString(R.string.hotspot_qr_status), text(page<QrGeneratorFragment>(activity), R.id.tvStatus))

        // A real sender connecting is what brings up the receiver's permission pre-dialog.
        closeables += connectSender(app, qr)
        val dialog = await("permission pre-dialog") { ShadowDialog.getLatestDialog() as? AlertDialog }
        assertEquals(activity.getString(R.string.permission_transfer_dialog_message_receiver), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val banner = activity.getString(R.string.permission_transfer_banner, activity.getString(R.string.permission_transfer_banner_scope_receiver))
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // The banner is a TextView added directly under the content view, so only direct children
        // are searched.
        assertTrue((0 until content.childCount).any { (content.getChildAt(it) as? TextView)?.text?.toString() == banner })
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(setOf(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.WRITE_CONTACTS), request.requestedPermissions.toSet())
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        // The call is made directly because Robolectric does not deliver a result. IntArray(n) is
        // all zeros, which equals PERMISSION_GRANTED for every permission.
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        idle()

        // After the grant, the receiver must start the receive service and TransferActivity, hand
        // over the token, and finish.
        assertStarted(app, TransferService.ACTION_START_RECEIVE, sender = false)
        assertEquals(info.token, TransferService.pendingSessionToken)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun receiverWithoutHotspotOpensSettingsAndEndsInRetry() {
        // With no interfaces at all, hotspot detection can never find an address.
        closeables += HostInterfaces(emptyList())
        val activity = start(sender = false)
        val guide = page<HotspotGuideFragment>(activity)
        guide.findViewById<View>(R.id.btnOpenSettings).performClick()
        // The settings button must launch the system tether settings screen.
        assertEquals("com.android.settings.TetherSettings", shadowOf(app).nextStartedActivity.component?.className)

        guide.findViewById<View>(R.id.btnHotspotReady).performClick()
        val failed = activity.getString(R.string.hotspot_guide_failed)
        val seen = mutableSetOf<String>()
        // Every status text seen is recorded while waiting, because the step texts are replaced
        // quickly and only the failure text stays. The next check shows detection went through
        // step 1 of 5 and the last try.
        await("retry text") { text(guide, R.id.tvStatus).also { seen += it }.takeIf { it == failed } }
        assertTrue(seen.containsAll(listOf(activity.getString(R.string.hotspot_detect_step, 1, 5), activity.getString(R.string.hotspot_detect_last_try))))
        assertEquals(View.VISIBLE, guide.findViewById<View>(R.id.btnHotspotReady).visibility)
        // No session token exists because no hotspot was ever detected.
        assertNull(activity.connectionManager!!.sessionToken)
    }

    @Test
    fun senderScansQrConnectsAndStartsSending() {
        // Notifications are granted up front so the only request made on the scan page is the
        // camera.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        wifi("NewPhoneAP")
        val items = listOf(TransferItem("1", DataCategory.IMAGE, "a.jpg", Uri.parse("content://media/1"), "DCIM", 3, "image/jpeg"))
        SelectedItemsHolder.set(items)
        // Port 0 picks a free port on loopback. The 20-second soTimeout makes accept fail the test
        // instead of hanging it.
        val receiver = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).apply { soTimeout = 20_000 }
        closeables += receiver
        // The QR is built directly as JSON, the same form the receiver test decodes from its
        // image.
        val qr = Gson().toJson(ConnectionInfo(ip = "127.0.0.1", port = receiver.localPort, token = "token-1", deviceName = "NewPhone"))
        // The selection is set before the activity starts. pendingItems is later compared to it.
        val activity = start(sender = true)

        val wifiPage = page<SenderConnectFragment>(activity)
        assertEquals(activity.getString(R.string.sender_wifi_connected_with_ssid, "NewPhoneAP"), text(wifiPage, R.id.tvStatus))
        assertTrue(wifiPage.findViewById<View>(R.id.btnConnected).isEnabled)
        wifiPage.findViewById<View>(R.id.btnConnected).performClick()
        idle()
        // The scan page asks for the camera first and starts it once granted.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        assertFalse(scanning(activity))
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(1))
        assertTrue(scanning(activity))
        // A code that is not a connection code: the page stays and scans on.
        scan(activity, "not a code")
        assertEquals("无效的二维码", ShadowToast.getTextOfLatestToast())
        idle()
        assertTrue(scanning(activity))
        scan(activity, qr)
        // A valid code moves to the connecting page, which names the device from the QR.
        assertEquals(activity.getString(R.string.sender_auto_connecting, "NewPhone"), text(page<ConnectingFragment>(activity), R.id.tvStatus))

        // accept blocks until the activity's background connect arrives. The accepted socket is
        // registered for closing.
        closeables += receiver.accept()
        // The service starts only after the connection completes off the main thread, so the test
        // waits for it.
        await("send start") { shadowOf(app).peekNextStartedService() }
        assertStarted(app, TransferService.ACTION_START_SEND, sender = true)
        assertEquals(items, TransferService.pendingItems)
        assertEquals("token-1", TransferService.pendingSessionToken)
    }

    @Test
    fun senderSaysCameraDeniedFailedConnectionAndWifiOff() {
        wifi("NewPhoneAP")
        // launch keeps the controller, so the lifecycle can be driven later with pause and resume.
        val screen = launch(sender = true)
        val activity = screen.get()
        page<SenderConnectFragment>(activity).findViewById<View>(R.id.btnConnected).performClick()
        idle()
        val request = shadowOf(activity).lastRequestedPermission
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(activity.getString(R.string.connect_camera_error), ShadowToast.getTextOfLatestToast())
        assertFalse(scanning(activity))
        // Allowed later in the system settings: the camera starts when the page shows again.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Pausing and resuming plays the page showing again after the user allows the camera in
        // system settings.
        screen.pause().resume()
        assertTrue(scanning(activity))

        // The socket is bound and closed at once to get a port where the test no longer listens,
        // so the connect fails.
        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        val qr = Gson().toJson(ConnectionInfo(ip = "127.0.0.1", port = closedPort, token = "t", deviceName = "NewPhone"))
        scan(activity, qr)
        val failed = activity.getString(R.string.sender_auto_connect_failed)
        // The failure toast comes from a background connect, so the test polls for it.
        await("connect failure") { ShadowToast.getTextOfLatestToast()?.takeIf { it == failed } }
        idle()

        // With no active network, even a valid code must go back to the Wi-Fi page with its button
        // disabled.
        wifi(null)
        scan(activity, qr)
        val off = activity.getString(R.string.sender_wifi_disconnected)
        assertEquals(off, ShadowToast.getTextOfLatestToast())
        idle()
        val wifiPage = page<SenderConnectFragment>(activity)
        assertEquals(off, text(wifiPage, R.id.tvStatus))
        assertFalse(wifiPage.findViewById<View>(R.id.btnConnected).isEnabled)
        // A null here shows that none of the failures started the service.
        assertNull(shadowOf(app).nextStartedService)
    }

    private fun start(sender: Boolean): ConnectActivity = launch(sender).get()

    private fun launch(sender: Boolean) = Robolectric.buildActivity(
        ConnectActivity::class.java,
        Intent(app, ConnectActivity::class.java).putExtra(ConnectActivity.EXTRA_IS_SENDER, sender)
    ).setup()

    /**
     * The container holds one page at a time. The cast fails the test if the current page is not
     * F, and requireView throws if it has no view yet.
     */
    private inline fun <reified F : Fragment> page(activity: ConnectActivity): View =
        (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as F).requireView()

    /** Hands [content] to the scanner's delegate, as the camera does on a decode while it scans. */
    private fun scan(activity: ConnectActivity, content: String) {
        // Checking first makes a scan sent to a stopped camera fail loudly instead of being
        // silently ignored.
        assertTrue("the camera is not scanning", scanning(activity))
        val camera = page<QrScannerFragment>(activity).findViewById<QRCodeView>(R.id.zxingview)
        // The private delegate field of QRCodeView holds the callback the library calls on a
        // decode. Calling it directly skips the camera.
        val delegate = QRCodeView::class.java.getDeclaredField("delegate").apply { isAccessible = true }
        (delegate.get(camera) as QRCodeView.Delegate).onScanQRCodeSuccess(content)
    }

    /** Whether the scan page's camera runs and decodes. */
    private fun scanning(activity: ConnectActivity): Boolean {
        val camera = page<QrScannerFragment>(activity).findViewById<QRCodeView>(R.id.zxingview)
        // Both private flags must be true. A started camera that is not spotting does not count as
        // scanning.
        return listOf("cameraStarted", "spotting").all {
            QRCodeView::class.java.getDeclaredField(it).apply { isAccessible = true }.getBoolean(camera)
        }
    }

    /** Wi-Fi as the active network with [ssid], or no active network when null. */
    private fun wifi(ssid: String?) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // A null ssid marks the default network inactive, which the screens treat as Wi-Fi off.
        if (ssid == null) return shadowOf(cm).setDefaultNetworkActive(false)
        val caps = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        // The current active network is given a Wi-Fi transport. The WifiManager then reports the
        // given SSID.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID(ssid) })
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()
}

/** Helpers shared with ReceiverzlActivityTest. */
internal object ConnectFlow {
    /**
     * Runs every task currently due on the main looper.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [value] gives non-null, for at most 30 s. */
    fun <T : Any> await(what: String, value: () -> T?): T {
        // Each round lends the static mocks to threads started since the last round, idles the
        // main looper, then polls. The 20 ms sleep lets background threads progress between
        // rounds.
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            HostInterfaces.current?.lend()
            idle()
            value()?.let { return it }
            // check throws IllegalStateException naming what was awaited once the deadline passes.
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** An up, non-loopback soft-AP interface whose address reads 127.0.0.1, so peers stay on loopback. */
    fun loopbackHotspot(): NetworkInterface {
        // Only these two methods are answered. Every other call gets Mockito's defaults of null,
        // zero or false.
        val address = Mockito.mock(Inet4Address::class.java) {
            when (it.method.name) { "getHostAddress" -> "127.0.0.1"; "isLoopbackAddress" -> false; else -> Mockito.RETURNS_DEFAULTS.answer(it) }
        }
        // The interface is named ap0, is up, is not loopback, and lists exactly one address.
        return Mockito.mock(NetworkInterface::class.java) {
            when (it.method.name) {
                "getName" -> "ap0"; "isUp" -> true; "isLoopback" -> false
                "getInetAddresses" -> Collections.enumeration(listOf(address))
                else -> Mockito.RETURNS_DEFAULTS.answer(it)
            }
        }
    }

    /**
     * The host's interface list replaced by [list]. Mockito's static mocks hold only on the thread
     * that made them and the screens look the address up on Dispatchers.IO, so this thread's static
     * mocks are lent to the other live threads (a few IO workers are started first) until close.
     */
    class HostInterfaces(list: List<NetworkInterface>) : Closeable {
        /**
         * Only getNetworkInterfaces is replaced. Every other static method of NetworkInterface
         * calls the real one.
         */
        private val mock = Mockito.mockStatic(NetworkInterface::class.java) {
            if (it.method.name == "getNetworkInterfaces") Collections.enumeration(list) else it.callRealMethod()
        }
        @Suppress("UNCHECKED_CAST")
        private val statics = Plugins.getMockMaker().let { field(field(it, "inlineDelegateByteBuddyMockMaker"), "mockedStatics") } as DetachedThreadLocal<Any>
        /**
         * This thread's entry is the value copied to other threads.
         */
        private val mine = statics.get()
        /**
         * The lent threads are recorded so close removes exactly those entries.
         */
        private val lent = mutableSetOf<Thread>()

        init {
            // Four IO coroutines sleeping at once make the IO pool create worker threads now, so
            // the first lend reaches them. Threads created later are reached only by the lend
            // calls inside await.
            runBlocking { List(4) { async(Dispatchers.IO) { Thread.sleep(50) } }.awaitAll() }
            // Setting current lets await lend on every polling round.
            current = this
            lend()
        }

        /**
         * Only threads without an entry of their own receive this one. The creating thread and
         * threads with their own mocks are untouched.
         */
        fun lend() = Thread.getAllStackTraces().keys.filter { statics.get(it) == null }.forEach { statics.define(it, mine); lent += it }

        override fun close() {
            // Clearing current first stops await from lending again. The lent entries are then
            // removed before the mock is closed.
            current = null
            lent.forEach { statics.backingMap.remove(it) }
            mock.close()
        }

        private fun field(owner: Any, name: String): Any = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)

        /**
         * There is one global slot, so a second HostInterfaces would take over lending from the
         * first.
         */
        companion object { var current: HostInterfaces? = null }
    }

    /** Decodes the QR that a QrGeneratorFragment in [container] shows. */
    fun awaitQr(activity: FragmentActivity, container: Int): String {
        // The wait ends once the container shows a QrGeneratorFragment whose image view holds a
        // bitmap drawable.
        val image = await("QR on screen") {
            val fragment = activity.supportFragmentManager.findFragmentById(container) as? QrGeneratorFragment
            fragment?.view?.findViewById<ImageView>(R.id.ivQrCode)?.drawable as? BitmapDrawable
        }
        val bitmap = image.bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // The ARGB pixels are read row by row and decoded with zxing. decode throws if no QR code
        // is found, failing the test.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    /** A real sender on [qr]; retries while the receiver is not listening yet. */
    fun connectSender(app: Application, qr: String): Socket {
        // Only ConnectException, such as a refused connection, is retried, for up to 20 seconds.
        // Any other error fails at once.
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            try {
                // connectAsSender is a suspend function, so runBlocking waits for it. The caller
                // owns the returned socket.
                return runBlocking { ConnectionManager(app).connectAsSender(qr) }
            } catch (e: ConnectException) {
                if (System.currentTimeMillis() > deadline) throw e
                Thread.sleep(20)
            }
        }
    }

    fun assertStarted(app: Application, action: String, sender: Boolean) {
        // nextStartedService takes the head of the queue, so each call checks the next started
        // service in order.
        val service = shadowOf(app).nextStartedService
        assertEquals(TransferService::class.java.name, service.component?.className)
        assertEquals(action, service.action)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(TransferActivity::class.java.name, next.component?.className)
        // The default is !sender, so a missing extra fails the check for either role.
        assertEquals(sender, next.getBooleanExtra(ConnectActivity.EXTRA_IS_SENDER, !sender))
    }

    fun releaseTransferService() {
        // The safe calls cover tests that never reached a started service. Every pending field is
        // cleared so the next test starts empty.
        TransferService.pendingSocket?.close()
        TransferService.pendingConnectionManager?.disconnect()
        TransferService.pendingSocket = null
        TransferService.pendingConnectionManager = null
        TransferService.pendingItems = null
        TransferService.pendingSessionToken = null
    }
}

/*
 * Drives ReceiverzlActivity through the ConnectFlow helpers. The host interfaces are set to a
 * single loopback hotspot, and the activity is resolved from its manifest action and built. Its
 * dialog is confirmed, and the QR JSON it shows is parsed and used to connect a sender. Resources
 * opened along the way are kept in closeables, closed newest first after the test, and then the
 * transfer service is released.
 */
package com.norvanor.lexiaotu6.activity.selectroom

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.norvanor.lexiaotu6.ConnectFlow.HostInterfaces
import com.norvanor.lexiaotu6.ConnectFlow.assertStarted
import com.norvanor.lexiaotu6.ConnectFlow.await
import com.norvanor.lexiaotu6.ConnectFlow.awaitQr
import com.norvanor.lexiaotu6.ConnectFlow.connectSender
import com.norvanor.lexiaotu6.ConnectFlow.idle
import com.norvanor.lexiaotu6.ConnectFlow.loopbackHotspot
import com.norvanor.lexiaotu6.ConnectFlow.releaseTransferService
import com.norvanor.lexiaotu6.R
import com.zenvezo.phoneclone.domain.model.ConnectionInfo
import com.zenvezo.phoneclone.transfer.service.TransferService
import java.io.Closeable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * ReceiverzlActivity opened by its manifest intent: the dialog's action (ReceiverzlStartCsCallback)
 * starts the receiver, the QR is shown, and a sender on 127.0.0.1 starts the receive.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiverzlActivityTest {

    /**
     * Holds the interface override and the sender connection; tearDown closes them in reverse
     * order of adding.
     */
    private val closeables = mutableListOf<Closeable>()

    @After
    fun tearDown() {
        closeables.reversed().forEach { runCatching { it.close() } }
        releaseTransferService()
    }

    @Test
    fun dialogActionShowsQrAndSenderStartsReceiving() {
        val app = RuntimeEnvironment.getApplication()
        closeables += HostInterfaces(listOf(loopbackHotspot()))
        val intent = Intent(ReceiverzlActivity.ACTION).setPackage(app.packageName)
        // Resolving with MATCH_DEFAULT_ONLY checks that the manifest filter accepts the action;
        // the resolved class is then set explicitly on the intent.
        val target = app.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)!!.activityInfo
        assertEquals(ReceiverzlActivity::class.java.name, target.name)
        val activity = Robolectric.buildActivity(ReceiverzlActivity::class.java, intent.setClassName(target.packageName, target.name)).setup().get()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog on screen must be the activity's own alertDialog; its positive button starts
        // the receiver.
        assertSame(activity.alertDialog, dialog)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)

        val qr = awaitQr(activity, R.id.qrContainer)
        val info = Gson().fromJson(qr, ConnectionInfo::class.java)
        // The QR is expected to carry the loopback address and port 9876.
        assertEquals(listOf("127.0.0.1", 9876), listOf(info.ip, info.port))

        closeables += connectSender(app, qr)
        // Waits until a service start is queued. It must be a receive start, and the pending
        // session token must equal the token in the QR.
        await("receive start") { shadowOf(app).peekNextStartedService() }
        assertStarted(app, TransferService.ACTION_START_RECEIVE, sender = false)
        assertEquals(info.token, TransferService.pendingSessionToken)
    }
}

/*
 * Drives SmyActivity under Robolectric through its camera permission flow, its lifecycle, the two
 * kinds of scan result and its install button. The helper extensions use reflection to read
 * private state of QRCodeView and of utilcode's network receiver. The tests can then see whether
 * the activity made itself the scan delegate, whether the camera runs and decodes, and whether a
 * network listener was added and later removed. The first test starts without permission and walks
 * the dialog, popup and permission reply. The second grants permissions before building the
 * activity and feeds results straight into the delegate.
 */
package com.norvanor.lexiaotu6.activity.smqr

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.norvanor.lexiaotu6.R
import com.norvanor.lexiaotu6.activity.xiazai.XzrjActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SmyActivityTest {

    /**
     * Runs every task queued on the paused main looper, so work posted during a click or callback
     * has run before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** What the camera hands its scan result to. */
    private fun SmyActivity.camera(): QRCodeView.Delegate? {
        // The delegate is a private field, so it is read by reflection; a null result means the
        // activity has not handed itself to the view yet, hence the nullable cast.
        val field = QRCodeView::class.java.getDeclaredField("delegate").apply { isAccessible = true }
        return field.get(findViewById(R.id.zxingview)) as QRCodeView.Delegate?
    }

    /** Whether the camera stand-in runs and decodes. */
    private fun SmyActivity.scanning(): Boolean {
        val view = findViewById<QRCodeView>(R.id.zxingview)
        // Scanning counts only when both private flags are true: the camera was started and
        // spotting is on.
        fun flag(name: String) = QRCodeView::class.java.getDeclaredField(name).apply { isAccessible = true }.getBoolean(view)
        return flag("cameraStarted") && flag("spotting")
    }

    /** How many listeners utilcode's network receiver holds. */
    private fun networkListeners(): Int {
        // The receiver is a nested class outside the public API, so it is loaded by name; the
        // escaped dollar separates the outer and inner class names.
        val receiver = Class.forName("com.blankj.utilcode.util.NetworkUtils\$NetworkChangedReceiver")
        val instance = receiver.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
        // The size of the singleton's listener set is the number of registered listeners.
        return (receiver.getDeclaredField("mListeners").apply { isAccessible = true }.get(instance) as Set<*>).size
    }

    @Test
    fun withoutCameraPermissionExplainsShowsPopupRequestsThenScans() {
        // A baseline is taken first because listeners from other code may already be present;
        // later checks compare against it, not against zero.
        val listeners = networkListeners()
        val screen = Robolectric.buildActivity(SmyActivity::class.java).setup()
        val activity = screen.get()
        idle()
        assertEquals(listeners + 1, networkListeners())
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Without camera permission the activity shows an explanation dialog and sets no delegate
        // yet.
        assertNull(activity.camera())

        // Clicking midle1 in the dialog closes it, shows a popup and asks for CAMERA, as the next
        // assertions check.
        dialog.findViewById<View>(R.id.midle1).performClick(); idle()
        assertFalse(dialog.isShowing)
        val popup = shadowOf(activity.application).latestPopupWindow
        assertTrue(popup.isShowing)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())

        // The grant updates the shadow so later permission checks pass; the result callback is
        // invoked by hand because Robolectric delivers no reply of its own.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertFalse(popup.isShowing)
        assertSame(activity, activity.camera())
        assertTrue(activity.scanning())

        // Left for the home screen and back: the camera runs again.
        screen.pause().stop()
        assertFalse(activity.scanning())
        screen.restart().resume()
        assertTrue(activity.scanning())
        // A closed screen leaves no network listener behind.
        screen.pause().stop().destroy()
        assertEquals(listeners, networkListeners())
    }

    @Test
    fun scanResultsAndInstallButton() {
        val app = RuntimeEnvironment.getApplication()
        // With all three permissions granted up front the explanation step is skipped, so camera()
        // is non-null right after setup.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES)

        val first = Robolectric.buildActivity(SmyActivity::class.java).setup().get()
        // Text that is not a Wi-Fi payload ends the screen with RESULT_OK and a result_flag extra,
        // and no other screen opens.
        first.camera()!!.onScanQRCodeSuccess("9999")
        assertTrue(first.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(first).resultCode)
        assertTrue(shadowOf(first).resultIntent.hasExtra("result_flag"))
        assertNull(shadowOf(first).nextStartedActivity)

        val second = Robolectric.buildActivity(SmyActivity::class.java).setup().get()
        // A Wi-Fi payload is saved as a network and opens Wi-Fi settings; SSID and key are stored
        // inside double quotes, as WifiConfiguration expects for text values.
        second.camera()!!.onScanQRCodeSuccess("WIFI:S:Home;T:WPA;P:secret;;")
        assertTrue(second.isFinishing)
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(second).nextStartedActivity.action)
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        assertEquals(listOf("\"Home\"" to "\"secret\""), wifi.configuredNetworks.map { it.SSID to it.preSharedKey })

        val third = Robolectric.buildActivity(SmyActivity::class.java).setup().get()
        // The install button opens XzrjActivity; that page is built from the same intent, and its
        // first content child must be a TextView showing title_mine_xzrj.
        third.findViewById<View>(R.id.btnAnzhuang).performClick()
        val download = shadowOf(third).nextStartedActivity
        assertEquals(XzrjActivity::class.java.name, download.component!!.className)
        val page = Robolectric.buildActivity(XzrjActivity::class.java, download).setup().get()
        assertEquals(page.getString(R.string.title_mine_xzrj), (page.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0).let { (it as TextView).text })
    }
}

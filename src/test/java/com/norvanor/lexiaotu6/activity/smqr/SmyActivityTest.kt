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

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** What the camera hands its scan result to. */
    private fun SmyActivity.camera(): QRCodeView.Delegate? {
        val field = QRCodeView::class.java.getDeclaredField("delegate").apply { isAccessible = true }
        return field.get(findViewById(R.id.zxingview)) as QRCodeView.Delegate?
    }

    @Test
    fun withoutCameraPermissionExplainsShowsPopupRequestsThenScans() {
        val activity = Robolectric.buildActivity(SmyActivity::class.java).setup().get()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertNull(activity.camera())

        dialog.findViewById<View>(R.id.midle1).performClick(); idle()
        assertFalse(dialog.isShowing)
        val popup = shadowOf(activity.application).latestPopupWindow
        assertTrue(popup.isShowing)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())

        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertFalse(popup.isShowing)
        assertSame(activity, activity.camera())
    }

    @Test
    fun scanResultsAndInstallButton() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES)

        val first = Robolectric.buildActivity(SmyActivity::class.java).setup().get()
        first.camera()!!.onScanQRCodeSuccess("9999")
        assertTrue(first.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(first).resultCode)
        assertTrue(shadowOf(first).resultIntent.hasExtra("result_flag"))
        assertNull(shadowOf(first).nextStartedActivity)

        val second = Robolectric.buildActivity(SmyActivity::class.java).setup().get()
        second.camera()!!.onScanQRCodeSuccess("WIFI:S:Home;T:WPA;P:secret;;")
        assertTrue(second.isFinishing)
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(second).nextStartedActivity.action)
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        assertEquals(1, wifi.configuredNetworks.size)

        val third = Robolectric.buildActivity(SmyActivity::class.java).setup().get()
        third.findViewById<View>(R.id.btnAnzhuang).performClick()
        val download = shadowOf(third).nextStartedActivity
        assertEquals(XzrjActivity::class.java.name, download.component!!.className)
        val page = Robolectric.buildActivity(XzrjActivity::class.java, download).setup().get()
        assertEquals(page.getString(R.string.title_mine_xzrj), (page.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0).let { (it as TextView).text })
    }
}

/*
 * Drives the data-selection flow under Robolectric. A category card on the selection screen fires
 * a request for the detail screen. On the detail screen, item taps, the toggle-all button and the
 * confirm button build a result. That result is dispatched back into the selection screen, which
 * is then resumed and moves on to the connect screen. The tests share TableProvider,
 * CategorySelectionHolder and SelectedItemsHolder, which are reached without an instance, so each
 * test starts from cleared copies. Rows and selection texts appear only after adapters bind, so
 * every check waits through waitUntil. The contacts detail screen is also driven through a
 * repeatable and a permanent permission denial, and an unknown category extra.
 */
package com.norvanor.lexiaotu6

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.zenvezo.phoneclone.core.utils.PermissionHelper
import com.zenvezo.phoneclone.data.source.TableProvider
import com.zenvezo.phoneclone.data.source.waitUntil
import com.zenvezo.phoneclone.transfer.CategorySelectionHolder
import com.zenvezo.phoneclone.transfer.SelectedItemsHolder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Choose data and pick items: DataSelectionActivity -> CategoryDetailActivity -> back -> ConnectActivity. */
@RunWith(RobolectricTestRunner::class)
class DataSelectionFlowTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, because rows put into TableProvider and selections left in either
     * holder would otherwise carry over into the next test.
     */
    @Before fun clear() {
        TableProvider.rows.clear()
        CategorySelectionHolder.clear()
        SelectedItemsHolder.clear()
    }

    /**
     * setup runs create, start and resume, so the screen's views and category list exist when this
     * returns.
     */
    private fun selection() = Robolectric.buildActivity(DataSelectionActivity::class.java, Intent(app, DataSelectionActivity::class.java)).setup()

    /** Taps the category card at [index] (checking its [name]); returns the request the card fired. */
    private fun tapCard(sel: Activity, index: Int, name: String): ShadowActivity.IntentForResult {
        // Only bound rows have view holders, so the card is scrolled into view and then awaited
        // before it is read. The name check makes a change in card order fail here rather than
        // later on the wrong screen. The returned record carries the request code that is later
        // needed to dispatch the detail screen's result.
        val cards = sel.findViewById<RecyclerView>(R.id.rvCategories)
        cards.scrollToPosition(index)
        waitUntil { cards.findViewHolderForAdapterPosition(index) != null }
        val card = cards.findViewHolderForAdapterPosition(index)!!.itemView
        assertEquals(name, card.findViewById<TextView>(R.id.tvCategoryName).text.toString())
        card.performClick()
        return shadowOf(sel).nextStartedActivityForResult
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test fun pickPhotosConfirmAndSend() {
        // Storage permission is granted up front so the photo list loads without a dialog. The two
        // rows give the sizes checked below: 2048 bytes shows as 2.0 KB, and both rows together,
        // 3072 bytes, show as 3.0 KB.
        shadowOf(app).grantPermissions(*PermissionHelper.storagePermissions)
        TableProvider.put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            mapOf("_id" to 1L, "_display_name" to "a.jpg", "_size" to 2048L, "mime_type" to "image/jpeg"),
            mapOf("_id" to 2L, "_display_name" to "b.jpg", "_size" to 1024L, "mime_type" to "image/jpeg"))
        val selCtl = selection()
        val sel = selCtl.get()
        val request = tapCard(sel, 0, "照片")
        assertEquals(CategoryDetailActivity::class.java.name, request.intent.component!!.className)
        // Paused and stopped, as when the detail screen covers it; it is resumed only after the
        // result has been dispatched.
        selCtl.pause().stop()

        val detCtl = Robolectric.buildActivity(CategoryDetailActivity::class.java, request.intent).setup()
        val det = detCtl.get()
        val grid = det.findViewById<RecyclerView>(R.id.rvItems)
        // Waits until both photo rows are bound, because the taps below reach row 1 by adapter
        // position.
        waitUntil { grid.findViewHolderForAdapterPosition(1) != null }
        assertEquals("照片", text(det, R.id.tvToolbarTitle))
        // Each tap waits for the selection summary to change, then checks the toggle button's
        // label. The label stays on select-all while fewer than all items are chosen, and switches
        // to the cancel label once all are chosen.
        fun tap(v: View, toggle: String, info: String) {
            v.performClick()
            waitUntil { text(det, R.id.tvSelectedInfo) == info }
            assertEquals(toggle, text(det, R.id.btnToggleAll))
        }
        // Tap a.jpg gives 1 item and 2.0 KB; toggle-all then selects both for 3.0 KB; tapping
        // b.jpg deselects it, leaving only a.jpg at 2.0 KB again.
        tap(grid.findViewHolderForAdapterPosition(0)!!.itemView, "全选", "已选 1 项，2.0 KB")
        tap(det.findViewById(R.id.btnToggleAll), "取消全选", "已选 2 项，3.0 KB")
        tap(grid.findViewHolderForAdapterPosition(1)!!.itemView, "全选", "已选 1 项，2.0 KB")
        det.findViewById<View>(R.id.btnConfirm).performClick()
        assertTrue(det.isFinishing)
        // The shadow keeps the result code and intent that the finishing detail screen set.
        val result = shadowOf(det)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        detCtl.pause().stop().destroy()

        // Dispatching with the card's request code routes the result to the launcher that opened
        // the detail screen. Starting and resuming only afterwards matches the order in which a
        // returning activity receives its result.
        sel.activityResultRegistry.dispatchResult(request.requestCode, result.resultCode, result.resultIntent)
        selCtl.start().resume()
        val cards = sel.findViewById<RecyclerView>(R.id.rvCategories)
        // The card's info text is refreshed asynchronously after the result arrives, so it is
        // polled rather than read once.
        waitUntil { cards.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvCategoryInfo)?.text?.toString() == "已选 1 项，2.0 KB" }
        assertEquals(listOf("已选 1 项", "共 2.0 KB"), listOf(text(sel, R.id.tvSelectedCount), text(sel, R.id.tvSelectedSize)))

        // Next is expected to open the connect screen as sender, leave exactly a.jpg in
        // SelectedItemsHolder, and finish the selection screen.
        sel.findViewById<View>(R.id.btnNext).performClick()
        val next = shadowOf(sel).nextStartedActivity
        assertEquals(ConnectActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra(ConnectActivity.EXTRA_IS_SENDER, false))
        assertEquals(listOf("a.jpg"), SelectedItemsHolder.peek().map { it.name })
        assertTrue(sel.isFinishing)
    }

    /**
     * With nothing chosen, Next shows a toast and neither navigates nor finishes.
     */
    @Test fun nextWithNothingChosenShowsToast() {
        val sel = selection().get()
        sel.findViewById<View>(R.id.btnNext).performClick()
        assertEquals("请至少选择一种数据", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(sel).nextStartedActivity)
        assertFalse(sel.isFinishing)
    }

    @Test fun detailClosesOnDeniedPermissionOrUnknownCategory() {
        val contacts = Manifest.permission.READ_CONTACTS
        // The permission stays denied on both passes. On each pass, the rationale flag decides the
        // kind of denial: rationale true counts as a repeatable denial, and false counts as a
        // permanent one.
        shadowOf(app).denyPermissions(contacts)
        for (permanently in listOf(false, true)) {
            shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(contacts, !permanently)
            // Card index 2 is the contacts card; its request intent opens the detail screen
            // directly.
            val ctl = Robolectric.buildActivity(CategoryDetailActivity::class.java, tapCard(selection().get(), 2, "联系人").intent).setup()
            // The page is turned while the explanation is open: the new page explains again.
            val first = ShadowDialog.getLatestDialog()
            val det = ctl.recreate().get()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertNotSame(first, dialog)
            assertEquals("读取联系人需要通讯录权限", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            // Confirming the explanation dismisses it, appends a banner TextView as the last child
            // of the content view, and requests the contacts permission.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitUntil { !dialog.isShowing }
            val banner = det.findViewById<ViewGroup>(android.R.id.content).children.last() as TextView
            assertEquals("正在申请通讯录权限，用于读取联系人", banner.text.toString())
            val asked = shadowOf(det).lastRequestedPermission
            assertArrayEquals(arrayOf(contacts), asked.requestedPermissions)

            // The denial is delivered by hand with the recorded request code; the banner must be
            // detached from its parent as soon as the result arrives.
            det.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            assertNull(banner.parent)
            if (permanently) {
                // The settings dialog stays until it is answered; then the page closes.
                val settings = ShadowDialog.getLatestDialog() as AlertDialog
                assertTrue(settings.isShowing)
                assertFalse(det.isFinishing)
                settings.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
                waitUntil { det.isFinishing }
            } else {
                assertEquals("未获得权限，已返回", ShadowToast.getTextOfLatestToast())
                assertTrue(det.isFinishing)
            }
        }

        // An unrecognised category string makes the detail screen finish during setup.
        val unknown = Intent(app, CategoryDetailActivity::class.java).putExtra(CategoryDetailActivity.EXTRA_CATEGORY, "MUSIC")
        assertTrue(Robolectric.buildActivity(CategoryDetailActivity::class.java, unknown).setup().get().isFinishing)
    }
}

/*
 * Exercises transfer history end to end. It covers the list screen with its direction tabs and
 * clear action, and the detail screen with its category chips, preview grid and install button. It
 * also covers TransferHistoryStore's cap of fifty records and how the store reads broken stored
 * JSON. All records come from one builder. The screens use the store handed out by ServiceLocator,
 * so each test clears that store first. Lists are measured and laid out by hand before rows are
 * read, because the RecyclerViews otherwise have no child views to inspect.
 */
package com.norvanor.lexiaotu6

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import com.zenvezo.phoneclone.data.local.TransferHistoryStore
import com.zenvezo.phoneclone.di.ServiceLocator
import com.zenvezo.phoneclone.domain.model.CategoryRecordSummary
import com.zenvezo.phoneclone.domain.model.TransferPreviewItem
import com.zenvezo.phoneclone.domain.model.TransferRecord
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TransferHistoryTest {

    /**
     * A getter, so each use reads ServiceLocator's current store instance.
     */
    private val store get() = ServiceLocator.transferHistoryStore

    /**
     * Every record gets the same timestamp, and both count arguments are the sum of the breakdown.
     * For example, IMAGE 2, CONTACT 0 and APP 1 give 3, and each category summary repeats its own
     * count.
     */
    private fun record(id: String, isSender: Boolean, device: String, breakdown: Map<String, Int> = mapOf("IMAGE" to 1),
                       previews: List<TransferPreviewItem> = emptyList()) = TransferRecord(
        id, 1_700_000_000_000L, isSender, device, breakdown.values.sum(), breakdown.values.sum(), 0, 100, 100, 1000,
        breakdown.mapValues { CategoryRecordSummary(it.value, it.value, 0, 50) }, previews)

    /**
     * Runs queued main-looper tasks so that adapter updates posted by the screens land before the
     * next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Forces a 1080×1920 measure and layout so the RecyclerView creates the child rows that
     * getChildAt reaches.
     */
    private fun RecyclerView.laidOut(): RecyclerView {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return this
    }

    @Test
    fun tabsListEachDirectionAndClearKeepsTheOther() {
        store.clear()
        store.save(record("s1", true, "Sender-A"))
        store.save(record("r1", false, "Receiver-B"))
        store.save(record("s2", true, "Sender-C"))
        // Tab 0 is expected to list only the two sent records, newest save first, so Sender-C
        // heads the list.
        val activity = Robolectric.buildActivity(TransferHistoryActivity::class.java).setup().get()
        idle()
        val tabs = activity.findViewById<TabLayout>(R.id.tabHistoryDirection)
        val list = activity.findViewById<RecyclerView>(R.id.rvHistory)
        assertEquals(0, tabs.selectedTabPosition)
        assertEquals(2, list.adapter!!.itemCount)
        val firstRow = list.laidOut().getChildAt(0)
        assertTrue(firstRow.findViewById<TextView>(R.id.tvDeviceName).text.endsWith("Sender-C"))

        // Tab 1 holds the single received record; tapping its row opens the detail screen with id
        // r1.
        tabs.getTabAt(1)!!.select(); idle()
        assertEquals(1, list.adapter!!.itemCount)
        list.laidOut().getChildAt(0).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(TransferHistoryDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("r1", detail.getStringExtra(TransferHistoryDetailActivity.EXTRA_RECORD_ID))

        // Clearing from the received tab and confirming removes only received records. The sent
        // ones stay, newest first, and the tab shows its per-direction empty message.
        activity.findViewById<View>(R.id.btnClear).performClick(); idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        assertEquals(listOf("s2", "s1"), store.getAll().map { it.id })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutEmpty).visibility)
        assertEquals(activity.getString(R.string.history_empty_direction), activity.findViewById<TextView>(R.id.tvEmptyMessage).text)
        tabs.getTabAt(0)!!.select(); idle()
        assertEquals(2, list.adapter!!.itemCount)

        // Once sent records are cleared too, a freshly built screen shows the general empty
        // message and hides the clear button.
        store.clearSenderRecords()
        Robolectric.buildActivity(TransferHistoryActivity::class.java).setup().get().let {
            assertEquals(it.getString(R.string.history_empty), it.findViewById<TextView>(R.id.tvEmptyMessage).text)
            assertEquals(View.GONE, it.findViewById<View>(R.id.btnClear).visibility)
        }
    }

    @Test
    fun detailShowsMetaChipsPreviewsAndInstallsReceivedApp() {
        val context = RuntimeEnvironment.getApplication()
        // FileProvider keeps its roots for the whole process, and each Robolectric test has new folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // A real two-byte file, so the install button has a file for FileProvider to expose.
        val apk = File(context.getExternalFilesDir(null), "game.apk").apply { writeBytes(byteArrayOf(1, 2)) }
        store.clear()
        // CONTACT has count 0, and only two chips are expected, so a zero-count category gets no
        // chip. Each image preview has an empty path; only the APK preview points at a file.
        store.save(record("d1", false, "Pixel", mapOf("IMAGE" to 2, "CONTACT" to 0, "APP" to 1), listOf(
            TransferPreviewItem("", "a.jpg", "image/jpeg", "IMAGE"),
            TransferPreviewItem("", "b.jpg", "image/jpeg", "IMAGE"),
            TransferPreviewItem(apk.absolutePath, "game.apk", "application/vnd.android.package-archive", "APP"))))
        val intent = Intent(context, TransferHistoryDetailActivity::class.java).putExtra(TransferHistoryDetailActivity.EXTRA_RECORD_ID, "d1")
        val activity = Robolectric.buildActivity(TransferHistoryDetailActivity::class.java, intent).setup().get()
        idle()
        val meta = activity.findViewById<TextView>(R.id.tvMeta).text.toString()
        assertTrue(meta, meta.endsWith(" · 接收 · Pixel"))
        val chips = activity.findViewById<ChipGroup>(R.id.chipGroupCategory)
        assertEquals(listOf("照片", "应用"), (0 until chips.childCount).map { (chips.getChildAt(it) as Chip).text.toString() })
        val previews = activity.findViewById<RecyclerView>(R.id.rvPreview)
        assertTrue(previews.layoutManager is GridLayoutManager)
        // Before any chip is clicked, the grid holds the two image previews.
        assertEquals(2, previews.adapter!!.itemCount)

        // Clicking the second chip narrows the grid to the APK preview, whose install button is
        // visible.
        chips.getChildAt(1).performClick(); idle()
        assertEquals(1, previews.adapter!!.itemCount)
        val install = previews.laidOut().getChildAt(0).findViewById<View>(R.id.btnInstall)
        assertEquals(View.VISIBLE, install.visibility)
        // With installs allowed, the click goes straight to a VIEW intent carrying the APK MIME
        // type.
        shadowOf(context.packageManager).setCanRequestPackageInstalls(true)
        install.performClick()
        val installer = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, installer.action)
        assertEquals("application/vnd.android.package-archive", installer.type)

        // An id with no stored record puts the not-found text into the meta line.
        val missing = Robolectric.buildActivity(TransferHistoryDetailActivity::class.java,
            Intent(context, TransferHistoryDetailActivity::class.java).putExtra(TransferHistoryDetailActivity.EXTRA_RECORD_ID, "gone")).setup().get()
        assertEquals(missing.getString(R.string.history_detail_not_found), missing.findViewById<TextView>(R.id.tvMeta).text)
    }

    @Test
    fun storeKeepsTheFiftyNewestAndReadsBrokenJsonAsEmpty() {
        val context = RuntimeEnvironment.getApplication()
        val own = TransferHistoryStore(context)
        own.clear()
        // Fifty-one saves, id0 to id50. The store keeps fifty, newest first, so id50 leads, id1 is
        // last and id0 is dropped.
        for (i in 0..50) own.save(record("id$i", i % 2 == 0, "D$i"))
        val all = own.getAll()
        assertEquals(50, all.size)
        assertEquals("id50", all.first().id)
        assertEquals("id1", all.last().id)
        // Malformed JSON written straight into the store's preferences key must read back as an
        // empty list rather than throw.
        context.getSharedPreferences("transfer_history", Context.MODE_PRIVATE).edit().putString("records", "[{broken").commit()
        assertTrue(own.getAll().isEmpty())
    }
}

/*
 * Checks the selection counters of CategoryDetailViewModel and how it treats file-type queries
 * that overlap. Contacts come from rows registered through TableProvider, so the real contact
 * source is scanned. scanned() starts a scan and pumps the main looper until the state leaves
 * Loading. CategorySelectionHolder is process-wide and preselects items, so it is cleared first
 * and later set to check that a choice is restored. The second test swaps ServiceLocator's lazy
 * file source for a Mockito mock whose DOCUMENT query blocks on a latch, then restores it.
 */
package com.zenvezo.phoneclone.presentation.detail

import android.net.Uri
import android.provider.ContactsContract.Contacts
import androidx.lifecycle.viewModelScope
import com.zenvezo.phoneclone.data.source.FileSystemDataSource
import com.zenvezo.phoneclone.data.source.FileSystemDataSource.FileType
import com.zenvezo.phoneclone.data.source.TableProvider
import com.zenvezo.phoneclone.data.source.contact
import com.zenvezo.phoneclone.data.source.waitUntil
import com.zenvezo.phoneclone.di.ServiceLocator
import com.zenvezo.phoneclone.domain.model.DataCategory
import com.zenvezo.phoneclone.domain.model.TransferItem
import com.zenvezo.phoneclone.transfer.CategorySelectionHolder
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito
import org.robolectric.RobolectricTestRunner

/** The selection rules of the detail page, on contacts scanned from a registered provider. */
@RunWith(RobolectricTestRunner::class)
class CategoryDetailViewModelTest {

    private fun scanned(category: DataCategory) = CategoryDetailViewModel().apply {
        startScan(category)
        waitUntil { uiState.value != DetailUiState.Loading }
    }

    /**
     * Count, formatted size and the all-selected flag, joined by bars for one-line comparisons.
     */
    private fun CategoryDetailViewModel.state() = "${selectedCount.value}|${selectedSize.value}|${isAllSelected.value}"

    @Test fun toggleAndSelectAllRules() {
        // Both stores are static, so earlier tests may have left rows or a selection behind.
        TableProvider.rows.clear()
        CategorySelectionHolder.clear()
        TableProvider.put(Contacts.CONTENT_URI, contact(1, "Amy", "1"), contact(2, "Bob", "2"), contact(3, "Cat", null))
        val vm = scanned(DataCategory.CONTACT)
        assertEquals("0|0 B|false", vm.state())
        vm.toggleItem(0)
        // A contact counts as 400 B here, so all three come to 1.2 KB in the next step.
        assertEquals("1|400 B|false", vm.state())
        vm.toggleSelectAll() // a partial selection becomes all
        assertEquals("3|1.2 KB|true", vm.state())
        vm.toggleSelectAll() // a full selection is cleared
        assertEquals("0|0 B|false", vm.state())
        vm.toggleItem(3) // outside the list: ignored
        vm.toggleItem(1)
        // Only index 1 is left selected; the out-of-range toggle changed nothing.
        assertEquals(listOf("Bob"), vm.getConfirmedItems().map { it.name })

        // The confirmed choice is shown again when the category is opened anew.
        CategorySelectionHolder.setForCategory(DataCategory.CONTACT, vm.getConfirmedItems())
        assertEquals(listOf(false, true, false), scanned(DataCategory.CONTACT).items.value.map { it.selected })

        // An empty category is never "all selected", not even after select-all.
        val empty = scanned(DataCategory.VIDEO)
        empty.toggleSelectAll()
        assertEquals(DetailUiState.Empty, empty.uiState.value)
        assertEquals("0|0 B|false", empty.state())
    }

    @Test fun anEarlierFileTypeWhoseQueryEndsLastIsDropped() {
        val documentQuery = CountDownLatch(1)
        // Every call on the mock answers a one-item list named after the type's first extension;
        // the DOCUMENT call first waits on the latch. The cast assumes each call's first argument
        // is a FileType.
        val files = Mockito.mock(FileSystemDataSource::class.java) { call ->
            val type = call.arguments[0] as FileType
            if (type == FileType.DOCUMENT) documentQuery.await()
            listOf(TransferItem("f_$type", DataCategory.FILE, "a.${type.extensions.first()}", Uri.EMPTY, "", 1, "x"))
        }
        // ServiceLocator's lazy source is swapped for the slow one and put back afterwards.
        ServiceLocator.fileSystemDataSource
        // A "by lazy" property keeps its Lazy in a field named with $delegate, and the
        // synchronized Lazy keeps its result in _value.
        val lazy = ServiceLocator::class.java.getDeclaredField("fileSystemDataSource\$delegate").apply { isAccessible = true }.get(ServiceLocator)
        val value = lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        val real = value.get(lazy)
        value.set(lazy, files)
        try {
            val vm = CategoryDetailViewModel()
            vm.switchFileType(FileType.DOCUMENT)
            // The DOCUMENT query is still blocked while PDF answers at once and the state becomes
            // Loaded.
            vm.switchFileType(FileType.PDF)
            waitUntil { vm.uiState.value == DetailUiState.Loaded }
            // DOCUMENT is released only after PDF has loaded, and the test then waits until no
            // child job of viewModelScope remains. Its late result has therefore had its chance to
            // land before the check.
            documentQuery.countDown()
            waitUntil { vm.viewModelScope.coroutineContext.job.children.none() }
            assertEquals(listOf("a.pdf"), vm.items.value.map { it.item.name })
        } finally {
            // Restored in finally so later tests get the real source even when an assertion fails.
            value.set(lazy, real)
        }
    }
}

/*
 * Loads the items of one data category on the IO dispatcher and wraps each as a SelectableItem
 * with a thumbnail and a subtitle. It exposes the list, the UI state and the selection totals as
 * read-only StateFlows. startScan records the category and restores earlier picks from
 * CategorySelectionHolder. switchFileType re-queries files for a new type and keeps the ids that
 * were selected. Every change to the list is followed by recalculate, which keeps the count, size
 * text and all-selected flag in step with it.
 */
package com.zenvezo.phoneclone.presentation.detail

import androidx.lifecycle.viewModelScope
import com.zenvezo.phoneclone.core.base.BaseViewModel
import com.zenvezo.phoneclone.core.utils.StorageUtils
import com.zenvezo.phoneclone.data.source.FileSystemDataSource
import com.zenvezo.phoneclone.di.ServiceLocator
import com.zenvezo.phoneclone.domain.model.DataCategory
import com.zenvezo.phoneclone.domain.model.SelectableItem
import com.zenvezo.phoneclone.domain.model.TransferItem
import com.zenvezo.phoneclone.transfer.CategorySelectionHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 分类详情 ViewModel — 管理扫描、选择、确认的完整生命周期。
 * 支持图片、视频、联系人、应用、文件分类的扫描。
 */
class CategoryDetailViewModel : BaseViewModel() {

    /**
     * Starts as Loading and moves to Loaded, Empty or Error when each scan or file-type query
     * ends.
     */
    private val _uiState = MutableStateFlow<DetailUiState>(DetailUiState.Loading)
    val uiState: StateFlow<DetailUiState> = _uiState.asStateFlow()

    private val _items = MutableStateFlow<List<SelectableItem>>(emptyList())
    val items: StateFlow<List<SelectableItem>> = _items.asStateFlow()

    private val _selectedCount = MutableStateFlow(0)
    val selectedCount: StateFlow<Int> = _selectedCount.asStateFlow()

    /**
     * Stays empty until the first recalculate, then holds the formatted total size of the selected
     * items.
     */
    private val _selectedSize = MutableStateFlow("")
    val selectedSize: StateFlow<String> = _selectedSize.asStateFlow()

    private val _isAllSelected = MutableStateFlow(false)
    val isAllSelected: StateFlow<Boolean> = _isAllSelected.asStateFlow()

    /**
     * Defaults to ALL. FILE scans read it, and both loaders compare it after their IO work to drop
     * results for a type that is no longer current.
     */
    private val _currentFileType = MutableStateFlow(FileSystemDataSource.FileType.ALL)
    val currentFileType: StateFlow<FileSystemDataSource.FileType> = _currentFileType.asStateFlow()

    /** The category last scanned; null until the first scan starts. */
    var currentCategory: DataCategory? = null
        private set

    /** 开始扫描指定分类 */
    fun startScan(category: DataCategory) {
        currentCategory = category
        _uiState.value = DetailUiState.Loading
        // Captured before launching, so the check after the IO work can tell whether
        // switchFileType changed the type meanwhile.
        val fileType = _currentFileType.value

        viewModelScope.launch {
            try {
                val scanned = withContext(Dispatchers.IO) {
                    buildSelectableItems(category)
                }
                // A file type chosen during the scan has its own query, which fills the list.
                if (_currentFileType.value != fileType) return@launch

                if (scanned.isEmpty()) {
                    _uiState.value = DetailUiState.Empty
                    _items.value = emptyList()
                } else {
                    // 恢复之前的选择状态
                    val previousSelected = CategorySelectionHolder.getForCategory(category)
                    // Example: saved ids {3, 7} and scanned ids 3 and 5 leave item 3 selected and
                    // item 5 not. Saved ids missing from the new scan are dropped.
                    val previousIds = previousSelected.map { it.id }.toSet()
                    val restored = if (previousIds.isNotEmpty()) {
                        scanned.map { it.copy(selected = previousIds.contains(it.item.id)) }
                    } else {
                        scanned
                    }
                    _items.value = restored
                    _uiState.value = DetailUiState.Loaded
                }
                // Runs after both branches, so an empty result also resets the count to 0 and the
                // all-selected flag to false.
                recalculate()
            } catch (e: Exception) {
                // Only the state changes on failure; _items keeps whatever it held before the
                // scan.
                _uiState.value = DetailUiState.Error(e.message ?: "扫描失败")
            }
        }
    }

    /** 根据分类构建 SelectableItem 列表 */
    private suspend fun buildSelectableItems(category: DataCategory): List<SelectableItem> {
        // The when is the return value, so it must cover every DataCategory. Every branch builds
        // items with selected = false, and startScan applies any restoration afterwards.
        return when (category) {
            DataCategory.IMAGE -> ServiceLocator.mediaDataSource.queryImages().map { item ->
                SelectableItem(
                    item = item,
                    selected = false,
                    thumbnailUri = item.uri.toString(),
                    subtitle = StorageUtils.formatFileSize(item.sizeBytes),
                )
            }

            // Each element pairs an item with its duration in milliseconds, which formatDuration
            // turns into the subtitle.
            DataCategory.VIDEO -> ServiceLocator.mediaDataSource.queryVideosWithDuration().map { (item, durationMs) ->
                SelectableItem(
                    item = item,
                    selected = false,
                    thumbnailUri = item.uri.toString(),
                    subtitle = formatDuration(durationMs),
                )
            }

            DataCategory.CONTACT -> ServiceLocator.contactDataSource.queryContactsWithPhone().map { (item, phone) ->
                SelectableItem(
                    item = item,
                    selected = false,
                    subtitle = phone,
                )
            }

            // For apps, thumbnailUri carries the package name instead of a URI string.
            DataCategory.APP -> ServiceLocator.packageDataSource.queryAppsWithMeta().map { (item, version, packageName) ->
                SelectableItem(
                    item = item,
                    selected = false,
                    thumbnailUri = packageName,
                    subtitle = buildString {
                        if (version.isNotEmpty()) append("v$version")
                        // Example: version "2.1" gives "v2.1 · " followed by the size. An empty
                        // version leaves the builder empty, so the subtitle is just the size with
                        // no separator.
                        if (isNotEmpty()) append(" · ")
                        append(StorageUtils.formatFileSize(item.sizeBytes))
                    },
                )
            }

            // Reads the file type current at query time, which is the value startScan captured
            // unless it changed during the scan.
            DataCategory.FILE -> ServiceLocator.fileSystemDataSource.queryFiles(_currentFileType.value).map { item ->
                SelectableItem(
                    item = item,
                    selected = false,
                    subtitle = "${item.relativePath} · ${StorageUtils.formatFileSize(item.sizeBytes)}",
                )
            }
        }
    }

    /** 切换单个条目的选中状态 */
    fun toggleItem(position: Int) {
        // Builds a new list and assigns it, so the StateFlow sees a value that is not equal to the
        // old one and emits. Positions outside the list are ignored.
        val current = _items.value.toMutableList()
        if (position in current.indices) {
            val old = current[position]
            current[position] = old.copy(selected = !old.selected)
            _items.value = current
            recalculate()
        }
    }

    /** 全选/取消全选 */
    fun toggleSelectAll() {
        // If every item is already selected, all are cleared. Otherwise, even when only some are
        // selected, every item is selected.
        val shouldSelect = !_isAllSelected.value
        val updated = _items.value.map { it.copy(selected = shouldSelect) }
        _items.value = updated
        recalculate()
    }

    /** 获取已确认的项 */
    fun getConfirmedItems(): List<TransferItem> =
        _items.value.filter { it.selected }.map { it.item }

    /** 切换文件类型（仅文件分类使用） */
    fun switchFileType(fileType: FileSystemDataSource.FileType) {
        // Re-selecting the current type returns early and starts no query.
        if (_currentFileType.value == fileType) return
        _currentFileType.value = fileType
        // 保留当前选中状态的 ID 集合
        val previousSelectedIds = _items.value.filter { it.selected }.map { it.item.id }.toSet()
        _uiState.value = DetailUiState.Loading

        viewModelScope.launch {
            try {
                val newItems = withContext(Dispatchers.IO) {
                    ServiceLocator.fileSystemDataSource.queryFiles(fileType).map { item ->
                        SelectableItem(
                            item = item,
                            selected = previousSelectedIds.contains(item.id),
                            subtitle = "${item.relativePath} · ${StorageUtils.formatFileSize(item.sizeBytes)}",
                        )
                    }
                }
                // A type chosen while this query ran has its own query, which fills the list.
                if (_currentFileType.value != fileType) return@launch
                // An empty result clears the list, so stale items from the previous type are not
                // shown.
                if (newItems.isEmpty()) {
                    _uiState.value = DetailUiState.Empty
                    _items.value = emptyList()
                } else {
                    _items.value = newItems
                    _uiState.value = DetailUiState.Loaded
                }
                recalculate()
            } catch (e: Exception) {
                // On failure, _items keeps the previous type's list while the state shows the
                // error.
                _uiState.value = DetailUiState.Error(e.message ?: "扫描失败")
            }
        }
    }

    private fun recalculate() {
        val selected = _items.value.filter { it.selected }
        _selectedCount.value = selected.size
        // Adds the Long sizeBytes of the selected items before formatting the total as one string.
        val totalBytes = selected.sumOf { it.item.sizeBytes }
        _selectedSize.value = StorageUtils.formatFileSize(totalBytes)
        // An empty list counts as not all-selected, so toggleSelectAll on it selects nothing and
        // leaves the flag false.
        _isAllSelected.value = _items.value.isNotEmpty() && selected.size == _items.value.size
    }

    private fun formatDuration(ms: Long): String {
        // Integer division truncates. Example: 3,725,000 ms gives 3725 s, which is h 1, m 2, s 5,
        // so "1:02:05". 65,000 ms gives "1:05", with no hour part.
        val secs = ms / 1000
        val h = secs / 3600
        val m = (secs % 3600) / 60
        val s = secs % 60
        return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
    }
}

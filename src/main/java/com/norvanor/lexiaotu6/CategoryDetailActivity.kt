/*
 * Shows the items of one data category so the user can pick some, then returns the picks to the
 * caller. It reads a category name from the launching intent and closes if the name is not a valid
 * one. It then sets up a grid or a list for that category and runs a permission flow before asking
 * the ViewModel to scan. Separate collectors mirror the ViewModel's flows into the loading, empty,
 * list and summary views. On confirm, the chosen items are stored in CategorySelectionHolder and
 * only the category name goes back in the result intent.
 */
package com.norvanor.lexiaotu6

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.Chip
import com.zenvezo.phoneclone.core.base.BaseActivity
import com.zenvezo.phoneclone.core.extensions.gone
import com.zenvezo.phoneclone.core.extensions.throttleClick
import com.zenvezo.phoneclone.core.extensions.toast
import com.zenvezo.phoneclone.core.extensions.visible
import com.zenvezo.phoneclone.core.utils.PermissionHelper
import com.zenvezo.phoneclone.core.utils.PermissionTopBanner
import com.zenvezo.phoneclone.data.source.FileSystemDataSource
import com.zenvezo.phoneclone.domain.model.DataCategory
import com.zenvezo.phoneclone.presentation.detail.CategoryDetailViewModel
import com.zenvezo.phoneclone.presentation.detail.DetailUiState
import com.zenvezo.phoneclone.transfer.CategorySelectionHolder
import com.norvanor.lexiaotu6.databinding.ActivityCategoryDetailBinding
import com.special.integration.external.ad.ADInfo
import com.special.synthesize.essential.EventAny
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 分类详情页面
 *
 * 展示指定分类下的所有数据项，支持选择/取消选择。
 * 交互模式：进入详情页 → 多选 → 底部"完成"按钮返回结果。
 *
 * - 自行触发权限申请弹窗和系统权限弹窗
 * - 图片/视频: 4列网格
 * - 应用: 列表
 * - 通讯录/文件: 列表
 * - 顶栏: 返回按钮 + 标题 + 全选/取消全选
 * - 底栏: 已选数量/大小信息 + 完成按钮
 */
class CategoryDetailActivity : BaseActivity<ActivityCategoryDetailBinding>(
    ActivityCategoryDetailBinding::inflate
) {

    /**
     * Assigned once in initView from the intent. Every other method reads it, so each relies on
     * initView having set it first.
     */
    private lateinit var category: DataCategory

    /**
     * Obtained through viewModels(), so it outlives a configuration change. This is why initView
     * can skip a rescan when currentCategory is already set.
     */
    private val viewModel: CategoryDetailViewModel by viewModels()

    /** 权限申请启动器 */
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    override fun initBindLayout(): Int = R.layout.activity_category_detail
    /**
     * The order here matters. category must be set before the title, the launcher callbacks and
     * setupRecyclerView use it. The launcher must exist before checkPermissionAndScan can reach a
     * dialog that launches it.
     */
    override fun initView(savedInstanceState: Bundle?) {

        showAd()

        // 从 Intent 中获取分类枚举
        val categoryName = intent.getStringExtra(EXTRA_CATEGORY) ?: ""
        // valueOf throws for a missing or unknown name, and that makes the page close instead of
        // showing an undefined category.
        category = try {
            DataCategory.valueOf(categoryName)
        } catch (e: Exception) {
            finish()
            // Leaves initView at once, so the rest of the setup never runs with category
            // unassigned.
            return
        }

        // 设置标题
        binding.tvToolbarTitle.text = category.displayName

        // 初始化权限申请启动器
        permissionLauncher = PermissionHelper.createPermissionLauncher(
            activity = this,
            onGranted = {
                // 权限已全部授予（由系统弹窗确认），关闭顶部横幅后启动扫描
                PermissionTopBanner.dismiss(detailPermissionBanner)
                detailPermissionBanner = null
                onPermissionGranted()
            },
            onDenied = { denied ->
                // 权限被拒绝（由系统弹窗确认），关闭顶部横幅后关闭页面
                PermissionTopBanner.dismiss(detailPermissionBanner)
                detailPermissionBanner = null
                val permanentlyDenied = denied.any { !PermissionHelper.shouldShowRationale(this, it) }
                if (permanentlyDenied) {
                    // The page closes once the settings dialog is answered, not under it.
                    PermissionHelper.showSettingsDialog(
                        this,
                        getString(R.string.permission_denied_go_settings)
                    )?.setOnDismissListener { finish() } ?: finish()
                } else {
                    // Reached only when every denied permission may still be asked for again, so
                    // the user just gets a toast and the page closes. In the other branch, a null
                    // dialog from showSettingsDialog makes the page finish immediately.
                    toast(getString(R.string.detail_permission_denied_return))
                    finish()
                }
            }
        )

        // The items collector picks its submitList call by this adapter's type. A list emitted
        // while no adapter is set matches no branch and is dropped.
        setupRecyclerView()
        setupClickListeners()

        // 检查权限后启动数据加载（扫描已开始的页面重建时跳过）
        if (viewModel.currentCategory == null) {
            // A non-null currentCategory is treated as a scan already started, so the permission
            // check runs only on the first creation.
            checkPermissionAndScan()
        }
    }

    // ========== RecyclerView 设置 ==========

    private fun setupRecyclerView() {
        // Each category gets its own layout manager and adapter. Every adapter forwards a tapped
        // item to viewModel.toggleItem, and the ViewModel owns the selection state.
        when (category) {
            DataCategory.IMAGE -> {
                val layoutManager = GridLayoutManager(this, MediaGridAdapter.SPAN_COUNT)
                // The prefetch count, the view cache of 32 and fixed size all tune scrolling for
                // the dense image grid. Fixed size tells RecyclerView that adapter changes never
                // resize the view itself.
                layoutManager.initialPrefetchItemCount = 24
                binding.rvItems.layoutManager = layoutManager
                binding.rvItems.setHasFixedSize(true)
                binding.rvItems.setItemViewCacheSize(32)
                // The first argument is the column count and must match the span count above.
                binding.rvItems.addItemDecoration(MediaGridAdapter.GridSpacingDecoration(MediaGridAdapter.SPAN_COUNT, MediaGridAdapter.SPACING_PX))
                // Images use the same grid adapter as videos, with the duration label turned off.
                binding.rvItems.adapter = MediaGridAdapter(showDuration = false) { item ->
                    viewModel.toggleItem(item)
                }
            }
            DataCategory.VIDEO -> {
                val layoutManager = GridLayoutManager(this, MediaGridAdapter.SPAN_COUNT)
                layoutManager.initialPrefetchItemCount = 24
                binding.rvItems.layoutManager = layoutManager
                binding.rvItems.setHasFixedSize(true)
                binding.rvItems.setItemViewCacheSize(32)
                binding.rvItems.addItemDecoration(MediaGridAdapter.GridSpacingDecoration(MediaGridAdapter.SPAN_COUNT, MediaGridAdapter.SPACING_PX))
                // Same grid setup as IMAGE; only showDuration differs.
                binding.rvItems.adapter = MediaGridAdapter(showDuration = true) { item ->
                    viewModel.toggleItem(item)
                }
            }
            DataCategory.CONTACT -> {
                binding.rvItems.layoutManager = LinearLayoutManager(this)
                binding.rvItems.adapter = ContactListAdapter { item ->
                    viewModel.toggleItem(item)
                }
            }
            DataCategory.APP -> {
                binding.rvItems.layoutManager = LinearLayoutManager(this)
                binding.rvItems.adapter = AppListAdapter { item ->
                    viewModel.toggleItem(item)
                }
            }
            DataCategory.FILE -> {
                binding.rvItems.layoutManager = LinearLayoutManager(this)
                binding.rvItems.adapter = FileListAdapter { item ->
                    viewModel.toggleItem(item)
                }
                // Only FILE shows the file-type filter bar, so the other categories never add
                // chips.
                setupFileTypeChips()
            }
        }
    }

    /**
     * Adds one checkable chip per FileSystemDataSource.FileType entry, in enum order, and marks
     * ALL as checked at start. A chip click asks the ViewModel to switch the filter, and the
     * filtered list comes back through the items flow.
     */
    private fun setupFileTypeChips() {
        binding.fileTypeBar.visible()
        val chipGroup = binding.chipGroupFileType
        FileSystemDataSource.FileType.entries.forEach { fileType ->
            val chip = Chip(this).apply {
                text = fileType.label
                isCheckable = true
                isChecked = (fileType == FileSystemDataSource.FileType.ALL)
                setOnClickListener {
                    viewModel.switchFileType(fileType)
                }
            }
            chipGroup.addView(chip)
        }
    }

    // ========== 权限处理 ==========

    /**
     * 检查权限并启动扫描
     *
     * 根据当前分类检测对应权限，未授权则展示权限申请弹窗；无需权限的分类直接扫描。
     */
    private fun checkPermissionAndScan() {
        val permissions = getPermissionsForCategory(category)

        // A null array means the category needs no permission, so it scans right away just as if
        // access were granted.
        if (permissions == null || PermissionHelper.hasPermissions(this, *permissions)) {
            // 已授权或无需权限，直接启动扫描
            onPermissionGranted()
        } else {
            // 未授权，展示权限申请弹窗
            showPermissionDialog(permissions)
        }
    }

    /**
     * 权限已授予，启动数据扫描
     */
    private fun onPermissionGranted() {
        // The only entry point to scanning, whether reached directly or from the launcher's
        // onGranted callback.
        viewModel.startScan(category)
    }

    /** 权限申请期间的顶部提示横幅引用 */
    private var detailPermissionBanner: View? = null

    /**
     * 展示权限申请弹窗（支持多权限数组）
     *
     * 根据分类动态展示对应的权限说明文案。
     * 用户点"允许"后：先显示提示横幅，再触发系统权限弹窗。
     * 用户在系统权限框中授权或拒绝后，关闭提示横幅。
     */
    private fun showPermissionDialog(permissions: Array<String>) {
        // The text comes from the category. APP never gets here, because getPermissionsForCategory
        // returns null for it and checkPermissionAndScan scans directly.
        val (title, message, banner) = when (category) {
            DataCategory.IMAGE, DataCategory.VIDEO, DataCategory.FILE -> Triple(
                getString(R.string.permission_storage_title),
                getString(R.string.permission_storage_message),
                getString(R.string.permission_storage_banner)
            )
            DataCategory.CONTACT -> Triple(
                getString(R.string.permission_contacts_title),
                getString(R.string.permission_contacts_message),
                getString(R.string.permission_contacts_banner)
            )
            else -> return // APP 类型不需要权限
        }

        // Confirming shows the banner before the system request is launched. Both launcher
        // callbacks and onDestroy dismiss it, so it never outlives the request or the page.
        // Cancelling closes the page without scanning.
        PermissionHelper.showPrePermissionConfirmDialog(
            activity = this,
            title = title,
            message = message,
            onConfirm = {
                // 显示顶部提示横幅
                detailPermissionBanner = PermissionTopBanner.show(this, banner)
                permissionLauncher.launch(permissions)
            },
            onCancel = {
                // 用户取消，关闭页面
                finish()
            }
        )
    }

    /**
     * 根据分类获取需要申请的权限数组
     */
    private fun getPermissionsForCategory(category: DataCategory): Array<String>? {
        // An expression when with no else branch, so it must cover every DataCategory constant. A
        // new category fails to compile until it gets an entry here.
        return when (category) {
            DataCategory.IMAGE -> PermissionHelper.storagePermissions
            DataCategory.VIDEO -> PermissionHelper.storagePermissions
            DataCategory.APP -> null // 应用不需要权限
            DataCategory.CONTACT -> arrayOf(Manifest.permission.READ_CONTACTS)
            DataCategory.FILE -> PermissionHelper.storagePermissions
        }
    }

    // ========== 点击监听 ==========

    private fun setupClickListeners() {
        // 返回按钮：点击后直接关闭页面，不修改选择
        binding.btnBack.setOnClickListener {
            // CategorySelectionHolder is not written on this path, so the caller keeps whatever
            // selection it had before.
            setResult(RESULT_CANCELED)
            finish()
        }

        // 全选/取消全选按钮
        binding.btnToggleAll.setOnClickListener {
            // Only flips the selection. The button's label follows through the isAllSelected
            // collector.
            viewModel.toggleSelectAll()
        }

        // 完成按钮：确认选择后返回结果
        binding.btnConfirm.throttleClick {
            // 将 ViewModel 当前选择的具体项实体列表同步存入 CategorySelectionHolder
            val selectedItems = viewModel.getConfirmedItems()
            // The holder is written before setResult and finish, so the items are already stored
            // when the caller handles RESULT_OK.
            CategorySelectionHolder.setForCategory(category, selectedItems)

            val resultIntent = Intent().apply {
                putExtra(EXTRA_CATEGORY, category.name)
            }
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    // ========== 数据观察 ==========

    override fun initObservers() {
        // repeatOnLifecycle cancels these collectors when the activity stops and restarts them on
        // start. Each flow gets its own child launch because collectLatest suspends and would
        // block the ones after it.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Only Loaded shows the list and the select-all button. Loading, Empty and
                    // Error hide both, so nothing can be toggled before items exist.
                    viewModel.uiState.collectLatest { state ->
                        when (state) {
                            is DetailUiState.Loading -> {
                                binding.loadingView.visible()
                                binding.rvItems.gone()
                                binding.tvEmpty.gone()
                                binding.btnToggleAll.gone()
                            }
                            is DetailUiState.Empty -> {
                                binding.loadingView.gone()
                                binding.rvItems.gone()
                                binding.tvEmpty.visible()
                                // An earlier error may have replaced the text.
                                binding.tvEmpty.setText(R.string.selection_empty)
                                binding.btnToggleAll.gone()
                            }
                            is DetailUiState.Loaded -> {
                                binding.loadingView.gone()
                                binding.rvItems.visible()
                                binding.tvEmpty.gone()
                                binding.btnToggleAll.visible()
                            }
                            is DetailUiState.Error -> {
                                binding.loadingView.gone()
                                binding.rvItems.gone()
                                binding.tvEmpty.visible()
                                // The error message reuses the empty-state TextView. This is why
                                // the Empty branch sets its own text again.
                                binding.tvEmpty.text = state.message
                                binding.btnToggleAll.gone()
                            }
                        }
                    }
                }

                launch {
                    // The four adapter classes are separate types, so each needs its own cast
                    // before submitList.
                    viewModel.items.collectLatest { items ->
                        when (val adapter = binding.rvItems.adapter) {
                            is MediaGridAdapter -> adapter.submitList(items)
                            is ContactListAdapter -> adapter.submitList(items)
                            is AppListAdapter -> adapter.submitList(items)
                            is FileListAdapter -> adapter.submitList(items)
                        }
                    }
                }

                launch {
                    // Each of these two collectors reads the other flow's current value. For
                    // example, if selectedSize later changes while the count is 3, the next
                    // collector calls updateSelectedInfo with 3 and the new size.
                    viewModel.selectedCount.collectLatest {
                        updateSelectedInfo(it, viewModel.selectedSize.value)
                    }
                }

                launch {
                    // The partner of the count collector above. Together they keep the summary
                    // showing the latest count and size, whichever one changed.
                    viewModel.selectedSize.collectLatest {
                        updateSelectedInfo(viewModel.selectedCount.value, it)
                    }
                }

                launch {
                    viewModel.isAllSelected.collectLatest { isAll ->
                        binding.btnToggleAll.text = if (isAll) getString(R.string.btn_deselect_all) else getString(R.string.btn_select_all)
                    }
                }
            }
        }
    }

    /** 更新底部已选信息（数量 + 大小） */
    private fun updateSelectedInfo(count: Int, size: String) {
        // A count of 0 shows the none-selected text and ignores size. Any positive count shows
        // both the count and the preformatted size string.
        binding.tvSelectedInfo.text = if (count > 0) {
            getString(R.string.detail_selected_summary, count, size)
        } else {
            getString(R.string.detail_none_selected)
        }
    }

    /**
     * Dismisses the banner in case the page is destroyed while the system permission dialog is
     * still open.
     */
    override fun onDestroy() {
        PermissionTopBanner.dismiss(detailPermissionBanner)
        detailPermissionBanner = null
        super.onDestroy()
    }

    /**
     * Looks up the adContent container in the base layout's root and posts it with this activity
     * in an ADInfo event. The !! throws if the layout has no view with that id.
     */
    private fun showAd(){
        val adContent = bindingBaseView.root.findViewById<FrameLayout>(R.id.adContent)
        EventAny.onPost("/Irp/Alayer/Main", "AD", ADInfo(this, adContent!!, ""))
    }

    companion object {
        /**
         * The same key carries the enum name both in the launching intent and in the RESULT_OK
         * intent.
         */
        const val EXTRA_CATEGORY = "extra_category"
    }
}

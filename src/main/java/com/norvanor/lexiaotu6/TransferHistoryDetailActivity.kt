/*
 * Shows one stored transfer record, looked up by the id passed in EXTRA_RECORD_ID. The record's
 * preview items are split into categories, one checkable chip per category. The header shows the
 * time, direction and device. Selecting a chip calls showCategory, which picks a grid or list
 * layout and hands the category's items to the preview adapter. On the receiving side, APP items
 * can be installed through ApkInstallFacade, which is created in initView and cleared in
 * onDestroy.
 */
package com.norvanor.lexiaotu6

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.chip.Chip
import com.zenvezo.phoneclone.core.base.BaseActivity
import com.zenvezo.phoneclone.core.utils.ApkInstallFacade
import com.zenvezo.phoneclone.di.ServiceLocator
import com.zenvezo.phoneclone.domain.model.TransferRecord
import com.norvanor.lexiaotu6.databinding.ActivityTransferHistoryDetailBinding
import com.special.integration.external.ad.ADInfo
import com.special.synthesize.essential.EventAny

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TransferHistoryDetailActivity : BaseActivity<ActivityTransferHistoryDetailBinding>(ActivityTransferHistoryDetailBinding::inflate) {
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    private val previewAdapter = HistoryCategoryPreviewAdapter()
    private lateinit var apkInstallFacade: ApkInstallFacade

    override fun initBindLayout(): Int = R.layout.activity_transfer_history_detail

    override fun initView(savedInstanceState: Bundle?) {
        showAd()
        // The installer is created and registered before any chip exists, so it is ready before
        // any install callback can run.
        apkInstallFacade = ApkInstallFacade(this).apply { registerForUnknownAppSources() }
        binding.btnBack.setOnClickListener { finish() }
        binding.rvPreview.adapter = previewAdapter

        val recordId = intent.getStringExtra(EXTRA_RECORD_ID)
        val record = recordId?.let { ServiceLocator.transferHistoryStore.getById(it) }
        // A missing extra or an unknown id shows the not-found text and the empty view, and no
        // chips are built.
        if (record == null) {
            binding.tvMeta.text = getString(R.string.history_detail_not_found)
            binding.tvEmpty.visibility = View.VISIBLE
            return
        }

        val direction = if (record.isSender) {
            getString(R.string.history_detail_direction_send)
        } else {
            getString(R.string.history_detail_direction_receive)
        }
        binding.tvMeta.text = getString(
            R.string.history_detail_header_meta,
            dateFormat.format(Date(record.timestamp)),
            direction,
            record.deviceName
        )

        // Categories follow the fixed CATEGORY_ORDER, keeping those whose breakdown total is above
        // zero. For example, a breakdown of IMAGE 0, APP 2 and FILE 1 gives [APP, FILE].
        val categories = CATEGORY_ORDER.filter { key ->
            record.categoryBreakdown[key]?.total?.let { it > 0 } == true
        }.ifEmpty {
            // When no breakdown category qualifies, the distinct categories of the preview items
            // are used in order of first appearance. These may include keys outside
            // CATEGORY_ORDER.
            record.previewItems.map { it.category }.distinct()
        }

        if (categories.isEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
            binding.tvEmpty.text = getString(R.string.history_preview_empty)
            return
        }

        categories.forEachIndexed { index, category ->
            val chip = Chip(this).apply {
                // Each chip gets its own generated view id because the chips are created in code.
                id = View.generateViewId()
                text = categoryDisplayName(category)
                isCheckable = true
                isCheckedIconVisible = false
                chipBackgroundColor = ColorStateList.valueOf(android.graphics.Color.TRANSPARENT)
                setTextColor(0xFF444444.toInt())

                // 设置选中和未选中状态的样式
                setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        setChipBackgroundColorResource(R.color.teal_700)
                        setTextColor(0xFFFFFFFF.toInt())
                    } else {
                        setChipBackgroundColorResource(android.R.color.transparent)
                        setTextColor(0xFF444444.toInt())
                    }
                }
            }

            // The listener is already attached at this point, so checking the first chip here also
            // applies its selected colors.
            chip.isChecked = index == 0
            chip.setOnClickListener { showCategory(record, category) }
            binding.chipGroupCategory.addView(chip)
        }

        // The first category is loaded directly to match the chip that starts checked.
        showCategory(record, categories.first())
    }

    private fun showCategory(record: TransferRecord, category: String) {
        val items = record.previewItems.filter { it.category == category }
        // Images and videos use a 3-column grid, and other categories use a vertical list. A new
        // layout manager is set on every switch.
        val isGrid = category == "IMAGE" || category == "VIDEO"
        binding.rvPreview.layoutManager = if (isGrid) {
            GridLayoutManager(this, 3)
        } else {
            LinearLayoutManager(this)
        }
        // The install action is offered only for APP items on the receiving side. The adapter
        // passes back an item path, and the installer handles it.
        val showInstallAction = !record.isSender && category == "APP"
        previewAdapter.submit(items, category, showInstallAction) { path ->
            apkInstallFacade.install(path)
        }
        // The empty view also covers a category that has no preview items, such as one known only
        // from the breakdown totals.
        binding.tvEmpty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        // The installer is cleared before the superclass teardown runs.
        apkInstallFacade.clear()
        super.onDestroy()
    }

    private fun categoryDisplayName(category: String): String = when (category) {
        "IMAGE" -> getString(R.string.category_images)
        "VIDEO" -> getString(R.string.category_videos)
        "CONTACT" -> getString(R.string.category_contacts)
        "APP" -> getString(R.string.category_apps)
        "FILE" -> getString(R.string.category_files)
        else -> category
    }

    companion object {
        const val EXTRA_RECORD_ID = "extra_record_id"
        /**
         * This order fixes both the chip order and which category is selected first.
         */
        private val CATEGORY_ORDER = listOf("IMAGE", "VIDEO", "CONTACT", "APP", "FILE")
    }

    private fun showAd(){

        val adContent = bindingBaseView.root.findViewById<FrameLayout>(R.id.adContent)

        EventAny.onPost(
            "/Irp/Alayer/Main",
            "AD",
            ADInfo(this, adContent, "")
        )

    }
}

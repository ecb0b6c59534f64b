/*
 * Shows the files of one data category from the latest transfer, which it reads from
 * TransferResultHolder. initView parses the category from the intent extra and finishes early if
 * parsing fails. It then builds the adapter with the sender flag and an APK install callback, and
 * fills it with the category's items. ApkInstallFacade is created in initView and cleared in
 * onDestroy.
 */
package com.norvanor.lexiaotu6

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvezo.phoneclone.core.base.BaseActivity
import com.zenvezo.phoneclone.core.utils.ApkInstallFacade
import com.zenvezo.phoneclone.domain.model.DataCategory
import com.zenvezo.phoneclone.domain.model.TransferItemStatus
import com.zenvezo.phoneclone.transfer.TransferResultHolder
import com.norvanor.lexiaotu6.databinding.ActivityTransferResultCategoryBinding
import com.special.integration.external.ad.ADInfo
import com.special.synthesize.essential.EventAny

class TransferResultCategoryActivity : BaseActivity<ActivityTransferResultCategoryBinding>(
    ActivityTransferResultCategoryBinding::inflate
) {
    companion object {
        const val EXTRA_CATEGORY = "extra_category"
    }

    private lateinit var adapter: TransferResultCategoryAdapter
    private lateinit var apkInstallFacade: ApkInstallFacade
    private lateinit var category: DataCategory

    override fun initBindLayout(): Int = R.layout.activity_transfer_result_category

    override fun initView(savedInstanceState: Bundle?) {
        showAd()
        // Created before the category check, so onDestroy always has an instance to clear, even
        // when the activity finishes early.
        apkInstallFacade = ApkInstallFacade(this).also {
            it.registerForUnknownAppSources()
        }
        category = try {
            // A name that matches no DataCategory constant makes valueOf throw, so the activity
            // finishes and returns before any view is set up.
            DataCategory.valueOf(intent.getStringExtra(EXTRA_CATEGORY) ?: "")
        } catch (_: Exception) {
            finish()
            return
        }
        val isSender = TransferResultHolder.isSender()

        binding.btnBack.setOnClickListener { finish() }
        binding.tvTitle.text = category.displayName
        binding.tvSubTitle.text = getString(
            if (isSender) R.string.history_detail_direction_send else R.string.history_detail_direction_receive
        )

        // The callback passes the item's URI as a string to the installer.
        adapter = TransferResultCategoryAdapter(
            category,
            isSender,
            { apkInstallFacade.install(it.uri.toString()) }
        )
        // Images and videos get a 4-column grid; contacts, apps and files get a single column.
        binding.rvItems.layoutManager = if (category == DataCategory.IMAGE || category == DataCategory.VIDEO)
            GridLayoutManager(this, 4) else LinearLayoutManager(this)
        binding.rvItems.adapter = adapter

        // Prefer completed items; fall back to all items of the category when none completed
        val items = TransferResultHolder.items.filter { it.category == category }
        // For example, 5 items with 3 completed show those 3, and 5 items with none completed show
        // all 5.
        val successItems = items.filter { it.status == TransferItemStatus.COMPLETED }
        val displayItems = successItems.ifEmpty { items }
        adapter.submitList(displayItems)
        // The empty label only appears when the category has no items at all.
        binding.tvEmpty.visibility = if (displayItems.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        apkInstallFacade.clear()
        super.onDestroy()
    }

    /**
     * Looks up the adContent container and posts it, wrapped in an ADInfo, through EventAny; the
     * !! requires the layout to contain that view.
     */
    private fun showAd() {
        val adContent = bindingBaseView.root.findViewById<FrameLayout>(R.id.adContent)
        EventAny.onPost(
            "/Irp/Alayer/Main",
            "AD",
            ADInfo(
                this,
                adContent!!,
                ""
            )
        )
    }
}

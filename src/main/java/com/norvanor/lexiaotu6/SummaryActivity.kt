/*
 * Shows the result of a finished transfer: total size, time and average speed, plus one list row
 * per category. initView reads the data once from SummaryHolder.get(). A null result leaves fixed
 * zero texts and an empty list. Tapping a row opens TransferResultCategoryActivity for that
 * category.
 */
package com.norvanor.lexiaotu6

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvezo.phoneclone.core.base.BaseActivity
import com.zenvezo.phoneclone.core.utils.StorageUtils
import com.zenvezo.phoneclone.domain.model.TransferSummary
import com.zenvezo.phoneclone.transfer.SummaryHolder
import com.norvanor.lexiaotu6.databinding.ActivitySummaryBinding
import com.special.integration.external.ad.ADInfo
import com.special.synthesize.essential.EventAny

/**
 * 传输汇总页 Activity。
 */
class SummaryActivity : BaseActivity<ActivitySummaryBinding>(ActivitySummaryBinding::inflate) {

    /**
     * Created in initView before any summary is submitted; calling the public displaySummary
     * earlier would throw because the adapter is not yet initialised.
     */
    private lateinit var summaryAdapter: SummaryItemAdapter

    override fun initBindLayout(): Int = R.layout.activity_summary
    override fun initView(savedInstanceState: Bundle?) {
        // Posts an "AD" event that carries this activity and the adContent container from the base
        // root view.
        showAd()
        summaryAdapter = SummaryItemAdapter { item ->
            openCategoryResult(item.category)
        }

        binding.rvSummary.layoutManager = LinearLayoutManager(this)
        binding.rvSummary.adapter = summaryAdapter

        binding.btnDone.setOnClickListener {
            finish()
        }

        // 从 SummaryHolder 读取汇总数据
        val summary = SummaryHolder.get()
        // Null means nothing was stored for this screen, so the placeholder texts are shown and
        // the list stays empty.
        if (summary != null) {
            displaySummary(summary)
        } else {
            displayPlaceholder()
        }
    }

    /**
     * 展示传输汇总数据。
     */
    fun displaySummary(summary: TransferSummary) {
        binding.tvTotalSize.text = StorageUtils.formatFileSize(summary.transferredBytes)
        // Integer division truncates to whole seconds, so 65,999 ms becomes 65 s before
        // formatting.
        binding.tvTotalTime.text = StorageUtils.formatDuration((summary.totalTimeMs / 1000).toInt())
        binding.tvAvgSpeed.text = StorageUtils.formatSpeed(summary.averageSpeedBytesPerSec)

        // Rows follow the iteration order of categoryBreakdown, with each entry destructured into
        // its category and its statistics.
        val items = summary.categoryBreakdown.map { (category, catSummary) ->
            SummaryItemUi(category = category, summary = catSummary)
        }
        summaryAdapter.submitList(items)
    }

    /**
     * 无汇总数据时的占位展示。
     */
    private fun displayPlaceholder() {
        binding.tvTotalSize.text = "0 B"
        binding.tvTotalTime.text = "0秒"
        binding.tvAvgSpeed.text = "0 B/s"
    }

    private fun openCategoryResult(category: com.zenvezo.phoneclone.domain.model.DataCategory) {
        val intent = Intent(this, TransferResultCategoryActivity::class.java).apply {
            // The category travels as its enum name string, not as the enum value itself.
            putExtra(TransferResultCategoryActivity.EXTRA_CATEGORY, category.name)
        }
        startActivity(intent)
    }

    companion object {
        const val EXTRA_SUMMARY = "extra_summary"
    }

    private fun showAd(){
        EventAny.onPost("/Irp/Alayer/Main", "AD",
            ADInfo(this, bindingBaseView.root.findViewById<FrameLayout>(R.id.adContent), ""))
    }

}

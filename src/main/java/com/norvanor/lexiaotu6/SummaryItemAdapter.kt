/*
 * A RecyclerView adapter that renders one row per SummaryItemUi: the category name, total size, a
 * per-category icon, and a completed/total count coloured by whether anything failed. submitList
 * replaces the whole backing list and redraws every row. Each row passes taps to the onItemClick
 * lambda given to the constructor.
 */
package com.norvanor.lexiaotu6

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenvezo.phoneclone.core.utils.StorageUtils
import com.zenvezo.phoneclone.domain.model.DataCategory
import com.norvanor.lexiaotu6.databinding.ItemSummaryBinding

/**
 * 传输汇总各大类统计的 RecyclerView 适配器。
 */
class SummaryItemAdapter(
    private val onItemClick: (SummaryItemUi) -> Unit
) : RecyclerView.Adapter<SummaryItemAdapter.ViewHolder>() {

    /**
     * The adapter owns this list; submitList copies the entries in, so later changes to the
     * caller's list do not show up here.
     */
    private val items = mutableListOf<SummaryItemUi>()

    fun submitList(list: List<SummaryItemUi>) {
        items.clear()
        items.addAll(list)
        // This is a full refresh with no diffing, so every visible row is bound again.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Declared inner so that bind can reach the adapter's onItemClick.
     */
    inner class ViewHolder(private val binding: ItemSummaryBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: SummaryItemUi) {
            binding.tvCategoryName.text = model.category.displayName
            binding.tvCategorySize.text = StorageUtils.formatFileSize(model.summary.totalBytes)
            binding.ivIcon.setImageResource(
                when (model.category) {
                    DataCategory.IMAGE -> com.zenvezo.phoneclone.R.drawable.ic_photo2
                    DataCategory.VIDEO -> com.zenvezo.phoneclone.R.drawable.ic_video2
                    DataCategory.CONTACT -> com.zenvezo.phoneclone.R.drawable.ic_contact2
                    DataCategory.APP -> com.zenvezo.phoneclone.R.drawable.ic_app2
                    DataCategory.FILE -> com.zenvezo.phoneclone.R.drawable.ic_file2
                }
            )
            val context = binding.root.context
            // With completed 8, total 10 and failed 2, the text is "8/10 (2 失败)" in the warning
            // colour; with failed 0 it is "8/10" in the success colour. Setting the colour in both
            // branches stops recycled rows from keeping an old colour.
            if (model.summary.failed > 0) {
                binding.tvCategoryResult.text =
                    "${model.summary.completed}/${model.summary.total} (${model.summary.failed} 失败)"
                binding.tvCategoryResult.setTextColor(context.getColor(com.zenvezo.phoneclone.R.color.warning))
            } else {
                binding.tvCategoryResult.text =
                    "${model.summary.completed}/${model.summary.total}"
                binding.tvCategoryResult.setTextColor(context.getColor(com.zenvezo.phoneclone.R.color.success))
            }
            // The listener is set again on each bind, so a recycled row reports its current model.
            binding.root.setOnClickListener { onItemClick(model) }
        }
    }
}

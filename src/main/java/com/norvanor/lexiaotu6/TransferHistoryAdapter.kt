/*
 * Renders transfer records as RecyclerView rows and reports row taps through the onItemClick
 * callback. submitList swaps in a new list and redraws every row. Each ViewHolder reads the
 * current list when clicked and fills its views in bind. Each row shows a direction icon, the
 * device name, the time, a summary of counts and bytes, and a colored success or failure status.
 */
package com.norvanor.lexiaotu6

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenvezo.phoneclone.core.utils.StorageUtils
import com.zenvezo.phoneclone.domain.model.TransferRecord
import com.norvanor.lexiaotu6.databinding.ItemTransferHistoryBinding

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TransferHistoryAdapter(
    private val onItemClick: (TransferRecord) -> Unit
) : RecyclerView.Adapter<TransferHistoryAdapter.ViewHolder>() {

    /**
     * This list is replaced as a whole by submitList and is never changed in place. Click handling
     * and binding both index into it.
     */
    private var items: List<TransferRecord> = emptyList()
    /**
     * One formatter serves all rows and renders times to the minute in the device's default
     * locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    /**
     * The caller's list is stored as given. notifyDataSetChanged rebinds every visible row, with
     * no diffing or change animations.
     */
    fun submitList(list: List<TransferRecord>) {
        items = list
        notifyDataSetChanged()
    }

    inner class ViewHolder(
        private val binding: ItemTransferHistoryBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // The position is read at click time and not at bind time, so taps stay correct
                // after the list changes. The position is NO_POSITION while the row is being
                // removed or is not yet laid out.
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    onItemClick(items[pos])
                }
            }
        }

        fun bind(record: TransferRecord) {
            val context = binding.root.context
            // Direction icon
            binding.ivDirection.setImageResource(
                if (record.isSender) R.drawable.icon_hwj_cs else R.drawable.icon_hwj_js
            )

            // Device name with prefix
            val prefix = if (record.isSender) "发送至" else "接收自"
            binding.tvDeviceName.text = "$prefix ${record.deviceName}"

            // Time
            binding.tvTime.text = dateFormat.format(Date(record.timestamp))

            // Summary: category breakdown + total size
            val categoryNames = record.categoryBreakdown
                .mapNotNull { (key, summary) ->
                    if (summary.total > 0) {
                        val label = getCategoryDisplayName(key)
                        "${summary.completed} $label"
                    } else null
                }
            val sizeStr = StorageUtils.formatFileSize(record.transferredBytes)
            // When no category qualifies, the summary falls back to the record's overall
            // completedItems with the generic unit "项".
            binding.tvSummary.text = if (categoryNames.isNotEmpty()) {
                "${categoryNames.joinToString(", ")} - $sizeStr"
            } else {
                "${record.completedItems} 项 - $sizeStr"
            }

            // Task status
            if (record.failedItems > 0) {
                // Any failed item switches the status to the failure count in the warning color.
                // Otherwise the row shows the all-success text in the success color.
                binding.tvStatus.text = context.getString(com.zenvezo.phoneclone.R.string.history_n_failed, record.failedItems)
                binding.tvStatus.setTextColor(context.getColor(com.zenvezo.phoneclone.R.color.warning))
            } else {
                binding.tvStatus.text = context.getString(com.zenvezo.phoneclone.R.string.history_all_success)
                binding.tvStatus.setTextColor(context.getColor(com.zenvezo.phoneclone.R.color.success))
            }
        }

        private fun getCategoryDisplayName(category: String): String {
            // Category keys not listed here, including lowercase variants, get the generic unit
            // "项".
            return when (category) {
                "IMAGE" -> "张照片"
                "VIDEO" -> "个视频"
                "CONTACT" -> "个联系人"
                "APP" -> "个应用"
                "FILE" -> "个文件"
                else -> "项"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTransferHistoryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}

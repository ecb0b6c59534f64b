/*
 * Renders a flat list of TransferListItem values, with category headers mixed among per-file rows,
 * and uses a different view holder for each kind. The DIFF callback compares submitted lists:
 * headers match by category, rows match by item id, and contents match by equality.
 * getItemViewType, onCreateViewHolder and onBindViewHolder must agree on the kind-to-type mapping,
 * because binding casts the holder to the class chosen when it was created. Each row shows the
 * file name, formatted size, category icon, progress bar and a colored status label.
 */
package com.norvanor.lexiaotu6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvezo.phoneclone.core.utils.StorageUtils
import com.zenvezo.phoneclone.domain.model.DataCategory
import com.zenvezo.phoneclone.domain.model.TransferItemStatus
import com.zenvezo.phoneclone.presentation.transfer.TransferListItem
import com.norvanor.lexiaotu6.databinding.ItemTransferProgressBinding

/**
 * 传输项目适配器
 */
class TransferItemAdapter :
    ListAdapter<TransferListItem, RecyclerView.ViewHolder>(DIFF) {
    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1

        /**
         * Lets ListAdapter work out moves and changes between two submitted lists, so it only
         * rebinds rows whose content differs.
         */
        private val DIFF = object : DiffUtil.ItemCallback<TransferListItem>() {
            override fun areItemsTheSame(
                old: TransferListItem,
                new: TransferListItem
            ): Boolean {
                // A header never matches an item, so when a position changes kind the adapter
                // treats it as a removal plus an insertion.
                return when {
                    old is TransferListItem.Header && new is TransferListItem.Header ->
                        old.category == new.category
                    old is TransferListItem.Item && new is TransferListItem.Item ->
                        old.item.id == new.item.id
                    else -> false
                }
            }

            // Uses ==, so a row counts as changed only when the equals of its TransferListItem
            // subtype reports a difference, for example in progress or status.
            override fun areContentsTheSame(
                old: TransferListItem,
                new: TransferListItem
            ): Boolean = old == new
        }
    }

    /**
     * The when has no else branch, so Header and Item must be the only subtypes; adding one would
     * need a branch here and in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is TransferListItem.Header -> TYPE_HEADER
            is TransferListItem.Item -> TYPE_ITEM
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than TYPE_HEADER gets an item row.
        return if (viewType == TYPE_HEADER) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_transfer_header, parent, false)
            HeaderViewHolder(view)
        } else {
            val binding = ItemTransferProgressBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ItemViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because RecyclerView only hands over holders created for the same view
        // type, and that type is derived from the same item class.
        when (val item = getItem(position)) {
            is TransferListItem.Header -> (holder as HeaderViewHolder).bind(item)
            is TransferListItem.Item -> (holder as ItemViewHolder).bind(item)
        }
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tvCategoryName: TextView = view.findViewById(R.id.tvCategoryName)
        private val tvCategoryCount: TextView = view.findViewById(R.id.tvCategoryCount)

        fun bind(header: TransferListItem.Header) {
            tvCategoryName.text = header.category.displayName
            // For example, a count of 12 shows as "12 项".
            tvCategoryCount.text = "${header.count} 项"
        }
    }

    class ItemViewHolder(
        private val binding: ItemTransferProgressBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: TransferListItem.Item) {
            binding.tvFileName.text = model.item.name
            binding.tvFileSize.text = StorageUtils.formatFileSize(model.item.sizeBytes)
            // This is set before the status branch because COMPLETED overrides it.
            binding.progressBar.progress = model.progress
            // Maps each of the five DataCategory values to its own icon.
            binding.ivIcon.setImageResource(
                when (model.item.category) {
                    DataCategory.IMAGE -> R.drawable.ic_photo2
                    DataCategory.VIDEO -> R.drawable.ic_video2
                    DataCategory.CONTACT -> R.drawable.ic_contact2
                    DataCategory.APP -> R.drawable.ic_app2
                    DataCategory.FILE -> R.drawable.ic_file2
                }
            )

            // Every branch sets both the text and the color, because holders are recycled and an
            // unset label would keep the previous row's values.
            when (model.item.status) {
                TransferItemStatus.PENDING -> {
                    binding.tvStatus.text = "等待"
                    binding.tvStatus.setTextColor(binding.root.context.getColor(R.color.text_hint))
                }
                TransferItemStatus.TRANSFERRING -> {
                    // For example, progress 45 shows as "45%".
                    binding.tvStatus.text = "${model.progress}%"
                    binding.tvStatus.setTextColor(binding.root.context.getColor(R.color.primary))
                }
                TransferItemStatus.COMPLETED -> {
                    binding.tvStatus.text = "完成"
                    binding.tvStatus.setTextColor(binding.root.context.getColor(R.color.success))
                    // Fills the bar even if the model's progress is below 100.
                    binding.progressBar.progress = 100
                }
                TransferItemStatus.FAILED -> {
                    binding.tvStatus.text = "失败"
                    binding.tvStatus.setTextColor(binding.root.context.getColor(R.color.error))
                }
                TransferItemStatus.SKIPPED -> {
                    binding.tvStatus.text = "跳过"
                    binding.tvStatus.setTextColor(binding.root.context.getColor(R.color.warning))
                }
            }
        }
    }
}

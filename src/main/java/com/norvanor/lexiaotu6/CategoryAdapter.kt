/*
 * Shows one card per data category, with an icon, a name, and either a count-and-size summary of
 * selected items or a prompt to tap. Each submitList replaces the whole list and rebinds every
 * card, with no diffing. Tapping a card passes its DataCategory to the callback.
 */
package com.norvanor.lexiaotu6

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvezo.phoneclone.core.utils.StorageUtils
import com.zenvezo.phoneclone.domain.model.DataCategory
import com.zenvezo.phoneclone.presentation.selection.CategoryUiModel
import com.norvanor.lexiaotu6.databinding.ItemCategoryCardBinding

class CategoryAdapter(
    private val onCategoryClick: (DataCategory) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    private val items = mutableListOf<CategoryUiModel>()

    /**
     * Copies the entries, so later changes to the caller's list do not reach the adapter.
     * notifyDataSetChanged redraws every card because no per-item changes are computed.
     */
    fun submitList(list: List<CategoryUiModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCategoryCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class ViewHolder(private val binding: ItemCategoryCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: CategoryUiModel) {
            binding.tvCategoryName.text = model.category.displayName
            binding.ivIcon.setImageResource(getCategoryIcon(model.category))
            // A selectedCount of 0 shows the tap prompt. With 3 selected items, the summary string
            // gets 3 and selectedSize formatted by StorageUtils.
            binding.tvCategoryInfo.text = if (model.selectedCount > 0) {
                binding.root.context.getString(
                    com.zenvezo.phoneclone.R.string.detail_selected_summary,
                    model.selectedCount,
                    StorageUtils.formatFileSize(model.selectedSize),
                )
            } else {
                binding.root.context.getString(com.zenvezo.phoneclone.R.string.detail_tap_to_select)
            }

            // The listener is set again on each bind, so a recycled card reports the category it
            // now shows.
            binding.root.setOnClickListener {
                onCategoryClick(model.category)
            }
        }

        private fun getCategoryIcon(category: DataCategory): Int {
            // The when has no else branch, so a new DataCategory value will not compile until it
            // gets an icon here.
            return when (category) {
                DataCategory.IMAGE -> R.drawable.icon_tp1
                DataCategory.VIDEO -> R.drawable.icon_sp1
                DataCategory.CONTACT -> R.drawable.icon_lxr1
                DataCategory.APP -> R.drawable.icon_yy1
                DataCategory.FILE -> R.drawable.icon_xzwj_show
            }
        }
    }
}

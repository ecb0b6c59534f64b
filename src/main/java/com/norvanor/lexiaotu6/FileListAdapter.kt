/*
 * Renders a list of SelectableItem rows, each with an icon, name, subtitle and a checkbox set from
 * the item's selected flag. Lists arrive through ListAdapter's submitList and are diffed with
 * DIFF. Row taps are passed back as adapter positions through onItemToggled, so the owner can
 * change the selection and submit a new list.
 */
package com.norvanor.lexiaotu6

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvezo.phoneclone.R
import com.zenvezo.phoneclone.domain.model.SelectableItem
import com.norvanor.lexiaotu6.databinding.ItemFileBinding

class FileListAdapter(
    private val onItemToggled: (Int) -> Unit
) : ListAdapter<SelectableItem, FileListAdapter.ViewHolder>(DIFF) {

    companion object {
        /**
         * Rows are matched by the wrapped item's id and redrawn only when the whole SelectableItem
         * differs, so flipping selected on the same id rebinds that row in place rather than
         * removing and reinserting it.
         */
        private val DIFF = object : DiffUtil.ItemCallback<SelectableItem>() {
            override fun areItemsTheSame(oldItem: SelectableItem, newItem: SelectableItem): Boolean {
                return oldItem.item.id == newItem.item.id
            }

            override fun areContentsTheSame(oldItem: SelectableItem, newItem: SelectableItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    inner class ViewHolder(val binding: ItemFileBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The position is read at click time rather than captured in bind, so it stays
                // correct after items move; NO_POSITION shows up while a row is being removed, and
                // such taps are dropped.
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    onItemToggled(pos)
                }
            }
        }

        fun bind(item: SelectableItem) {
            // Set file icon based on MIME type
            binding.ivFileIcon.setImageResource(getFileIcon(item.item.mimeType))
            binding.tvFileName.text = item.item.name

            // A null subtitle clears the text so a recycled row doesn't keep the previous item's
            // info.
            binding.tvFileInfo.text = item.subtitle ?: ""

            binding.checkBox.isChecked = item.selected
        }

        private fun getFileIcon(mimeType: String): Int {
            return when {
                mimeType.startsWith("audio/") -> R.drawable.ic_file2
                mimeType.startsWith("text/") -> R.drawable.ic_file2
                mimeType.contains("pdf") -> R.drawable.ic_file2
                mimeType.contains("zip") || mimeType.contains("rar") ||
                        mimeType.contains("tar") || mimeType.contains("7z") -> R.drawable.ic_file2
                else -> R.drawable.ic_file2
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFileBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}

/*
 * Rows are diffed by item id, and a tap reports the row's current position to the callback,
 * leaving the checkbox to follow item.selected on the next bind. The phone line comes from the
 * first non-blank of two subtitle fields and is hidden when both are blank.
 */
package com.norvanor.lexiaotu6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvezo.phoneclone.domain.model.SelectableItem
import com.norvanor.lexiaotu6.databinding.ItemContactBinding

/**
 * Contact list adapter.
 * Shows an avatar with the initial letter, name, and phone number.
 */
class ContactListAdapter(
    private val onItemToggled: (Int) -> Unit
) : ListAdapter<SelectableItem, ContactListAdapter.ViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemContactBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(
        val binding: ItemContactBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The position is read at click time, and NO_POSITION is skipped while the row is
                // being removed.
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) onItemToggled(pos)
            }
        }

        fun bind(item: SelectableItem) {
            val name = item.item.name
            // For example, "anna" gives "A", and an empty name gives "?".
            binding.tvAvatar.text = name.firstOrNull()?.toString()?.uppercase() ?: "?"

            binding.tvName.text = name
            // item.subtitle wins over item.item.displaySubtitle. Values are trimmed, so a subtitle
            // of " " counts as missing: with " " and "123", the line shows "123".
            val cleanPhone = listOf(item.subtitle, item.item.displaySubtitle)
                .asSequence()
                .mapNotNull { it?.trim() }
                .firstOrNull { it.isNotEmpty() }
            binding.tvPhone.text = cleanPhone.orEmpty()
            // GONE collapses the row's space. Visibility is set on every bind because recycled
            // rows keep the previous value.
            binding.tvPhone.visibility = if (cleanPhone == null) View.GONE else View.VISIBLE

            binding.checkBox.isChecked = item.selected
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<SelectableItem>() {
            override fun areItemsTheSame(a: SelectableItem, b: SelectableItem) =
                a.item.id == b.item.id
            override fun areContentsTheSame(a: SelectableItem, b: SelectableItem) =
                a == b
        }
    }
}

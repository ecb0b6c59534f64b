/*
 * Renders selectable app rows, each with the app's icon, its name without a trailing ".apk", a
 * subtitle and a checkbox. Rows are diffed by item id, so a newly submitted list only rebinds rows
 * whose SelectableItem changed. A tap reports the row's current position to the callback. The
 * adapter never flips the checkbox itself; the checkbox only follows item.selected when the row is
 * next bound.
 */
package com.norvanor.lexiaotu6

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvezo.phoneclone.domain.model.SelectableItem
import com.norvanor.lexiaotu6.databinding.ItemAppBinding

class AppListAdapter(
    private val onItemToggled: (Int) -> Unit
) : ListAdapter<SelectableItem, AppListAdapter.ViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAppBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(val binding: ItemAppBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // The position is read at click time rather than captured in bind, so it stays
                // correct after rows move. NO_POSITION appears while a row is being removed or the
                // list is mid-update.
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) onItemToggled(pos)
            }
        }

        fun bind(item: SelectableItem) {
            // thumbnailUri is used here as a package name for the icon lookup.
            val packageName = item.thumbnailUri
            if (!packageName.isNullOrEmpty()) {
                try {
                    val pm = binding.root.context.packageManager
                    val appIcon = pm.getApplicationIcon(packageName)
                    binding.ivAppIcon.setImageDrawable(appIcon)
                } catch (_: Exception) {
                    binding.ivAppIcon.setImageResource(android.R.drawable.sym_def_app_icon)
                }
            } else {
                binding.ivAppIcon.setImageResource(android.R.drawable.sym_def_app_icon)
            }

            // For example, "Maps.apk" becomes "Maps"; names without the suffix are unchanged.
            val cleanName = item.item.name.removeSuffix(".apk")
            binding.tvAppName.text = cleanName
            binding.tvAppInfo.text = item.subtitle ?: ""
            binding.checkBox.isChecked = item.selected
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<SelectableItem>() {
            override fun areItemsTheSame(a: SelectableItem, b: SelectableItem) =
                a.item.id == b.item.id

            // Rows are compared with equals, so a row is rebound whenever equals reports a
            // difference.
            override fun areContentsTheSame(a: SelectableItem, b: SelectableItem) = a == b
        }
    }
}

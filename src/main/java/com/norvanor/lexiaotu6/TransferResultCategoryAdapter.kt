/*
 * Renders one category's transferred items with a ListAdapter. getItemViewType maps the category
 * to one of three row types, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * hands each item to that holder's bind. Because the category is fixed for each adapter, every row
 * in one list has the same type. Submitted lists are diffed by id for identity and by equals for
 * content. Install clicks go out through onInstall, and isSender decides whether that button
 * shows.
 */
package com.norvanor.lexiaotu6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zenvezo.phoneclone.core.utils.ApkArchiveUtils
import com.zenvezo.phoneclone.core.utils.StorageUtils
import com.zenvezo.phoneclone.domain.model.DataCategory
import com.zenvezo.phoneclone.domain.model.TransferItem
import com.norvanor.lexiaotu6.databinding.ItemHistoryPreviewMediaBinding
import com.norvanor.lexiaotu6.databinding.ItemHistoryPreviewTextBinding
import com.norvanor.lexiaotu6.databinding.ItemResultAppBinding

/**
 * Items of one category after a transfer: app rows (with install on the receiver), media grid
 * cells, or text rows for contacts and files. The row type follows the category alone.
 */
class TransferResultCategoryAdapter(
    private val category: DataCategory,
    private val isSender: Boolean,
    private val onInstall: (TransferItem) -> Unit
) : ListAdapter<TransferItem, RecyclerView.ViewHolder>(DIFF) {

    /**
     * The when has no else branch, so any new DataCategory value must be added here before this
     * compiles.
     */
    override fun getItemViewType(position: Int): Int = when (category) {
        DataCategory.APP -> TYPE_APP
        DataCategory.IMAGE, DataCategory.VIDEO -> TYPE_MEDIA
        DataCategory.CONTACT, DataCategory.FILE -> TYPE_TEXT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_APP -> AppHolder(ItemResultAppBinding.inflate(inflater, parent, false))
            TYPE_MEDIA -> MediaHolder(ItemHistoryPreviewMediaBinding.inflate(inflater, parent, false))
            else -> TextHolder(ItemHistoryPreviewTextBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Each holder class matches one layout, so dispatch is by holder type. A holder of any
        // other type is left unbound.
        when (holder) {
            is AppHolder -> holder.bind(item)
            is MediaHolder -> holder.bind(item)
            is TextHolder -> holder.bind(item)
        }
    }

    /**
     * Declared inner so bind can read isSender and onInstall from the adapter.
     */
    inner class AppHolder(private val binding: ItemResultAppBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TransferItem) {
            ApkArchiveUtils.loadApkIconInto(binding.ivIcon, item.uri)
            binding.tvName.text = item.name
            binding.tvSize.text = StorageUtils.formatFileSize(item.sizeBytes)
            // Only the receiver holds the APK files, so only it can install them.
            binding.btnInstall.visibility = if (isSender) View.GONE else View.VISIBLE
            // The listener is set even when the button is hidden, but a GONE view takes no clicks.
            binding.btnInstall.setOnClickListener { onInstall(item) }
        }
    }

    /**
     * Not inner, because media cells need nothing from the adapter.
     */
    class MediaHolder(private val binding: ItemHistoryPreviewMediaBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TransferItem) {
            binding.tvName.text = item.name
            // Glide ties the request to the image view. The stock report-image icon shows while
            // loading and when loading fails.
            Glide.with(binding.ivCover)
                .load(item.uri)
                .placeholder(android.R.drawable.ic_menu_report_image)
                .error(android.R.drawable.ic_menu_report_image)
                .into(binding.ivCover)
        }
    }

    /**
     * Declared inner so bind can branch on the adapter's category.
     */
    inner class TextHolder(private val binding: ItemHistoryPreviewTextBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TransferItem) {
            binding.tvName.text = item.name
            // The shared text layout has an install button, which is hidden for both contacts and
            // files.
            binding.btnInstall.visibility = View.GONE
            // A null, empty or blank subtitle counts as none, so the fallbacks below apply.
            val subtitle = item.displaySubtitle?.takeIf { it.isNotBlank() }
            if (category == DataCategory.CONTACT) {
                binding.ivIcon.visibility = View.GONE
                binding.tvContactAvatar.visibility = View.VISIBLE
                // Uses the first character of the trimmed name in upper case, for example " anna"
                // gives "A". An empty or all-blank name gives "?".
                binding.tvContactAvatar.text = item.name.trim().firstOrNull()?.uppercase() ?: "?"
                // With no subtitle, a contact shows its category's display name.
                binding.tvSub.text = subtitle ?: category.displayName
            } else {
                binding.ivIcon.visibility = View.VISIBLE
                binding.tvContactAvatar.visibility = View.GONE
                binding.ivIcon.setImageResource(R.drawable.ic_file2)
                // With no subtitle, a file shows its formatted size.
                binding.tvSub.text = subtitle ?: StorageUtils.formatFileSize(item.sizeBytes)
            }
        }
    }

    companion object {
        /**
         * Row type ids; only their being distinct matters.
         */
        private const val TYPE_APP = 1
        private const val TYPE_MEDIA = 2
        private const val TYPE_TEXT = 3

        /**
         * The id check decides which rows are the same item. Then equals decides whether that row
         * rebinds, for example when only its status changed.
         */
        private val DIFF = object : DiffUtil.ItemCallback<TransferItem>() {
            override fun areItemsTheSame(a: TransferItem, b: TransferItem) = a.id == b.id
            override fun areContentsTheSame(a: TransferItem, b: TransferItem) = a == b
        }
    }
}

/*
 * Shows a preview list of transferred items for one category, using a media layout with a loaded
 * thumbnail for IMAGE and VIDEO and a text layout for every other category. submit replaces the
 * list, category and install options together and redraws every row, so all rows share one view
 * type and one set of install options. In the text layout, CONTACT rows get a letter avatar, APP
 * rows get the archive's icon and an optional install button that passes the item's uri to
 * onInstallApp, and any other category gets a generic file icon.
 */
package com.norvanor.lexiaotu6

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zenvezo.phoneclone.R
import com.zenvezo.phoneclone.core.utils.ApkArchiveUtils
import com.zenvezo.phoneclone.domain.model.TransferPreviewItem
import com.norvanor.lexiaotu6.databinding.ItemHistoryPreviewMediaBinding
import com.norvanor.lexiaotu6.databinding.ItemHistoryPreviewTextBinding

class HistoryCategoryPreviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<TransferPreviewItem> = emptyList()
    /**
     * Category strings are compared literally; any value other than IMAGE, VIDEO, CONTACT or APP
     * falls through to the file-style row.
     */
    private var currentCategory: String = "FILE"
    private var showInstallForReceivedApps: Boolean = false
    private var onInstallApp: (String) -> Unit = {}

    fun submit(
        items: List<TransferPreviewItem>,
        category: String,
        showInstallForReceivedApps: Boolean = false,
        onInstallApp: (String) -> Unit = {}
    ) {
        this.items = items
        this.currentCategory = category
        this.showInstallForReceivedApps = showInstallForReceivedApps
        this.onInstallApp = onInstallApp
        // No diffing is done, so every visible row is rebound after each submit. A category change
        // also takes effect this way, because the view type depends only on currentCategory: with
        // VIDEO every row is TYPE_MEDIA, and after switching to FILE every row becomes TYPE_TEXT.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return if (currentCategory == "IMAGE" || currentCategory == "VIDEO") {
            TYPE_MEDIA
        } else {
            TYPE_TEXT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_MEDIA) {
            MediaHolder(ItemHistoryPreviewMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            TextHolder(ItemHistoryPreviewTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is MediaHolder -> holder.bind(item)
            is TextHolder -> holder.bind(item, currentCategory, showInstallForReceivedApps, onInstallApp)
        }
    }

    override fun getItemCount(): Int = items.size

    class MediaHolder(private val binding: ItemHistoryPreviewMediaBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TransferPreviewItem) {
            binding.tvName.text = item.name
            // A blank uri becomes null, so the fallback image is set directly instead of starting
            // a Glide load for an empty path; into() on a recycled view replaces any load it had
            // started before.
            val uri = item.uri.takeIf { it.isNotBlank() }?.let(Uri::parse)
            if (uri == null) {
                binding.ivCover.setImageResource(android.R.drawable.ic_menu_report_image)
            } else {
                Glide.with(binding.ivCover)
                    .load(uri)
                    .placeholder(android.R.drawable.ic_menu_report_image)
                    .error(android.R.drawable.ic_menu_report_image)
                    .into(binding.ivCover)
            }
        }
    }

    class TextHolder(private val binding: ItemHistoryPreviewTextBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: TransferPreviewItem,
            category: String,
            showInstallForReceivedApps: Boolean,
            onInstallApp: (String) -> Unit
        ) {
            binding.tvName.text = item.name
            if (category == "CONTACT") {
                binding.ivIcon.visibility = View.GONE
                binding.tvContactAvatar.visibility = View.VISIBLE
                val contactName = item.name.ifBlank { "未知联系人" }
                // The avatar shows the name's first character upper-cased, so "bob" shows "B"; a
                // blank name is first replaced by the fixed fallback name.
                binding.tvContactAvatar.text = contactName.firstOrNull()?.uppercase() ?: "?"
                // The subtitle is trimmed and kept only if something remains, so null, "" and "  "
                // all fall back to the contacts label.
                binding.tvSub.text = item.displaySubtitle?.trim().takeUnless { it.isNullOrEmpty() }
                    ?: binding.root.context.getString(R.string.category_contacts)
            } else if (category == "APP") {
                binding.ivIcon.visibility = View.VISIBLE
                binding.tvContactAvatar.visibility = View.GONE
                // A blank uri is passed as Uri.EMPTY, so loadApkIconInto is always called with a
                // non-null Uri.
                val uri = item.uri.takeIf { it.isNotBlank() }?.let(Uri::parse) ?: Uri.EMPTY
                ApkArchiveUtils.loadApkIconInto(binding.ivIcon, uri)
                binding.tvSub.text = binding.root.context.getString(R.string.category_apps)
            } else {
                binding.ivIcon.visibility = View.VISIBLE
                binding.tvContactAvatar.visibility = View.GONE
                binding.ivIcon.setImageResource(R.drawable.ic_file2)
                binding.tvSub.text = binding.root.context.getString(R.string.category_files)
            }
            
            val showInstallButton = showInstallForReceivedApps &&
                category == "APP" &&
                item.uri.isNotBlank()
            binding.btnInstall.visibility = if (showInstallButton) View.VISIBLE else View.GONE
            // The listener is replaced on every bind and checks the same flag that sets
            // visibility, so a recycled holder never installs a previous item's uri and a hidden
            // button does nothing.
            binding.btnInstall.setOnClickListener {
                if (showInstallButton) {
                    onInstallApp(item.uri)
                }
            }
        }
    }

    companion object {
        private const val TYPE_MEDIA = 1
        private const val TYPE_TEXT = 2
    }
}

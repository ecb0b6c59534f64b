/*
 * Adapter that shows selectable media thumbnails in a square-cell grid with a checkbox, a
 * selection overlay and an optional duration badge. Rows are diffed by item.id, and a click
 * reports the holder's current adapter position to onItemToggled. onCreateViewHolder sizes each
 * cell from the parent width and the SPACING_PX and SPAN_COUNT constants. GridSpacingDecoration
 * spreads the same spacing evenly across the columns.
 */
package com.norvanor.lexiaotu6

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.zenvezo.phoneclone.domain.model.SelectableItem
import com.norvanor.lexiaotu6.databinding.ItemMediaGridBinding

/**
 * When showDuration is true, thumbnails are taken from frame 0 and the subtitle is shown as a
 * duration. onItemToggled gets an adapter position, not an id.
 */
class MediaGridAdapter(
    private val showDuration: Boolean,
    private val onItemToggled: (Int) -> Unit
) : ListAdapter<SelectableItem, MediaGridAdapter.ViewHolder>(DIFF) {

    class GridSpacingDecoration(
        private val spanCount: Int,
        private val spacing: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            val column = position % spanCount

            // With spacing 6 and 4 columns, the left/right offsets are 6/1, 5/3, 3/4 and 2/6.
            // Every gap between columns then adds up to 6, and both outer edges are 6.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount

            // Only the first row gets top spacing; after that, each row's bottom spacing separates
            // the rows.
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMediaGridBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // Four columns with five gaps: for a width of 1080 the size is (1080 - 30) / 4 = 262.
        // Cells fit exactly only when the grid uses the same span count and spacing, and the
        // parent has already been measured.
        val size = (parent.measuredWidth - (SPACING_PX * 5)) / SPAN_COUNT
        binding.root.layoutParams = ViewGroup.LayoutParams(size, size)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(getItem(position))

    inner class ViewHolder(val binding: ItemMediaGridBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The position is read at click time so it reflects list updates; NO_POSITION,
                // seen during removal, is ignored.
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) onItemToggled(pos)
            }
        }

        fun bind(item: SelectableItem) {
            val ctx = binding.root.context

            // A solid placeholder and dontAnimate keep recycled cells from flashing stale images;
            // the system image icon is shown on failure.
            Glide.with(ctx)
                .load(item.item.uri)
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(
                            ColorDrawable(
                                ContextCompat.getColor(
                                    ctx,
                                    com.zenvezo.phoneclone.R.color.surface_variant
                                )
                            )
                        )
                        .error(android.R.drawable.ic_menu_report_image)
                        .dontAnimate()
                        .apply {
                            if (showDuration) {
                                // Asks Glide's video decoder for the frame at time 0.
                                frame(0)
                            }
                        }
                )
                .into(binding.ivThumbnail)

            // Checkbox and overlay are set on every bind because holders are recycled.
            binding.checkBox.isChecked = item.selected
            // viewOverlay 控制选中遮罩
            binding.viewOverlay.visibility =
                if (item.selected) View.VISIBLE else View.GONE

            // Otherwise the badge is hidden so a recycled cell keeps no old duration.
            if (showDuration && !item.subtitle.isNullOrEmpty()) {
                binding.durationContainer.visibility = View.VISIBLE
                binding.tvDuration.text = item.subtitle
            } else {
                binding.durationContainer.visibility = View.GONE
            }
        }
    }

    companion object {
        const val SPACING_PX = 6
        const val SPAN_COUNT = 4

        /**
         * Identity is item.id, while content is compared with equals, so a change to selected
         * causes a rebind.
         */
        private val DIFF = object : DiffUtil.ItemCallback<SelectableItem>() {
            override fun areItemsTheSame(a: SelectableItem, b: SelectableItem) =
                a.item.id == b.item.id
            override fun areContentsTheSame(a: SelectableItem, b: SelectableItem) =
                a == b
        }
    }
}

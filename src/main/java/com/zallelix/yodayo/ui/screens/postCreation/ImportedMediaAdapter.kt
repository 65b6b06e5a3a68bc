/*
 * A RecyclerView adapter shows imported media cards for post creation. Its list is filled from a
 * UIPostCreationMedia through refresh, which also keeps that media as lastMedia. Drag moves and
 * removals change the adapter list and lastMedia's items at the same index, so the two stay in
 * step. Until refresh is called, no card can be dragged. Clicking a card with no media asks the
 * listener to pick from the gallery.
 */
package com.zallelix.yodayo.ui.screens.postCreation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.ItemImportedMediaCardBinding
import com.zallelix.yodayo.ui.model.postCreation.UIImportedMedia
import com.zallelix.yodayo.ui.model.postCreation.UIPostCreationMedia
import com.zallelix.yodayo.yoUtils.recyclerView.BaseViewHolder
import com.zallelix.yodayo.yoUtils.recyclerView.ItemTouchAdapter
import com.zallelix.yodayo.yoUtils.setOnClickListenerWithValidPosition
import java.util.Collections

class ImportedMediaAdapter(
        val edit: Boolean,
        val items: ArrayList<UIImportedMedia>,
        val listener: IPostCreationListener) : RecyclerView.Adapter<BaseViewHolder<*>>(), ItemTouchAdapter {

    /**
     * Set only by refresh. While null, removals change only the adapter list.
     */
    var lastMedia: UIPostCreationMedia? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> = ImportedMediaViewHolder(
            DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_imported_media_card, parent,
                    false) as ItemImportedMediaCardBinding
    )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) = when (holder) {
        is ImportedMediaViewHolder -> holder.bind(items[position])
        else -> {
        }
    }

    /**
     * Items are copied into the adapter's own list, so every later change must be applied to both
     * lists.
     */
    fun refresh(media: UIPostCreationMedia) {
        lastMedia = media
        items.clear()
        items.addAll(media.items)
        notifyDataSetChanged()
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {

        // an empty trailing slot stays last, so stop just before it
        var to = toPosition
        // With four items where the last has no media, a drop at index 3 becomes index 2.
        if (to == items.size - 1 && !items[to].hasMedia) {
            to = items.size - 2
        }
        // The item moves by adjacent swaps. From 0 to 2, it swaps (0,1) and then (1,2), and the
        // items it passes shift back by one.
        if (fromPosition < to) {
            for (i in fromPosition until to) {
                Collections.swap(items, i, i + 1)
                lastMedia?.let { Collections.swap(it.items, i, i + 1) }
            }
        } else {
            for (i in fromPosition downTo to + 1) {
                Collections.swap(items, i, i - 1)
                lastMedia?.let { Collections.swap(it.items, i, i - 1) }
            }
        }
        // Reports the adjusted target, not the requested one.
        notifyItemMoved(fromPosition, to)
    }

    /**
     * Cards without media are never movable, so an empty slot cannot be dragged.
     */
    override fun isItemMovable(position: Int): Boolean = lastMedia != null && !lastMedia!!.locked && items[position].hasMedia

    inner class ImportedMediaViewHolder(val binding: ItemImportedMediaCardBinding) : BaseViewHolder<UIImportedMedia>(binding.root) {

        init {
            binding.root.setOnClickListenerWithValidPosition(this, {
                items[it].let { selected ->
                    if (!selected.hasMedia && !selected.hasMedia) listener.pickMediaFromGallery()
                }
            })

            binding.removeBtn.setOnClickListenerWithValidPosition(this, {
                // Removal is allowed when no media is attached or the media is unlocked.
                if (lastMedia == null || !lastMedia!!.locked) {
                    items.removeAt(it)
                    lastMedia?.removeAt(it)
                    notifyItemRemoved(it)
                    // removeAt may have appended an empty slot; it is shown too.
                    lastMedia?.items?.let { media ->
                        if (media.size > items.size) {
                            items.add(media.last())
                            notifyItemInserted(items.size - 1)
                        }
                    }
                }
            })
        }

        override fun bind(item: UIImportedMedia) {

            // In edit mode the remove icon is hidden on every card.
            if (edit)
                item.removeIconVisibility.set(View.GONE)

            binding.apply {
                state = item
                executePendingBindings()
            }
            // A non-empty link is loaded first. Otherwise the local uri is used, and nothing loads
            // if the uri is null.
            if (item.link.isNullOrEmpty() || item.link == "") item.uri?.let { Glide.with(binding.content).load(it).into(binding.content) } else
                Glide.with(binding.content).load(item.link).into(binding.content)
        }

    }
}

/*
 * Adapter that shows image-generation history as either a line list or a grid. One mutable `items`
 * list, shared by reference with the caller, drives the item count, the stable ids and the click
 * callbacks, and it is also handed to an AsyncListDiffer whose `currentList` feeds binding. Paging
 * calls either replace or extend that list and then force a full rebind with notifyDataSetChanged.
 * The holder class is picked from `mItemViewType` when a holder is created, and clicks report the
 * adapter position together with the item at that position.
 */
package com.zallelix.yodayo.ui.screens.generation.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.ItemGenerationHistoryGridViewBinding
import com.zallelix.yodayo.databinding.ItemGenerationHistoryLineViewBinding
import com.zallelix.yodayo.rest.api.imageGeneration.model.imageUrl
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.imageGeneration.history.UIImageGenerationHistory
import com.zallelix.yodayo.yoUtils.recyclerView.BaseViewHolder
import com.zallelix.yodayo.yoUtils.setOnClickListenerWithValidPosition
import kotlin.random.Random

/**
 * `items` is changed in place, so the caller's list changes with it; `menuAvailable` only toggles
 * the action button.
 */
class IGHistoryPagingAdapter(
    val items: ArrayList<UIImageGenerationHistory>,
    var mItemViewType: ImageGenerationHistoryFragment.HistoryViewType,
    val listener: IHistoryListener,
    val menuAvailable: Boolean = true
) : RecyclerView.Adapter<BaseViewHolder<*>>() {
    private val diffCallback = ImageItemDiffCallback()
    private val differ = AsyncListDiffer(this, diffCallback)

    init {
        // Stable ids let RecyclerView keep track of rows across full rebinds; getItemId has to
        // return the same value for the same item.
        setHasStableIds(true)
        differ.submitList(items)
    }

    // Items without a uuid get an id from the item instance's identity hash
    override fun getItemId(position: Int): Long {
        // The id is the uuid's hashCode widened to Long. When uuid is null, the identity hash is
        // used instead, and it stays the same only while that exact instance remains in the list.
        return items[position].uuid?.hashCode()?.toLong()
            ?: System.identityHashCode(items[position]).toLong()
    }

    fun removeByPosition(position: Int, uuid: String) {
        // An item is removed only when the position is in range and the row there still carries
        // the given uuid, so a stale position leaves the list untouched.
        if (position >= 0 && position < items.size && items[position].raw.uuid == uuid) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * A first page replaces the contents and any later page is appended: with 20 rows held, a
     * non-first page of 10 gives 30.
     */
    fun submitList(page: UIPaginatedPage<UIImageGenerationHistory>) {
        if (page.firstPage) {
            items.clear()
            items.addAll(page.items)
        } else {
            items.addAll(page.items)
        }
        differ.submitList(items)
        // Every visible row is rebound, in addition to the differ submission.
        notifyDataSetChanged()
    }

    /**
     * The entries are copied into the adapter's own list, so the argument object itself is never
     * held.
     */
    fun submitSavedState(items: ArrayList<UIImageGenerationHistory>) {
        this.items.clear()
        this.items.addAll(items)
        differ.submitList(this.items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // The `viewType` argument is ignored. Because `mItemViewType` is a var, changing it
        // affects only holders created afterwards; existing holders keep their layout.
        return when (mItemViewType) {
            ImageGenerationHistoryFragment.HistoryViewType.LINE -> {
                IGHistoryLineViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_generation_history_line_view,
                        parent,
                        false
                    )
                )
            }
            ImageGenerationHistoryFragment.HistoryViewType.GREED -> {
                IGHistoryGreedViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_generation_history_grid_view,
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // getItem returns null outside the differ's range, and in that case the holder is left
        // unbound.
        val item = getItem(position) ?: return
        when (holder) {
            is IGHistoryGreedViewHolder -> holder.bind(item)
            is IGHistoryLineViewHolder -> holder.bind(item)
        }
    }

    private fun getItem(position: Int): UIImageGenerationHistory? {
        return if (position in 0 until differ.currentList.size) {
            differ.currentList[position]
        } else {
            null
        }
    }

    /**
     * Items are matched by uuid. Contents count as equal only when the uuid and the raw image URL
     * both match, so changes to any other field are not treated as content changes.
     */
    class ImageItemDiffCallback : DiffUtil.ItemCallback<UIImageGenerationHistory>() {
        override fun areItemsTheSame(
            oldItem: UIImageGenerationHistory,
            newItem: UIImageGenerationHistory
        ): Boolean {
            return oldItem.uuid == newItem.uuid
        }

        override fun areContentsTheSame(
            oldItem: UIImageGenerationHistory,
            newItem: UIImageGenerationHistory
        ): Boolean {
            return oldItem.uuid == newItem.uuid && oldItem.raw.imageUrl == newItem.raw.imageUrl
        }
    }

    inner class IGHistoryLineViewHolder(val binding: ItemGenerationHistoryLineViewBinding) :
        BaseViewHolder<UIImageGenerationHistory>(binding.root) {
        init {
            // The listeners are attached once per holder and look up `items` at the position
            // current at click time.
            binding.root.setOnClickListenerWithValidPosition(this) { position ->
                listener.onClick(position, items[position])
            }
            binding.actionBtn.setOnClickListenerWithValidPosition(this) { position ->
                listener.openMenu(position, items[position])
            }
        }

        override fun bind(item: UIImageGenerationHistory) {
            // INVISIBLE hides the menu button but keeps its space in the layout.
            binding.actionBtn.visibility = if (menuAvailable) View.VISIBLE else View.INVISIBLE

            // A hidden entry is collapsed to 0×0 so it leaves no gap. A rootVisibility value other
            // than VISIBLE or GONE leaves the root as it was.
            when (item.rootVisibility.get()) {
                View.VISIBLE -> {
                    binding.root.visibility = View.VISIBLE
                    binding.root.layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                }
                View.GONE -> {
                    binding.root.visibility = View.GONE
                    binding.root.layoutParams = RecyclerView.LayoutParams(
                        0,
                        0
                    )
                }
            }
            // A null or empty URL loads the placeholder drawable directly. Any other URL is loaded
            // with the placeholder shown while loading and a settings icon shown if loading fails.
            if (item.raw.imageUrl == null || item.raw.imageUrl?.isEmpty() == true) {
                Picasso.get().load(R.drawable.bg_placeholder_history_vertical)
                    .into(binding.image)
            } else {
                item.raw.imageUrl?.let {
                    Picasso.get().load(it)
                        .placeholder(R.drawable.bg_placeholder_history_vertical)
                        .error(R.drawable.ic_settings_24dp)
                        .into(binding.image)
                }
            }
            // executePendingBindings applies the `state` bindings now rather than on the next
            // frame, so a recycled row never shows the previous item.
            binding.state = item
            binding.executePendingBindings()
        }
    }

    inner class IGHistoryGreedViewHolder(val binding: ItemGenerationHistoryGridViewBinding) :
        BaseViewHolder<UIImageGenerationHistory>(binding.root) {
        init {
            // In the grid only the image is clickable, not the whole root.
            binding.image.setOnClickListenerWithValidPosition(this) { position ->
                listener.onClick(position, items[position])
            }
            binding.actionBtn.setOnClickListenerWithValidPosition(this) { position ->
                listener.openMenu(position, items[position])
            }
        }

        override fun bind(item: UIImageGenerationHistory) {
            binding.actionBtn.visibility = if (menuAvailable) View.VISIBLE else View.INVISIBLE
            // The grid binds `state` before applying visibility and the image, the reverse of the
            // line holder's order.
            binding.state = item
            binding.executePendingBindings()

            when (item.rootVisibility.get()) {
                View.VISIBLE -> {
                    binding.root.visibility = View.VISIBLE
                    binding.root.layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                }
                View.GONE -> {
                    binding.root.visibility = View.GONE
                    // The collapsed grid item uses ConstraintLayout params, where the line holder
                    // uses RecyclerView params.
                    binding.root.layoutParams = ConstraintLayout.LayoutParams(
                        0,
                        0
                    )
                }
            }
            // The grid uses its own placeholder for an empty URL, while loading and on error.
            if (item.raw.imageUrl == null || item.raw.imageUrl?.isEmpty() == true) {
                Picasso.get().load(R.drawable.bg_placeholder_history_greed)
                    .into(binding.image)
            } else {
                item.raw.imageUrl?.let {
                    Picasso.get().load(it)
                        .placeholder(R.drawable.bg_placeholder_history_greed)
                        .error(R.drawable.bg_placeholder_history_greed)
                        .into(binding.image)
                }
            }
        }
    }

}

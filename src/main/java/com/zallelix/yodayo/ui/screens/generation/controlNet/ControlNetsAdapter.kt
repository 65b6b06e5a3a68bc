/*
 * Displays control-net types as a RecyclerView list, each row showing a title and a thumbnail
 * loaded with Glide, and forwards image and info-button taps to the listener along with the tapped
 * item. Holders read the adapter's items list when a click happens. refresh changes that same
 * list's contents in place and then redraws every row.
 */
package com.zallelix.yodayo.ui.screens.generation.controlNet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.GlideApp
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.ItemControlNetTypeBinding
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoControlNetType
import com.zallelix.yodayo.rest.api.imageGeneration.model.thumbnailPhoto
import com.zallelix.yodayo.rest.api.imageGeneration.model.titleForUI
import com.zallelix.yodayo.yoUtils.recyclerView.BaseViewHolder
import com.zallelix.yodayo.yoUtils.setOnClickListenerWithValidPosition

class ControlNetsAdapter(
    val items: ArrayList<YoControlNetType>,
    val listener: IControlNetAdapterListener,
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * Clears and refills the existing list instead of replacing it, so click lambdas that read
     * items see the new contents.
     */
    fun refresh(mItems: ArrayList<YoControlNetType>) {
        items.clear()
        items.addAll(mItems)

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return ControlNetViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_control_net_type,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // Only ControlNetViewHolder is handled here; a holder of any other type would be left
        // unbound.
        when (holder) {
            is ControlNetViewHolder -> holder.bind(items[position])
        }
    }

    inner class ControlNetViewHolder(val binding: ItemControlNetTypeBinding) :
        BaseViewHolder<YoControlNetType>(binding.root) {

        /**
         * Fetched once per holder and reused on every bind, both while loading and when there is
         * no thumbnail.
         */
        val placeholder = ContextCompat.getDrawable(
            binding.root.context,
            R.drawable.bg_placeholder_greed_light
        )

        init {
            // The item is looked up from items by the index the callback supplies when the click
            // happens, so it follows refreshes rather than the item bound earlier.
            binding.image.setOnClickListenerWithValidPosition(this) {
                listener.onControlNetClick(items[it])
            }
            binding.infoBtn.setOnClickListenerWithValidPosition(this) {
                listener.onControlNetInfoClick(items[it])
            }
        }

        override fun bind(item: YoControlNetType) {
            binding.title.setText(item.titleForUI)

            // A null thumbnail or a null mediaUrl falls through to run; with a URL, the
            // placeholder shows until the load finishes.
            item.thumbnailPhoto?.mediaUrl?.let {
                GlideApp.with(binding.image)
                    .load(it)
                    .centerInside()
                    .placeholder(placeholder)
                    .into(binding.image)
            } ?: run {
                // No thumbnail available: show the placeholder itself
                GlideApp.with(binding.image)
                    .load(placeholder)
                    .into(binding.image)
            }
        }
    }

}

/*
 * Shows the character image picker as full-width rows, each holding a background slot and a
 * foreground slot. Each slot loads its media from `getSourceUrl()` with Glide, or clears the image
 * and shows a placeholder when the step has no media. Taps on a slot or on its remove button go to
 * `ICharacterBackgroundListener`, with `ImportedMediaType` telling which slot was tapped.
 * `refresh` replaces all rows, and `hideBackgrounds` drops the first one.
 */
package com.zallelix.yodayo.ui.screens.tavern.characterCreation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.zallelix.yodayo.GlideApp
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.LayoutCharacterCreationBackgroundItemsBinding
import com.zallelix.yodayo.ui.model.postCreation.ImportedMediaType
import com.zallelix.yodayo.ui.model.postCreation.getSourceUrl
import com.zallelix.yodayo.ui.screens.tavern.characterCreation.CharacterCreationStep
import com.zallelix.yodayo.yoUtils.setOnClickListenerWithValidPosition
import com.zallelix.yodayo.yoUtils.recyclerView.BaseViewHolder

class BackgroundItemAdapter(
    val items: ArrayList<CharacterCreationStep.BackgroundImages>,
    val listener: ICharacterBackgroundListener
) :
    RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * Under a StaggeredGridLayoutManager this makes every row span all columns; with any other
     * layout manager the params are a different type and are left untouched.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
        holder.itemView.layoutParams.let {
            if (it is StaggeredGridLayoutManager.LayoutParams) {
                it.isFullSpan = true
            }
        }
    }

    /**
     * The constructor's list object is kept and its contents are swapped in place, then every row
     * is redrawn, since no finer change notification is sent.
     */
    fun refresh(items: ArrayList<CharacterCreationStep.BackgroundImages>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<*> {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding: LayoutCharacterCreationBackgroundItemsBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.layout_character_creation_background_items,
                parent,
                false
            )
        return BackgroundImagesViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only BackgroundImagesViewHolder is ever created, so the type check passes for every row.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val item = items[position]
        if (holder is BackgroundImagesViewHolder) {
            holder.bind(item)
        }
    }

    /**
     * Removes only the row at position 0, with an animated removal, and returns quietly on an
     * empty list; a one-row list becomes empty.
     */
    fun hideBackgrounds() {
        if (items.isEmpty()) return
        items.removeAt(0)
        notifyItemRemoved(0)
    }

    inner class BackgroundImagesViewHolder(val binding: LayoutCharacterCreationBackgroundItemsBinding) :
        BaseViewHolder<CharacterCreationStep.BackgroundImages>(binding.root) {

        /**
         * Holders are recycled, so a slot whose media is null must clear any earlier Glide load
         * and restore its placeholder. Without that, another step's image and its remove button
         * would stay on screen.
         */
        override fun bind(step: CharacterCreationStep.BackgroundImages) {
            binding.foregroundImport.description.setText(R.string.character_foreground_image_description)

            step.background?.let {
                // When the media exists but its URL is null, nothing loads, yet the placeholder is
                // still hidden and the remove button shown.
                it.getSourceUrl()?.let { sourceUrl ->
                    GlideApp.with(binding.root)
                        .load(sourceUrl)
                        .into(binding.backgroundImport.image)
                }

                changeBackgroundItemPlaceHolderState(true)
            } ?: run {
                GlideApp.with(binding.root).clear(binding.backgroundImport.image)
                changeBackgroundItemPlaceHolderState(false)
            }

            step.foreground?.let {
                it.getSourceUrl()?.let { sourceUrl ->
                    GlideApp.with(binding.root)
                        .load(sourceUrl)
                        .into(binding.foregroundImport.image)
                }

                changeForegroundItemPlaceHolderState(true)
            } ?: run {
                GlideApp.with(binding.root).clear(binding.foregroundImport.image)
                changeForegroundItemPlaceHolderState(false)
            }
        }

        /**
         * With hide = true the icon and description disappear and the remove button shows; with
         * false it is the reverse, so the placeholder and the remove button are never visible
         * together.
         */
        private fun changeForegroundItemPlaceHolderState(hide: Boolean) {
            binding.foregroundImport.icon.isGone = hide
            binding.foregroundImport.description.isGone = hide
            binding.foregroundImport.removeImg.isVisible = hide
        }

        private fun changeBackgroundItemPlaceHolderState(hide: Boolean) {
            binding.backgroundImport.icon.isGone = hide
            binding.backgroundImport.description.isGone = hide
            binding.backgroundImport.removeImg.isVisible = hide
        }

        /**
         * Click handlers are set once per holder and carry no item data, so the listener learns
         * only which slot or action was tapped.
         */
        init {

            binding.backgroundContainer.setOnClickListenerWithValidPosition(this) {
                listener.pickImage(ImportedMediaType.CHARACTER_BACKGROUND)
            }

            binding.foregroundContainer.setOnClickListenerWithValidPosition(this) {
                listener.pickImage(ImportedMediaType.CHARACTER_FOREGROUND)
            }

            binding.backgroundImport.removeImg.setOnClickListenerWithValidPosition(this) {
                listener.removeBackgroundImage()
            }

            binding.foregroundImport.removeImg.setOnClickListenerWithValidPosition(this) {
                listener.removeForegroundImage()
            }

        }
    }
}

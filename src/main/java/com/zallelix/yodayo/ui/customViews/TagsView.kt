/*
 * Shows TagItems as Material chips and handles taps according to the TagViewType. addTags rebuilds
 * the group so that child i matches tags[i], with the optional action chip last. The view type and
 * the remove listener are read when each chip is built, so set them before addTags. A tap updates
 * the selection in the TagItems, sets every checkable chip back to its tag's state, then calls the
 * tag click listener.
 */
package com.zallelix.yodayo.ui.customViews

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zallelix.yodayo.R

/**
 * Shows TagItems as chips in wrapping rows and reports taps on them.
 */
class TagsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ChipGroup(context, attrs) {

    /**
     * Kept in child order, because onChipClick matches child i with tags[i].
     */
    val tags = arrayListOf<TagItem>()

    private var viewType = TagViewType.HASHTAGS
    private var onTagClick: ((TagItem) -> Unit)? = null
    private var onTagRemoveClick: ((TagItem) -> Unit)? = null
    private var onActionButtonClick: (() -> Unit)? = null

    fun setTagViewType(type: TagViewType) {
        viewType = type
    }

    fun setOnTagClickListener(listener: (TagItem) -> Unit) {
        onTagClick = listener
    }

    fun setOnTagRemoveClickListener(listener: (TagItem) -> Unit) {
        onTagRemoveClick = listener
    }

    fun setOnActionButtonClickListener(listener: () -> Unit) {
        onActionButtonClick = listener
    }

    /**
     * Replaces the shown tags (a recycled row shows only its own), then adds the action chip if
     * one is asked for.
     */
    fun addTags(items: List<TagItem>, actionButtonType: TagActionButtonType? = null) {
        // Clearing first keeps the tags and the child views aligned index by index.
        clear()
        tags.addAll(items)
        items.forEach { addView(createChip(it)) }
        if (actionButtonType == TagActionButtonType.ADD) {
            addView(Chip(context).apply {
                chipIcon = ContextCompat.getDrawable(context, R.drawable.ic_plus_24dp)
                isChipIconVisible = true
                setOnClickListener { onActionButtonClick?.invoke() }
            })
        }
    }

    fun clear() {
        tags.clear()
        removeAllViews()
    }

    private fun createChip(item: TagItem): Chip = Chip(context).apply {
        text = item.title
        val selectable = viewType == TagViewType.SELECTOR || viewType == TagViewType.CATEGORIES ||
            viewType == TagViewType.CATEGORIES_PLUS
        isCheckable = selectable
        isCheckedIconVisible = false
        isChecked = selectable && item.selected
        if (viewType == TagViewType.ICONS) {
            item.icon?.let {
                chipIcon = ContextCompat.getDrawable(context, it)
                isChipIconVisible = true
            }
        }
        // The close icon appears only if a remove listener was set before this chip was built.
        if (onTagRemoveClick != null) {
            isCloseIconVisible = true
            setOnCloseIconClickListener { onTagRemoveClick?.invoke(item) }
        }
        setOnClickListener { onChipClick(this, item) }
    }

    private fun onChipClick(chip: Chip, item: TagItem) {
        when (viewType) {
            TagViewType.SELECTOR, TagViewType.CATEGORIES -> item.selected = !item.selected
            // This compares by identity, so only the tapped tag ends up selected. Tapping the
            // already selected tag leaves it selected.
            TagViewType.CATEGORIES_PLUS -> tags.forEach { it.selected = it === item }
            TagViewType.HASHTAGS, TagViewType.ICONS -> {}
        }
        // A checkable chip toggles itself on click; set every chip back to its tag's state.
        for (i in 0 until childCount) {
            val child = getChildAt(i) as? Chip ?: continue
            // For example, with tags A and B and a CATEGORIES_PLUS tap on B, child 0 is unchecked
            // and child 1 is checked.
            if (child.isCheckable) child.isChecked = tags.getOrNull(i)?.selected == true
        }
        chip.isChecked = chip.isCheckable && item.selected
        onTagClick?.invoke(item)
    }
}

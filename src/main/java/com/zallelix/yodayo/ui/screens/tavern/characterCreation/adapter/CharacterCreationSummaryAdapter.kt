/*
 * Renders the character creation summary as a mixed list. `UISummaryField`,
 * `UISummaryPublishStatus` and `UISummaryCategories` items map to three view types and holders,
 * and any other element throws. Edit taps send the `CharacterCreationStep` to reopen to
 * `ICharacterCreationSummaryListener`, and the public/private tabs report the chosen visibility. A
 * field row keeps its expanded flag on the item itself, so a toggle survives rebinding.
 */
package com.zallelix.yodayo.ui.screens.tavern.characterCreation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.zallelix.yodayo.GlideApp
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.ItemCharacterSummaryCategoryBinding
import com.zallelix.yodayo.databinding.ItemCharacterSummaryFieldBinding
import com.zallelix.yodayo.databinding.ItemCharacterSummaryPublicStatusBinding
import com.zallelix.yodayo.ui.customViews.TagViewType
import com.zallelix.yodayo.yoUtils.setOnClickListenerWithValidPosition
import com.zallelix.yodayo.yoUtils.recyclerView.BaseViewHolder

class CharacterCreationSummaryAdapter(
    val items: ArrayList<Any>,
    val listener: ICharacterCreationSummaryListener
) :
    RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * These constants tie getItemViewType to onCreateViewHolder, and both must map the same item
     * classes to the same values.
     */
    companion object {
        const val TYPE_FIELD = 0
        const val TYPE_PUBLISH_STATUS = 1
        const val TYPE_CATEGORIES = 2
    }

    /**
     * The list is typed Any, so types are only checked here at runtime; an unexpected element
     * throws IllegalStateException while the list is laid out.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is UISummaryField -> TYPE_FIELD
            is UISummaryPublishStatus -> TYPE_PUBLISH_STATUS
            is UISummaryCategories -> TYPE_CATEGORIES
            else -> error("Incorrect View Type")
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_FIELD -> {
                val binding = DataBindingUtil.inflate<ItemCharacterSummaryFieldBinding>(
                    inflater, R.layout.item_character_summary_field, parent, false
                )
                SummaryFiledViewHolder(binding)
            }

            TYPE_PUBLISH_STATUS -> {
                val binding = DataBindingUtil.inflate<ItemCharacterSummaryPublicStatusBinding>(
                    inflater, R.layout.item_character_summary_public_status, parent, false
                )
                SummaryPublishStatusViewHolder(binding)
            }

            TYPE_CATEGORIES -> {
                val binding = DataBindingUtil.inflate<ItemCharacterSummaryCategoryBinding>(
                    inflater, R.layout.item_character_summary_category, parent, false
                )
                SummaryCategoryViewHolder(binding)
            }

            else -> error("Incorrect View Type")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The casts rely on getItemViewType having created the holder that matches this position's
     * item class.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val item = items[position]
        when (holder) {
            is SummaryFiledViewHolder -> holder.bind(item as UISummaryField)
            is SummaryPublishStatusViewHolder -> holder.bind(item as UISummaryPublishStatus)
            is SummaryCategoryViewHolder -> holder.bind(item as UISummaryCategories)
            else -> error("Incorrect View Type")
        }
    }

    /**
     * Clears and refills the constructor's list in place, then redraws every row.
     */
    fun refresh(mItems: ArrayList<Any>) {
        items.clear()
        items.addAll(mItems)
        notifyDataSetChanged()
    }

    inner class SummaryFiledViewHolder(val binding: ItemCharacterSummaryFieldBinding) :
        BaseViewHolder<UISummaryField>(binding.root) {

        override fun bind(item: UISummaryField) {
            // avatarVisibility is used directly as a View visibility constant.
            binding.avatar.visibility = item.avatarVisibility
            item.avatarUrl?.let {
                GlideApp.with(binding.avatar)
                    .load(it)
                    .into(binding.avatar)
            }

            // The item's title is a string resource id, resolved here with the row's context.
            binding.title.text = binding.root.context.getString(item.title)
            binding.content.text = item.content
            // Truncation can only be measured once the text has been laid out. This one-shot
            // listener waits for the next layout, sets Show More, and then removes itself so
            // listeners don't pile up over rebinds. An expanded row keeps Show More visible even
            // without an ellipsis, because it still needs its Hide button.
            binding.content.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (isTextTruncated(binding.content) || item.expanded) {
                        binding.showMore.visibility = View.VISIBLE
                    } else {
                        binding.showMore.visibility = View.GONE
                    }
                    binding.content.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })

            // A collapsed row is capped at 4 lines and an expanded one is unlimited; the button
            // label switches between Hide and Show More to match.
            if (item.expanded) {
                binding.content.maxLines = Integer.MAX_VALUE
                binding.showMore.text = binding.root.context.getString(R.string.Hide)
            } else if (item.expanded == false) {
                binding.content.maxLines = 4
                binding.showMore.text = binding.root.context.getString(R.string.Show_More)
            }
        }

        internal fun isTextTruncated(textView: TextView): Boolean {
            val layout = textView.layout
            val lineCount = layout?.lineCount ?: 0
            if (lineCount > 0) {
                val ellipsisCount = layout.getEllipsisCount(lineCount - 1)
                if (ellipsisCount > 0) {
                    return true
                }
            }
            return false
        }

        /**
         * Show More expands or collapses the row; edit opens the row's step, and the avatar its
         * avatar step.
         */
        init {
            // The flag is flipped on the list item itself; notifyItemChanged then rebinds only
            // this row, which reapplies maxLines, the label and the layout check.
            binding.showMore.setOnClickListenerWithValidPosition(this) {
                (items[it] as UISummaryField).let { field -> field.expanded = !field.expanded }
                notifyItemChanged(it)
            }
            binding.edit.setOnClickListenerWithValidPosition(this) {
                listener.onSummaryEditClick((items[it] as UISummaryField).stateRef)
            }
            // The avatar and its edit icon open the same avatar step; when that step is null, the
            // tap does nothing.
            binding.avatar.setOnClickListenerWithValidPosition(this) {
                (items[it] as UISummaryField).avatar?.let { step -> listener.onSummaryEditClick(step) }
            }
            binding.editAvatar.setOnClickListenerWithValidPosition(this) {
                (items[it] as UISummaryField).avatar?.let { step -> listener.onSummaryEditClick(step) }
            }
        }
    }

    inner class SummaryCategoryViewHolder(val binding: ItemCharacterSummaryCategoryBinding) :
        BaseViewHolder<UISummaryCategories>(binding.root) {
        override fun bind(item: UISummaryCategories) {
            binding.tags.addTags(item.selectedCategories)
        }

        init {
            // The hashtag style is set once per holder, before any bind adds tags.
            binding.tags.setTagViewType(TagViewType.HASHTAGS)
            binding.edit.setOnClickListenerWithValidPosition(this) {
                listener.onSummaryEditClick((items[it] as UISummaryCategories).categoriesStep)
            }
        }
    }

    inner class SummaryPublishStatusViewHolder(val binding: ItemCharacterSummaryPublicStatusBinding) :
        BaseViewHolder<UISummaryPublishStatus>(binding.root) {
        /**
         * A true value selects tab 0 and false selects tab 1, matching the order the tabs are
         * added in init. Selecting a tab other than the current one fires onTabSelected, so a bind
         * can call onPublishingStatusChanged with the value the item already holds.
         */
        override fun bind(item: UISummaryPublishStatus) {
            if (item.public) {
                binding.description.text =
                    binding.root.context.getString(R.string.Everybody_will_be_able_to_see_your_character_and_chat_with_it)
                binding.tabLayout.getTabAt(0)?.select()
            } else if (!item.public) {
                binding.description.text =
                    binding.root.context.getString(R.string.Only_you_can_see_your_character_and_chat_with_it)
                binding.tabLayout.getTabAt(1)?.select()
            }
        }

        /**
         * TabLayout auto-selects the first tab added, and the listener is attached only after both
         * tabs exist, so building the holder sends no status change.
         */
        init {
            binding.tabLayout.addTab(
                binding.tabLayout.newTab().setText(R.string.Public).setTag(true)
            )
            binding.tabLayout.addTab(
                binding.tabLayout.newTab().setText(R.string.Private).setTag(false)
            )
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // The tab tag holds whether the character is public
                    val isPublic = tab?.tag as? Boolean ?: return
                    listener.onPublishingStatusChanged(isPublic)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }
    }

}

/*
 * Shows a single row of Public, Private and Draft tabs inside a RecyclerView. The row spans the
 * full width when the list uses a staggered grid. The adapter and its view holders share the items
 * list passed in by the caller: refresh replaces its contents, hideTabs drops the first entry, and
 * choosing a tab writes the chosen status back into the entry at the holder's position. Each
 * choice is forwarded to the ITabChangeListener. Binding a row selects the tab stored in its
 * entry, so a recycled row shows the last choice.
 */
package com.zallelix.yodayo.ui.screens.tavern.userChaarcters.tabSelectorItem

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.tabs.TabLayout
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.LayoutCharacterPublishStatusTabBinding
import com.zallelix.yodayo.ui.screens.tavern.userChaarcters.UserCharactersPublishStatus
import com.zallelix.yodayo.yoUtils.recyclerView.BaseViewHolder

class CharacterPublishStatusItemAdapter(
    val items: ArrayList<CharacterTabSelector>,
    val listener: ITabChangeListener
) :
    RecyclerView.Adapter<BaseViewHolder<*>>() {
    /**
     * Runs each time a row is attached. Under a StaggeredGridLayoutManager it makes the row take
     * all spans, so the tab strip is not squeezed into one column; other layout managers' params
     * are left untouched.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder<*>) {
        super.onViewAttachedToWindow(holder)

        val layoutParams = holder.itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
    }

    /**
     * Clears and refills the same list object the view holders write into, then redraws every row,
     * since no per-item change is worked out.
     */
    fun refresh(items: ArrayList<CharacterTabSelector>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val binding: LayoutCharacterPublishStatusTabBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.layout_character_publish_status_tab,
            parent,
            false
        )
        return CharacterTabViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val item = items[position]
        if (holder is CharacterTabViewHolder) {
            holder.bind(item)
        }
    }

    /**
     * Removes only the first row and animates its removal. Once the list is empty, further calls
     * do nothing instead of failing on removeAt.
     */
    fun hideTabs() {
        if (items.isEmpty()) {
            return
        }
        items.removeAt(0)
        notifyItemRemoved(0)
    }

    inner class CharacterTabViewHolder(val binding: LayoutCharacterPublishStatusTabBinding) :
        BaseViewHolder<CharacterTabSelector>(binding.root) {
        /**
         * Tabs are added in the order bind relies on: index 0 PUBLIC, 1 PRIVATE, 2 DRAFT. The
         * first tab added becomes selected before the listener below is attached, so no callback
         * fires for it.
         */
        init {
            binding.tabLayout.addTab(
                binding.tabLayout.newTab()
                    .setText(R.string.Public)
                    .setTag(UserCharactersPublishStatus.PUBLIC)
            )
            binding.tabLayout.addTab(
                binding.tabLayout.newTab()
                    .setText(R.string.Private)
                    .setTag(UserCharactersPublishStatus.PRIVATE)
            )
            binding.tabLayout.addTab(
                binding.tabLayout.newTab()
                    .setText(R.string.Draft)
                    .setTag(UserCharactersPublishStatus.DRAFT)
            )

            // Forwards the selected publish status to the adapter's listener
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A tab whose tag is not a publish status is ignored, and neither the list nor
                    // the listener is touched.
                    val status = tab?.tag as? UserCharactersPublishStatus ?: return
                    // The row keeps the choice, so binding it again does not select the old tab.
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) items[bindingAdapterPosition] = CharacterTabSelector(status)
                    listener.onCharacterTabSelected(status)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }

        override fun bind(item: CharacterTabSelector) {

            // Selecting a tab that is not the current one triggers onTabSelected above, which
            // rewrites the same entry and calls the listener. Selecting the current tab only
            // reaches the empty onTabReselected. For example, an entry holding PRIVATE selects
            // index 1, and the listener receives PRIVATE only if the row was showing another tab.
            when (item.selectedTab) {
                UserCharactersPublishStatus.PUBLIC -> binding.tabLayout.getTabAt(0)?.select()
                UserCharactersPublishStatus.PRIVATE -> binding.tabLayout.getTabAt(1)?.select()
                UserCharactersPublishStatus.DRAFT -> binding.tabLayout.getTabAt(2)?.select()
                else -> {}
            }
        }
    }
}

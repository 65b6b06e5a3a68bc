/*
 * Shows character categories as selectable items and reports which ones are selected. A click on a
 * row changes the selection flags in the shared items list. A placeholder entry stands for "no
 * category selected" and is kept in step with the real selections. After each click, the adapter
 * waits 400 ms on the given scope and then tells the listener the selected real titles, or null if
 * there are none. Call refresh or restore to fill the list.
 */
package com.zallelix.yodayo.ui.screens.tavern.characters.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.ItemCategoryBinding
import com.zallelix.yodayo.ui.model.tavern.UICharactersCategory
import com.zallelix.yodayo.yoUtils.recyclerView.BaseViewHolder
import com.zallelix.yodayo.yoUtils.setOnClickListenerWithValidPosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * @param singleSelection - indicates should adapter allow to select only one category at same time
 * or multi selection is allowed
 * */
class CategoriesAdapter(
    val items: ArrayList<UICharactersCategory>,
    val listener: ICategoriesListener,
    private val coroutineScope: CoroutineScope,
    private val singleSelection: Boolean = false
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    init {
        // Ids come from displayId, so each item must have a distinct displayId for stable ids to
        // work.
        setHasStableIds(true)
    }

    /**
     * Holds the pending report; each click cancels it and starts a new one, so only the last click
     * within 400 ms reaches the listener.
     */
    private var clickJob: Job? = null

    override fun getItemId(position: Int): Long = items[position].displayId

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<*> {
        return CategoryViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_category,
                parent,
                false
            )
        )
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        if (holder is CategoryViewHolder)
            holder.bind(items[position])
    }

    /**
     * Puts a new entry built from title first, with selected true only when none of the given
     * categories is selected. For example, two unselected categories give a selected first entry,
     * and the categories follow it.
     */
    fun refresh(title: String, categories: ArrayList<UICharactersCategory>) {
        this.items.clear()
        this.items.add(
            UICharactersCategory(
                title,
                categories.count { it.selected } == 0
            )
        )
        this.items.addAll(categories)
        notifyDataSetChanged()
    }

    /**
     * Puts the given list back as it is, with no extra first entry.
     */
    fun restore(categories: ArrayList<UICharactersCategory>) {
        this.items.clear()
        this.items.addAll(categories)
        notifyDataSetChanged()
    }


    inner class CategoryViewHolder(val binding: ItemCategoryBinding) :
        BaseViewHolder<UICharactersCategory>(binding.root) {

        init {
            binding.root.setOnClickListenerWithValidPosition(
                this
            ) {
                val category = items[it]
                if (category.placeholder) {
                    if (category.selected) //do not let user deselect, at least one should be selected
                        return@setOnClickListenerWithValidPosition
                    // Choosing the placeholder clears every other selection.
                    for (cat in items) cat.deselect()
                    category.select()
                } else {
                    if (singleSelection)
                        // Every item, including the clicked one, is deselected before changeState
                        // runs on the clicked one.
                        for (i in 0 until items.size) items[i].deselect()
                    category.changeState()
                    // Only the first item is checked as the placeholder here.
                    val first = items.firstOrNull()
                    if (items.any { cat -> cat.selected && !cat.placeholder }) { //we have selection
                        if (first?.placeholder == true) first.deselect()
                    } else {
                        if (first?.placeholder == true) first.select() //if there is no selection lets mark Placeholder
                    }
                }

                submitCategory()
            }

        }

        // Debounces clicks so only the latest selection is reported
        fun submitCategory() {
            clickJob?.cancel()
            clickJob = coroutineScope.launch {
                delay(400)
                // Selections are read when the delay ends, so they show the state at that moment;
                // titles that are null are dropped.
                val titles = items.filter { cat -> cat.selected && !cat.placeholder }
                    .mapNotNull { state -> state.title.get() }

                if (isActive)
                    listener.onCategoryClick(
                        if (titles.isEmpty()) null else titles
                    )
            }
        }

        override fun bind(item: UICharactersCategory) {
            // Applies the binding at once so a reused holder does not show old state.
            binding.state = item
            binding.executePendingBindings()
        }

    }

}

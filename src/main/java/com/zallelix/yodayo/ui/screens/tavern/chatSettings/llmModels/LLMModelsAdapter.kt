/*
 * Renders UILLMModel rows and keeps a single choice among them. A tap clears the selected flag on
 * every item and sets it on the tapped one, and each row shows its item through data binding. The
 * dialog reads the result with getSelectedLLMModel. The items list is the caller's own instance,
 * so selection changes are visible to the caller too.
 */
package com.zallelix.yodayo.ui.screens.tavern.chatSettings.llmModels

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.ItemLlmModelPreviewBinding
import com.zallelix.yodayo.ui.model.tavern.UILLMModel
import com.zallelix.yodayo.yoUtils.setOnClickListenerWithValidPosition

class LLMModelsAdapter(private val items: ArrayList<UILLMModel>) : RecyclerView.Adapter<LLMModelsAdapter.ViewHolder>() {


    inner class ViewHolder(val binding: ItemLlmModelPreviewBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is attached once per holder and gets the position at click time, so a
            // recycled holder acts on the item it currently shows.
            binding.root.setOnClickListenerWithValidPosition(this) { position ->
                val item = items[position]
                // Tapping the already-selected row returns early, so a row cannot be deselected by
                // tapping it.
                if (item.selected.get()) return@setOnClickListenerWithValidPosition

                // No adapter notify follows, so row appearance has to come from the bound state's
                // selected field.
                items.forEach { settings ->
                    settings.select(false)
                }

                item.select(true)
            }
        }

        fun bind(item: UILLMModel) {
            binding.state = item
            binding.executePendingBindings()
            // Only the first version's benchmark is drawn; with no versions or no benchmark,
            // setBenchMark is not called.
            item.getRaw().llm_versions?.firstOrNull()?.llm_benchmark?.let { benchmark ->
                binding.graph.setBenchMark(benchmark)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemLlmModelPreviewBinding>(LayoutInflater.from(parent.context), R.layout.item_llm_model_preview, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Contents are replaced in place, so the list reference shared with the caller stays the same;
     * then every row is redrawn.
     */
    fun refresh(items: ArrayList<UILLMModel>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun getSelectedLLMModel(): UILLMModel {
        // With nothing selected, the first item is returned; an empty list throws
        // NoSuchElementException here.
        return this.items.firstOrNull { it.selected.get() } ?: this.items.first()
    }
}

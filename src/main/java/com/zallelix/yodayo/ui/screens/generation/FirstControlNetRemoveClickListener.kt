package com.zallelix.yodayo.ui.screens.generation

import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationControlNet

class FirstControlNetRemoveClickListener(private val adapter: ImageGenerationAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // While generation runs, the settings it was started with stay as they are.
        if (adapter.isGenerationRunning()) {
            adapter.listener.showConflictDialogRequired()
            return
        }
        val item = adapter.items[position] as UIImageGenerationControlNet
        item.clearFirstRow()
        adapter.notifyItemChanged(position)
        adapter.listener.onPriceUpdateRequired()
    }
}

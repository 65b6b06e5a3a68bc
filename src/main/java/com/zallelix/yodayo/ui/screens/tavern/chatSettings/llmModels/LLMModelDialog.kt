/*
 * Shows a bottom-sheet list of the LLM models a settings selector offers and pre-marks the one the
 * selector already holds. Each model is wrapped in a UILLMModel and handed to LLMModelsAdapter,
 * which tracks the user's choice. The choice is read only when apply is pressed; it is then
 * written back into the selector and passed to the onSelected callback.
 */
package com.zallelix.yodayo.ui.screens.tavern.chatSettings.llmModels

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.DialogLlmModelsSelectionBinding
import com.zallelix.yodayo.rest.api.llm.model.LLMModel
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSelector
import com.zallelix.yodayo.ui.model.tavern.UILLMModel
import com.zallelix.yodayo.yoUtils.fullScreen

object LLMModelDialog {
    fun show(context: Context, selector: UISettingsSelector, onSelected: (UILLMModel) -> Unit) {
        val binding = DataBindingUtil.inflate<DialogLlmModelsSelectionBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_llm_models_selection,
            null,
            false
        )

        val dialog = BottomSheetDialog(context)
        dialog.setContentView(binding.root)
        dialog.fullScreen(context, binding.root)
        dialog.show()

        // The cast fails with a ClassCastException if the selector holds anything other than an
        // ArrayList of LLMModel.
        val values = selector.selectableValues as ArrayList<LLMModel>
        // Apply stays disabled for an empty list, because getSelectedLLMModel falls back to
        // first(), which would throw on no items.
        binding.applyBtn.isEnabled = values.isNotEmpty()
        
        val models = arrayListOf<UILLMModel>()
        values.forEach {
            models.add(UILLMModel(it))
        }

        // Models are matched by identifierAsString; if none matches, nothing is marked and apply
        // falls back to the first model.
        val selectedModel = models.find { it.getRaw().identifierAsString == selector.selectedItem?.identifierAsString }
        selectedModel?.select(true)

        val adapter = LLMModelsAdapter(models)

        binding.modelsRV.adapter = adapter
        binding.modelsRV.layoutManager = LinearLayoutManager(context)

        binding.applyBtn.setOnClickListener {
            // Dismissing first is fine: the adapter still holds the models list, so the selection
            // can be read afterwards.
            dialog.dismiss()
            val value = adapter.getSelectedLLMModel()
            selector.selectItem(value.getRaw())
            onSelected(value)
        }

        binding.close.setOnClickListener {
            dialog.dismiss()
        }
    }
}

/*
 * Edits the generation settings in a bottom sheet. The rows come from
 * ImageGenerationManager.getSettingsList and are shown by ImageGenerationSettingsAdapter. A
 * selector row opens a SelectableDialog, and the choice is written back into that row. Choosing a
 * canvas size adds or removes the custom width and height row, and then the whole list is redrawn.
 * Apply hands the adapter's getCurrentSettings to ImageGenerationManager and then asks a parent
 * ImageGenerationFragment to update the price. Close stores nothing.
 */
package com.zallelix.yodayo.ui.screens.generation.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zallelix.yodayo.databinding.FragmentImageGenerationSettingsBinding
import com.zallelix.yodayo.storages.imageGenerationManager.ImageGenerationManager
import com.zallelix.yodayo.storages.imageGenerationManager.model.IGCanvasSize
import com.zallelix.yodayo.storages.imageGenerationManager.model.IGCanvasSizeType
import com.zallelix.yodayo.storages.imageGenerationManager.model.customCanvasSettings
import com.zallelix.yodayo.ui.dialogs.itemSelectableDialog.ISelectableDialogListener
import com.zallelix.yodayo.ui.dialogs.itemSelectableDialog.SelectableDialog
import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UICustomCanvasSize
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UIImageGenerationSettingsType
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSelector
import com.zallelix.yodayo.ui.screens.generation.ImageGenerationFragment

/**
 * The generation settings (sampling method, steps, scale, seed, clip skip, canvas size). They are
 * edited on a copy and go to ImageGenerationManager on apply.
 */
class ImageGenerationSettingsFragment : BottomSheetDialogFragment(), ISettingEventListener {

    private var _binding: FragmentImageGenerationSettingsBinding? = null
    private val binding get() = _binding!!

    lateinit var settingsAdapter: ImageGenerationSettingsAdapter

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentImageGenerationSettingsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        settingsAdapter = ImageGenerationSettingsAdapter(ImageGenerationManager.getSettingsList(), this)
        binding.settingsRV.adapter = settingsAdapter
        binding.settingsRV.layoutManager = LinearLayoutManager(requireContext())

        binding.close.setOnClickListener { dismiss() }
        binding.applyBtn.setOnClickListener {
            // The settings are stored before updatePrice, so the price reflects them.
            ImageGenerationManager.applySettings(settingsAdapter.getCurrentSettings())
            (parentFragment as? ImageGenerationFragment)?.updatePrice()
            // The sheet closes after applying, whether or not the parent is
            // ImageGenerationFragment.
            dismiss()
        }
    }

    override fun showItemSelectionDialog(position: Int, item: UISettingsSelector) {
        val listener = object : ISelectableDialogListener {
            override fun select(item: ISelectableItem) {
                // The position is the one the dialog was opened for.
                val selector = settingsAdapter.items[position] as UISettingsSelector
                selector.selectItem(item)
                // Only the canvas size choice changes which rows exist.
                if (selector.type == UIImageGenerationSettingsType.CANVAS_SIZE) {
                    // For example, picking CUSTOM adds the custom size row. Picking any other
                    // size, or an item that is not IGCanvasSize, removes it.
                    showCustomCanvasSize((item as? IGCanvasSize)?.type == IGCanvasSizeType.CUSTOM)
                }
                // The whole list is redrawn because a row may have been inserted or removed, which
                // shifts the positions.
                settingsAdapter.notifyDataSetChanged()
            }
        }
        SelectableDialog.buildDialog(requireContext(), listener, item.selectableValues)
    }

    /**
     * The custom width and height row is there only while the CUSTOM canvas size is picked.
     */
    private fun showCustomCanvasSize(show: Boolean) {
        if (show) {
            // The row starts from the custom size in the manager's current settings, not from
            // edits made in this sheet.
            settingsAdapter.addCustomSizeSettings(ImageGenerationManager.currentSettings.customCanvasSettings)
        } else {
            // The list is changed here without a notify. The caller redraws the list afterwards.
            settingsAdapter.items.removeAll { it is UICustomCanvasSize }
        }
    }

    /**
     * The price follows the applied settings, so it is asked on apply.
     */
    override fun updatePrice() {}

    companion object {
        /**
         * Takes no arguments. All state is read from ImageGenerationManager when the view is
         * created.
         */
        @JvmStatic
        fun newInstance() = ImageGenerationSettingsFragment()
    }
}

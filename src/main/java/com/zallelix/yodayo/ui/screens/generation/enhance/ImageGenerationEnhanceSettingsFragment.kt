/*
 * Edits the enhance settings in a bottom sheet. The rows come from
 * ImageGenerationManager.getEnhanceSettingsList and are shown by the shared
 * ImageGenerationSettingsAdapter. onCreate reads the mode from KEY_FOR_CURRENT_IMAGE before the
 * view is built, and onViewCreated uses it to set the switch and the button label. On apply, the
 * adapter's values are stored in ImageGenerationManager first. Only then is the parent
 * ImageGenerationFragment asked to generate or to update the price, so it reads the new values.
 * Selector rows open a SelectableDialog, and the choice is written back into that adapter row.
 */
package com.zallelix.yodayo.ui.screens.generation.enhance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.FragmentImageGenerationEnhanceSettingsBinding
import com.zallelix.yodayo.storages.imageGenerationManager.ImageGenerationManager
import com.zallelix.yodayo.ui.dialogs.itemSelectableDialog.ISelectableDialogListener
import com.zallelix.yodayo.ui.dialogs.itemSelectableDialog.SelectableDialog
import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSelector
import com.zallelix.yodayo.ui.screens.generation.ImageGenerationFragment
import com.zallelix.yodayo.ui.screens.generation.settings.ISettingEventListener
import com.zallelix.yodayo.ui.screens.generation.settings.ImageGenerationSettingsAdapter

/**
 * Hires fix settings. From the settings list they are only applied; for the current image
 * (forCurrentImage) hires fix is on and applying them generates the enhanced image with the last
 * seed.
 */
class ImageGenerationEnhanceSettingsFragment : BottomSheetDialogFragment(), ISettingEventListener {

    private var _binding: FragmentImageGenerationEnhanceSettingsBinding? = null
    private val binding get() = _binding!!

    lateinit var settingsAdapter: ImageGenerationSettingsAdapter
    private var forCurrentImage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments mean the settings-list mode (false).
        forCurrentImage = arguments?.getBoolean(KEY_FOR_CURRENT_IMAGE) ?: false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentImageGenerationEnhanceSettingsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        settingsAdapter = ImageGenerationSettingsAdapter(ImageGenerationManager.getEnhanceSettingsList(), this)
        binding.settingsRV.adapter = settingsAdapter
        binding.settingsRV.layoutManager = LinearLayoutManager(requireContext())

        // The switch is hidden because in this mode apply always stores enabled as true.
        if (forCurrentImage) {
            binding.switchContainer.visibility = View.GONE
            binding.applyBtn.setText(R.string.Enhance)
        } else {
            // In the list mode the switch starts from the stored enable flag, so applying without
            // touching it keeps that flag.
            binding.mSwitch.isChecked = ImageGenerationManager.currentEnhanceSettings.enable
        }

        binding.close.setOnClickListener { dismiss() }
        binding.applyBtn.setOnClickListener {
            // For example, with forCurrentImage true, enabled is true whatever the hidden switch
            // says. With false it is the switch state.
            val enabled = forCurrentImage || binding.mSwitch.isChecked
            // The settings are stored before the parent is called, so
            // generateEnhancedImageWithLastSeed and updatePrice see them.
            ImageGenerationManager.applyEnhanceSettings(settingsAdapter.getCurrentEnhanceSettings(enabled))
            // When the parent is not ImageGenerationFragment, the settings are still stored but
            // nothing else happens.
            val parent = parentFragment as? ImageGenerationFragment
            if (forCurrentImage) parent?.generateEnhancedImageWithLastSeed() else parent?.updatePrice()
            dismiss()
        }
    }

    override fun showItemSelectionDialog(position: Int, item: UISettingsSelector) {
        // The listener keeps the position the dialog was opened for and writes the choice into
        // that row, then redraws only that row.
        val listener = object : ISelectableDialogListener {
            override fun select(item: ISelectableItem) {
                (settingsAdapter.items[position] as UISettingsSelector).selectItem(item)
                settingsAdapter.notifyItemChanged(position)
            }
        }
        SelectableDialog.buildDialog(requireContext(), listener, item.selectableValues)
    }

    /**
     * The price follows the applied settings, so it is asked on apply.
     */
    override fun updatePrice() {}

    companion object {
        const val KEY_FOR_CURRENT_IMAGE = "KEY_FOR_CURRENT_IMAGE"

        @JvmStatic
        fun newInstance(forCurrentImage: Boolean) = ImageGenerationEnhanceSettingsFragment().apply {
            arguments = Bundle().apply { putBoolean(KEY_FOR_CURRENT_IMAGE, forCurrentImage) }
        }
    }
}

/*
 * Shows the upscale settings from ImageGenerationManager as a list in a bottom sheet, through
 * ImageGenerationSettingsAdapter, with this fragment as the adapter's event listener. The row
 * listeners and the selection dialog opened here edit the adapter's items in place. On apply, the
 * adapter's current upscale settings go back to the manager. If the parent is an
 * ImageGenerationFragment, it is then asked to upscale, and the sheet closes.
 */
package com.zallelix.yodayo.ui.screens.generation.upscale

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zallelix.yodayo.databinding.FragmentImageGenerationUpscaleSettingsBinding
import com.zallelix.yodayo.storages.imageGenerationManager.ImageGenerationManager
import com.zallelix.yodayo.ui.dialogs.itemSelectableDialog.ISelectableDialogListener
import com.zallelix.yodayo.ui.dialogs.itemSelectableDialog.SelectableDialog
import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSelector
import com.zallelix.yodayo.ui.screens.generation.ImageGenerationFragment
import com.zallelix.yodayo.ui.screens.generation.settings.ISettingEventListener
import com.zallelix.yodayo.ui.screens.generation.settings.ImageGenerationSettingsAdapter

/**
 * The upscale of the current image: scale factor and upscaler. Its button applies them and starts
 * the upscale.
 */
class ImageGenerationUpscaleSettingsFragment : BottomSheetDialogFragment(), ISettingEventListener {

    private var _binding: FragmentImageGenerationUpscaleSettingsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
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
        _binding = FragmentImageGenerationUpscaleSettingsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is rebuilt on each view creation from the list the manager returns at that
        // moment.
        settingsAdapter = ImageGenerationSettingsAdapter(ImageGenerationManager.getUpscaleSettingsList(), this)
        binding.settingsRV.adapter = settingsAdapter
        binding.settingsRV.layoutManager = LinearLayoutManager(requireContext())

        binding.close.setOnClickListener { dismiss() }
        binding.applyBtn.setOnClickListener {
            // The settings are applied before upscaleImage is called, so the upscale starts with
            // them.
            ImageGenerationManager.applyUpscaleSettings(settingsAdapter.getCurrentUpscaleSettings())
            (parentFragment as? ImageGenerationFragment)?.upscaleImage()
            dismiss()
        }
    }

    override fun showItemSelectionDialog(position: Int, item: UISettingsSelector) {
        val listener = object : ISelectableDialogListener {
            override fun select(item: ISelectableItem) {
                (settingsAdapter.items[position] as UISettingsSelector).selectItem(item)
                settingsAdapter.notifyItemChanged(position)
            }
        }
        // The dialog offers the selector's values; the row changes only through select above.
        SelectableDialog.buildDialog(requireContext(), listener, item.selectableValues)
    }

    /**
     * The upscale's price is taken when it starts; this sheet shows none.
     */
    override fun updatePrice() {}

    companion object {
        @JvmStatic
        fun newInstance() = ImageGenerationUpscaleSettingsFragment()
    }
}

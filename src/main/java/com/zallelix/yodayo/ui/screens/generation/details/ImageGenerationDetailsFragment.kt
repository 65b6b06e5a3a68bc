/*
 * Shows one history entry in a bottom sheet. newInstance puts the entry's uuid in the arguments,
 * and onViewCreated reads it back. It then starts a coroutine on the view lifecycle, calls
 * repository.getImageInfo and passes the result rows to ImageGenerationDetailsAdapter. The adapter
 * reports its actions through IImageDetailsAdapter: save, delete, reuse settings, and image
 * loaded. Each action is passed to the parent fragment when that parent is
 * ImageGenerationHistoryFragment. The binding exists only between onCreateView and onDestroyView,
 * so code that runs late checks _binding first.
 */
package com.zallelix.yodayo.ui.screens.generation.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zallelix.yodayo.databinding.FragmentImageGenerationDetailsBinding
import com.zallelix.yodayo.rest.api.imageGeneration.YoImageGenerationRepository
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoTextToImage
import com.zallelix.yodayo.rest.api.imageGeneration.model.historyUIInfoList
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.screens.generation.history.ImageGenerationHistoryFragment
import com.zallelix.yodayo.yoUtils.showRestError
import kotlinx.coroutines.launch

/**
 * One generated image of the history with its prompts and settings; it can be saved, deleted, or
 * its settings used again. The actions go to the history screen that opened it.
 */
class ImageGenerationDetailsFragment : BottomSheetDialogFragment(), IImageDetailsAdapter {

    private var _binding: FragmentImageGenerationDetailsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so anything that may run after
     * the view is gone must use _binding.
     */
    private val binding get() = _binding!!

    private val repository = YoImageGenerationRepository()
    lateinit var detailsAdapter: ImageGenerationDetailsAdapter

    /**
     * This is null unless the sheet was shown from the history screen's child fragment manager. In
     * that case save, delete and reuse do nothing.
     */
    private val history: ImageGenerationHistoryFragment?
        get() = parentFragment as? ImageGenerationHistoryFragment

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentImageGenerationDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        detailsAdapter = ImageGenerationDetailsAdapter(arrayListOf(), this)
        binding.imageDetailsRV.adapter = detailsAdapter
        binding.imageDetailsRV.layoutManager = LinearLayoutManager(requireContext())
        binding.close.setOnClickListener { dismiss() }

        // Without the uuid argument no request is made, the progress stays hidden and the list
        // stays empty.
        val uuid = arguments?.getString(KEY_TEXT_TO_IMAGE_UUID) ?: return
        binding.progress.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            val result = repository.getImageInfo(uuid)
            // The view may be destroyed while the request is running, so the binding is checked
            // before it is touched.
            _binding ?: return@launch
            // On success the progress is not hidden here. It stays visible until the adapter calls
            // onImageLoaded. On error it is hidden at once.
            when (result) {
                is UIResultWrapper.Success -> detailsAdapter.refresh(result.value.historyUIInfoList)
                is UIResultWrapper.Error -> {
                    binding.progress.visibility = View.GONE
                    showRestError(result.error)
                }
            }
        }
    }

    override fun saveImage(url: String) {
        history?.saveImage(url)
    }

    override fun removeItem(uuid: String) {
        // Nothing is removed until the user confirms and the server deletion succeeds. Then the
        // row leaves the history list and this sheet closes.
        history?.confirmDelete(uuid) {
            history?.removeItem(uuid)
            dismiss()
        }
    }

    override fun useSettingsForGeneration(textToImage: YoTextToImage) {
        // The host is captured before dismiss, so the call that follows does not depend on this
        // sheet still being attached.
        val history = history
        dismiss()
        history?.useSettingsForGeneration(textToImage)
    }

    override fun onImageLoaded() {
        // Uses _binding because the image can finish loading after onDestroyView.
        _binding?.progress?.visibility = View.GONE
    }

    companion object {
        const val KEY_TEXT_TO_IMAGE_UUID = "KEY_TEXT_TO_IMAGE_UUID"

        @JvmStatic
        fun newInstance(textToImageUUID: String) = ImageGenerationDetailsFragment().apply {
            arguments = Bundle().apply { putString(KEY_TEXT_TO_IMAGE_UUID, textToImageUUID) }
        }
    }
}

/*
 * Builds the bottom sheet that edits one ControlNet slot. onCreate reads the slot and edit flags
 * and registers the photo picker. onViewCreated sets up the type list and the settings list,
 * seeding the settings from the current generation state when editing. It then loads the control
 * types for the selected model version. Tapping a type resets the settings to that type's
 * defaults. A picked photo is read, stored into the settings, uploaded and, when the type needs
 * it, preprocessed under processJob. Apply checks the result and passes it to the parent
 * generation screen. Every coroutine checks _binding before it touches views.
 */
package com.zallelix.yodayo.ui.screens.generation.controlNet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.FragmentControlNetSettingsBinding
import com.zallelix.yodayo.rest.api.files.YoFileRepository
import com.zallelix.yodayo.rest.api.imageGeneration.YoImageGenerationRepository
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoControlNetProcessRequest
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoControlNetType
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoGenerationState
import com.zallelix.yodayo.rest.api.imageGeneration.model.getDefaultUISettings
import com.zallelix.yodayo.storages.imageGenerationManager.IGConstants
import com.zallelix.yodayo.storages.imageGenerationManager.ImageGenerationManager
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.dialogs.baseDialog.DialogBuilder
import com.zallelix.yodayo.ui.dialogs.itemSelectableDialog.ISelectableDialogListener
import com.zallelix.yodayo.ui.dialogs.itemSelectableDialog.SelectableDialog
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.imageGeneration.UIControlNetTypeSettings
import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSelector
import com.zallelix.yodayo.ui.model.postCreation.UIImportedMedia
import com.zallelix.yodayo.ui.screens.generation.ImageGenerationFragment
import com.zallelix.yodayo.ui.screens.generation.settings.ISettingEventListener
import com.zallelix.yodayo.ui.screens.generation.settings.ImageGenerationSettingsAdapter
import com.zallelix.yodayo.yoUtils.getImageSize
import com.zallelix.yodayo.yoUtils.mimeType
import com.zallelix.yodayo.yoUtils.readBytesFromUriAsync
import com.zallelix.yodayo.yoUtils.showRestError
import com.zallelix.yodayo.yoUtils.showToast
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * One ControlNet slot (firstSection picks which): the control types the selected model supports,
 * then the chosen type's preprocessor, model, weight and input photo. A type that has a processor
 * output runs the preprocessor on the photo, and its output is shown beside it. Apply hands the
 * slot to the generation screen.
 */
class ControlNetSettingsFragment : BottomSheetDialogFragment(), ISettingEventListener, IControlNetAdapterListener {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentControlNetSettingsBinding? = null
    /**
     * Throws if it is read outside that window, which is why coroutines check _binding first.
     */
    private val binding get() = _binding!!

    private val repository = YoImageGenerationRepository()
    private val fileRepository = YoFileRepository()

    /**
     * Assigned in onViewCreated; the picker callback and the listener methods depend on the view
     * having been created.
     */
    lateinit var controlNetsAdapter: ControlNetsAdapter
    lateinit var settingsAdapter: ImageGenerationSettingsAdapter
    /**
     * Registered in onCreate because activity result launchers must be registered before the
     * fragment is started.
     */
    lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>

    /**
     * true edits the first ControlNet slot and false edits the second; the value comes from
     * KEY_FIRST_SECTION.
     */
    private var firstSection = true
    /**
     * When true, the settings list starts from what the slot already holds instead of starting
     * empty.
     */
    private var edit = false
    /**
     * Holds the single running upload-and-process coroutine; it is cancelled when a new photo is
     * picked or a new type is tapped.
     */
    private var processJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing arguments fall back to the first slot, not in edit mode.
            firstSection = it.getBoolean(KEY_FIRST_SECTION, true)
            edit = it.getBoolean(KEY_EDIT, false)
        }
        pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri ?: return@registerForActivityResult
            lifecycleScope.launch {
                // The fragment may already be detached when the result arrives, so nothing is read
                // without a context.
                val context = context ?: return@launch
                val media = UIImportedMedia(
                    uri,
                    uri.readBytesFromUriAsync(context, true),
                    uri.mimeType(context),
                    uri.getImageSize(context),
                    null
                )
                // When fillControlNetImage returns null, the photo is not uploaded.
                val settings = settingsAdapter.fillControlNetImage(media) ?: return@launch
                uploadAndProcess(settings, media)
            }
        }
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
        // Inflated with the fragment's own layoutInflater and not attached to container; the
        // dialog hosts the returned root.
        _binding = FragmentControlNetSettingsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts empty and is filled by loadControlTypes.
        controlNetsAdapter = ControlNetsAdapter(arrayListOf(), this)
        binding.controlNetsRV.adapter = controlNetsAdapter
        binding.controlNetsRV.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

        // Editing a slot starts from what it holds.
        val current = if (edit) {
            ImageGenerationManager.getCurrentStateForUI().controlNet.getSettingsForUI(firstSection)
        } else arrayListOf()
        // Outside edit mode the list stays empty until a control type is tapped.
        settingsAdapter = ImageGenerationSettingsAdapter(current, this)
        binding.controlSettingsRV.adapter = settingsAdapter
        binding.controlSettingsRV.layoutManager = LinearLayoutManager(requireContext())

        binding.close.setOnClickListener { dismiss() }
        binding.applyBtn.setOnClickListener { apply() }

        // Runs after both adapters exist, because the result refreshes controlNetsAdapter.
        loadControlTypes()
    }

    private fun loadControlTypes() {
        // With no selected model version, no request is made and the type list stays empty.
        val modelVersionUUID = ImageGenerationManager.getCurrentStateForUI()
            .modelsContainer.selectedModel?.selectedModelVersion?.uuid ?: return
        binding.progress.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            val result = repository.getControlNetTypes(UserLocalManager.includeNSFW(), modelVersionUUID)
            // The view may have been destroyed while the request was waiting, so the result is
            // dropped.
            _binding ?: return@launch
            binding.progress.visibility = View.GONE
            when (result) {
                is UIResultWrapper.Success -> controlNetsAdapter.refresh(ArrayList(result.value.control_types ?: listOf()))
                is UIResultWrapper.Error -> showRestError(result.error)
            }
        }
    }

    override fun onControlNetClick(controlNet: YoControlNetType) {
        // An unfinished upload or process would otherwise keep writing into the settings being
        // replaced.
        processJob?.cancel()
        // The settings list is replaced by the default settings of the tapped type.
        settingsAdapter.refresh(controlNet.getDefaultUISettings)
    }

    override fun onControlNetInfoClick(controlNet: YoControlNetType) {
        DialogBuilder.showControlNetInfoDialog(requireContext(), controlNet)
    }

    override fun pickControlNetImage() {
        // ImageOnly limits the picker to images.
        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /**
     * The photo goes up as an input photo; a type with a processor output then runs its
     * preprocessor, which is polled until it ends.
     */
    private fun uploadAndProcess(settings: UIControlNetTypeSettings, media: UIImportedMedia) {
        // With no bytes read, nothing is uploaded.
        val bytes = media.byteArray ?: return
        processJob?.cancel()
        processJob = viewLifecycleOwner.lifecycleScope.launch {
            // The client makes the input photo's UUID; the same value names the upload and is
            // later sent in the process request.
            val inputPhotoUUID = UUID.randomUUID().toString()
            val upload = fileRepository.uploadInputPhotoForImg2Img(inputPhotoUUID, bytes, media.mimeType)
            // A failed upload removes the photo and clears inProgress, so apply refuses the slot
            // until another photo succeeds.
            if (upload is UIResultWrapper.Error) {
                settings.inProgress = false
                settings.removePhoto()
                notifySettingsChanged()
                showRestError(upload.error)
                return@launch
            }
            // serverUUID is set only after a successful upload, and apply checks for it.
            media.serverUUID = inputPhotoUUID

            // Types without a processor output are finished once the photo is uploaded.
            if (!settings.shouldRunProcess) {
                settings.inProgress = false
                notifySettingsChanged()
                return@launch
            }

            // A separate UUID names the process and is used to poll it.
            val processUUID = UUID.randomUUID().toString()
            val started = repository.createControlNetProcess(
                processUUID,
                YoControlNetProcessRequest(settings.controlNetType, settings.module, inputPhotoUUID)
            )
            if (started is UIResultWrapper.Error) {
                settings.inProgress = false
                notifySettingsChanged()
                showRestError(started.error)
                return@launch
            }
            // Ends only on an error or a finished state; cancelling processJob also stops it,
            // because delay is cancellable.
            while (true) {
                // The wait comes before every poll, the first one included.
                delay(IGConstants.CONTROL_NET_STATUS_PULLING_DELAY_IN_MS)
                when (val process = repository.getControlNetProcessInfo(processUUID)) {
                    is UIResultWrapper.Error -> {
                        settings.inProgress = false
                        notifySettingsChanged()
                        showRestError(process.error)
                        return@launch
                    }
                    is UIResultWrapper.Success -> {
                        val state = process.value.state
                        // queued, received and STARTED keep polling. Any other state ends the loop
                        // and goes to setControlNetProcessResult. For example, queued then STARTED
                        // then a final state takes three polls.
                        if (state != YoGenerationState.queued.name && state != YoGenerationState.received.name &&
                            state != YoGenerationState.STARTED.name
                        ) {
                            settings.setControlNetProcessResult(process.value)
                            notifySettingsChanged()
                            return@launch
                        }
                    }
                }
            }
        }
    }

    private fun notifySettingsChanged() {
        // Skips the refresh once the view is gone.
        _binding ?: return
        // Every row is redrawn, not only the changed one.
        settingsAdapter.notifyDataSetChanged()
    }

    /**
     * The slot needs a type, a preprocessor and an uploaded photo whose processing has ended.
     */
    private fun apply() {
        val settings = settingsAdapter.getControlNetSettings()
        // Checked in this order: settings exist, have a selection, have an uploaded photo, and are
        // not still processing. For example, a photo that was uploaded but is still in
        // preprocessing fails on inProgress.
        if (settings == null || !settings.hasSettings() || settings.media?.serverUUID == null || settings.inProgress) {
            // The same message is shown for every failed condition.
            showToast(R.string.Please_select_input_image)
            return
        }
        (parentFragment as? ImageGenerationFragment)?.applyControlNetSettings(firstSection, settings)
        dismiss()
    }

    override fun showItemSelectionDialog(position: Int, item: UISettingsSelector) {
        // The listener writes the chosen value into the row at the captured position and redraws
        // only that row.
        val listener = object : ISelectableDialogListener {
            override fun select(item: ISelectableItem) {
                (settingsAdapter.items[position] as UISettingsSelector).selectItem(item)
                settingsAdapter.notifyItemChanged(position)
            }
        }
        SelectableDialog.buildDialog(requireContext(), listener, item.selectableValues)
    }

    /**
     * The generation screen asks the price once the slot is applied.
     */
    override fun updatePrice() {}

    companion object {
        /**
         * Argument keys written by newInstance and read back in onCreate.
         */
        const val KEY_FIRST_SECTION = "KEY_FIRST_SECTION"
        const val KEY_EDIT = "KEY_EDIT"

        @JvmStatic
        fun newInstance(firstSection: Boolean, edit: Boolean) = ControlNetSettingsFragment().apply {
            arguments = Bundle().apply {
                putBoolean(KEY_FIRST_SECTION, firstSection)
                putBoolean(KEY_EDIT, edit)
            }
        }
    }
}

/*
 * Runs the image-generation screen. A RecyclerView, fed by ImageGenerationAdapter, holds the
 * editable generation sections, and a bottom action bar starts generating, upscaling, enhancing
 * and posting. The view model is built once in onCreate from the application's text-to-image
 * worker manager. onViewCreated then wires the adapter, the click listeners and the flow
 * collectors, and those collectors push view-model output back into the adapter and binding. Row
 * events arrive through IImageGenerationEventListener; most check that the view still exists and
 * that no generation is running before forwarding to the view model or opening a child dialog.
 */
package com.zallelix.yodayo.ui.screens.generation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.R
import com.zallelix.yodayo.YoDayoApplication
import com.zallelix.yodayo.databinding.FragmentImageGenerationBinding
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoExtraNetwork
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoPriorityType
import com.zallelix.yodayo.storages.imageGenerationManager.IGUiStateStructure
import com.zallelix.yodayo.storages.imageGenerationManager.creditsDisplayValue
import com.zallelix.yodayo.storages.imageGenerationManager.hasGeneratedImage
import com.zallelix.yodayo.storages.imageGenerationManager.uiStateList
import com.zallelix.yodayo.storages.imageGenerationManager.uiStateListWithImage
import com.zallelix.yodayo.storages.imageGenerationManager.model.hasRunningProcess
import com.zallelix.yodayo.ui.customViews.TagItem
import com.zallelix.yodayo.ui.dialogs.baseDialog.DialogBuilder
import com.zallelix.yodayo.ui.dialogs.baseDialog.IDialogListener
import com.zallelix.yodayo.ui.dialogs.itemSelectableDialog.ISelectableDialogListener
import com.zallelix.yodayo.ui.dialogs.itemSelectableDialog.SelectableDialog
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.imageGeneration.UIControlNetTypeSettings
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorImg2Img
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorSpellsContainer
import com.zallelix.yodayo.ui.model.imageGeneration.needToShowSettingsView
import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem
import com.zallelix.yodayo.ui.screens.generation.controlNet.ControlNetSettingsFragment
import com.zallelix.yodayo.ui.screens.generation.enhance.ImageGenerationEnhanceSettingsFragment
import com.zallelix.yodayo.ui.screens.generation.modelDetails.LoraModelDetailsFragment
import com.zallelix.yodayo.ui.screens.generation.settings.ImageGenerationSettingsFragment
import com.zallelix.yodayo.ui.screens.generation.upscale.ImageGenerationUpscaleSettingsFragment
import com.zallelix.yodayo.ui.screens.generation.viewAll.ViewAllSpellsAndModelsFragment
import com.zallelix.yodayo.ui.screens.postCreation.PostCreationFragment
import com.zallelix.yodayo.ui.screens.postCreation.PostCreationStorage
import com.zallelix.yodayo.ui.screens.postCreation.PostCreationType
import com.zallelix.yodayo.ui.screens.postDetails.fullScreenView.PostContentLocalStorage
import com.zallelix.yodayo.ui.screens.purchases.placeHolder.PurchasesPlaceholderFragment
import com.zallelix.yodayo.ui.screens.purchases.placeHolder.UIBeansSummaryInfo
import com.zallelix.yodayo.yoUtils.asUri
import com.zallelix.yodayo.yoUtils.collectSharedFlow
import com.zallelix.yodayo.yoUtils.collectStateFlow
import com.zallelix.yodayo.yoUtils.getImageSize
import com.zallelix.yodayo.yoUtils.hapticConfirm
import com.zallelix.yodayo.yoUtils.hapticError
import com.zallelix.yodayo.yoUtils.hapticTick
import com.zallelix.yodayo.yoUtils.launchOnStart
import com.zallelix.yodayo.yoUtils.mimeType
import com.zallelix.yodayo.yoUtils.navigateTo
import com.zallelix.yodayo.yoUtils.openInBrowser
import com.zallelix.yodayo.yoUtils.readBytesFromUriAsync
import com.zallelix.yodayo.yoUtils.showRestError
import com.zallelix.yodayo.yoUtils.showToast
import com.zallelix.yodayo.yoUtils.ImageSavingManager
import kotlinx.coroutines.launch

class ImageGenerationFragment : Fragment(), IImageGenerationEventListener {

    /**
     * Assigned in onViewCreated and rebuilt whenever the view is recreated. isGenerationRunning
     * and isImg2Img on it decide which conflict dialogs appear, so it must exist before any click
     * handler runs.
     */
    lateinit var mAdapter: ImageGenerationAdapter
    /**
     * Registered again in every onViewCreated, which still comes before STARTED, as
     * registerForActivityResult requires. img2imgPickImage launches it only once the lifecycle is
     * at least STARTED.
     */
    lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>
    private lateinit var viewModel: ImageGenerationViewModel
    /**
     * Copied from the last uiState in processItemsFlowResult. It hides the price and icon on the
     * generate button and makes updatePrice return without asking for a price.
     */
    private var hasUnlimitedGenerations: Boolean = false

    private var _binding: FragmentImageGenerationBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, which is why nearly every callback first
     * checks _binding != null and isAdded.
     */
    private val binding get() = _binding!!

    /**
     * Set when model details are opened for a model object and cleared to null when they are
     * opened from a prompt tag. applyModelVersion writes the chosen version into it, so with null
     * the chosen version is dropped.
     */
    var selectedModel: UIImageGeneratorModel? = null

    /**
     * The view model is scoped to the fragment, not to its view, so it keeps generation state
     * across view recreation. The cast requires the application object to be a YoDayoApplication.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val textToImageWorkerManager = (requireActivity().application as YoDayoApplication).textToImageWorkerManager
        viewModel =
            ViewModelProvider(this, ImageGenerationViewModelFactory(textToImageWorkerManager))[ImageGenerationViewModel::class.java]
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
        // Inflates with the fragment's own layoutInflater and no parent, so the passed inflater
        // and container are ignored.
        _binding = FragmentImageGenerationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty callback bound to the view lifecycle swallows back presses while this view
        // exists, so back does nothing on this screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { }
        pickMedia =
            registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                lifecycleScope.launch {
                    // The picker returns null when the user backs out without choosing, and
                    // nothing is applied then.
                    uri ?: return@launch
                    // Bytes, MIME type and size are all read from the same URI before the adapter
                    // stores the img2img source.
                    mAdapter.applyImg2Img(
                        uri,
                        uri.readBytesFromUriAsync(requireContext(), true),
                        uri.mimeType(requireContext()),
                        uri.getImageSize(requireContext())
                    )
                    // Hires fix is switched off once an img2img image is set; img2imgClearImage
                    // switches it back on. onEnhanceSettingsClick enforces the same exclusion.
                    viewModel.changeHiresFixSettingsState(false)
                }
            }

        // Starts empty; rows arrive only through the refresh calls made by the flow collectors
        // below.
        mAdapter = ImageGenerationAdapter(arrayListOf(), this)

        // Scroll-position restoration waits until the adapter has items, so a restored position is
        // not lost while the list is still empty.
        mAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding.imageGenerationRV.adapter = mAdapter
        binding.imageGenerationRV.layoutManager = LinearLayoutManager(requireContext())

        binding.actionsContainer.upscaleContainer.icon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_upscale_24dp))
        binding.actionsContainer.upscaleContainer.title.setText(R.string.Upscale)

        binding.actionsContainer.enhanceContainer.icon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_menu_generation_active_24dp
            )
        )
        binding.actionsContainer.enhanceContainer.title.setText(R.string.Enhance)

        binding.actionsContainer.postContainer.icon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_plus_24dp))
        binding.actionsContainer.postContainer.title.setText(R.string.Post)

        binding.beansCount.setOnClickListener {
            PurchasesPlaceholderFragment().show(childFragmentManager, PurchasesPlaceholderFragment::class.simpleName)
        }

        // Requests the current generation state; the answer returns through uiStateFlow, which
        // processItemsFlowResult handles.
        launchOnStart {
            viewModel.requestImageGenerationState()
        }

        collectSharedFlow(viewModel.uiStateFlow, ::processItemsFlowResult)

        // Pagination pages can arrive after the view is torn down, so each collector checks the
        // binding and isAdded before touching the adapter.
        collectSharedFlow(viewModel.uiUpdateModelStateFlow) {
            if (_binding != null && isAdded) {
                mAdapter.modelPaginationUpdate(it)
            }
        }

        collectSharedFlow(viewModel.uiUpdateSpellsStateFlow) {
            if (_binding != null && isAdded) {
                mAdapter.spellsPaginationUpdate(it)
            }
        }

        collectSharedFlow(viewModel.uiErrorFlow, ::processErrorState)

        // A full item replacement scrolls back to the top so the first section is visible.
        collectSharedFlow(viewModel.uiItemsFlow) {
            if (_binding != null && isAdded) {
                mAdapter.refresh(it)
                binding.imageGenerationRV.smoothScrollToPosition(0)
            }
        }

        // Collected as a StateFlow, so the latest credits, price and visibility are applied again
        // after the view is recreated.
        collectStateFlow(viewModel.uiScreenStateFlow, ::processScreeStateFlow)

        collectSharedFlow(viewModel.uiClaimDialog, ::showClaimDialog)

        binding.actionsContainer.settingsButton.setOnClickListener {
            val dialog = ImageGenerationSettingsFragment.newInstance()
            dialog.show(childFragmentManager, ImageGenerationSettingsFragment::class.simpleName)
        }

        binding.actionsContainer.generateButtonLayout.setOnClickListener {
            generateImage()
        }

        binding.actionsContainer.upscale.setOnClickListener {
            val dialog = ImageGenerationUpscaleSettingsFragment.newInstance()
            dialog.show(childFragmentManager, ImageGenerationUpscaleSettingsFragment::class.toString())
        }

        binding.actionsContainer.post.setOnClickListener {
            navigateToPostCreation()
        }

        binding.actionsContainer.enhance.setOnClickListener {
            openEnhanceSettings(true)
        }

        binding.historyBtn.setOnClickListener {
            navigateTo(
                R.id.imageGenerationFragment,
                R.id.action_imageGenerationFragment_to_imageGenerationHistoryFragment
            )
        }
    }

    /**
     * Primary button claims beans through the view model; secondary opens the subscription page in
     * the browser; dismissing does nothing.
     */
    private fun showClaimDialog(item: UIBeansSummaryInfo) {
        if (!isAdded || _binding == null) return

        val dialogListener = object : IDialogListener {
            override fun onPrimaryButtonClick() {
                super.onPrimaryButtonClick()
                viewModel.claimBeans()
            }

            override fun onSecondaryButtonClick() {
                super.onSecondaryButtonClick()
                "https://service.example/subscription/".asUri()?.openInBrowser(requireContext())
            }

            override fun onDialogDismissed() {

            }

        }
        DialogBuilder.showBeansClaimDialog(item, requireContext(), dialogListener)
    }

    /**
     * The context is taken before launching, and the coroutine runs in the view's lifecycle scope,
     * so it is cancelled if the view goes away mid-save. With no dataForCreation a null URL is
     * passed, and the toast follows whatever boolean the manager returns.
     */
    private fun saveImageToGallery() {
        if (!isAdded) return
        val context = requireContext()
        viewLifecycleOwner.lifecycleScope.launch {
            val imageDataForCreation = viewModel.dataForCreation
            val saved = ImageSavingManager(context).saveImageToGallery(imageDataForCreation?.imageUrl)
            if (saved) {
                showToast(R.string.Saved_to_gallery)
            } else {
                showToast(R.string.Failed)
            }
        }
    }

    /**
     * The generation data goes through the PostCreationStorage holder because newInstance receives
     * only the creation type.
     */
    private fun navigateToPostCreation() {
        val imageDataForCreation = viewModel.dataForCreation
        PostCreationStorage.setDataFromGeneration(imageDataForCreation)
        PostCreationFragment
            .newInstance(PostCreationType.FROM_TEXT_TO_IMAGE)
            .show(childFragmentManager, "PostCreationFragment")
    }

    /**
     * One enhanceVisibility value drives the upscale, enhance and post buttons together, so they
     * always show or hide as a group.
     */
    private fun processScreeStateFlow(screenState: ImageGenerationScreenState) {
        binding.beansCount.text = screenState.coinsCount
        binding.actionsContainer.generateButtonContainer.price.text = screenState.price
        binding.actionsContainer.upscale.visibility = screenState.enhanceVisibility
        binding.actionsContainer.enhance.visibility = screenState.enhanceVisibility
        binding.actionsContainer.post.visibility = screenState.enhanceVisibility
    }

    /**
     * With a generation already running, the conflict dialog is shown instead; its primary button
     * calls generateMore.
     */
    fun generateImage() {
        if (_binding == null || !isAdded) return

        if (mAdapter.isGenerationRunning()) {
            showGenerationConflictDialog()
        } else {
            binding.root.hapticConfirm()
            viewModel.beginGenerationProcess()
        }
    }

    /**
     * Same guard as generateImage, but passes true to beginGenerationProcess.
     */
    fun upscaleImage() {
        if (_binding == null || !isAdded) return

        if (mAdapter.isGenerationRunning()) {
            showGenerationConflictDialog()
        } else {
            binding.root.hapticConfirm()
            viewModel.beginGenerationProcess(true)
        }
    }

    /**
     * Only checks the binding, not isAdded; requireContext would throw if the fragment were
     * detached.
     */
    private fun showGenerationConflictDialog() {
        if (_binding == null) return

        binding.root.hapticError()
        DialogBuilder.showGenerationConflictDialog(requireContext(), object : IDialogListener {
            override fun onPrimaryButtonClick() {
                super.onPrimaryButtonClick()
                generateMore()
            }

            override fun onDialogDismissed() {

            }
        })
    }

    /**
     * Each state reveals the credits, history button and actions, and hides the spinner that
     * resetState shows.
     */
    private fun processItemsFlowResult(uiState: IGUiStateStructure) {
        if (_binding == null || !isAdded) return

        binding.beansCount.text = uiState.creditsDisplayValue
        binding.beansCount.visibility = View.VISIBLE
        binding.historyBtn.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
        binding.actionsLayout.visibility = View.VISIBLE


        // Example: when hasUnlimitedGeneration is true, both the price text and its icon are set
        // to GONE, and updatePrice stops requesting prices.
        hasUnlimitedGenerations = uiState.hasUnlimitedGeneration
        binding.actionsContainer.generateButtonContainer.price.visibility =
            if (hasUnlimitedGenerations) View.GONE else View.VISIBLE
        binding.actionsContainer.generateButtonContainer.icon.visibility =
            if (hasUnlimitedGenerations) View.GONE else View.VISIBLE

        // The list without an image is used only when there is no generated image and no running
        // process. Example: hasGeneratedImage false with a running process still gets
        // uiStateListWithImage.
        if (!uiState.hasGeneratedImage && !uiState.status.hasRunningProcess) {
            mAdapter.refresh(uiState.uiStateList)
        } else {
            mAdapter.refresh(uiState.uiStateListWithImage)
        }
    }

    /**
     * Hides the spinner so a failed reset does not leave it spinning with the actions hidden.
     */
    private fun processErrorState(uiError: UIError) {
        binding.progress.visibility = View.GONE
        showRestError(uiError)
    }

    override fun onPromptUpdate(prompt: String) {
        viewModel.onPromptUpdate(prompt)
    }

    override fun onNegativePromptUpdate(prompt: String) {
        viewModel.onNegativePromptUpdate(prompt)
    }

    /**
     * Spells that need a settings view open the details dialog, passing their strength, and are
     * remembered in selectedModel. Others toggle: a selected spell is removed with an error
     * haptic, otherwise it is selected with a tick.
     */
    override fun onSpellSelectedV2(spell: UIImageGeneratorModel) {
        if (_binding == null || !isAdded) return

        if (spell.needToShowSettingsView) {
            selectedModel = spell
            LoraModelDetailsFragment
                .newInstance(modelUUID = spell.uuid, modelVersionUUID = spell.selectedModelVersion?.uuid, strength = spell.strength)
                .show(childFragmentManager, LoraModelDetailsFragment::class.simpleName)
        } else {

            if (spell.selected) {
                binding.root.hapticError()
                viewModel.removeSpell(spell)
            } else {
                binding.root.hapticTick()
                viewModel.onSpellSelected(spell)
            }
        }
    }

    override fun onSpellTagClick(spellTag: TagItem) {
        // The extra is safe-cast, so a non-network extra yields null; a null network sends the tag
        // down the details branch with null version and strength.
        val modelNetwork = try {
            spellTag.extra as? YoExtraNetwork
        } catch (exception: Exception) {
            null
        }

        val modelType = modelNetwork?.model_type
        val modelId = modelNetwork?.model_uuid

        // Textual-inversion tags are removed directly. The matching adapter item is looked up by
        // the tag's identifier and may be null; removal is keyed by the network's model_uuid.
        if (modelType == "textual_inversion") {
            val model = mAdapter
                .spellsAdapter
                .items
                .firstOrNull { it.uuid == spellTag.identifier }

            viewModel.removeSpellByUUID(modelId, model)
        } else {
            val modelVersionId = modelNetwork?.model_version_uuid
            val strength = modelNetwork?.strength
            // Cleared because the tag has no model object, so applyModelVersion has nothing to
            // update for details opened from here.
            selectedModel = null
            LoraModelDetailsFragment
                .newInstance(modelUUID = spellTag.identifier, modelVersionUUID = modelVersionId, strength = strength)
                .show(childFragmentManager, LoraModelDetailsFragment::class.simpleName)
        }
    }

    override fun onSpellRemoved(uuid: String, spell: UIImageGeneratorModel?) {
        viewModel.removeSpellByUUID(uuid, spell)
    }

    override fun onModelSelected(model: UIImageGeneratorModel) {
        binding.root.hapticTick()
        viewModel.onModelSelected(model)
    }

    /**
     * The img2img check comes before the running check, so with both true the hires-fix conflict
     * dialog wins.
     */
    override fun onEnhanceSettingsClick() {
        if (_binding == null || !isAdded) return

        if (mAdapter.isImg2Img()) {
            DialogBuilder.showHiresFixConflictDialog(requireContext())
        } else if (mAdapter.isGenerationRunning()) {
            showGenerationConflictDialog()
        } else {
            openEnhanceSettings(forCurrentImage = false)
        }
    }

    /**
     * Repeats the img2img check because the enhance button calls this directly with true, skipping
     * onEnhanceSettingsClick and its running-generation check.
     */
    fun openEnhanceSettings(forCurrentImage: Boolean) {
        if (_binding == null || !isAdded) return

        if (mAdapter.isImg2Img()) {
            DialogBuilder.showHiresFixConflictDialog(requireContext())
            return
        }

        val dialog = ImageGenerationEnhanceSettingsFragment.newInstance(forCurrentImage)
        dialog.show(childFragmentManager, ImageGenerationEnhanceSettingsFragment::class.simpleName)
    }

    override fun cancelGeneration() {
        if (_binding == null || !isAdded) return

        binding.root.hapticConfirm()
        viewModel.cancelGeneration()
    }

    /**
     * The haptic needs the view, but generateMore is forwarded to the view model even when the
     * view is gone.
     */
    override fun generateMore() {
        if (_binding != null) {
            binding.root.hapticConfirm()
        }
        viewModel.generateMore()
    }

    /**
     * In the clear-settings dialog, primary clears everything and secondary generates more
     * instead.
     */
    override fun resetImageGenerationState() {
        if (_binding == null || !isAdded) return

        if (mAdapter.isGenerationRunning()) {
            showGenerationConflictDialog()
        } else {
            DialogBuilder.showClearGenerationSettingsDialog(requireContext(), object : IDialogListener {
                override fun onPrimaryButtonClick() {
                    super.onPrimaryButtonClick()
                    resetState()
                }

                override fun onSecondaryButtonClick() {
                    super.onSecondaryButtonClick()
                    generateMore()
                }

                override fun onDialogDismissed() {

                }
            })
        }
    }

    /**
     * Empties the list, shows the spinner and hides the actions until the next uiState reverses
     * them in processItemsFlowResult, or an error hides the spinner.
     */
    private fun resetState() {
        if (_binding == null || !isAdded) return

        mAdapter.refresh(arrayListOf())
        binding.progress.visibility = View.VISIBLE
        binding.actionsLayout.visibility = View.GONE
        viewModel.clearGenerationStateAndSettings()
    }

    override fun onPriorityChanged(priority: YoPriorityType) {
        viewModel.changeGenerationPriority(priority)
    }

    override fun viewAllSpells() {
        if (_binding == null || !isAdded) return
        val dialog = ViewAllSpellsAndModelsFragment.newInstance("SPELLS")
        dialog.show(childFragmentManager, ViewAllSpellsAndModelsFragment::class.simpleName)
    }

    override fun viewAllModels() {
        if (_binding == null || !isAdded) return
        val dialog = ViewAllSpellsAndModelsFragment.newInstance("MODELS")
        dialog.show(childFragmentManager, ViewAllSpellsAndModelsFragment::class.simpleName)
    }

    override fun searchModels(searchQuery: String?) {
        if (_binding == null || !isAdded) return

        viewModel.searchModels(searchQuery)
    }

    /**
     * Only the query is forwarded, with null turned into an empty string.
     */
    override fun searchSpells(searchQuery: String?, category: String?) {
        viewModel.searchSpells(searchQuery = searchQuery.orEmpty())
    }

    /**
     * Choosing a category in the dialog goes to the view model; the container and query arguments
     * are not used here.
     */
    override fun onSpellsCategoryClick(
        spellsContainer: UIImageGeneratorSpellsContainer,
        searchQuery: String,
        categories: ArrayList<ISelectableItem>
    ) {
        val listener = object : ISelectableDialogListener {
            override fun select(item: ISelectableItem) {
                viewModel.selectSpellCategory(item)
            }
        }

        SelectableDialog.buildDialog(requireContext(), listener, categories)
    }

    /**
     * The photo URL goes through the PostContentLocalStorage holder, while the bundle carries only
     * position 0 and the single-photo view type.
     */
    override fun onImageClick(url: String) {
        PostContentLocalStorage.photo = url
        val data = bundleOf(
            "KEY_CONTENT_POSITION" to 0,
        )
        data.putString("KEY_VIEW_TYPE", "SINGLE_PHOTO")

        navigateTo(
            R.id.imageGenerationFragment,
            R.id.action_imageGenerationFragment_to_mediaContentActivity,
            data
        )
    }

    override fun img2imgPickImage() {
        if (_binding == null || !isAdded) return

        if (mAdapter.isGenerationRunning()) {
            showGenerationConflictDialog()
        } else {
            // Launching while below STARTED is skipped.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
        }
    }

    override fun img2imgClearImage(image: UIImageGeneratorImg2Img) {
        if (_binding == null || !isAdded) return

        if (mAdapter.isGenerationRunning()) {
            showGenerationConflictDialog()
        } else {
            // Resets the image model in place and turns hires fix back on, the reverse of the
            // picker callback.
            image.reset()
            viewModel.changeHiresFixSettingsState(isActive = true)
        }
    }

    /**
     * A running generation blocks control-net edits; firstSection and edit are passed on unchanged
     * to the settings dialog.
     */
    override fun controlNetOpenSettings(firstSection: Boolean, edit: Boolean) {
        if (_binding == null || !isAdded) return

        if (mAdapter.isGenerationRunning()) {
            showGenerationConflictDialog()
            return
        }

        ControlNetSettingsFragment.newInstance(firstSection, edit).show(childFragmentManager, ControlNetSettingsFragment::class.simpleName)
    }

    override fun onPriceUpdateRequired() {
        updatePrice()
    }

    override fun downloadImage() {
        saveImageToGallery()
    }

    override fun showConflictDialogRequired() {
        showGenerationConflictDialog()
    }

    override fun loadMoreModels() {
        viewModel.loadMoreModels()
    }

    override fun showModelDetails(item: UIImageGeneratorModel) {
        if (_binding == null || !isAdded) return

        selectedModel = item
        LoraModelDetailsFragment
            .newInstance(modelUUID = item.uuid, modelVersionUUID = item.selectedModelVersion?.uuid)
            .show(childFragmentManager, LoraModelDetailsFragment::class.simpleName)
    }

    override fun loadMoreSpells() {
        if (_binding == null || !isAdded) return
        viewModel.loadMoreSpells()
    }

    override fun loadLikedLoras(spell: Boolean, liked: Boolean) {
        if (_binding == null || !isAdded) return

        viewModel.loadLikedSpells(spell, liked)
    }

    override fun navigateToModelsHub() {
        if (_binding == null || !isAdded) return

        navigateTo(R.id.imageGenerationFragment, R.id.action_imageGenerationFragment_to_modelHubFragment)
    }

    /**
     * Unlimited accounts never request a price, since the price is hidden for them.
     */
    fun updatePrice() {
        if (_binding == null || !isAdded) return

        if (hasUnlimitedGenerations) return

        viewModel.requestPrice()
    }

    /**
     * Unlike generateImage, this does not check for a running generation before starting.
     */
    fun generateEnhancedImageWithLastSeed() {
        if (_binding == null || !isAdded) return

        viewModel.beginGenerationProcess(generateWithSeedFromLastImage = true)
    }

    /**
     * After the adapter stores the control-net settings, the price is requested again, unless
     * generations are unlimited.
     */
    fun applyControlNetSettings(firstSection: Boolean, settings: UIControlNetTypeSettings) {
        if (_binding == null || !isAdded) return

        mAdapter.applyControlNet(firstSection, settings)
        updatePrice()
    }

    /**
     * Copies the chosen version onto selectedModel; it does nothing if the incoming model has no
     * selected version or if selectedModel is null.
     */
    fun applyModelVersion(model: UIImageGeneratorModel) {
        model.selectedModelVersion?.let { modelVersion -> selectedModel?.selectModelVersion(modelVersion) }
    }
}

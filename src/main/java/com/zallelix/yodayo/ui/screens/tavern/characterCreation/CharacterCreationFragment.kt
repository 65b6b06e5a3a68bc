/*
 * Runs a full-screen bottom sheet that takes the user through creating or editing a character one
 * step at a time, from the name to a summary. The view model owns the step order and the character
 * data. It pushes each step through uiStepFlow, and processStep shows the matching container and
 * sets up the shared input field, action button and progress bar. Input goes back to the view
 * model from text watchers, tag and switch clicks, the system photo picker and taps on generation
 * history items. Saving opens a progress dialog and waits for uiSuccessFlow or uiErrorFlow, which
 * dismiss that dialog and then either close the sheet or show the error.
 */
package com.zallelix.yodayo.ui.screens.tavern.characterCreation

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.app.Dialog
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.zallelix.yodayo.GlideApp
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.FragmentCharacterCreationBinding
import com.zallelix.yodayo.rest.api.imageGeneration.model.originUrl
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.customViews.TagItem
import com.zallelix.yodayo.ui.customViews.TagViewType
import com.zallelix.yodayo.ui.dialogs.actions.ActionsDialogBuilder
import com.zallelix.yodayo.ui.dialogs.actions.ICharacterCreationActionDialogListener
import com.zallelix.yodayo.ui.dialogs.baseDialog.DialogBuilder
import com.zallelix.yodayo.ui.dialogs.baseDialog.IDialogListener
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.imageGeneration.history.UIImageGenerationHistory
import com.zallelix.yodayo.ui.model.postCreation.ImportedMediaType
import com.zallelix.yodayo.ui.model.postCreation.UIImportedMedia
import com.zallelix.yodayo.ui.model.postCreation.getSourceUrl
import com.zallelix.yodayo.ui.model.tavern.UICharacter
import com.zallelix.yodayo.ui.screens.generation.history.IGHistoryPagingAdapter
import com.zallelix.yodayo.ui.screens.generation.history.IHistoryListener
import com.zallelix.yodayo.ui.screens.generation.history.ImageGenerationHistoryFragment
import com.zallelix.yodayo.ui.screens.tavern.characterCreation.adapter.BackgroundItemAdapter
import com.zallelix.yodayo.ui.screens.tavern.characterCreation.adapter.CharacterCreationSummaryAdapter
import com.zallelix.yodayo.ui.screens.tavern.characterCreation.adapter.ICharacterBackgroundListener
import com.zallelix.yodayo.ui.screens.tavern.characterCreation.adapter.ICharacterCreationSummaryListener
import com.zallelix.yodayo.ui.screens.tavern.characterDetails.CharacterDetailsFragment
import com.zallelix.yodayo.ui.screens.tavern.userChaarcters.UserCharactersFragment
import com.zallelix.yodayo.yoUtils.MATCH_PARENT
import com.zallelix.yodayo.yoUtils.recyclerView.PaginatedScrollListener
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationListener
import com.zallelix.yodayo.yoUtils.collectSharedFlow
import com.zallelix.yodayo.yoUtils.collectStateFlow
import com.zallelix.yodayo.yoUtils.focusAndShowKeyboard
import com.zallelix.yodayo.yoUtils.fullScreen
import com.zallelix.yodayo.yoUtils.getFileSizeForUri
import com.zallelix.yodayo.yoUtils.getResolution
import com.zallelix.yodayo.yoUtils.hasAlpha
import com.zallelix.yodayo.yoUtils.hideKeyboardFromView
import com.zallelix.yodayo.yoUtils.launchOnStart
import com.zallelix.yodayo.yoUtils.setHeight
import com.zallelix.yodayo.yoUtils.setTextAndMoveCursorToEnd
import com.zallelix.yodayo.yoUtils.showAsToast
import com.zallelix.yodayo.yoUtils.showRestError
import com.zallelix.yodayo.yoUtils.showSimpleDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The class is also the listener for history taps, summary edit and publish toggles, and
 * background adapter actions, so those adapters call straight back into the methods below.
 */
class CharacterCreationFragment : BottomSheetDialogFragment(), IHistoryListener,
    ICharacterCreationSummaryListener, ICharacterBackgroundListener {

    companion object {
        /**
         * Argument key under which newInstance stores the character UUID and from which onCreate
         * reads it back.
         */
        const val KEY_CHARACTER_UUID = "KEY_CHARACTER_UUID"

        @JvmStatic
        fun newInstance(uuid: String?): CharacterCreationFragment {
            return CharacterCreationFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_CHARACTER_UUID, uuid)
                }
            }
        }
    }

    /**
     * Stays null until onCreate reads the arguments, and stays null for a new character.
     */
    var characterUUID: String? = null
    /**
     * One history adapter instance feeds both the avatar grid and, through the ConcatAdapter, the
     * background grid, so a single submitList updates both lists.
     */
    private lateinit var mAdapter: IGHistoryPagingAdapter
    private lateinit var mSummaryAdapter: CharacterCreationSummaryAdapter
    private lateinit var mBackgroundAdapter: BackgroundItemAdapter
    /**
     * Set in onCreateView and cleared in onDestroyView. The binding getter throws if read outside
     * that window, which is why the callbacks that can arrive late check _binding first.
     */
    private var _binding: FragmentCharacterCreationBinding? = null
    private val binding get() = _binding!!
    /**
     * Bound into the layout as binding.state and handed to the view model in initState, so the
     * layout and the view model work on this same object.
     */
    private val mCharacterState = UICharacter("", UserLocalManager.getUserName())
    /**
     * Kept so that processSuccessCreationState and processError can dismiss the dialog opened by
     * either save path.
     */
    private var savingProgressDialog: AlertDialog? = null

    private val viewModel: CharacterCreationViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onStart() {
        // Made full screen on every start. With cancel turned off, back presses and outside taps
        // do not close the sheet, so it closes only through the dismiss calls in the leave dialog
        // and the success handler.
        super.onStart()
        dialog.fullScreen(requireContext(), requireView())
        dialog?.setCancelable(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The soft input mode and the insets listener were set on the activity's window, which
        // outlives this view, so both are restored here. Otherwise the host screen would keep this
        // screen's input mode and a listener that consumes all insets.
        requireActivity().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        ViewCompat.setOnApplyWindowInsetsListener(requireActivity().window.decorView.rootView, null)
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            characterUUID = it.getString(KEY_CHARACTER_UUID, null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCharacterCreationBinding.inflate(layoutInflater)
        // From here on, the layout reads the fields of mCharacterState directly.
        binding.state = mCharacterState
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On Android 10 the window is also resized for the keyboard. On every other version, only
        // the padding animation in the insets listener below moves the content.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            requireActivity().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        } else {
            requireActivity().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }

        mSummaryAdapter = CharacterCreationSummaryAdapter(arrayListOf(), this)
        // Built with an empty list; the rows arrive later from uiHistoryFlow.
        mAdapter = IGHistoryPagingAdapter(
            arrayListOf(),
            ImageGenerationHistoryFragment.HistoryViewType.GREED,
            this,
            false
        )
        // Two vertical columns. GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS lets the layout move items
        // across columns to close gaps left by items of different heights, and the null
        // itemAnimator keeps list updates from animating.
        binding.avatarContainerImport.historyRV.apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
            }
            adapter = mAdapter
            itemAnimator = null
        }

        mBackgroundAdapter = BackgroundItemAdapter(arrayListOf(), this)
        // The background grid shows the background adapter's items first, then the same history
        // items as the avatar grid.
        val mConcatAdapter = ConcatAdapter(mBackgroundAdapter, mAdapter)
        binding.backgroundImport.historyRV.apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
            }
            adapter = mConcatAdapter
            itemAnimator = null
        }

        // Both grids page through the same history. loadMore returns early while canMakeQuery is
        // false, so a request goes out only when the view model allows one.
        binding.avatarContainerImport.historyRV.addOnScrollListener(
            PaginatedScrollListener(object : YoPaginationListener {
                override fun loadMore() {
                    if (!viewModel.canMakeQuery) return
                    viewModel.loadMoreHistory()
                }
            })
        )
        binding.backgroundImport.historyRV.addOnScrollListener(
            PaginatedScrollListener(object : YoPaginationListener {
                override fun loadMore() {
                    if (!viewModel.canMakeQuery) return
                    viewModel.loadMoreHistory()
                }
            })
        )
        binding.summaryContainerImport.summaryRV.apply {
            adapter = mSummaryAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        // Each tab carries its mode in its tag: true for Simple and false for Advanced.
        // onTabSelected reads the tag back.
        binding.backgroundImport.tabLayout.apply {
            addTab(
                newTab()
                    .setText(R.string.Simple)
                    .setTag(true)
            )
            addTab(
                newTab()
                    .setText(R.string.Advanced)
                    .setTag(false)
            )
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A tab without a Boolean tag falls back to Simple.
                    val simpleMode: Boolean = (tab?.tag as? Boolean) ?: true
                    // Simple mode keeps only a background. Any foreground is cleared from the
                    // preview and from the view model, and the background adapter's items are
                    // hidden.
                    if (simpleMode) {
                        binding.backgroundImport.backgroundView.setViewForeground(null)
                        viewModel.setupCharacterForeground(null)
                        mBackgroundAdapter.hideBackgrounds()
                    } else if (simpleMode.not() && viewModel.currentStep is CharacterCreationStep.BackgroundImages) {
                        val background: CharacterCreationStep.BackgroundImages = (viewModel.currentStep as CharacterCreationStep.BackgroundImages)
                        mBackgroundAdapter.refresh(arrayListOf(background))
                    }
                    // Runs for both tabs and after the clearing above, so the view model records
                    // the mode last.
                    viewModel.changeBackgroundMode(simpleMode)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }
        binding.categoriesImport.tags.apply {
            setTagViewType(TagViewType.CATEGORIES)
            // Any selection count above zero enables the action button, so at least one category
            // must be chosen to continue.
            setOnTagClickListener { _ ->
                // Refresh the hint and the action button after the selection changed
                if (tags.count { it.selected } > 0) {
                    binding.categoriesImport.tagsDescription.setText(R.string.Select_up_to_7)
                    binding.actionBtn.isEnabled = true
                } else {
                    binding.categoriesImport.tagsDescription.setText(R.string.Select_at_least_1)
                    binding.actionBtn.isEnabled = false
                }
            }
        }

        // Lift the content above the keyboard by animating the bottom padding
        ViewCompat.setOnApplyWindowInsetsListener(requireActivity().window.decorView.rootView) { _, insets ->
            val isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            val statusAndNavBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The keyboard height here leaves out the system bars. With an ime bottom inset of 900
            // px and a navigation bar of 48 px, the padding target is 852 px; with the keyboard
            // hidden, the target is 0.
            val keyboardHeight =
                insets.getInsets(WindowInsetsCompat.Type.ime()).bottom - statusAndNavBarHeight.bottom
            // Reads _binding rather than binding, so insets that arrive while no view is bound are
            // ignored instead of throwing.
            _binding?.container?.let { container ->
                ValueAnimator
                    .ofInt(
                        container.paddingBottom,
                        if (!isKeyboardVisible) 0 else keyboardHeight
                    )
                    .apply {
                        // Each inset change starts a 200 ms animation from the current bottom
                        // padding to the target, so the content slides instead of jumping.
                        duration = 200L
                        addUpdateListener { animation ->
                            container.setPadding(
                                0,
                                0,
                                0,
                                animation.animatedValue as Int
                            )
                        }
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {}
                            override fun onAnimationEnd(animation: Animator) {}
                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                        start()
                    }
            }
            // Consuming the insets keeps them from being passed on to the child views, so this
            // padding is the only keyboard adjustment those views get.
            WindowInsetsCompat.CONSUMED
        }

        // In edit mode, close always steps back. In create mode it also steps back, unless
        // canNavigateBack reports there is no earlier step; in that case it asks before leaving.
        binding.close.setOnClickListener {
            if (viewModel.editMode) {
                viewModel.back()
            } else {
                if (!viewModel.canNavigateBack()) showLeaveDialog()
                else viewModel.back()
            }
        }
        binding.menu.setOnClickListener { showActionsDialog() }
        // On Summary the button publishes. On any other step it steps back in edit mode, which
        // saves the edited step, or moves forward in create mode.
        binding.actionBtn.setOnClickListener {
            if (viewModel.currentStep is CharacterCreationStep.Summary) {
                createOrSaveChanges()
            } else {
                if (viewModel.editMode) {
                    viewModel.back()
                } else {
                    viewModel.next()
                }
            }
        }
        binding.inputNameFiled.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Both watchers keep _inputFieldValue and the view model in step with the text.
                // The name field decides whether the action button is enabled only while Name is
                // the current step.
                _inputFieldValue = s?.toString() ?: ""
                viewModel.onInputFieldChanged(_inputFieldValue)
                if (viewModel.currentStep is CharacterCreationStep.Name) {
                    binding.actionBtn.isEnabled = _inputFieldValue.isNotEmpty()
                }
            }
        })
        binding.inputFiled.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                _inputFieldValue = s?.toString() ?: ""
                viewModel.onInputFieldChanged(_inputFieldValue)
                // Description, Persona and FirstMessage need text before the button is enabled.
                // For Scenario and ExampleDialogue only the label changes: Skip while the field is
                // empty, Next otherwise.
                when (viewModel.currentStep) {
                    is CharacterCreationStep.Description,
                    is CharacterCreationStep.Persona,
                    is CharacterCreationStep.FirstMessage -> {
                        binding.actionBtn.isEnabled = _inputFieldValue.isNotEmpty()
                    }
                    is CharacterCreationStep.Scenario,
                    is CharacterCreationStep.ExampleDialogue -> {
                        binding.actionBtn.setText(
                            if (_inputFieldValue.isEmpty()) R.string.Skip else R.string.Next
                        )
                    }
                    else -> {

                    }
                }
            }
        })

        // The avatar and background panels have their own action button, because the shared
        // actionBtn is hidden on those steps. It steps back in edit mode and forward otherwise.
        binding.avatarContainerImport.avatarActionBtn.setOnClickListener {
            if (viewModel.editMode) {
                viewModel.back()
            } else {
                viewModel.next()
            }
        }
        // mediaTypeFor is not set here, because processSelectedMedia ignores the media type while
        // Avatar is the current step.
        binding.avatarContainerImport.upload.setOnClickListener {
            pickMedia.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        }
        binding.backgroundImport.upload.setOnClickListener {
            // Set before launching, because the picker callback reads mediaTypeFor to know which
            // slot the image fills.
            mediaTypeFor = ImportedMediaType.CHARACTER_BACKGROUND
            pickMedia.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        }
        with(binding.categoriesImport.nsfwImport.mSwitch) {
            setOnClickListener {
                // The switch state goes to the view model first, and the shown list then follows
                // the view model's flag, so the screen draws whatever the view model holds.
                viewModel.changeNsfwFlag(isChecked)
                val state = viewModel.characterFromUI.categories.nsfw
                setupCategories(state)
                // Turning NSFW on while the account does not include NSFW content only shows a
                // notice; the flag stays set.
                if (state && !UserLocalManager.includeNSFW()) {
                    showSimpleDialog(
                        R.string.Character_creation,
                        R.string.You_have_the_NSFW_filter_turned_off
                    )
                }
            }
        }
        binding.backgroundImport.avatarActionBtn.setOnClickListener {
            if (viewModel.editMode) {
                viewModel.back()
            } else {
                viewModel.next()
            }
        }
        binding.backgroundImport.changeBackgroundBtn.setOnClickListener {
            pickImage(ImportedMediaType.CHARACTER_BACKGROUND)
        }

        // Passes the UUID (null for a new character) and the same UICharacter the layout is bound
        // to. The first step then arrives through uiStepFlow.
        launchOnStart {
            viewModel.initState(characterUUID, mCharacterState)
        }

        // The four flows below carry results back to this screen. Success closes it, each step
        // redraws it, an error restores the action button and shows the message, and the history
        // rows fill both grids.
        collectSharedFlow(viewModel.uiSuccessFlow) {
            processSuccessCreationState()
        }
        collectSharedFlow(viewModel.uiStepFlow) {
            processStep(it)
        }
        collectSharedFlow(viewModel.uiErrorFlow) {
            processError(it)
        }
        collectStateFlow(viewModel.uiHistoryFlow) { historyState ->
            mAdapter.submitList(historyState)
        }
    }

    override fun openMenu(position: Int, item: UIImageGenerationHistory) {

    }

    /**
     * The slot the next picked image is for. It is kept in a field because the picker result
     * carries only the URI, and it defaults to the background.
     */
    var mediaTypeFor: ImportedMediaType = ImportedMediaType.CHARACTER_BACKGROUND
    /**
     * Called by the background adapter with the slot it wants filled.
     */
    override fun pickImage(mediaType: ImportedMediaType) {
        mediaTypeFor = mediaType
        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /**
     * Clears the background in the preview and in the view model. The upload button comes back
     * only when the view model reports that no background image of any kind remains, so a
     * foreground that is still set keeps it hidden.
     */
    override fun removeBackgroundImage() {
        binding.backgroundImport.backgroundView.setViewBackground(null)
        viewModel.setupCharacterBackground(null)
        mBackgroundAdapter.notifyDataSetChanged()
        binding.backgroundImport.changeBackgroundBtn.visibility = View.GONE
        if (viewModel.isAllBackgroundImagesEmpty()) {
            binding.backgroundImport.upload.visibility = View.VISIBLE
        } else {
            binding.backgroundImport.upload.visibility = View.GONE
        }
    }

    /**
     * Works like removeBackgroundImage but for the foreground, except that the change-background
     * button is left as it is.
     */
    override fun removeForegroundImage() {
        binding.backgroundImport.backgroundView.setViewForeground(null)
        viewModel.setupCharacterForeground(null)
        mBackgroundAdapter.notifyDataSetChanged()
        if (viewModel.isAllBackgroundImagesEmpty()) {
            binding.backgroundImport.upload.visibility = View.VISIBLE
        } else {
            binding.backgroundImport.upload.visibility = View.GONE
        }
    }

    private fun showLeaveDialog() {
        // Returns without showing anything when the fragment is detached or has no view bound.
        if (isAdded.not() || _binding == null) return

        DialogBuilder.showCharacterLeaveDialog(requireContext(), object : IDialogListener {
            override fun onDialogDismissed() {}
            // The primary button closes the sheet without any save call, so unsaved changes are
            // dropped.
            override fun onPrimaryButtonClick() {
                super.onPrimaryButtonClick()
                dismiss()
            }
        })
    }

    private fun showActionsDialog() {
        ActionsDialogBuilder.showCharacterCreationActionDialog(requireContext(), object :
            ICharacterCreationActionDialogListener {
            override fun saveAndOut() {
                saveChangesAndOut()
            }

            // Discarding goes through the same confirmation as closing from the first step.
            override fun discardAndOut() {
                showLeaveDialog()
            }

        })
    }

    private fun saveChangesAndOut() {
        if (isAdded.not() || _binding == null) return
        // The dialog stays up until uiSuccessFlow or uiErrorFlow arrives and
        // processSuccessCreationState or processError dismisses it.
        savingProgressDialog = DialogBuilder.showCharacterSavingDialog(requireContext())
        viewModel.saveAndOut()
    }

    private fun createOrSaveChanges() {
        // INVISIBLE rather than GONE keeps the button's space in the layout while the progress
        // indicator shows.
        binding.actionBtn.visibility = View.INVISIBLE
        binding.actionProgress.visibility = View.VISIBLE
        savingProgressDialog = DialogBuilder.showCharacterSavingDialog(requireContext())
        // characterUUID decides the call. Null means create; an existing character is published
        // again with the status confirmed in the view model's UI data.
        if (characterUUID == null) {
            viewModel.publishNewCharacter()
        } else {
            viewModel.publishCharacter(viewModel.characterFromUI.confirmedCharacterStatus)
        }
    }

    private fun processSuccessCreationState() {
        // Restores the action button, then refreshes whichever of the two known parent screens
        // opened this sheet so it shows the saved character. Any other parent is left alone.
        binding.actionBtn.visibility = View.VISIBLE
        binding.actionProgress.visibility = View.GONE
        (parentFragment as? CharacterDetailsFragment)?.refreshCharacter()
        (parentFragment as? UserCharactersFragment)?.refresh()
        // Dismiss errors are swallowed, so a progress dialog that can no longer be dismissed does
        // not stop the sheet from closing.
        try {
            savingProgressDialog?.dismiss()
        } catch (exception: Exception) {
        }
        dismiss()
    }

    /**
     * Unlike the success path, this leaves the sheet open, so the user can try the save again.
     */
    private fun processError(error: UIError) {
        binding.actionBtn.visibility = View.VISIBLE
        binding.actionProgress.visibility = View.GONE
        try {
            savingProgressDialog?.dismiss()
        } catch (exception: Exception) {
        }
        showRestError(error)
    }

    private var firstScreenInit = false
    /**
     * Each step sets the progress bar from 1 to 10 and shows its own container. Only Name,
     * Description and Summary set the close icon: Name shows a clear icon in create mode and a
     * back arrow in edit mode, and the other two show a back arrow. Every other step keeps the
     * last icon, so stepping back from Description to Name in create mode turns the arrow into a
     * clear icon again.
     */
    private fun processStep(step: CharacterCreationStep) {
        if (step is CharacterCreationStep.Name) {
            setProgress(1)
            setupNameState(step)
            if (viewModel.editMode) {
                binding.close.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_left_24dp
                    )
                )
            } else {
                binding.close.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_clear_24dp
                    )
                )
            }
        } else if (step is CharacterCreationStep.Description) {
            setProgress(2)
            setupDescriptionState(step)
            binding.close.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_left_24dp
                )
            )
        } else if (step is CharacterCreationStep.Avatar) {
            setProgress(3)
            setupAvatarState(step)
        } else if (step is CharacterCreationStep.Persona) {
            setProgress(4)
            setupPersonaStep(step)
        } else if (step is CharacterCreationStep.FirstMessage) {
            setProgress(5)
            setupFirstMessageStep(step)
        } else if (step is CharacterCreationStep.Scenario) {
            setProgress(6)
            setupScenarioStep(step)
        } else if (step is CharacterCreationStep.ExampleDialogue) {
            setProgress(7)
            setupExampleDialogueStep(step)
        } else if (step is CharacterCreationStep.Categories) {
            setProgress(8)
            setupCategoriesStep(step)
        } else if (step is CharacterCreationStep.BackgroundImages) {
            setProgress(9)
            setupBackgroundStep(step)
        } else if (step is CharacterCreationStep.Summary) {
            setProgress(10)
            setupSummaryStep(step)
            binding.close.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_left_24dp
                )
            )
        }
    }

    /**
     * Hides every other step container, enables the button and labels it Publish.
     */
    private fun setupSummaryStep(step: CharacterCreationStep.Summary) {
        binding.actionBtn.isEnabled = true
        binding.backgroundContainer.visibility = View.GONE
        binding.categoriesContainer.visibility = View.GONE
        binding.textInputContainer.visibility = View.GONE
        binding.avatarContainer.visibility = View.GONE

        binding.summaryContainer.visibility = View.VISIBLE
        binding.actionBtn.visibility = View.VISIBLE

        binding.actionBtn.setText(R.string.Publish)

        // The summary rows come from the step. Edit taps on them arrive in onSummaryEditClick, and
        // publish toggles arrive in onPublishingStatusChanged.
        mSummaryAdapter.refresh(step.items)
        hideKeyboardFromView(binding.inputFiled)
    }

    private fun setupBackgroundStep(step: CharacterCreationStep.BackgroundImages) {
        binding.categoriesContainer.visibility = View.GONE
        binding.backgroundContainer.visibility = View.VISIBLE
        // The background panel has its own action button, so the shared one is hidden.
        binding.actionBtn.visibility = View.GONE
        binding.summaryContainer.visibility = View.GONE
        // The upload button shows only while neither a background nor a foreground is set.
        if (step.background == null && step.foreground == null) {
            binding.backgroundImport.upload.visibility = View.VISIBLE
        } else {
            binding.backgroundImport.upload.visibility = View.GONE
        }
        binding.backgroundImport.changeBackgroundBtn.visibility = View.GONE
        // In create mode the label becomes Next only when an image exists. With no image set, the
        // label keeps whatever it had before.
        if (viewModel.editMode) {
            binding.backgroundImport.avatarActionBtn.setText(R.string.Save)
        } else {
            if (step.background != null) {
                binding.backgroundImport.avatarActionBtn.setText(R.string.Next)
                binding.backgroundImport.changeBackgroundBtn.visibility = View.VISIBLE
            }
            if (step.foreground != null) {
                binding.backgroundImport.avatarActionBtn.setText(R.string.Next)
            }
        }
        // Selecting a tab also runs onTabSelected above, which updates the adapter and the view
        // model's mode. When the tab is already selected, TabLayout reports a reselection, which
        // that listener ignores, so the direct adapter calls here still apply.
        if (step.simpleMode) {
            mBackgroundAdapter.hideBackgrounds()
            binding.backgroundImport.tabLayout.getTabAt(0)?.select()
        } else if (step.simpleMode.not()) {
            mBackgroundAdapter.refresh(arrayListOf(step))
            binding.backgroundImport.tabLayout.getTabAt(1)?.select()
        }
        // The preview gets both source URLs, and either may be null.
        binding.backgroundImport.backgroundView.setContent(
            step.background?.getSourceUrl(),
            step.foreground?.getSourceUrl()
        )
    }

    private fun setupCategoriesStep(step: CharacterCreationStep.Categories) {
        binding.summaryContainer.visibility = View.GONE
        binding.inputFiled.clearFocus()
        hideKeyboardFromView(binding.inputFiled)
        binding.actionBtn.visibility = View.VISIBLE
        binding.actionBtn.setText(
            if (viewModel.editMode) R.string.Save else R.string.Next
        )
        binding.textInputContainer.visibility = View.GONE
        binding.categoriesContainer.visibility = View.VISIBLE
        binding.backgroundContainer.visibility = View.GONE
        // Setting isChecked from code does not fire the click listener. setupCategories below
        // draws the list for the step's flag instead.
        binding.categoriesImport.nsfwImport.mSwitch.isChecked = step.nsfw
        // Both lists are stored before setupCategories reads them, so the NSFW switch can later
        // swap between them without the step.
        categories = step.tags
        nsfwCategories = step.tagsNSFW
        setupCategories(step.nsfw)
    }

    private fun setupExampleDialogueStep(step: CharacterCreationStep.ExampleDialogue) {
        binding.summaryContainer.visibility = View.GONE
        binding.textInputContainer.visibility = View.VISIBLE
        binding.actionBtn.visibility = View.VISIBLE
        binding.categoriesContainer.visibility = View.GONE
        binding.inputNameLayout.visibility = View.GONE
        binding.inputFiledLayout.visibility = View.VISIBLE
        // Seeds the shared value from the step; the text watcher keeps it current after that.
        _inputFieldValue = step.dialogue
        binding.inputTitle.setText(step.screenTitle)
        binding.inputFiled.setTextAndMoveCursorToEnd(step.dialogue)
        binding.inputFiled.setHint(getString(step.hint))
        binding.inputFiledLayout.setCounterMaxLength(step.maxLength)
        // ExampleDialogue is optional, so the button is enabled even when the field is empty, and
        // in create mode it is labeled Skip.
        binding.actionBtn.isEnabled = true
        if (viewModel.editMode) {
            binding.actionBtn.setText(R.string.Save)
        } else {
            binding.actionBtn.setText(if (step.dialogue.isEmpty()) R.string.Skip else R.string.Next)
        }
        binding.inputFiled.focusAndShowKeyboard()
        // The long-text steps stretch the input field to the full height.
        binding.inputFiledLayout.setHeight(MATCH_PARENT)
    }

    /**
     * Scenario is optional too: in create mode an empty value is labeled Skip instead of Next.
     */
    private fun setupScenarioStep(step: CharacterCreationStep.Scenario) {
        _inputFieldValue = step.scenario
        binding.summaryContainer.visibility = View.GONE
        binding.textInputContainer.visibility = View.VISIBLE
        binding.inputNameLayout.visibility = View.GONE
        binding.inputFiledLayout.visibility = View.VISIBLE
        binding.actionBtn.visibility = View.VISIBLE
        binding.inputTitle.setText(step.screenTitle)
        binding.inputFiled.setTextAndMoveCursorToEnd(step.scenario)
        binding.inputFiled.setHint(getString(step.hint))
        binding.inputFiledLayout.setCounterMaxLength(step.maxLength)
        if (viewModel.editMode) {
            binding.actionBtn.setText(R.string.Save)
        } else {
            binding.actionBtn.setText(if (step.scenario.isEmpty()) R.string.Skip else R.string.Next)
        }
        binding.inputFiled.focusAndShowKeyboard()
        binding.inputFiledLayout.setHeight(MATCH_PARENT)
    }

    /**
     * Unlike Scenario, an empty first message is still labeled Next. The text watcher enables the
     * button only while text is present.
     */
    private fun setupFirstMessageStep(step: CharacterCreationStep.FirstMessage) {
        _inputFieldValue = step.firstMessage
        binding.summaryContainer.visibility = View.GONE
        binding.textInputContainer.visibility = View.VISIBLE
        binding.actionBtn.visibility = View.VISIBLE
        binding.inputNameLayout.visibility = View.GONE
        binding.inputFiledLayout.visibility = View.VISIBLE
        binding.inputTitle.setText(step.screenTitle)
        binding.inputFiled.setTextAndMoveCursorToEnd(step.firstMessage)
        binding.inputFiled.setHint(getString(step.hint))
        binding.inputFiledLayout.setCounterMaxLength(step.maxLength)
        if (viewModel.editMode) {
            binding.actionBtn.setText(R.string.Save)
        } else {
            binding.actionBtn.setText(R.string.Next)
        }
        binding.inputFiled.focusAndShowKeyboard()
        binding.inputFiledLayout.setHeight(MATCH_PARENT)
    }

    /**
     * Persona comes after the Avatar step, so the avatar container is hidden here as well.
     */
    private fun setupPersonaStep(step: CharacterCreationStep.Persona) {
        _inputFieldValue = step.persona
        binding.summaryContainer.visibility = View.GONE
        binding.inputNameLayout.visibility = View.GONE
        binding.inputFiledLayout.visibility = View.VISIBLE
        binding.textInputContainer.visibility = View.VISIBLE
        binding.actionBtn.visibility = View.VISIBLE
        binding.avatarContainer.visibility = View.GONE
        binding.inputTitle.setText(step.screenTitle)
        binding.inputFiled.setTextAndMoveCursorToEnd(step.persona)
        binding.inputFiled.setHint(getString(step.hint))
        binding.inputFiledLayout.setCounterMaxLength(step.maxLength)
        if (viewModel.editMode) {
            binding.actionBtn.setText(R.string.Save)
        } else {
            binding.actionBtn.setText(R.string.Next)
        }
        binding.inputFiled.focusAndShowKeyboard()
        binding.inputFiledLayout.setHeight(MATCH_PARENT)
    }

    /**
     * The shared button is hidden, and the avatar panel's own button moves on instead. That button
     * is enabled only once an image is set, either here when the step already has a source URL or
     * later by onClick and the gallery path.
     */
    private fun setupAvatarState(step: CharacterCreationStep.Avatar) {
        binding.summaryContainer.visibility = View.GONE
        binding.textInputContainer.visibility = View.GONE
        binding.avatarContainer.visibility = View.VISIBLE
        binding.actionBtn.visibility = View.GONE

        binding.avatarContainerImport.characterImport.apply {
            // Shows the signed-in user's name as the author on the preview card.
            characterImport.author.text =
                binding.root.context.getString(R.string.by_username, UserLocalManager.getUserName())
            if (step.media?.getSourceUrl() != null) {
                binding.avatarContainerImport.avatarActionBtn.isEnabled = true
                GlideApp.with(binding.root)
                    .load(step.media?.getSourceUrl())
                    .centerInside()
                    .placeholder(R.drawable.bg_placeholder_greed_light)
                    .into(characterImport.image)
            } else {
                // With no image, the placeholder is loaded as the image itself, which also
                // replaces an image left over from earlier.
                binding.avatarContainerImport.avatarActionBtn.isEnabled = false
                GlideApp.with(binding.root)
                    .load(R.drawable.bg_placeholder_greed_light)
                    .placeholder(R.drawable.bg_placeholder_greed_light)
                    .into(characterImport.image)
            }
        }
        binding.avatarContainerImport.avatarActionBtn.setText(
            if (viewModel.editMode) R.string.Save else R.string.Next
        )
        binding.inputFiled.clearFocus()
        hideKeyboardFromView(binding.inputFiled)
    }

    /**
     * A description cannot be empty, so the button starts disabled for an empty value.
     */
    private fun setupDescriptionState(step: CharacterCreationStep.Description) {
        _inputFieldValue = step.description
        binding.avatarContainer.visibility = View.GONE
        binding.textInputContainer.visibility = View.VISIBLE
        binding.actionBtn.visibility = View.VISIBLE
        binding.summaryContainer.visibility = View.GONE
        binding.inputNameLayout.visibility = View.GONE
        binding.inputFiledLayout.visibility = View.VISIBLE

        binding.inputTitle.setText(step.screenTitle)
        binding.inputFiled.setHint(getString(step.hint))
        binding.inputFiled.setTextAndMoveCursorToEnd(step.description)
        binding.inputFiledLayout.setCounterMaxLength(step.maxLength)
        binding.actionBtn.isEnabled = step.description.isNotEmpty()
        binding.actionBtn.setText(
            if (viewModel.editMode) R.string.Save else R.string.Next
        )
        binding.inputFiled.focusAndShowKeyboard()
    }

    private var _inputFieldValue: String = ""
    /**
     * Name uses its own field, inputNameFiled, and hides the field that the later text steps
     * share.
     */
    private fun setupNameState(step: CharacterCreationStep.Name) {
        _inputFieldValue = step.name
        binding.summaryContainer.visibility = View.GONE
        binding.actionBtn.visibility = View.VISIBLE
        binding.textInputContainer.visibility = View.VISIBLE
        binding.inputNameLayout.visibility = View.VISIBLE
        binding.inputFiledLayout.visibility = View.GONE
        binding.inputTitle.setText(step.screenTitle)
        binding.inputNameFiled.setTextAndMoveCursorToEnd(step.name)
        binding.inputNameLayout.setCounterMaxLength(step.maxLength)
        binding.actionBtn.isEnabled = step.name.isNotEmpty()
        binding.actionBtn.setText(
            if (viewModel.editMode) R.string.Save else R.string.Next
        )
        firstScreenInit = true
        binding.inputNameFiled.focusAndShowKeyboard()
    }

    private fun setProgress(progress: Int) {
        binding.progress.setProgress(progress, true)
    }

    private fun setupCategories(nsfw: Boolean) {
        // The hint and the first enabled state come from the list about to be shown. The enabled
        // state is then set again from the same list, so the button follows the new list.
        if ((if (nsfw) nsfwCategories else categories).count { it.selected } > 0) {
            binding.categoriesImport.tagsDescription.setText(R.string.Select_up_to_7)
            binding.actionBtn.isEnabled = true
        } else {
            binding.categoriesImport.tagsDescription.setText(R.string.Select_at_least_1)
            binding.actionBtn.isEnabled = false
        }
        if (nsfw) {
            binding.actionBtn.isEnabled = (nsfwCategories.count { it.selected } > 0)
        } else {
            binding.actionBtn.isEnabled = (categories.count { it.selected } > 0)
        }
        // Replaces the shown tags with the list for the given flag: the NSFW list or the regular
        // one.
        binding.categoriesImport.tags.addTags(if (nsfw) nsfwCategories else categories)
    }

    /**
     * A tap on a summary row jumps straight to that step for editing. In edit mode, the close and
     * action buttons there call back instead of next.
     */
    override fun onSummaryEditClick(step: CharacterCreationStep) {
        viewModel.nextToSpecificStepForEdit(step)
    }

    override fun onPublishingStatusChanged(isPublic: Boolean) {
        viewModel.changePublishStatus(isPublic)
    }

    /**
     * Taps from either grid land here, and the current step decides how the image is used. An item
     * without an origin URL is refused with a toast before anything changes.
     */
    override fun onClick(position: Int, item: UIImageGenerationHistory) {
        val sourceUrl = item.raw.originUrl
        if (sourceUrl.isNullOrEmpty()) {
            getString(R.string.You_cannot_use_that_image).showAsToast(requireContext(), Toast.LENGTH_SHORT)
            return
        }
        when (viewModel.currentStep) {
            is CharacterCreationStep.Avatar -> {
                // The image view and the view model both get item.image.get(). The grid then
                // scrolls to the top and the app bar expands, so the chosen avatar is in view.
                binding.avatarContainerImport.avatarActionBtn.isEnabled = true
                binding.avatarContainerImport.characterImport.characterImport.image.apply {
                    GlideApp.with(this)
                        .load(item.image.get())
                        .into(this)
                }
                item.image.get()?.let {
                    viewModel.setupAvatar(UIImportedMedia(it))
                }
                binding.avatarContainerImport.historyRV.scrollToPosition(0)
                binding.avatarContainerImport.appBarLayout.setExpanded(true, true)
            }
            is CharacterCreationStep.BackgroundImages -> {
                // The low-resolution notice appears only while the view is bound. The lines below
                // set the background either way.
                if (item.canUseForCharacterCreation.not() && isAdded && _binding != null) {
                    showSimpleDialog(R.string.Character_creation, R.string.Resolution_too_low)
                }
                binding.backgroundImport.upload.visibility = View.GONE
                item.image.get()?.let {
                    viewModel.setupCharacterBackground(UIImportedMedia(it))
                    binding.backgroundImport.backgroundView.setViewBackground(it)
                }
                binding.backgroundImport.avatarActionBtn.setText(R.string.Next)
                binding.backgroundImport.historyRV.scrollToPosition(0)
                binding.backgroundImport.appBarLayout.setExpanded(true, true)
                binding.backgroundImport.changeBackgroundBtn.visibility = View.VISIBLE
                // Rebinds the background adapter so its items reflect the new background.
                mBackgroundAdapter.notifyDataSetChanged()
            }
            else -> {}
        }
    }

    /**
     * Gallery images load from their URI, while history images load from item.image.
     */
    private fun setupAvatarMediaFromGallery(media: UIImportedMedia) {
        binding.avatarContainerImport.avatarActionBtn.isEnabled = true
        binding.avatarContainerImport.characterImport.characterImport.image.apply {
            GlideApp.with(this)
                .load(media.uri)
                .into(this)
        }
        viewModel.setupAvatar(media)
    }

    private fun setupCharacterBackgroundFromGallery(media: UIImportedMedia) {
        // The panel's buttons switch over even when the media has no source URL. Only the view
        // model and preview updates wait for one.
        binding.backgroundImport.upload.visibility = View.GONE
        binding.backgroundImport.changeBackgroundBtn.visibility = View.VISIBLE
        binding.backgroundImport.avatarActionBtn.setText(R.string.Next)
        media.getSourceUrl()?.let {
            viewModel.setupCharacterBackground(media)
            binding.backgroundImport.backgroundView.setViewBackground(it)
            mBackgroundAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Follows the same path as the background but for the foreground, and it leaves the
     * change-background button as it is.
     */
    private fun setupCharacterForegroundFromGallery(media: UIImportedMedia) {
        binding.backgroundImport.upload.visibility = View.GONE
        binding.backgroundImport.avatarActionBtn.setText(R.string.Next)
        media.getSourceUrl()?.let {
            viewModel.setupCharacterForeground(media)
            binding.backgroundImport.backgroundView.setViewForeground(it)
            mBackgroundAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Routes a picked image by the current step and, on the background step, by the slot chosen
     * when the picker was launched. Any other step ignores the image.
     */
    internal fun processSelectedMedia(media: UIImportedMedia, mediaType: ImportedMediaType) {
        when (viewModel.currentStep) {
            is CharacterCreationStep.Avatar -> {
                setupAvatarMediaFromGallery(media)
            }
            is CharacterCreationStep.BackgroundImages -> {
                binding.backgroundImport.avatarActionBtn.setText(R.string.Next)
                when (mediaType) {
                    ImportedMediaType.CHARACTER_BACKGROUND -> {
                        setupCharacterBackgroundFromGallery(media)
                    }
                    ImportedMediaType.CHARACTER_FOREGROUND -> {
                        // A foreground image has to be transparent
                        val state = media.uri?.hasAlpha(requireContext()) == true
                        // A null URI or an image without transparency counts as not transparent.
                        if (state) {
                            setupCharacterForegroundFromGallery(media)
                        } else {
                            // The error dialog's primary button switches the sheet to Simple mode.
                            showCharacterBackgroundAlertDialog()
                        }
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }


    /**
     * Registered while the fragment is being constructed, as registerForActivityResult requires.
     * The callback moves into the view lifecycle scope because processPickedUri suspends.
     */
    val pickMedia =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            viewLifecycleOwner.lifecycleScope.launch {
                processPickedUri(uri)
            }
        }

    private suspend fun processPickedUri(uri: Uri?) {
        // PickVisualMedia returns null when the user closes the picker without choosing, and that
        // case ends here.
        if (uri == null) return
        // The resolution and file size are read on the IO dispatcher. processSelectedMedia then
        // runs back on the lifecycle scope's main dispatcher.
        val media = withContext(Dispatchers.IO) {
            UIImportedMedia(
                uri,
                uri.getResolution(requireContext()),
                uri.getFileSizeForUri(requireContext())
            )
        }
        processSelectedMedia(media, mediaTypeFor)
    }

    /**
     * Filled by setupCategoriesStep; setupCategories picks one of the two lists by the NSFW flag.
     */
    private var categories = arrayListOf<TagItem>()
    private var nsfwCategories = arrayListOf<TagItem>()

    /**
     * Shown when a picked foreground has no transparency. The primary button selects the Simple
     * tab, whose listener clears any foreground and reports the mode to the view model.
     */
    private fun showCharacterBackgroundAlertDialog() {
        DialogBuilder.showCharacterForegroundErrorDialog(requireContext(), object : IDialogListener {
            override fun onDialogDismissed() {}

            override fun onPrimaryButtonClick() {
                super.onPrimaryButtonClick()
                binding.backgroundImport.tabLayout.getTabAt(0)?.select()
            }
        })
    }
}

/*
 * Shows one tavern character's details screen: it reads a character UUID from its arguments, asks
 * CharacterDetailsViewModel to load that character, and renders each UICharacter emitted on
 * uiStateFlow through processState. The main action button branches on the character's state.
 * Drafts open CharacterCreationFragment, a character without an existing chat starts a new one
 * through the view model, and one with a chat navigates straight to it. Chat UUIDs, deletions,
 * errors and similar characters all come back as flows collected in onViewCreated.
 * currentCharacter keeps the last rendered character and is read by the click handlers, several of
 * which skip their work until the first state arrives.
 */
package com.zallelix.yodayo.ui.screens.tavern.characterDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.zallelix.yodayo.GlideApp
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.FragmentCharacterDetailsBinding
import com.zallelix.yodayo.rest.api.report.ReportReasonSubject
import com.zallelix.yodayo.rest.api.tavern.model.getBackgroundUrl
import com.zallelix.yodayo.rest.api.tavern.model.getPhotoUrl
import com.zallelix.yodayo.storages.reports.ReportsLocalManager
import com.zallelix.yodayo.ui.customViews.TagViewType
import com.zallelix.yodayo.ui.dialogs.actions.ActionsDialogBuilder
import com.zallelix.yodayo.ui.dialogs.actions.IActiveChatActionDialogListener
import com.zallelix.yodayo.ui.dialogs.baseDialog.DialogBuilder
import com.zallelix.yodayo.ui.dialogs.baseDialog.IDialogListener
import com.zallelix.yodayo.ui.dialogs.itemSelectableDialog.ISelectableDialogListener
import com.zallelix.yodayo.ui.dialogs.itemSelectableDialog.SelectableDialog
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem
import com.zallelix.yodayo.ui.model.posts.UIMediaAction
import com.zallelix.yodayo.ui.model.posts.UIMediaActionType
import com.zallelix.yodayo.ui.model.tavern.UICharacter
import com.zallelix.yodayo.ui.model.tavern.getHasMessages
import com.zallelix.yodayo.ui.model.tavern.getTags
import com.zallelix.yodayo.ui.model.tavern.getUserCharacterCategory
import com.zallelix.yodayo.ui.model.tavern.isMy
import com.zallelix.yodayo.ui.screens.comments.CommentsFragment
import com.zallelix.yodayo.ui.screens.tavern.characterCreation.CharacterCreationFragment
import com.zallelix.yodayo.ui.screens.tavern.characters.adapters.CharactersAdapter
import com.zallelix.yodayo.ui.screens.tavern.characters.adapters.ICharacterListener
import com.zallelix.yodayo.ui.screens.tavern.userChaarcters.UserCharactersPublishStatus
import com.zallelix.yodayo.yoUtils.YoUtils
import com.zallelix.yodayo.yoUtils.collectSharedFlow
import com.zallelix.yodayo.yoUtils.launchOnStart
import com.zallelix.yodayo.yoUtils.navigateBack
import com.zallelix.yodayo.yoUtils.navigateTo
import com.zallelix.yodayo.yoUtils.parseDateTo_MMMdd_yyyy
import com.zallelix.yodayo.yoUtils.shareContent
import com.zallelix.yodayo.yoUtils.showAsToast
import com.zallelix.yodayo.yoUtils.showRestError

/**
 * Implements ICharacterListener so clicks and likes in the similar-characters list come back to
 * this fragment.
 */
class CharacterDetailsFragment : Fragment(), ICharacterListener {

    /**
     * Throws if read after onDestroyView has cleared _binding, which is why several methods check
     * _binding or isAdded before touching views.
     */
    private val binding get() = _binding!!
    private val viewModel: CharacterDetailsViewModel by viewModels()


    /**
     * Read once in onCreate and passed unchanged to the view model and dialogs; it stays null when
     * the fragment has no arguments.
     */
    private var characterUUID: String? = null
    private var _binding: FragmentCharacterDetailsBinding? = null

    private lateinit var mAdapter: CharactersAdapter
    /**
     * Replaced on every uiStateFlow emission, so handlers always act on the most recently rendered
     * character.
     */
    private var currentCharacter: UICharacter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            characterUUID = it.getString(KEY_CHARACTER_UUID, null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCharacterDetailsBinding.inflate(layoutInflater)
        // Gives the like control a default LIKE state before any data arrives; processState
        // replaces it with the character's own likeAction.
        binding.details.likeAction.state = UIMediaAction(UIMediaActionType.LIKE)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The load result is not returned here; it arrives later on uiStateFlow and is rendered by
        // processState.
        launchOnStart {
            viewModel.getCharacterDetail(characterUUID)
        }
        collectSharedFlow(viewModel.uiCharacterDeleteFlow) {
            navigateBack()
        }
        collectSharedFlow(viewModel.uiStateFlow) { character ->
            processState(character)
        }
        // Every path that puts the action button into its loading state (start, new chat, restart)
        // ends here or in processError, both of which restore the button.
        collectSharedFlow(viewModel.uiChatFlow) {
            navigateToChat(it)
        }
        // Errors also hide the page spinner and restore the action button, so a failed request
        // does not leave a spinner running.
        collectSharedFlow(viewModel.uiErrorFlow, ::processError)
        collectSharedFlow(viewModel.uiCharactersFlow, ::processSimilarCharacters)

        // The adapter starts empty and is filled later from uiCharactersFlow; onPause also reads
        // its items, so it must exist before the fragment pauses.
        mAdapter = CharactersAdapter(arrayListOf(), this, true)
        binding.details.charactersRV.adapter = mAdapter

        binding.back.setOnClickListener { navigateBack() }
        binding.details.tagsView.setTagViewType(TagViewType.HASHTAGS)
        binding.details.actionBtn.setOnClickListener { processStartChatButtonClick() }
        binding.characterMenu.setOnClickListener { showOptionMenu(false) }
        binding.details.chatMenuBtn.setOnClickListener { showOptionMenu(true) }
        binding.details.authorLayout.setOnClickListener { navigateToAuthor() }
        // The comments sheet is shown in childFragmentManager under the class's simple name;
        // nothing happens if no UUID was passed.
        binding.details.commentsBtn.setOnClickListener { characterUUID?.let { uuid ->
            CommentsFragment.newInstance(uuid).show(childFragmentManager, CommentsFragment::class.java.simpleName)
        } }
        // Tapping the name area sends a like for the loaded character, the same call the list
        // items use in likeClick.
        binding.details.nameLayout.setOnClickListener { currentCharacter?.let { character ->
            viewModel.like(character)
        } }
    }

    /**
     * Repeats the initial load with a second argument of true; the result is rendered through the
     * same uiStateFlow path.
     */
    fun refreshCharacter() {
        viewModel.getCharacterDetail(characterUUID, true)
    }

    private fun navigateToAuthor() {
        // Returns silently when no character is loaded yet or it has no creator UUID.
        val userUuid = currentCharacter?.raw?.created_user_uuid ?: return
        // The key is a literal string rather than a shared constant, so it must match the name the
        // destination reads.
        val arguments = bundleOf("KEY_USER_UUID" to userUuid)
        navigateTo(R.id.characterDetailsFragment, R.id.action_characterDetailsFragment_to_userProfileFragment, arguments)
    }

    private fun processSimilarCharacters(page: UIPaginatedPage<UICharacter>) {
        mAdapter.submitList(page)
    }

    private fun processStartChatButtonClick() {
        // Example: a published character with existing_chat_uuid "" counts as having no chat and
        // starts a new one, while "abc" navigates to chat abc. With no character loaded, the
        // category is null and the chat UUID is null, so a new chat is started.
        if (currentCharacter?.getUserCharacterCategory() == UserCharactersPublishStatus.DRAFT) {
            CharacterCreationFragment.newInstance(characterUUID).show(childFragmentManager, CharacterCreationFragment::class.java.name)
        } else when (currentCharacter?.raw?.existing_chat_uuid.isNullOrEmpty()) {
            true -> {
                processButtonLoadingState(true)
                viewModel.startNewChat()
            }
            false -> {
                // The second null check is needed because the when only tested isNullOrEmpty and
                // did not smart-cast the value.
                currentCharacter?.raw?.existing_chat_uuid?.let { navigateToChat(it) }
            }
        }
    }

    private fun processError(error: UIError) {
        // Skips everything when the fragment is detached, so no views or context are touched after
        // it leaves.
        if (!isAdded) return
        showRestError(error)
        processButtonLoadingState(false)
        binding.progress.visibility = View.GONE
    }

    private fun navigateToChat(chatUUID: String) {
        // Clears the loading state first so the button is usable again when the user comes back to
        // this screen.
        processButtonLoadingState(false)
        val arguments = bundleOf(
            "KEY_CHAT_UUID" to chatUUID
        ).apply {
            // Both values may be null when currentCharacter is not loaded; putString stores the
            // null as it is.
            putString("KEY_CHARACTER_NAME", currentCharacter?.name?.get())
            putString("KEY_CHARACTER_UUID", currentCharacter?.uuid)
        }
        navigateTo(R.id.characterDetailsFragment, R.id.action_characterDetailsFragment_to_characterChatFragment, arguments)
    }

    /**
     * INVISIBLE keeps the button's layout space while the progress indicator shows, so the
     * surrounding views do not shift.
     */
    private fun processButtonLoadingState(loading: Boolean) {
        if (!isAdded || _binding == null) return

        if (loading) {
            binding.details.actionBtn.visibility = View.INVISIBLE
            binding.details.actionProgress.visibility = View.VISIBLE
        } else {
            binding.details.actionBtn.visibility = View.VISIBLE
            binding.details.actionProgress.visibility = View.GONE
        }
    }

    /**
     * Runs for every emitted character and hides the page spinner, so the first emission is what
     * reveals the content.
     */
    private fun processState(character: UICharacter) {
        currentCharacter = character
        binding.progress.visibility = View.GONE
        val backgroundUrl = character.raw?.getBackgroundUrl()
        val photoUrl = character.raw?.getPhotoUrl()
        binding.details.name.text = character.name.get()
        binding.details.createdAt.text = character.raw?.created_at?.parseDateTo_MMMdd_yyyy()
        binding.details.authorName.text = character.author

        // The message icon and count are shown or hidden together, and the count text is set only
        // when there are messages.
        when (character.getHasMessages()) {
            true -> {
                binding.details.messagesIcon.visibility = View.VISIBLE
                binding.details.messagesCount.visibility = View.VISIBLE
                binding.details.messagesCount.text = character.messagesCount.get()
            }
            false -> {
                binding.details.messagesIcon.visibility = View.GONE
                binding.details.messagesCount.visibility = View.GONE
            }
        }

        // Draft shows Edit with no chat menu, no existing chat shows Start chatting with no chat
        // menu, and an existing chat shows Continue chatting with the chat menu. These cases
        // follow the same order as the branches in processStartChatButtonClick.
        when (character.getUserCharacterCategory()) {
            UserCharactersPublishStatus.DRAFT -> {
                binding.details.actionBtn.setText(R.string.Edit)
                binding.details.chatMenuBtn.visibility = View.GONE
            }
            else -> {
                when {
                    character.raw?.existing_chat_uuid.isNullOrEmpty() -> {
                        binding.details.actionBtn.setText(R.string.Start_chatting)
                        binding.details.chatMenuBtn.visibility = View.GONE
                    }
                    else -> {
                        binding.details.actionBtn.setText(R.string.Continue_chatting)
                        binding.details.chatMenuBtn.visibility = View.VISIBLE
                    }
                }
            }
        }
        binding.details.tagsView.addTags(character.getTags())
        binding.details.description.setText(character.raw?.description)
        binding.background.setContent(backgroundUrl, photoUrl)
        // The avatar preview appears only when both the background and photo URLs are null or
        // empty and a thumbnail exists. For example, a background of "", a null photo and a set
        // thumbnail load the thumbnail with Glide.
        if (backgroundUrl.isNullOrEmpty() && photoUrl.isNullOrEmpty() && character.thumbnailUrl != null) {
            binding.creatorDescription.visibility = View.VISIBLE
            binding.avatarPreview.visibility = View.VISIBLE
            GlideApp.with(this)
                .load(character.thumbnailUrl)
                .into(binding.avatarPreview)
        } else {
            binding.creatorDescription.visibility = View.INVISIBLE
            binding.avatarPreview.visibility = View.INVISIBLE
        }
        // The details container stays hidden until the first character has been rendered.
        binding.details.container.visibility = View.VISIBLE
        binding.details.likeAction.state = character.likeAction
        // Data binding normally applies changes on the next frame; this forces the new like state
        // to be drawn now.
        binding.details.likeAction.executePendingBindings()
    }

    /**
     * chatMenu is true only for the chat menu button, so the dialog builder can choose which
     * actions to offer together with isMine.
     */
    private fun showOptionMenu(chatMenu: Boolean) {
        if (!isAdded || _binding == null) return

        val optionDialogListener = object : IActiveChatActionDialogListener {
            override fun edit() {
                CharacterCreationFragment.newInstance(characterUUID).show(childFragmentManager, CharacterCreationFragment::class.java.name)
            }

            override fun delete() {
                showCharacterDeleteConfirmationDialog()
            }

            override fun share() {
                characterUUID?.let { uuid ->
                    shareContent(YoUtils.buildCharacterShareUrl(uuid))
                }
            }

            override fun report() {
                showAllReportReasonsDialog()
            }

            // These actions do nothing on this screen.
            override fun changeUserPersona() = Unit
            override fun changeBackgroundMode(visibility: Int) = Unit

            override fun restart() {
                restartChat()
            }

            // Follows the same path as the Start chatting button: the spinner shows, and the
            // resulting chat UUID arrives on uiChatFlow.
            override fun newChat() {
                processButtonLoadingState(true)
                viewModel.startNewChat()
            }

            override fun hide() {
                hideCharacter()
            }

            override fun openChatSettings() = Unit
        }

        // A character that is not loaded yet is treated as not the user's own.
        val isMine = currentCharacter?.isMy() ?: false

        ActionsDialogBuilder.showCharacterActionDialog(requireContext(), chatMenu, optionDialogListener, isMine)
    }

    private fun hideCharacter() {
        if (_binding == null || !isAdded) return

        val dialogListener = object : IDialogListener {

            // Only the destructive button hides the character; dismissing the dialog does nothing.
            override fun onDestructiveButtonClick() {
                super.onDestructiveButtonClick()
                currentCharacter?.let { character ->
                    viewModel.hideCharacter(character)
                }
            }

            override fun onDialogDismissed() = Unit
        }

        DialogBuilder.showCharacterHideDialog(requireContext(), dialogListener)
    }

    private fun restartChat() {
        if (_binding == null || !isAdded) return

        val dialogListener = object : IDialogListener {

            override fun onDestructiveButtonClick() {
                super.onDestructiveButtonClick()
                processButtonLoadingState(true)
                viewModel.restartChat()
            }

            override fun onDialogDismissed() = Unit
        }

        DialogBuilder.showRestartChatConfirmationDialog(requireContext(), dialogListener)
    }

    private fun showCharacterDeleteConfirmationDialog() {
        if (!isAdded || _binding == null) return
        val dialogListener = object : IDialogListener {

            override fun onDestructiveButtonClick() {
                super.onDestructiveButtonClick()
                // Success is signalled on uiCharacterDeleteFlow, whose collector navigates back.
                viewModel.deleteCharacter(characterUUID)
            }

            override fun onDialogDismissed() =Unit
        }

        DialogBuilder.showCharacterDeleteConfirmationDialog(requireContext(), dialogListener)
    }

    private fun showAllReportReasonsDialog() {
        val listener = object : ISelectableDialogListener {
            override fun select(item: ISelectableItem) {
                // The toast is shown before the report request is made, so it appears whatever the
                // request's outcome.
                requireContext().getString(R.string.Report_has_been_sent).showAsToast(requireContext())
                viewModel.reportCharacter(characterUUID, item.identifierAsString)
            }

            override fun selectWithInfo(item: ISelectableItem, additionalInfo: String) {
                super.selectWithInfo(item, additionalInfo)
                requireContext().getString(R.string.Report_has_been_sent).showAsToast(requireContext())
                viewModel.reportCharacter(characterUUID, item.identifierAsString, additionalInfo)
            }
        }
        // The reason list and title both come from ReportsLocalManager for the character subject.
        SelectableDialog.buildReportDialog(requireContext(), listener, ReportsLocalManager.getItemsForSelect(ReportReasonSubject.character), ReportsLocalManager.getReportTitle(ReportReasonSubject.character))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; the isAdded and _binding checks elsewhere exist because
        // callbacks can still run after this point.
        _binding = null
    }

    companion object {
        const val KEY_CHARACTER_UUID = "KEY_CHARACTER_UUID"

        /**
         * Stores the UUID under KEY_CHARACTER_UUID, the key onCreate reads back.
         */
        @JvmStatic
        fun newInstance(characterUUID: String) =
            CharacterDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_CHARACTER_UUID, characterUUID)
                }
            }
    }

    //ICharacterListener implementation
    override fun onCharacterClick(character: UICharacter) {
        val arguments = bundleOf(KEY_CHARACTER_UUID to character.uuid)
        // Opens a new instance of this same screen for the tapped character through the
        // self-navigation action.
        navigateTo(R.id.characterDetailsFragment, R.id.action_characterDetailsFragment_self, arguments)
    }

    /**
     * Similar characters have no per-item menu on this screen.
     */
    override fun showCharacterMenu(character: UICharacter) = Unit

    override fun likeClick(item: UICharacter) {
        viewModel.like(item)
    }

    override fun onPause() {
        super.onPause()
        // Passes the current list items to the view model on every pause; this depends on mAdapter
        // having been created in onViewCreated.
        viewModel.saveState(mAdapter.items)
    }
}

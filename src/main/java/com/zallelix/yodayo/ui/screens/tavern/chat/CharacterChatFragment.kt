/*
 * Shows a chat with one character, a message list that is paged from newest to oldest, and an
 * input bar for sending or editing messages. It reads the chat and character identifiers from its
 * arguments and passes each user action (send, edit, regenerate, delete, restart, report) to
 * CharacterChatViewModel. Results come back on shared flows collected in onViewCreated, and an
 * EventBus subscription also delivers messages; each one updates the adapter, header or input bar.
 * editMode and editingMessage connect fillMessageToEditField, applyMessage and cancelEditing.
 * canSendMessages is set from credit data and read on send, and connectionLost is toggled by
 * connectivity callbacks. The send button is re-enabled only by a websocket Subscribe event, and
 * many handlers check _binding and isAdded first because callbacks can arrive after the view is
 * gone.
 */
package com.zallelix.yodayo.ui.screens.tavern.chat

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.FragmentCharacterChatBinding
import com.zallelix.yodayo.rest.api.chat.model.YoChatUserPersonaUpdate
import com.zallelix.yodayo.rest.api.chat.model.YoEditChatMessageRequest
import com.zallelix.yodayo.rest.api.credits.model.YoCreditsData
import com.zallelix.yodayo.rest.api.report.ReportReasonSubject
import com.zallelix.yodayo.rest.socket.model.WebSocketEvent
import com.zallelix.yodayo.rest.socket.model.WsChatEvent
import com.zallelix.yodayo.services.events.WssChatMessageEvent
import com.zallelix.yodayo.services.preferences.SharedPreferencesManager
import com.zallelix.yodayo.storages.reports.ReportsLocalManager
import com.zallelix.yodayo.ui.dialogs.actions.ActionsDialogBuilder
import com.zallelix.yodayo.ui.dialogs.actions.IActiveChatActionDialogListener
import com.zallelix.yodayo.ui.dialogs.baseDialog.DialogBuilder
import com.zallelix.yodayo.ui.dialogs.baseDialog.IDialogListener
import com.zallelix.yodayo.ui.dialogs.itemSelectableDialog.ISelectableDialogListener
import com.zallelix.yodayo.ui.dialogs.itemSelectableDialog.SelectableDialog
import com.zallelix.yodayo.ui.dialogs.popup.ChatMessagePopupBuilder
import com.zallelix.yodayo.ui.model.chat.UIChatMessage
import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem
import com.zallelix.yodayo.ui.screens.tavern.chatSettings.ChatSettingsFragment
import com.zallelix.yodayo.ui.screens.tavern.userPersona.UserPersonaFragment
import com.zallelix.yodayo.yoUtils.YoUtils
import com.zallelix.yodayo.yoUtils.asUri
import com.zallelix.yodayo.yoUtils.collectSharedFlow
import com.zallelix.yodayo.yoUtils.copyToClipboard
import com.zallelix.yodayo.yoUtils.focusAndShowKeyboard
import com.zallelix.yodayo.yoUtils.longToast
import com.zallelix.yodayo.yoUtils.getPx
import com.zallelix.yodayo.yoUtils.hideKeyboard
import com.zallelix.yodayo.yoUtils.launchOnStart
import com.zallelix.yodayo.yoUtils.navigateBack
import com.zallelix.yodayo.yoUtils.navigateTo
import com.zallelix.yodayo.yoUtils.observeNetworkConnectivity
import com.zallelix.yodayo.yoUtils.openInBrowser
import com.zallelix.yodayo.yoUtils.shareContent
import com.zallelix.yodayo.yoUtils.showAsToast
import com.zallelix.yodayo.yoUtils.showRestError
import com.zallelix.yodayo.yoUtils.recyclerView.PaginatedScrollListener
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CharacterChatFragment : Fragment(), IChatMessageListener {
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws, which is why callbacks test _binding first.
     */
    private var _binding: FragmentCharacterChatBinding? = null
    private val binding get() = _binding!!

    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes
     * and is shared by every collector below.
     */
    private val viewModel: CharacterChatViewModel by viewModels()

    /**
     * Filled from arguments in onCreate; chatUUID is later replaced when the view model emits a
     * restarted chat's identifier.
     */
    private var chatUUID: String? = null
    private var characterUUID: String? = null
    private var characterName: String? = null

    /**
     * Set by fillMessageToEditField and cleared by applyMessage or cancelEditing; while true, the
     * send button submits an edit of editingMessage instead of a new message.
     */
    var editMode = false
    var editingMessage: UIChatMessage? = null
    /**
     * Set when the network is lost; the next regain reloads messages once and clears it, so a
     * regain without a prior loss does nothing.
     */
    var connectionLost = false

    /**
     * Written only by processRemainingCredits; canSendMessages starts false, so until credit data
     * arrives a send attempt shows the not-enough-beans dialog.
     */
    private var unlimitedChat = false
    private var credits = 0
    private var canSendMessages = false

    private lateinit var sharedPreferencesManager: SharedPreferencesManager

    /**
     * Created in onViewCreated; onStart, which registers for EventBus events, runs after that, so
     * the event handler finds it initialised.
     */
    lateinit var mAdapter: ChatsAdapter

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, and EventBus rejects a second
        // registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        // The insets listener sits on the activity's root view, which outlives this fragment's
        // view, so it is detached here before the binding is dropped.
        activity?.window?.decorView?.rootView?.let { root ->
            ViewCompat.setOnApplyWindowInsetsListener(root, null)
        }
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in onStart, so the subscription stays across stop and start
        // and lasts until the fragment itself is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keys missing from the arguments leave the fields null; a null name falls back to the
        // tavern title in onViewCreated.
        arguments?.let {
            chatUUID = it.getString(KEY_CHAT_UUID, null)
            characterName = it.getString(KEY_CHARACTER_NAME, null)
            characterUUID = it.getString(KEY_CHARACTER_UUID, null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the fragment framework attaches the returned root itself.
        _binding = FragmentCharacterChatBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val sharedPrefs =
            requireActivity().getSharedPreferences("YO_DAYO_ANDROID", Context.MODE_PRIVATE)
        sharedPreferencesManager = SharedPreferencesManager(sharedPrefs)

        binding.title.text = characterName ?: getString(R.string.menu_tavern)

        // Tied to the view's lifecycle, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navigateBack(this@CharacterChatFragment)
        }

        // The progress indicator stays until the first page or an error arrives; sending stays off
        // until the websocket reports the chat subscription.
        binding.progress.visibility = View.VISIBLE
        binding.messageInput.sendBtn.isEnabled = false

        binding.backBtn.setOnClickListener {
            navigateBack(this)
        }

        mAdapter = ChatsAdapter(ArrayList(), this)
        binding.chatRV.adapter = mAdapter
        // reverseLayout puts adapter position 0 at the bottom, so the newest message is item 0,
        // submitFirst adds at the bottom and older pages grow upward.
        val manager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, true).apply {
            stackFromEnd = false
        }

        binding.chatRV.layoutManager = manager
        binding.chatRV.addOnScrollListener(
            PaginatedScrollListener(object : YoPaginationListener {
                override fun loadMore() {
                    // Skips the request while the view model reports it cannot query, so scrolling
                    // cannot start overlapping or unneeded page loads.
                    if (!viewModel.getCanMakeQuery()) return
                    viewModel.loadMore(chatUUID)
                }
            })
        )

        binding.messageInput.sendBtn.setOnClickListener {
            applyMessage()
        }

        binding.messageInput.edit.cancelEditingBtn.setOnClickListener {
            cancelEditing()
        }

        binding.menuBtn.setOnClickListener {
            showChatOptionMenu()
        }

        launchOnStart {
            // Initial load; the first page comes back on uiChatMessagesFlow.
            viewModel.getMessages(chatUUID, characterUUID)
        }

        collectSharedFlow(viewModel.uiChatMessagesFlow) { page ->
            if (_binding == null || !isAdded) return@collectSharedFlow
            // The first page jumps to the newest message without animation. The hint is shown only
            // when that page has fewer than two items: one message shows it, two hide it.
            mAdapter.submitList(page)
            if (page.firstPage) scrollToFirstPosition(smooth = false)

            if (page.firstPage && page.items.size < 2) {
                binding.info.visibility = View.VISIBLE
            } else {
                binding.info.visibility = View.GONE
            }
            _binding?.progress?.visibility = View.GONE
        }

        collectSharedFlow(viewModel.backgroundImagesFlow) { images ->
            setupBackgroundImages(images)
        }

        collectSharedFlow(viewModel.uiErrorFlow) { e ->
            if (e.notFound()) {
                navigateBack(this)
            } else {
                showRestError(e)
                _binding?.progress?.visibility = View.GONE
            }
        }

        collectSharedFlow(viewModel.wsChatEventFlow) { event ->
            processWsChatEvent(event)
        }

        collectSharedFlow(viewModel.wsStatusFlow) { event ->
            processWsStatusEvent(event)
        }

        collectSharedFlow(viewModel.messageFlow) { message ->
            if (_binding == null || !isAdded) return@collectSharedFlow
            // A message produced by the view model goes in at position 0, the bottom, and the list
            // scrolls there; the empty-chat hint no longer applies.
            binding.info.visibility = View.GONE
            mAdapter.submitFirst(message)
            scrollToFirstPosition()
        }

        collectSharedFlow(viewModel.deleteMessagesFlow) { removedUUIDs ->
            if (_binding == null || !isAdded) return@collectSharedFlow
            // The view model emits the identifiers it removed, and the adapter drops the matching
            // rows.
            mAdapter.removeItems(removedUUIDs)
        }

        collectSharedFlow(viewModel.restartChatFlow) { newChatUUID ->
            arguments?.let {
                chatUUID = newChatUUID
                it.putString(KEY_CHAT_UUID, newChatUUID)
            }
        }

        collectSharedFlow(viewModel.deleteChatFlow) {
            navigateBack(this)
        }

        collectSharedFlow(viewModel.uiRemainingCredits) { credits ->
            processRemainingCredits(credits)
        }

        observeNetworkConnectivity(
            {
                // The first lambda runs when connectivity returns, the second when it is lost. On
                // return only messages and item actions are restored; the send button waits for
                // the websocket subscription again.
                if (connectionLost) {
                    viewModel.getMessages(chatUUID, characterUUID)
                    connectionLost = false
                    if (_binding != null && isAdded) mAdapter.enableActions(true)
                }
            },
            {
                connectionLost = true
                binding.messageInput.sendBtn.isEnabled = false
                if (_binding != null && isAdded) mAdapter.enableActions(false)
            }
        )

        // Animate the input bar padding to follow the keyboard
        val rootView = requireActivity().window.decorView.rootView
        // 56 dp converted to pixels is the bottom padding used whenever the keyboard is hidden.
        val offsetDp = 56
        val minBottomPadding = offsetDp.getPx()
        // This listener sits on the activity's root view and is removed in onDestroyView. The
        // layout is still reached through _binding?. Each inset change
        // starts a new 200 ms animation from the current padding to the target.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
            val isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

            // With the keyboard up, the padding is the keyboard height minus the system bar inset.
            // For example, an IME bottom of 900 px and a navigation bar of 48 px gives 852 px.
            // With it down, the padding is minBottomPadding.
            val targetPadding = if (isKeyboardVisible) {
                (imeInsets.bottom - systemInsets.bottom)
            } else {
                minBottomPadding
            }

            _binding?.messageInputLayout?.let { layout ->
                ValueAnimator.ofInt(layout.paddingBottom, targetPadding).apply {
                    duration = 200
                    addUpdateListener { animator ->
                        val padding = animator.animatedValue as Int
                        layout.setPadding(0, 0, 0, padding)
                    }
                    start()
                }
            }

            // Returning CONSUMED stops the insets from being dispatched further down the view
            // tree.
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun showTavernChargeBeansDialog() {
        if (isAdded && _binding !== null) {
            val listener = object : IDialogListener {
                override fun onDestructiveButtonClick() {
                    super.onDestructiveButtonClick()
                }

                override fun onNegativeButtonClick() {
                    super.onNegativeButtonClick()
                }

                override fun onSecondaryButtonClick() {
                    super.onSecondaryButtonClick()
                }

                override fun onDialogDismissed() {
                    // Dismissal is recorded in preferences through the manager; the primary button
                    // also opens the subscription page in a browser.
                    sharedPreferencesManager.tavernBeansDialogIsShown()
                }

                override fun onPrimaryButtonClick() {
                    super.onPrimaryButtonClick()
                    "https://shop.example/subscription/".asUri()?.openInBrowser(requireContext())
                }
            }
            DialogBuilder.showTavernBeansChargeInfoDialog(requireContext(), listener)
        }
    }

    private fun processRemainingCredits(credits: YoCreditsData) {
        // Null fields count as zero credits and no unlimited plan. For example, 3 remaining
        // without unlimited allows sending and shows "3"; 0 remaining blocks it. With unlimited
        // chatting, sending is always allowed and both counters are hidden.
        this.credits = credits.remaining_credits ?: 0
        this.unlimitedChat = credits.has_unlimited_chatting ?: false

        this.canSendMessages = if (!this.unlimitedChat) {
            (credits.remaining_credits ?: 0) > 0
        } else {
            true
        }

        if (this.unlimitedChat) {
            binding.beansCount.visibility = View.GONE
            binding.beansCount2.visibility = View.GONE
        } else {
            binding.beansCount.text = (credits.remaining_credits ?: 0).toString()
            binding.beansCount.visibility = View.VISIBLE
            binding.beansCount2.visibility = View.INVISIBLE
        }
    }

    private fun setupBackgroundImages(images: Pair<String?, String?>) {
        // The pair's first and second values are passed straight to the background view.
        binding.background.setContentForChat(images.first, images.second)
    }

    private fun applyMessage() {
        val tempMessage = binding.messageInput.messageEditField.text
        // Blank input is ignored, and the text is trimmed, so "  hi  " is sent as "hi". An edit
        // skips the credit check and returns after the edit UI is reset; a new message is blocked
        // without credits, otherwise sent and the field cleared.
        if (!tempMessage.isNullOrBlank()) {
            val message = tempMessage.toString().trim()
            if (editMode) {
                editMode = false
                editingMessage?.let { editing ->
                    viewModel.editMessage(editing, YoEditChatMessageRequest(message))
                }
                cancelEditing()
                return
            }

            if (!canSendMessages && isAdded) {
                showNotEnoughBeansDialog()
                return
            }

            viewModel.sendMessage(chatUUID, message)
            binding.messageInput.messageEditField.text?.clear()
        }
    }

    private fun showNotEnoughBeansDialog() {
        val dialogListener = object : IDialogListener {
            override fun onDestructiveButtonClick() {
                super.onDestructiveButtonClick()
            }

            override fun onNegativeButtonClick() {
                super.onNegativeButtonClick()
            }

            override fun onDialogDismissed() {}

            // The primary button opens the subscription page; the secondary one opens the page for
            // the beans product.
            override fun onPrimaryButtonClick() {
                super.onPrimaryButtonClick()
                "https://shop.example/subscription/".asUri()?.openInBrowser(requireContext())
            }

            override fun onSecondaryButtonClick() {
                super.onSecondaryButtonClick()
                "https://shop.example/subscription/?product=yobeans".asUri()?.openInBrowser(requireContext())
            }
        }
        DialogBuilder.showNotEnoughBeansDialog(requireContext(), dialogListener)
    }

    private fun processWsStatusEvent(message: WebSocketEvent) {
        // Every status disables sending. Only Connected asks the view model to subscribe to the
        // current chat, and the resulting Subscribe chat event is what re-enables the button.
        if (message is WebSocketEvent.Connected) {
            binding.connectionStatus.setText(R.string.Subscribe_to_messages)
            binding.messageInput.sendBtn.isEnabled = false
            viewModel.subscribeToChat(chatUUID)
        } else if (message is WebSocketEvent.Reconnecting) {
            binding.connectionStatus.setText(R.string.Reconnecting)
            binding.messageInput.sendBtn.isEnabled = false
        } else if (message is WebSocketEvent.Disconnected) {
            binding.connectionStatus.setText(R.string.Disconnected)
            binding.messageInput.sendBtn.isEnabled = false
        } else if (message is WebSocketEvent.Error) {
            binding.connectionStatus.setText(R.string.Connection_error)
            binding.messageInput.sendBtn.isEnabled = false
        }
    }

    private fun processWsChatEvent(event: WsChatEvent) {
        if (event is WsChatEvent.Message) {
            if (_binding == null || !isAdded) return
            // The avatar URL is injected into bot messages before they are inserted at the bottom.
            if (event.message.botMessage) {
                event.message.injectAvatar(viewModel.getCharacterAvatarUrl())
            }
            mAdapter.submitFirst(event.message)
            // Auto-scroll happens only if the newest item was already in view (position 0 in the
            // reversed layout), so a user reading older history is not pulled down.
            val firstVisibleItemPosition = (binding.chatRV.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            if (firstVisibleItemPosition == 0) {
                scrollToFirstPosition()
            }

            // A message flagged as a special trigger also opens a warning dialog showing its
            // trigger type description.
            if (event.message.specialTriggerMessage) {
                showMessageWarningDialog(event.message)
            }
        } else if (event is WsChatEvent.Subscribe) {
            binding.connectionStatus.setText(R.string.Character_online)
            binding.messageInput.sendBtn.isEnabled = true
        } else if (event is WsChatEvent.Error) {
            // Error events without text are ignored; otherwise the text is shown as a long toast
            // if the fragment still has a context.
            if (!event.message.isNullOrEmpty()) {
                context?.let { longToast(it, message = event.message)?.show() }
            }
        }
    }

    private fun showMessageWarningDialog(message: UIChatMessage) {
        if (isAdded && _binding !== null) {
            DialogBuilder.showSimpleMessageDialog(
                requireContext(),
                title = R.string.Warning,
                message = message.triggerMessageType.description
            )
        }
    }

    /**
     * Delivered on the main thread. Registration lasts until onDestroy, longer than the view, so
     * the handler returns when the binding is gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWssChatMessageEvent(event: WssChatMessageEvent) {
        if (_binding == null || !isAdded) return
        mAdapter.submitFirst(event.value)

        // The same rule as websocket messages: follow the new message only when the newest item is
        // already visible.
        val firstVisibleItemPosition = (binding.chatRV.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        if (firstVisibleItemPosition == 0) {
            scrollToFirstPosition()
        }
    }

    private fun scrollToFirstPosition(smooth: Boolean = true) {
        if (!isAdded || _binding == null) return
        // Posted so the scroll runs after the adapter change is laid out. The posted block uses
        // safe calls because it may run after the view is destroyed.
        binding.chatRV.post {
            if (smooth) {
                _binding?.chatRV?.smoothScrollToPosition(0)
            } else {
                _binding?.chatRV?.scrollToPosition(0)
            }
        }
    }

    override fun onCharacterAvatarClick() {
        if (_binding == null || !isAdded) return
        // The character identifier is passed to the details screen under the same key used in this
        // fragment's arguments.
        val bundle = bundleOf(KEY_CHARACTER_UUID to characterUUID)
        navigateTo(
            this,
            R.id.characterChatFragment,
            R.id.action_characterChatFragment_to_characterDetailsFragment,
            bundle
        )
    }

    override fun showMessageMenu(anchorView: TextView, message: UIChatMessage, position: Int) {
        if (!isAdded || _binding == null) return
        // The popup callbacks are, in order: regenerate, copy, edit and delete. Copy takes the
        // text currently shown in the anchor view rather than a field of the message.
        ChatMessagePopupBuilder.showMessagePopup(
            requireContext(),
            message,
            anchorView,
            { regenerateMessage(message, position) },
            {
                val text = anchorView.text.toString()
                text.copyToClipboard(getString(R.string.Chat_message), requireContext())
            },
            { fillMessageToEditField(message, position) },
            { deleteMessage(message, position) }
        )
    }

    override fun generateMessageAgain(message: UIChatMessage, position: Int) {
        regenerateMessage(message, position)
    }

    override fun editMessage(message: UIChatMessage, position: Int) {
        fillMessageToEditField(message, position)
    }

    private fun regenerateMessage(message: UIChatMessage, position: Int) {
        if (_binding == null || !isAdded) return
        // The old reply is removed from the list right away; the regenerated one arrives later
        // through the message flows.
        mAdapter.removeItem(message, position)
        viewModel.regenerateMessage(chatUUID, message)
    }

    private fun fillMessageToEditField(message: UIChatMessage, position: Int) {
        if (_binding == null || !isAdded) return
        // Nothing happens when the message has no text to edit. While editing, item actions in the
        // list are disabled, the text fills both the preview and the input with the cursor at the
        // end, and the send icon becomes an apply icon.
        val text = message.tempMessage.get() ?: return
        mAdapter.enableActions(false)

        editMode = true
        editingMessage = message
        binding.messageInput.editContainer.isVisible = true
        binding.messageInput.edit.message.text = text
        binding.messageInput.messageEditField.setText(text)
        binding.messageInput.messageEditField.setSelection(text.length)

        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.sh_icon_apply_primary)
        binding.messageInput.sendBtn.setImageDrawable(drawable)

        binding.messageInput.messageEditField.focusAndShowKeyboard()
    }

    private fun cancelEditing() {
        if (_binding == null || !isAdded) return
        // Undoes fillMessageToEditField: actions return, the preview and input are emptied, the
        // send icon is restored and the keyboard is hidden. editingMessage is kept, but
        // applyMessage reads it only while editMode is true.
        mAdapter.enableActions(true)

        editMode = false
        binding.messageInput.editContainer.isVisible = false
        binding.messageInput.edit.message.text = ""
        binding.messageInput.messageEditField.text?.clear()

        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.selector_chat_send)
        binding.messageInput.sendBtn.setImageDrawable(drawable)

        hideKeyboard()
        binding.messageInput.messageEditField.clearFocus()
    }

    private fun deleteMessage(message: UIChatMessage, position: Int) {
        if (_binding == null || !isAdded) return
        // Identifiers above the position are read before removal, because removing the item shifts
        // positions; both they and the position go to the view model with the deleted message's
        // identifier.
        val upperUUIDs = mAdapter.getUUIDsUpperPosition(position)
        mAdapter.removeItem(message, position)
        viewModel.deleteMessage(chatUUID, message.uuid, position, upperUUIDs)
    }

    /**
     * Chat options
     */

    private fun showChatOptionMenu() {
        // Opens the action sheet for the whole chat. Its callbacks run later, so most of them
        // check again that the view still exists; hide, newChat and edit do nothing here.
        if (!isAdded || _binding == null) return
        val listener = object : IActiveChatActionDialogListener {
            override fun report() {
                if (!isAdded || _binding == null) return
                showAllReportReasonsDialog()
            }

            override fun delete() {
                if (!isAdded || _binding == null) return
                showDeleteChatConfirmationDialog(chatUUID)
            }

            override fun restart() {
                restartChat()
            }

            override fun share() {
                // Sharing needs a character identifier; without one the option does nothing.
                characterUUID?.let { uuid ->
                    shareContent(YoUtils.buildCharacterShareUrl(uuid))
                }
            }

            override fun changeBackgroundMode(visibility: Int) {
                if (!isAdded || _binding == null) return
                // The sheet passes a visibility constant, which is applied directly; the current
                // visibility is passed in below so the sheet can show the matching state.
                binding.background.visibility = visibility
            }

            override fun changeUserPersona() {
                showUserPersona()
            }

            override fun hide() {}

            override fun newChat() {}

            override fun openChatSettings() {
                showChatSettings()
            }

            override fun edit() {}
        }
        val isBackgroundVisible = binding.background.visibility == View.VISIBLE
        ActionsDialogBuilder.showActiveChatActionDialog(requireContext(), isBackgroundVisible, listener)
    }

    private fun restartChat() {
        if (_binding == null || !isAdded) return

        val listener = object : IDialogListener {
            override fun onNegativeButtonClick() {
                super.onNegativeButtonClick()
            }

            override fun onPrimaryButtonClick() {
                super.onPrimaryButtonClick()
            }

            override fun onSecondaryButtonClick() {
                super.onSecondaryButtonClick()
            }

            // Only the destructive button restarts the chat; the new identifier comes back on
            // restartChatFlow.
            override fun onDestructiveButtonClick() {
                super.onDestructiveButtonClick()
                viewModel.restartChat(chatUUID, characterUUID)
            }

            override fun onDialogDismissed() {}
        }
        DialogBuilder.showRestartChatConfirmationDialog(requireContext(), listener)
    }

    private fun showChatSettings() {
        if (_binding == null || !isAdded) return
        // Shown as a child dialog fragment tagged with its class's simple name.
        ChatSettingsFragment.newInstance(chatUUID)
            .show(
                childFragmentManager,
                ChatSettingsFragment::class.simpleName
            )
    }

    private fun showUserPersona() {
        if (_binding == null || !isAdded) return
        // The persona-enabled flag comes from the currently loaded chat and is false when none is
        // loaded yet.
        UserPersonaFragment.newInstance(chatUUID, viewModel.getCurrentChat()?.user_persona_enabled ?: false)
            .show(
                childFragmentManager,
                UserPersonaFragment::class.simpleName
            )
    }

    fun applyChatUserPersona(personaUpdate: YoChatUserPersonaUpdate) {
        // Passes persona settings chosen elsewhere to the view model for the current chat.
        viewModel.applyUserPersonaSettingsToChat(personaUpdate)
    }

    private fun showDeleteChatConfirmationDialog(uuid: String?) {
        if (!isAdded || _binding == null) return
        val listener = object : IDialogListener {
            override fun onNegativeButtonClick() {
                super.onNegativeButtonClick()
            }

            override fun onPrimaryButtonClick() {
                super.onPrimaryButtonClick()
            }

            override fun onSecondaryButtonClick() {
                super.onSecondaryButtonClick()
            }

            override fun onDestructiveButtonClick() {
                super.onDestructiveButtonClick()
                // Rechecked because the button can be pressed after the view is gone; a successful
                // delete emits on deleteChatFlow, which navigates back.
                if (isAdded && _binding !== null) {
                    viewModel.deleteChat(uuid)
                }
            }

            override fun onDialogDismissed() {}
        }
        DialogBuilder.showDeleteChatConfirmationDialog(requireContext(), listener)
    }

    private fun showAllReportReasonsDialog() {
        if (_binding == null || !isAdded) return
        val listener = object : ISelectableDialogListener {
            override fun select(item: ISelectableItem) {
                // The confirmation toast is shown before the report request is made, so it appears
                // whatever the outcome. The second path also sends the user's extra text.
                getString(R.string.Report_has_been_sent).showAsToast(
                    requireContext()
                )
                viewModel.reportCharacter(characterUUID, item.identifierAsString)
            }

            override fun selectWithInfo(item: ISelectableItem, additionalInfo: String) {
                super.selectWithInfo(item, additionalInfo)
                getString(R.string.Report_has_been_sent).showAsToast(
                    requireContext()
                )
                viewModel.reportCharacter(
                    characterUUID,
                    item.identifierAsString,
                    additionalInfo
                )
            }
        }
        // The reasons and title come from the local report catalogue for the character subject.
        SelectableDialog.buildDialog(
            requireContext(),
            listener,
            ReportsLocalManager.getItemsForSelect(ReportReasonSubject.character),
            ReportsLocalManager.getReportTitle(ReportReasonSubject.character),
        )
    }

    companion object {
        /**
         * Argument keys for this screen; KEY_CHARACTER_UUID is also used for the bundle sent to
         * the character details screen.
         */
        const val KEY_CHAT_UUID = "KEY_CHAT_UUID"
        const val KEY_CHARACTER_NAME = "KEY_CHARACTER_NAME"
        const val KEY_CHARACTER_UUID = "KEY_CHARACTER_UUID"
    }
}

/*
 * Lists the user's chats with pull-to-refresh and paged loading. A tap opens a chat, and a long
 * press deletes one after confirmation. The view model emits pages on uiChatsFlow and errors on
 * uiErrorFlow, and each page is pushed into ChatsPreviewAdapter. On pause, the adapter's items are
 * saved into the view model. When the view starts again they are restored from there instead of
 * fetched, so the list survives a trip to a chat and back.
 */
package com.zallelix.yodayo.ui.screens.tavern.chats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.FragmentUserChatsBinding
import com.zallelix.yodayo.ui.dialogs.baseDialog.DialogBuilder
import com.zallelix.yodayo.ui.dialogs.baseDialog.IDialogListener
import com.zallelix.yodayo.ui.model.chat.UIChatPreview
import com.zallelix.yodayo.ui.screens.tavern.characters.adapters.ChatsPreviewAdapter
import com.zallelix.yodayo.ui.screens.tavern.characters.adapters.IChatsPreviewListener
import com.zallelix.yodayo.yoUtils.collectSharedFlow
import com.zallelix.yodayo.yoUtils.launchOnStart
import com.zallelix.yodayo.yoUtils.navigateBack
import com.zallelix.yodayo.yoUtils.navigateTo
import com.zallelix.yodayo.yoUtils.recyclerView.PaginatedScrollListener
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationListener
import com.zallelix.yodayo.yoUtils.showRestError

class UserChatsFragment : Fragment(), IChatsPreviewListener {

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentUserChatsBinding? = null
    
    private val viewModel: UserChatsViewModel by viewModels()

    lateinit var mAdapter: ChatsPreviewAdapter

    override fun onDestroyView() {
        super.onDestroyView()
        // The reference is dropped so the fragment does not keep the destroyed view hierarchy
        // while it stays alive, for example on the back stack.
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUserChatsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.back.setOnClickListener {
            navigateBack()
        }

        // The spinner shows at once and is turned off by the first emitted page or by a restore
        // from saved state.
        binding.refreshLayout.isRefreshing = true
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refreshChats()
        }

        mAdapter = ChatsPreviewAdapter(arrayListOf(), this, true)

        binding.chatsRV.adapter = mAdapter
        binding.chatsRV.layoutManager = LinearLayoutManager(requireContext())

        binding.chatsRV.addOnScrollListener(PaginatedScrollListener(object : YoPaginationListener {
            override fun loadMore() {
                // When the view model says no query may be made, loadMore does nothing, so
                // scrolling to the end does not start another load.
                if (!viewModel.canMakeChatsQuery) {
                    return
                }
                viewModel.loadMoreChats()
            }
        }))

        launchOnStart {
            // A fetch happens only when the view model has nothing saved; otherwise the items kept
            // in onPause are shown as they were.
            if (!viewModel.hasSavedState()) {
                viewModel.refreshChats()
            } else {
                binding.refreshLayout.isRefreshing = false
                mAdapter.submitSavedState(viewModel.savedChats)
            }
        }

        collectSharedFlow(viewModel.uiChatsFlow) { page ->
            binding.refreshLayout.isRefreshing = false
            mAdapter.submitList(page)
        }

        collectSharedFlow(viewModel.uiErrorFlow) { error ->
            showRestError(error)
        }
    }

    override fun onChatClick(chat: UIChatPreview) {
        // The destination gets the chat uuid, the chat name and the character uuid under these
        // string keys, so the receiving screen must read the same keys.
        navigateTo(
            R.id.userChatsFragment,
            R.id.action_userChatsFragment_to_characterChatFragment,
            bundleOf(
                "KEY_CHAT_UUID" to chat.uuid,
            ).apply {
                putString("KEY_CHARACTER_NAME", chat.name)
                putString("KEY_CHARACTER_UUID", chat.characterUUID)
            }
        )
    }

    override fun onChatLongClick(chat: UIChatPreview) {
        showDeleteChatConfirmationDialog(chat)
    }

    private fun showDeleteChatConfirmationDialog(chat: UIChatPreview) {
        // The guard skips the dialog when the fragment is detached or its view is gone, since
        // requireContext and the adapter need both.
        if (!isAdded || _binding == null) return
        DialogBuilder.showDeleteChatConfirmationDialog(requireContext(), object: IDialogListener {
            override fun onDestructiveButtonClick() {
                super.onDestructiveButtonClick()
                // The check repeats at click time because the dialog can be answered after the
                // view has been destroyed.
                if (!isAdded || _binding == null) return
                // The row is removed locally before the view model's delete call, so the list
                // changes without waiting for a reload.
                mAdapter.deleteChat(chat)
                viewModel.deleteChat(chatId = chat.uuid)
            }

            override fun onDialogDismissed() {
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // The adapter's items are saved on every pause, so hasSavedState is true when this view is
        // created again with the same view model.
        viewModel.saveState(mAdapter.items)
    }
}

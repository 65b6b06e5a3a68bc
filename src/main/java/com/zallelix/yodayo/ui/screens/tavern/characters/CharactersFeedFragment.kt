/*
 * Runs a character feed screen: a two-column grid of characters, a horizontal strip of recent
 * chats and a category filter bar, all driven by CharactersFeedViewModel. When the fragment
 * starts, it either puts back the adapter lists the view model stored in onPause or asks the view
 * model for initial data. Results come back through shared flows whose collectors stop the refresh
 * spinner and push pages into the adapters. Filter taps, the liked toggle and pull-to-refresh call
 * back into the view model, which emits new pages. The fragment is the listener for all three
 * adapters and turns item clicks into navigation, passing UUIDs in a bundle.
 */
package com.zallelix.yodayo.ui.screens.tavern.characters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.FragmentCharactersFeedBinding
import com.zallelix.yodayo.storages.TemporaryStorage
import com.zallelix.yodayo.ui.dialogs.baseDialog.DialogBuilder
import com.zallelix.yodayo.ui.dialogs.baseDialog.IDialogListener
import com.zallelix.yodayo.ui.dialogs.popup.CharactersFeedPopupBuilder
import com.zallelix.yodayo.ui.model.chat.UIChatPreview
import com.zallelix.yodayo.ui.model.tavern.UICharacter
import com.zallelix.yodayo.ui.screens.feed.UICategoryType
import com.zallelix.yodayo.ui.screens.purchases.placeHolder.UIBeansSummaryInfo
import com.zallelix.yodayo.ui.screens.tavern.characterCreation.CharacterCreationFragment
import com.zallelix.yodayo.ui.screens.tavern.characters.adapters.CategoriesAdapter
import com.zallelix.yodayo.ui.screens.tavern.characters.adapters.CharactersAdapter
import com.zallelix.yodayo.ui.screens.tavern.characters.adapters.ChatsPreviewAdapter
import com.zallelix.yodayo.ui.screens.tavern.characters.adapters.ICategoriesListener
import com.zallelix.yodayo.ui.screens.tavern.characters.adapters.ICharacterListener
import com.zallelix.yodayo.ui.screens.tavern.characters.adapters.IChatsPreviewListener
import com.zallelix.yodayo.yoUtils.asUri
import com.zallelix.yodayo.yoUtils.collectSharedFlow
import com.zallelix.yodayo.yoUtils.launchOnStart
import com.zallelix.yodayo.yoUtils.navigateTo
import com.zallelix.yodayo.yoUtils.openInBrowser
import com.zallelix.yodayo.yoUtils.recyclerView.PaginatedScrollListener
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationListener
import com.zallelix.yodayo.yoUtils.setTint
import com.zallelix.yodayo.yoUtils.showRestError

class CharactersFeedFragment : Fragment(),
    ICharacterListener,
    IChatsPreviewListener,
    ICategoriesListener {

    /**
     * Nullable so the view hierarchy can be released in onDestroyView while the fragment instance
     * stays alive. Popup and dialog callbacks check it before they touch views.
     */
    private var _binding: FragmentCharactersFeedBinding? = null
    private val viewModel: CharactersFeedViewModel by viewModels()
    /**
     * The non-null assertion throws if it is read before onCreateView or after onDestroyView,
     * which is why the dialog code checks _binding directly instead.
     */
    private val binding get() = _binding!!
    /**
     * The three adapters are created in onViewCreated. The title click handler, the flow
     * collectors and onPause all assume they already exist.
     */
    private lateinit var mCharactersAdapter: CharactersAdapter
    private lateinit var mCategoriesAdapter: CategoriesAdapter
    private lateinit var mChatsAdapter: ChatsPreviewAdapter
    private val likedSelected = true

    /**
     * Dropping the binding here lets the old views be garbage collected. The view model keeps the
     * data, and onPause has already handed it the adapter lists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates through the fragment's own layoutInflater without attaching to the container;
        // the root is returned for the framework to attach.
        _binding = FragmentCharactersFeedBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty callback consumes back presses while this fragment is at least started, so
        // back does nothing on this screen. Passing the view lifecycle owner removes the callback
        // when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { }

        binding.title.setOnClickListener {
            // Jumping to the top and expanding the app bar only happens when the grid has items.
            if(mCharactersAdapter.items.isNotEmpty()) {
                binding.charactersRV.scrollToPosition(0)
                binding.appBarLayout.setExpanded(true, true)
            }
        }

        // The spinner starts on. Every flow collector below turns it off, so the first result or
        // error to arrive clears it.
        binding.refreshLayout.isRefreshing = true

        mCharactersAdapter = CharactersAdapter(
            listener = this,
            items = arrayListOf()
        )
        binding.charactersRV.apply {
            adapter = mCharactersAdapter
            layoutManager = GridLayoutManager(requireContext(), 2)
            // The listener decides when the grid is near its end. The next page is only requested
            // while canMakeCharactersQuery is true, so scroll events that fire while it is false
            // do nothing.
            addOnScrollListener(PaginatedScrollListener(object: YoPaginationListener {
                override fun loadMore() {
                    if(viewModel.canMakeCharactersQuery)
                        viewModel.loadMoreCharacters()
                }

            }))
        }
        mChatsAdapter = ChatsPreviewAdapter(
            listener = this,
            items = arrayListOf()
        )
        binding.lastChats.chatsRV.apply {
            adapter = mChatsAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            // Same gating for the chat strip, using canMakeChatsQuery and loadMoreChats.
            addOnScrollListener(PaginatedScrollListener(object: YoPaginationListener {
                override fun loadMore() {
                    if(viewModel.canMakeChatsQuery)
                        viewModel.loadMoreChats()
                }

            }))
        }
        // The categories adapter receives the fragment's lifecycleScope, which lives longer than
        // the view lifecycle.
        mCategoriesAdapter = CategoriesAdapter(arrayListOf(), this, lifecycleScope)

        binding.categories.categoriesRV.apply {
            adapter = mCategoriesAdapter
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
        }

        binding.categories.categorySelector.setOnClickListener {
            showCategorySelectionDialog()
        }

        binding.categories.periodSelector.setOnClickListener {
            showIntervalSelectionDialog()
        }

        // A pull-to-refresh reloads both the characters, with the current filters, and the chats.
        // The collectors end the spinner.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.filterCharacters()
            viewModel.refreshChats()
        }

        binding.searchBtn.setOnClickListener {
            navigateTo(R.id.charactersFeedFragment, R.id.action_charactersFeedFragment_to_charactersSearchFragment)
        }

        binding.addCharacterBtn.setOnClickListener {
            navigateToCharacterCreation()
        }

        // The toggle lives in the view model rather than in the fragment, so the restore branch
        // below can reapply it after the view is recreated.
        binding.categories.liked.setOnClickListener {
            viewModel.likedSelected = viewModel.likedSelected.not()
            processLikeButtonState(viewModel.likedSelected)
            viewModel.filterCharacters()
        }

        binding.charactersBtn.setOnClickListener {
            navigateTo(R.id.charactersFeedFragment, R.id.action_charactersFeedFragment_to_userCharactersFragment)
        }
        binding.lastChats.viewAll.setOnClickListener {
            navigateTo(R.id.charactersFeedFragment, R.id.action_charactersFeedFragment_to_userChatsFragment)
        }

        // If the view model holds a snapshot from onPause, the adapters and selectors are rebuilt
        // from it and no request is made. Chats are reloaded only when TemporaryStorage reports
        // they are stale. Without a snapshot, the view model loads everything.
        launchOnStart {
            if(viewModel.hasSavedState()) {
                processLikeButtonState(viewModel.likedSelected)
                mChatsAdapter.submitSavedState(viewModel.savedChats)
                mCategoriesAdapter.restore(viewModel.savedCategories)
                mCharactersAdapter.submitSavedState(viewModel.savedCharacters)
                binding.refreshLayout.isRefreshing = false
                // selectedCategory destructures into a category and an interval. The period
                // selector is shown only for TOP, matching processUIState.
                val (category, interval) = viewModel.selectedCategory
                binding.categories.categorySelector.setText(category.title)
                binding.categories.periodSelector.setText(interval.title)
                binding.categories.periodSelector.isVisible = category == UICategoryType.TOP
                // Restoring shows the chat strip only if the saved chats list has items.
                binding.lastChatsLayout.isVisible = viewModel.savedChats.isNotEmpty()
                binding.categoriesContainer.isVisible = true
                if(TemporaryStorage.needToRefreshChats())
                    viewModel.refreshChats()
            } else
                viewModel.getInitialData()
        }

        collectSharedFlow(viewModel.uiStateFlow) {
            binding.refreshLayout.isRefreshing = false
            processUIState(it)
        }

        collectSharedFlow(viewModel.uiCharactersFlow) {
            binding.refreshLayout.isRefreshing = false
            mCharactersAdapter.submitList(it)
        }

        // The hidden strip is revealed only by a first page that has items. Later pages and empty
        // first pages leave its visibility alone, so this collector never hides it.
        collectSharedFlow(viewModel.uiChatsFlow) { page ->
            if(page.firstPage && page.items.isNotEmpty() && binding.lastChatsLayout.visibility == View.GONE)
                binding.lastChatsLayout.isVisible = true
            binding.refreshLayout.isRefreshing = false
            mChatsAdapter.submitList(page)
        }

        collectSharedFlow(viewModel.uiErrorFlow) {
            binding.refreshLayout.isRefreshing = false
            showRestError(it)
        }

        // Each emission opens a beans claim dialog built from the summary the view model sends.
        collectSharedFlow(viewModel.uiClaimDialog) { beansInfo ->
            showClaimDialog(beansInfo)
        }

        // Asks for window insets to be dispatched again to the coordinator layout, now that its
        // children are in place.
        ViewCompat.requestApplyInsets(binding.mCoordinatorLayout)
    }

    /**
     * Returns silently when the fragment is detached or its view is gone, because the dialog needs
     * a live context.
     */
    private fun showClaimDialog(beansInfo: UIBeansSummaryInfo) {
        if(!isAdded || _binding == null) return
        DialogBuilder.showBeansClaimDialog(
            beansInfo = beansInfo,
            context = requireContext(),
            listener = object: IDialogListener{
                override fun onDialogDismissed() {}

                // The primary button makes the view model claim the beans. The secondary button
                // opens a web page in the browser, but only if the string parses to a non-null
                // URI.
                override fun onPrimaryButtonClick() {
                    super.onPrimaryButtonClick()
                    viewModel.claimBeans()
                }

                override fun onSecondaryButtonClick() {
                    super.onSecondaryButtonClick()
                    "https://shop.example/subscription/".asUri()?.openInBrowser(requireContext())
                }

            }
        )
    }

    /**
     * The two branches cover both values. When liked is on, the button gets a bordered background
     * and primary tint, and both selectors drop to 0.6 alpha and are disabled, so category and
     * period cannot change while the liked filter is active.
     */
    private fun processLikeButtonState(liked: Boolean) {
        when {
            liked -> {
                binding.categories.liked.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_base_rounded_corners_with_border)
                binding.categories.liked.setTint(requireContext(), R.color.primary)
                binding.categories.categorySelector.alpha = 0.6f
                binding.categories.categorySelector.isEnabled = false
                binding.categories.periodSelector.alpha = 0.6f
                binding.categories.periodSelector.isEnabled = false
            }

            !liked -> {
                binding.categories.liked.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_default_with_icon_border)
                binding.categories.liked.setTint(requireContext(), R.color.icon_tint)
                binding.categories.categorySelector.alpha = 1f
                binding.categories.categorySelector.isEnabled = true
                binding.categories.periodSelector.alpha = 1f
                binding.categories.periodSelector.isEnabled = true
            }
        }
    }

    /**
     * The popup is anchored to the category selector, not to the period selector. Picking the
     * interval already shown is detected by comparing the selector text with the localized title,
     * so the view model gets no request. For example, the selector showing the same string as the
     * chosen interval's title returns early.
     */
    private fun showIntervalSelectionDialog() {
        if(!isAdded || _binding == null) return
        CharactersFeedPopupBuilder.showIntervalsPopup(requireContext(), binding.categories.categorySelector) { selectedInterval ->
            if(!isAdded || _binding == null) return@showIntervalsPopup
            val periodSelectorText = binding.categories.periodSelector.text
            if(periodSelectorText.toString() == getString(selectedInterval.title)) return@showIntervalsPopup
            binding.categories.periodSelector.setText(selectedInterval.title)
            viewModel.selectInterval(selectedInterval)
        }
    }

    private fun showCategorySelectionDialog() {
        if(!isAdded || _binding == null) return
        CharactersFeedPopupBuilder.showCategoriesPopup(requireContext(), binding.categories.categorySelector) { selectedCategory ->
            if(!isAdded || _binding == null) return@showCategoriesPopup
            // Visibility is updated before the same-value check. Reselecting the current category
            // still shows or hides the period selector, but sends no request.
            binding.categories.periodSelector.isVisible = selectedCategory == UICategoryType.TOP
            val categorySelectorText = binding.categories.categorySelector.text
            if(categorySelectorText.toString() == getString(selectedCategory.title)) return@showCategoriesPopup
            binding.categories.categorySelector.setText(selectedCategory.title)
            viewModel.selectCharactersCategory(selectedCategory)
        }
    }

    /**
     * Draws a complete feed state. The categories adapter gets a localized label for all
     * characters along with the list. A null interval leaves the period text it already had. The
     * chat strip is hidden when the chats page is empty.
     */
    private fun processUIState(state: UICharactersFeedStructure) {
        mCharactersAdapter.submitList(state.charactersPage)
        mChatsAdapter.submitList(state.chatsPage)
        mCategoriesAdapter.refresh(requireContext().getString(R.string.All_characters), state.categories)
        binding.categories.categorySelector.setText(state.category.title)
        state.interval?.let {
            binding.categories.periodSelector.setText(it.title)
        }
        binding.categories.periodSelector.isVisible = state.category == UICategoryType.TOP
        binding.lastChatsLayout.isVisible = state.chatsPage.items.isNotEmpty()
        binding.categoriesContainer.isVisible = true
    }

    /**
     * With no UUID the creation screen opens empty. It is shown as a dialog in
     * childFragmentManager, tagged with its class name.
     */
    private fun navigateToCharacterCreation(characterUUID: String? = null) {
        CharacterCreationFragment
            .newInstance(characterUUID)
            .show(childFragmentManager, CharacterCreationFragment::class.java.name)
    }

    /**
     * Passes only the character UUID, under KEY_CHARACTER_UUID, to the details destination.
     */
    override fun onCharacterClick(character: UICharacter) {
        val bundle = bundleOf(
            "KEY_CHARACTER_UUID" to character.uuid
        )
        navigateTo(
            R.id.charactersFeedFragment,
            R.id.action_charactersFeedFragment_to_characterDetailsFragment,
            bundle
        )
    }

    override fun likeClick(item: UICharacter) {
        viewModel.like(item)
    }

    /**
     * The chat screen receives the chat UUID, the chat's name and the character UUID, each under
     * its own key.
     */
    override fun onChatClick(chat: UIChatPreview) {
        val bundle = bundleOf(
            "KEY_CHAT_UUID" to chat.uuid
        )
        bundle.putString("KEY_CHARACTER_NAME", chat.name)
        bundle.putString("KEY_CHARACTER_UUID", chat.characterUUID)
        navigateTo(
            R.id.charactersFeedFragment,
            R.id.action_charactersFeedFragment_to_characterChatFragment,
            bundle
        )
    }

    override fun showCharacterMenu(character: UICharacter) {
    }

    override fun onChatLongClick(chat: UIChatPreview) {
        showDeleteChatConfirmationDialog(chat)
    }

    override fun onCategoryClick(selectedCategories: List<String>?) {
        viewModel.selectCategories(selectedCategories)
    }

    /**
     * The current adapter lists, including every page loaded so far, are saved. The next time the
     * fragment starts, the restore branch puts them back instead of reloading from the first page.
     */
    override fun onPause() {
        super.onPause()
        viewModel.saveState(mCharactersAdapter.items, mChatsAdapter.items, mCategoriesAdapter.items)
    }

    /**
     * After confirmation, the chat is removed from the adapter first and the strip is hidden if it
     * becomes empty. Only then does the view model delete the chat.
     */
    private fun showDeleteChatConfirmationDialog(chat: UIChatPreview) {
        if(!isAdded || _binding == null) return
        DialogBuilder.showDeleteChatConfirmationDialog(
            requireContext(),
            listener = object: IDialogListener {
                override fun onDialogDismissed() {}

                override fun onDestructiveButtonClick() {
                    super.onDestructiveButtonClick()
                    // The guard is repeated because the dialog can outlive the view that opened
                    // it.
                    if(!isAdded || _binding == null) return
                    mChatsAdapter.deleteChat(chat)
                    _binding?.lastChatsLayout?.isVisible = mChatsAdapter.items.isNotEmpty()
                    viewModel.deleteChat(chat.uuid)
                }
            }
        )
    }
}

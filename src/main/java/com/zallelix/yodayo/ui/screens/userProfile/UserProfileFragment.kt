/*
 * Shows one user's profile: a header with photo, bio, social tags, stats and follow controls,
 * above a tabbed list of that user's posts or characters. onCreate reads the target uuid and
 * decides whether the page belongs to the signed-in user. onViewCreated then builds the tabs,
 * adapters and listeners, and that decision picks which tabs, buttons and menus appear. Data comes
 * back through the view model's shared flows for screen state, errors, post pages and character
 * pages, and these fill the header and the adapters. On pause the adapter lists are handed to the
 * view model; on the next start they are restored from it instead of fetching the profile again.
 */
package com.zallelix.yodayo.ui.screens.userProfile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Picasso
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.FragmentUserProfileBinding
import com.zallelix.yodayo.rest.api.report.ReportReasonSubject
import com.zallelix.yodayo.rest.api.user.model.YoUserProfileSummary
import com.zallelix.yodayo.rest.api.user.model.tags
import com.zallelix.yodayo.storages.reports.ReportsLocalManager
import com.zallelix.yodayo.storages.userManager.UIUserProfileSummaryData
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.customViews.TagViewType
import com.zallelix.yodayo.ui.dialogs.actions.ActionsDialogBuilder
import com.zallelix.yodayo.ui.dialogs.actions.IAuthorActionsDialogListener
import com.zallelix.yodayo.ui.dialogs.baseDialog.DialogBuilder
import com.zallelix.yodayo.ui.dialogs.baseDialog.IDialogListener
import com.zallelix.yodayo.ui.dialogs.itemSelectableDialog.ISelectableDialogListener
import com.zallelix.yodayo.ui.dialogs.itemSelectableDialog.SelectableDialog
import com.zallelix.yodayo.ui.dialogs.popup.IPostFeedActions
import com.zallelix.yodayo.ui.dialogs.popup.PostFeedPopupBuilder
import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem
import com.zallelix.yodayo.ui.model.posts.UIPostPreview
import com.zallelix.yodayo.ui.model.tavern.UICharacter
import com.zallelix.yodayo.ui.screens.feed.IPostListener
import com.zallelix.yodayo.ui.screens.feed.PostsFeedAdapter
import com.zallelix.yodayo.ui.screens.tavern.characters.adapters.CharactersAdapter
import com.zallelix.yodayo.ui.screens.tavern.characters.adapters.ICharacterListener
import com.zallelix.yodayo.ui.screens.tavern.userChaarcters.UserCharactersPublishStatus
import com.zallelix.yodayo.ui.screens.tavern.userChaarcters.tabSelectorItem.CharacterPublishStatusItemAdapter
import com.zallelix.yodayo.ui.screens.tavern.userChaarcters.tabSelectorItem.ITabChangeListener
import com.zallelix.yodayo.ui.screens.userProfile.profileMenu.UserProfileMenuFragment
import com.zallelix.yodayo.yoUtils.collectSharedFlow
import com.zallelix.yodayo.yoUtils.copyToClipboard
import com.zallelix.yodayo.yoUtils.formatAsStatsString
import com.zallelix.yodayo.yoUtils.getPx
import com.zallelix.yodayo.yoUtils.launchOnStart
import com.zallelix.yodayo.yoUtils.navigateBack
import com.zallelix.yodayo.yoUtils.navigateTo
import com.zallelix.yodayo.yoUtils.openSocialApp
import com.zallelix.yodayo.yoUtils.shareContent
import com.zallelix.yodayo.yoUtils.showAsToast
import com.zallelix.yodayo.yoUtils.showRestError
import com.zallelix.yodayo.yoUtils.recyclerView.PaginatedScrollListener
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationListener
import kotlin.math.abs

/**
 * Adapters call back into this fragment through IPostListener and ICharacterListener for clicks,
 * likes and menus, so each adapter is built with `this` as its listener.
 */
class UserProfileFragment : Fragment(), IPostListener, ICharacterListener {
    companion object {
        /**
         * Argument key read in onCreate; the same key carries the uuid to the followers screen.
         */
        const val KEY_USER_UUID: String = "KEY_USER_UUID"
        const val KEY_DESTINATION_UUID: String = "KEY_DESTINATION_UUID"
    }

    /**
     * Holds the view binding only between onCreateView and onDestroyView; reading `binding`
     * outside that window throws, which is why onPostClick checks `_binding` first.
     */
    private var _binding: FragmentUserProfileBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment, so the app bar flag, the last category and the saved lists outlive
     * the view and are read back when the view is rebuilt.
     */
    private val viewModel: UserProfileViewModel by viewModels()

    private lateinit var mAdapter : PostsFeedAdapter
    private lateinit var mCharacterAdapter: CharactersAdapter
    private lateinit var mConcatAdapter: ConcatAdapter
    private lateinit var mCharacterTabAdapter: CharacterPublishStatusItemAdapter

    /**
     * Null means the root profile screen of the signed-in user; it stays null when no arguments
     * are passed.
     */
    var userUUID: String? = null
    var userSummary: YoUserProfileSummary? = null
    /**
     * Stays true when there are no arguments; otherwise it is recomputed in onCreate.
     */
    var isItYourPage: Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userUUID = it.getString(KEY_USER_UUID, null)
            // A page opened with the signed-in user's own uuid also counts as their page: it gets
            // the own-page tabs and settings menu, while the non-null uuid still shows the back
            // button.
            isItYourPage = userUUID == null || userUUID == UserLocalManager.uuid
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no container; the root is returned
        // and attached by the fragment system.
        _binding = FragmentUserProfileBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.header.following.description.setText(R.string.Following)
        binding.header.followers.description.setText(R.string.Followers)
        binding.header.likes.description.setText(R.string.Like_and_Col)
        binding.header.chatMessageCount.description.setText(R.string.Interactions)

        // A null uuid marks the root profile screen. The empty callback is bound to the view's
        // lifecycle, so it stops consuming back presses once the view is destroyed.
        if (userUUID == null) {
            // Consume back presses on the root profile screen
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {}
        } else {
            // Only pages opened for a specific uuid get this extra top padding on the header
            // container.
            binding.headerContainer.setPadding(0, 40.getPx(), 0, 0)
        }
        
        // Both branches reduce to "visible when userUUID is non-null", because a page that is not
        // the user's own always has a uuid.
        if (userUUID == null || isItYourPage) {
            binding.back.isVisible = userUUID != null
        } else {
            binding.back.isVisible = true
        }
        binding.back.setOnClickListener {
            navigateBack()
        }

        // Restores the last expanded or collapsed state without animation, so a rebuilt view keeps
        // the bar where the user left it.
        binding.appBarLayout.setExpanded(!viewModel.isAppBarCollapsed, false)
        // Only an offset of exactly 0 counts as expanded. Any scroll, even a partial one such as
        // -10 with a range of 300, is stored as collapsed, so a half-scrolled bar comes back fully
        // collapsed.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            when {
                verticalOffset == 0 ->
                    viewModel.isAppBarCollapsed = false
                abs(verticalOffset) >= appBarLayout.totalScrollRange ->
                    viewModel.isAppBarCollapsed = true
                else ->
                    viewModel.isAppBarCollapsed = true
            }
        })

        // PREVENT_WHEN_EMPTY makes the RecyclerView hold its saved scroll position until the
        // adapter has items, so the position applies once the restored or fetched posts are
        // submitted.
        mAdapter = PostsFeedAdapter(arrayListOf(), this).apply {
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        mCharacterAdapter = CharactersAdapter (arrayListOf(), this)
        // Selecting a publish status stores it, reloads the characters with `true` as the second
        // argument (pagination passes `false`), and shows the spinner; the characters flow hides
        // the spinner again.
        mCharacterTabAdapter = CharacterPublishStatusItemAdapter(arrayListOf(),
            object : ITabChangeListener {
                override fun onCharacterTabSelected(tab: UserCharactersPublishStatus) {
                    viewModel.setLastCharacterCategory(tab)
                    viewModel.loadUserData(userUUID, true)
                    binding.refreshLayout.isRefreshing = true
                }

            }
        )
        // The status selector rows sit above the character cards in the one RecyclerView, and
        // setupAdapters uses this only for the characters category.
        mConcatAdapter = ConcatAdapter (mCharacterTabAdapter, mCharacterAdapter)
        // Turns off item animations, so replacing or resubmitting lists does not animate.
        binding.userContentRV.itemAnimator = null

        // Must run after all four lateinit adapters are assigned above, because it may attach
        // either the post adapter or the concat adapter.
        setupAdapters()

        // The own page gets four tabs, including Likes, and a status selector seeded with the
        // default tab. Another user's page gets three tabs, an empty selector so no status row
        // shows, and a menu icon instead of settings.
        if (userUUID == null || isItYourPage) {
            mCharacterTabAdapter.refresh(arrayListOf(viewModel.getDefaultSelectedCharacterTab()))
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.Posts).setTag(UIUserProfileCategory.POSTS))
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.Likes).setTag(UIUserProfileCategory.LIKED))
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.Notes).setTag(UIUserProfileCategory.NOTES))
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.Characters).setTag(UIUserProfileCategory.CHARACTERS))
            binding.settingsBtn.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_settings_24dp))
        } else {
            mCharacterTabAdapter.refresh(arrayListOf())
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.Posts).setTag(UIUserProfileCategory.POSTS))
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.Notes).setTag(UIUserProfileCategory.NOTES))
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.Characters).setTag(UIUserProfileCategory.CHARACTERS))
            binding.settingsBtn.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_menu_dots_vertical_24dp))
        }

        // Maps the saved category to a tab index. Without the Likes tab on another user's page,
        // Notes moves from 2 to 1 and Characters from 3 to 2.
        val tabId = when(viewModel.getLastCategory()) {
            UIUserProfileCategory.POSTS -> 0
            UIUserProfileCategory.LIKED -> 1
            UIUserProfileCategory.NOTES -> if (isItYourPage) 2 else 1
            UIUserProfileCategory.CHARACTERS -> if (isItYourPage) 3 else 2
            UIUserProfileCategory.YOBEANS -> 4
        }
        // The initial tab is selected before the listener is added, so restoring the tab does not
        // start a category load or switch adapters.
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(tabId))
        binding.tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            // setupAdapters reads viewModel.getLastCategory(), so it is called after
            // selectCategory has been given the new category.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.tag as? UIUserProfileCategory)?.let { category ->
                    binding.refreshLayout.isRefreshing = true
                    viewModel.selectCategory(userUUID, category)
                    setupAdapters()
                }
            }

            // Reselecting the current tab is ignored, so tapping it again does not reload.
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Fetches the next page when the pagination listener calls loadMore, but skips it whenever
        // the view model reports that no query may be made.
        binding.userContentRV.addOnScrollListener(
            PaginatedScrollListener(object: YoPaginationListener {
                override fun loadMore() {
                    if (!viewModel.getCanMakeQuery()) {
                        return
                    }

                    viewModel.loadUserData(userUUID, false)
                }
            })
        )

        // Pull to refresh fetches the profile again; the spinner is cleared by whichever items,
        // characters or error flow emits next.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getUserProfile(userUUID)
        }

        // Followers and Following open the same screen, and the KEY_FOLLOWING_USERS flag picks the
        // list. The root screen falls back to the signed-in user's uuid.
        binding.header.followers.container.setOnClickListener {
            val bundle = bundleOf(
                KEY_USER_UUID to (userUUID ?: UserLocalManager.uuid)
            )
            bundle.putBoolean("KEY_FOLLOWING_USERS", false)
            navigateTo(R.id.userProfileFragment, R.id.action_userProfileFragment_to_followersFragment, bundle)
        }

        binding.header.following.container.setOnClickListener {
            val bundle = bundleOf(
                KEY_USER_UUID to (userUUID ?: UserLocalManager.uuid)
            )
            bundle.putBoolean("KEY_FOLLOWING_USERS", true)
            navigateTo(R.id.userProfileFragment, R.id.action_userProfileFragment_to_followersFragment, bundle)
        }

        // Runs when the view starts. If the view model kept lists from onPause, they are
        // resubmitted and the not-found text follows the list of the current category. Otherwise
        // the profile is fetched from scratch.
        launchOnStart {
            if (viewModel.hasSavedState()) {
                viewModel.restoreState()
                mAdapter.submitSavedState(viewModel.restorePosts())

                // Only the own page has a status selector to seed again; on other pages it stays
                // empty.
                if (userUUID == null || isItYourPage) {
                    mCharacterTabAdapter.refresh(arrayListOf(viewModel.getDefaultSelectedCharacterTab()))
                }
                mCharacterAdapter.submitSavedState(viewModel.restoreCharacters())

                when (viewModel.getLastCategory()) {
                    UIUserProfileCategory.CHARACTERS ->
                        binding.notFoundText.isVisible = mCharacterAdapter.items.isEmpty()
                    else ->
                        binding.notFoundText.isVisible = mAdapter.items.isEmpty()
                }
            } else {
                viewModel.getUserProfile(userUUID)
            }
        }
        
        // Screen state drives the progress bar and the header contents through processScreenState.
        collectSharedFlow(viewModel.uiScreenState) {
            processScreenState(it)
        }

        // An error stops the refresh spinner and then shows the error.
        collectSharedFlow(viewModel.uiErrorFlow) {
            binding.refreshLayout.isRefreshing = false
            showRestError(it)
        }

        // The not-found text shows only when a first page is empty. An empty later page, such as
        // page 3 with no items, leaves the grid and the text as they are.
        collectSharedFlow(viewModel.uiItemsFlow) {
            binding.refreshLayout.isRefreshing = false
            binding.notFoundText.isVisible = it.firstPage && it.items.isEmpty()
            mAdapter.submitList(it)
        }

        collectSharedFlow(viewModel.uiCharactersFlow) {
            binding.refreshLayout.isRefreshing = false
            binding.notFoundText.isVisible = it.firstPage && it.items.isEmpty()
            mCharacterAdapter.submitList(it)
        }
        
        // The same button opens the profile menu on the user's own page and the author actions
        // dialog on anyone else's.
        binding.settingsBtn.setOnClickListener {
            if (isItYourPage) navigateToUserProfileMenu()
            else showUserActionDialog()
        }
        
        // The buttons switch at once, before the follow request is made. Unfollowing goes through
        // a confirmation dialog first.
        binding.header.followBtn.setOnClickListener {
            binding.header.followBtn.isVisible = false
            binding.header.unfollowBtn.isVisible = true
            viewModel.follow(userUUID)
        }
        
        binding.header.unfollowBtn.setOnClickListener {
            showUnfollowConfirmationDialog()
        }

        // Social tags are shown as icons; tapping one opens the matching app through
        // openSocialApp.
        binding.header.tagView.setTagViewType(TagViewType.ICONS)
        binding.header.tagView.setOnTagClickListener {
            it.openSocialApp(requireContext())
        }

        // Asks for window insets to be dispatched again to the newly built coordinator layout.
        ViewCompat.requestApplyInsets(binding.mCoordinatorLayout)
    }

    /**
     * Every category uses a new two-column staggered grid, so switching tabs resets the layout
     * manager. MOVE_ITEMS_BETWEEN_SPANS lets items shift between columns to close gaps. Characters
     * use the concat adapter. Every other category reuses the post adapter after emptying its
     * list, so the previous category's posts are gone before the new page arrives.
     */
    private fun setupAdapters() {
        val manager = when(viewModel.getLastCategory()) {
            else -> StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
            }
        }

        val listAdapter = when(viewModel.getLastCategory()) {
            UIUserProfileCategory.CHARACTERS -> {
                mConcatAdapter
            }
            else -> {
                mAdapter.items.clear()
                mAdapter
            }
        }

        binding.userContentRV.layoutManager = manager
        binding.userContentRV.adapter = listAdapter
    }

    /**
     * Only the primary button, the confirmation, changes the buttons and unfollows; dismissing the
     * dialog changes nothing.
     */
    private fun showUnfollowConfirmationDialog() {
        DialogBuilder.showUnfollowConfirmationDialog(requireContext(), object : IDialogListener {
            override fun onPrimaryButtonClick() {
                super.onPrimaryButtonClick()
                binding.header.followBtn.isVisible = true
                binding.header.unfollowBtn.isVisible = false
                viewModel.unfollow(userUUID)
            }

            override fun onDialogDismissed() {}
        })
    }

    /**
     * Does nothing until fillUserData has stored a summary, so a tap before the first profile load
     * shows no dialog.
     */
    private fun showUserActionDialog() {
        userSummary?.let {
            ActionsDialogBuilder.showAuthorActionsDialog(requireContext(), it, object : IAuthorActionsDialogListener {
                override fun share(link: String) { shareContent(link) }
                override fun copyLink(link: String) {
                    val linkName = getString(R.string.User_link)
                    copyToClipboard(link, linkName, requireContext())
                }
                // The `userUUID` parameter shadows the fragment field, so the uuid given by the
                // dialog is the one blocked.
                override fun block(userUUID: String) {
                    // The local copy is updated too, so the next dialog built from userSummary sees
                    // the new blocked state.
                    userSummary?.blocked = true
                    viewModel.blockUser(userUUID)
                }
                override fun unblock(userUUID: String) {
                    userSummary?.blocked = false
                    viewModel.unblockUser(userUUID)
                }
                override fun report() = reportUser()
            })
        }
    }

    /**
     * Lists the report reasons for the user subject. Both paths show the "sent" toast before
     * calling the view model, so the toast appears whatever the request's outcome; selectWithInfo
     * also passes the extra text.
     */
    private fun reportUser() {
        SelectableDialog.buildDialog(requireContext(), object : ISelectableDialogListener {
            override fun select(item: ISelectableItem) {
                getString(R.string.Report_has_been_sent).showAsToast(requireContext())
                viewModel.reportUser(userUUID, item.identifierAsString)
            }

            override fun selectWithInfo(item: ISelectableItem, additionalInfo: String) {
                super.selectWithInfo(item, additionalInfo)
                getString(R.string.Report_has_been_sent).showAsToast(requireContext())
                viewModel.reportUser(userUUID, item.identifierAsString, additionalInfo)
            }

        }, items = ReportsLocalManager.getItemsForSelect(ReportReasonSubject.user),
            title = ReportsLocalManager.getReportTitle(ReportReasonSubject.user))
    }

    /**
     * A null field leaves its part of the view unchanged. The header and tabs become visible only
     * once user data has arrived.
     */
    private fun processScreenState(state: UserProfileScreenState) {
        state.progressVisibility?.let {
            binding.progress.visibility = it
        }

        state.userData?.let {
            fillUserData(it)
            binding.headerContainer.isVisible = true
            binding.tabLayout.isVisible = true
        }
    }

    /**
     * Stores the summary for the author actions dialog, then fills the header. A null name or null
     * stats keep the text already on screen.
     */
    private fun fillUserData(data: UIUserProfileSummaryData) {
        val dataInfo = data.profileSummaryData
        userSummary = dataInfo

        dataInfo.profile?.let { profile ->
            Picasso.get()
                .load(profile.profile_photo?.url)
                .placeholder(R.drawable.im_user_profile_placeholder)
                .error(R.drawable.im_user_profile_placeholder)
                .into(binding.header.profilePhoto)

            // The background image is hidden when there is no url; an image that fails to load
            // shows the fallback drawable instead.
            if (profile.background_photo?.url != null) {
                Picasso.get()
                    .load(profile.background_photo?.url)
                    .error(R.drawable.foreground_user_profile)
                    .into(binding.backgroundImage)
                binding.backgroundImage.isVisible = true
            } else {
                binding.backgroundImage.isVisible = false
            }

            profile.name?.let {
                binding.header.title.text = it
            }

            // Both a null bio and an empty bio hide the bio view.
            if (profile.bio.isNullOrEmpty()) {
                binding.header.userBio.isVisible = false
            } else {
                binding.header.userBio.isVisible = true
                binding.header.userBio.text = profile.bio
            }

            // With no tags, the view is cleared and made invisible, not gone, so it keeps its
            // space in the header.
            val tags = profile.tags
            if (tags.isNotEmpty()) {
                binding.header.tagView.addTags(tags)
                binding.header.tagView.isVisible = true
            } else {
                binding.header.tagView.clear()
                binding.header.tagView.isInvisible = true
            }
        }

        // The follow and unfollow actions are removed from the layout on the user's own page.
        if (userUUID == null || isItYourPage) {
            binding.header.actionContainer.isGone = true
        } else {
            binding.header.actionContainer.isVisible = true
        }

        // Only an explicit true counts as following; null shows the Follow button.
        if (dataInfo.following == true) {
            binding.header.followBtn.isVisible = false
            binding.header.unfollowBtn.isVisible = true
        } else {
            binding.header.followBtn.isVisible = true
            binding.header.unfollowBtn.isVisible = false
        }

        // Follower and following counts are shown as plain numbers, while likes and chat messages
        // go through formatAsStatsString.
        data.profileStats.let { stats ->
            stats.followers?.let { followers ->
                binding.header.followers.title.text = followers.toString()
            }
            stats.following?.let { following ->
                binding.header.following.title.text = following.toString()
            }
            stats.likes?.let { likes ->
                binding.header.likes.title.text = likes.formatAsStatsString()
            }
            stats.character_messages?.let { messages ->
                binding.header.chatMessageCount.title.text = messages.formatAsStatsString()
            }
        }
    }

    /**
     * Shown in the child fragment manager, tagged with the menu class's simple name.
     */
    private fun navigateToUserProfileMenu() {
        val navigationFragment = UserProfileMenuFragment()
        navigationFragment.show(childFragmentManager, UserProfileMenuFragment::class.simpleName)
    }

    /**
     * Each post's popup maps its actions to the view model; the full reason list opens in a
     * separate dialog.
     */
    override fun showMenu(post: UIPostPreview, anchorView: View, x: Int, y: Int) {
        PostFeedPopupBuilder.build(post, requireContext(), anchorView, object : IPostFeedActions {
            override fun collect() = viewModel.collectPost(post)
            override fun share() = sharePost(post)
            override fun showAllReportReasons() {
                showAllReportReasonsDialog(post)
            }
            override fun report(reason: String) = viewModel.reportPost(post.uuid, reason)
        })
    }

    /**
     * Uses the reason list with no subject, and its title comes from lastReportsData, which may be
     * null.
     */
    private fun showAllReportReasonsDialog(post: UIPostPreview) {
        SelectableDialog.buildDialog(
            context = requireContext(),
            listener = object : ISelectableDialogListener {
                override fun select(item: ISelectableItem) {
                    viewModel.reportPost(post.uuid, item.identifierAsString)
                }
            },
            items = ReportsLocalManager.getItemsForSelect(),
            title = ReportsLocalManager.lastReportsData?.title
        )
    }

    override fun onPostClick(post: UIPostPreview) {
        // Post clicks that arrive after the view is destroyed are dropped.
        if (_binding == null) return

        val postUUID = post.uuid
        val title = post.title.get()
        // Posts without a uuid do nothing. The receiving screen must read the keys exactly as
        // spelled here.
        postUUID?.let {
            val bundle = bundleOf("KEY_POST_UUID" to postUUID, "KEY_POST_ITLE" to title)
            this.navigateTo(R.id.userProfileFragment, R.id.action_userProfileFragment_to_postDetailsFragment, bundle)
        }
    }

    override fun likeClick(post: UIPostPreview) {
        viewModel.like(post)
    }

    /**
     * Saves both adapter lists on every pause; the next launchOnStart block reads them back
     * through hasSavedState and the restore calls.
     */
    override fun onPause() {
        super.onPause()
        viewModel.saveState(
            mAdapter.items,
            mCharacterAdapter.items
        )
    }

    /**
     * Posts with no link in their raw data are not shared.
     */
    private fun sharePost(post: UIPostPreview) {
        val url = post.raw.link
        if (url != null) {
            shareContent(url)
        }
    }

    /**
     * Unlike pull to refresh, this forces a reload and shows the progress bar.
     */
    fun refreshUserData() {
        viewModel.getUserProfile(userUUID, force = true, showProgress = true)
    }

    override fun onCharacterClick(character: UICharacter) {
        val bundle = bundleOf("KEY_CHARACTER_UUID" to character.uuid)
        navigateTo(R.id.userProfileFragment, R.id.action_userProfileFragment_to_characterDetailsFragment, bundle)
    }

    override fun showCharacterMenu(character: UICharacter) {
    }

    /**
     * The character form of likeClick sends the like to the view model's character path.
     */
    override fun likeClick(item: UICharacter) {
        viewModel.likeCharacter(item)
    }
}

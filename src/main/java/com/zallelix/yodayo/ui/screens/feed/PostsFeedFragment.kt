/*
 * Shows a paginated two-column grid of post previews with a category selector, a period selector,
 * pull-to-refresh, search, post creation and a menu on each post. Posts arrive through the view
 * model's uiStateFlow and errors through uiErrorFlow, and either one stops the refresh spinner.
 * When the view starts, the fragment either restores posts the view model saved or asks it to load
 * the current category; onPause hands the adapter items and scroll position back for that restore.
 * An impression tracker runs only for the FOR_YOU and NEW categories, turning completely visible
 * row ranges into a set of post UUIDs that is registered with the view model.
 */
package com.zallelix.yodayo.ui.screens.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.FragmentPostsFeedBinding
import com.zallelix.yodayo.storages.reports.ReportsLocalManager
import com.zallelix.yodayo.ui.dialogs.baseDialog.DialogBuilder
import com.zallelix.yodayo.ui.dialogs.baseDialog.IDialogListener
import com.zallelix.yodayo.ui.dialogs.itemSelectableDialog.ISelectableDialogListener
import com.zallelix.yodayo.ui.dialogs.itemSelectableDialog.SelectableDialog
import com.zallelix.yodayo.ui.dialogs.popup.CharactersFeedPopupBuilder
import com.zallelix.yodayo.ui.dialogs.popup.IPostFeedActions
import com.zallelix.yodayo.ui.dialogs.popup.PostFeedPopupBuilder
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem
import com.zallelix.yodayo.ui.model.posts.UIPostPreview
import com.zallelix.yodayo.ui.screens.postCreation.PostCreationFragment
import com.zallelix.yodayo.ui.screens.postCreation.PostCreationType
import com.zallelix.yodayo.yoUtils.collectSharedFlow
import com.zallelix.yodayo.yoUtils.launchOnStart
import com.zallelix.yodayo.yoUtils.navigateTo
import com.zallelix.yodayo.yoUtils.position
import com.zallelix.yodayo.yoUtils.shareContent
import com.zallelix.yodayo.yoUtils.showAsToast
import com.zallelix.yodayo.yoUtils.recyclerView.PaginatedScrollListener
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationListener
import com.zallelix.yodayo.yoUtils.recyclerView.impressions.ImpressionTracker
import com.zallelix.yodayo.yoUtils.recyclerView.impressions.VisibleRows

/**
 * The fragment acts as the adapter's IPostListener, since it passes itself to PostsFeedAdapter, so
 * post clicks, likes and menu requests from rows land here.
 */
class PostsFeedFragment : Fragment(), IPostListener {
    private var _binding: FragmentPostsFeedBinding? = null
    /**
     * Created in onViewCreated; onPause and onTrackViewResponse read its items, so both rely on
     * the view having been created first.
     */
    lateinit var mAdapter: PostsFeedAdapter
    private val viewModel: PostsFeedViewModel by viewModels()

    /**
     * Throws if used before onCreateView or after onDestroyView; callbacks that can fire late check
     * _binding first.
     */
    private val binding get() = _binding!!
    /**
     * Created lazily in runImpressionTracker or onResume and not cleared in onDestroyView, so one
     * instance is reused across view recreations; every use goes through a null-safe call.
     */
    private var tracker: ImpressionTracker? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the binding lets popup, dialog and menu callbacks that fire after the view is
        // gone detect this through _binding == null.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPostsFeedBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Handle back press
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { }
        // Swipe to refresh
        binding.refreshLayout.isRefreshing = true
        // A refresh reselects the category already shown, which reloads it; the spinner, switched
        // on above, is cleared when either flow emits.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.selectCategory(viewModel.currentCategory)
        }
        
        binding.categorySelector.setOnClickListener { showPostCategorySelectionDialog() }

        binding.periodSelector.apply {
            setOnClickListener { showPostPeriodSelectionDialog() }
        }

        // Posts RecyclerView and adapter
        mAdapter = PostsFeedAdapter(ArrayList(), this)
        binding.postsRV.apply {
            this.adapter = mAdapter
            layoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                    // With this strategy the layout manager may move items between the two columns
                    // to close gaps left by uneven item heights.
                    this.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
                }
            // Without an item animator, list submissions and like updates redraw rows in place
            // with no default change animations.
            itemAnimator = null
        }
        // Pagination
        binding.postsRV.addOnScrollListener(
            PaginatedScrollListener(object : YoPaginationListener {
                override fun loadMore() {
                    // Scrolling near the end asks for another page only when the view model allows
                    // a query; otherwise the call is dropped.
                    if (!viewModel.canMakeQuery) {
                        return
                    }
                    viewModel.loadMore()
                }
            })
        )
        // A staggered grid reports one fully visible position per span, so the smallest first and
        // largest last give a range covering both columns; firsts [4, 5] and lasts [10, 11] give
        // rows 4..11.
        binding.postsRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Get the first and last visible item positions
                val firstVisibleItemPosition =
                    (recyclerView.layoutManager as StaggeredGridLayoutManager).findFirstCompletelyVisibleItemPositions(
                        null
                    ).minOrNull()
                val lastVisibleItemPosition =
                    (recyclerView.layoutManager as StaggeredGridLayoutManager).findLastCompletelyVisibleItemPositions(
                        null
                    ).maxOrNull()

                // Check if valid indices are found
                if (firstVisibleItemPosition != null && lastVisibleItemPosition != null &&
                    firstVisibleItemPosition != RecyclerView.NO_POSITION &&
                    lastVisibleItemPosition != RecyclerView.NO_POSITION
                ) {
                    // Calculate visible rows
                    val visibleRows = VisibleRows(firstVisibleItemPosition, lastVisibleItemPosition)
                    // The range is dropped while no tracker exists.
                    tracker?.postViewEvent(visibleRows)
                }
            }
        })

        // Set listeners for UI elements
        binding.apply {
            searchBtn.setOnClickListener {
                navigateTo(
                    R.id.postsFeedFragment,
                    R.id.action_postsFeedFragment_to_postsFeedSearchFragment
                )
            }
            createPostBtn.setOnClickListener { showPostCreationDialog() }
        }
        // Fills both selector labels from the view model, and shows the period selector only when
        // the category is TOP.
        launchOnStart(this) {
            val currentCategory = viewModel.currentCategory
            binding.categorySelector.setText(currentCategory.title)
            binding.periodSelector.setText(viewModel.currentPeriod.title)
            binding.periodSelector.isVisible = currentCategory == UICategoryType.TOP
            // Take posts from state OR load from backend
            if (viewModel.hasSavedState()) {
                mAdapter.submitSavedState(items = viewModel.getSavedPosts())
                binding.refreshLayout.isRefreshing = false
            } else {
                viewModel.selectCategory(category = currentCategory)
            }
        }

        // onResume calls this again, so runImpressionTracker stops the tracker before each
        // restart.
        setupImpressionsTrackerForCategory(viewModel.currentCategory)
        // Collect posts
        collectSharedFlow(this, viewModel.uiStateFlow) {
            binding.refreshLayout.isRefreshing = false
            // The second component of the state pair is the post list the adapter shows.
            mAdapter.submitList(it.second)
        }
        // Collect errors
        collectSharedFlow(this, viewModel.uiErrorFlow) {
            binding.refreshLayout.isRefreshing = false
            showRestError(uiErrorModel = it)
        }
    }

    private fun showPostCreationDialog() {
        PostCreationFragment.newInstance(PostCreationType.DEFAULT)
            .show(childFragmentManager, "PostCreationFragment")
    }

    private fun showPostPeriodSelectionDialog() {
        // The period popup can be requested while the fragment is detaching, and its result can
        // arrive after the view is destroyed, so both steps check for a live view.
        if (!isAdded || _binding == null) {
            return
        }

        CharactersFeedPopupBuilder.showIntervalsPopup(
            context = requireContext(),
            anchorView = binding.periodSelector
        ) { period ->
            if (!isAdded || _binding == null) {
                return@showIntervalsPopup
            }
            // Compares the label shown with the chosen period's string, so picking the period
            // already selected triggers no reload.
            if (binding.periodSelector.text.toString() == getString(period.title)) {
                return@showIntervalsPopup
            }
            binding.periodSelector.setText(period.title)
            viewModel.selectInterval(selectedInterval = period)
        }
    }

    private fun showPostCategorySelectionDialog() {
        val listener = object : IPostCategorySelectionListener {
            // Changing category updates both selectors, reloads posts and switches impression
            // tracking on or off to suit the new category.
            override fun onCategorySelected(category: UICategoryType) {
                // Update UI
                binding.categorySelector.setText(category.title)
                binding.periodSelector.isVisible = category == UICategoryType.TOP
                viewModel.selectCategory(category)
                setupImpressionsTrackerForCategory(category)
            }
        }
        DialogBuilder.showPostCategorySelection(requireContext(), listener)
    }

    private fun setupImpressionsTrackerForCategory(category: UICategoryType) {
        // Only FOR_YOU and NEW are tracked; any other category stops the existing tracker but
        // keeps the instance for later reuse.
        when (category) {
            UICategoryType.FOR_YOU, UICategoryType.NEW -> runImpressionTracker()
            else -> tracker?.stopTracking()
        }
    }

    fun runImpressionTracker() {
        if (tracker == null) {
            tracker = ImpressionTracker()
        }
        // The tracker is stopped before it starts, because this runs from onViewCreated, onResume
        // and category changes, and each start should begin from a stopped tracker.
        tracker?.run {
            stopTracking()
            startTracking { visibleRows ->
                onTrackViewResponse(visibleRows)
            }
        }
    }

    // ============================================== ERROR HANDS ==============================================
    private fun showRestError(uiErrorModel: UIError) {
        // The empty listener relies on the interface's default members, so dismissing the error
        // dialog has no extra effect here.
        val listener = object : IDialogListener {}
        DialogBuilder.showRestErrorDialog(requireContext(), uiErrorModel, listener)
    }

    // ============================================== POSTS ==============================================
    override fun showMenu(post: UIPostPreview, anchorView: View,x:Int, y:Int) {
        // The adapter can ask for a menu after the view has been destroyed; in that case no popup
        // is built.
        if (_binding == null) {
            return
        }
        val actions = object : IPostFeedActions {
            override fun collect() {
                viewModel.collectPost(post)
            }

            override fun share() {
                sharePost(post = post)
            }

            // The popup either reports with a reason it supplies itself or opens the full list of
            // reasons through this action.
            override fun showAllReportReasons() {
                showAllReportReasonsDialog(post = post)
            }

            override fun report(reason: String) {
                viewModel.reportPost(post.uuid, reason)
            }
        }

        PostFeedPopupBuilder.build(post, requireContext(), anchorView, actions)
    }

    override fun onPostClick(post: UIPostPreview) {
        // A post without a uuid cannot be opened. The title falls back to the generic Post string
        // when the post's title holds null.
        post.uuid?.let { id ->
            bundleOf().apply {
                putString("KEY_POST_UUID", id)
                putString(
                    "KEY_POST_ITLE",
                    post.title.get() ?: getString(R.string.Post)
                )
            }.also { bundle ->
                navigateTo(
                    R.id.postsFeedFragment,
                    R.id.action_postsFeedFragment_to_postDetailsFragment,
                    bundle
                )
            }
        }
    }

    override fun likeClick(post: UIPostPreview) {
        viewModel.like(post)
    }

    private fun showAllReportReasonsDialog(post: UIPostPreview) {
        val listener = object : ISelectableDialogListener {
            override fun select(item: ISelectableItem) {
                // The toast is shown before the report is passed on, whatever the outcome of the
                // request.
                requireContext().getString(R.string.Report_has_been_sent).showAsToast(
                    requireContext()
                )
                // The item's string identifier goes out as the report reason, the same parameter
                // the popup's report action fills in.
                viewModel.reportPost(post.uuid, item.identifierAsString)
            }
        }
        // The reason list and the dialog title both come from ReportsLocalManager; the title may
        // be null when no report data has been loaded.
        SelectableDialog.buildDialog(
            requireContext(),
            listener,
            items = ReportsLocalManager.getItemsForSelect(),
            ReportsLocalManager.lastReportsData?.title
        )
    }

    private fun sharePost(post: UIPostPreview) {
        // Posts whose raw data has no link are not shared.
        post.raw.link?.let { shareContent(it) }
    }

    /**
     * Walks adapter positions from the first to the last completely visible row, inclusive, and
     * collects non-null UUIDs into a hash set, so a post seen twice counts once. Rows 4..7 holding
     * a, b, null, a give {a, b}. Nothing is registered when the set is empty.
     */
    private fun onTrackViewResponse(visibleRows: VisibleRows?) {
        // This variable will hold the set of unique UUIDs
        val uniqueUUIDs = hashSetOf<String>()
        visibleRows?.let { rows ->
            var index = rows.firstCompletelyVisible
            while (index <= rows.lastCompletelyVisible) {
                val item = mAdapter.items[index]
                item.uuid?.let {
                    uniqueUUIDs.add(it)
                }
                index++
            }
        }

        if (uniqueUUIDs.isNotEmpty()) {
            viewModel.registerImpressions(uniqueUUIDs)
        }
    }

    override fun onResume() {
        super.onResume()
        // A tracker is created if none exists yet, so resuming in a tracked category always
        // restarts tracking.
        if (tracker == null) {
            tracker = ImpressionTracker()
        }
        setupImpressionsTrackerForCategory(viewModel.currentCategory)
    }

    override fun onPause() {
        super.onPause()
        // Tracking stops while the fragment is paused. The current items and scroll position are
        // saved so that the next start restores them through hasSavedState instead of reloading.
        tracker?.stopTracking()
        val posts = mAdapter.items
        val index: Int = binding.postsRV.position()
        viewModel.saveState(posts, index)
    }
}

/*
 * Search screen for posts. Typed text, a tapped hashtag and a KEY_HASHTAG argument all end up as
 * text in the input field, and the field calls PostsFeedSearchViewModel.search after a pause or on
 * the keyboard's search action. Results and hashtag suggestions come back on shared flows: results
 * fill a two-column staggered grid, and suggestions fill the tags view. Further pages load from
 * the scroll listener. Tapping a post opens its details, and the popup menu collects, reports or
 * shares it. The ViewModel keeps the query, so a recreated view shows that query instead of the
 * argument.
 */
package com.zallelix.yodayo.ui.screens.feed.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.FragmentPostsFeedSearchBinding
import com.zallelix.yodayo.storages.reports.ReportsLocalManager
import com.zallelix.yodayo.ui.dialogs.itemSelectableDialog.ISelectableDialogListener
import com.zallelix.yodayo.ui.dialogs.itemSelectableDialog.SelectableDialog
import com.zallelix.yodayo.ui.dialogs.popup.IPostFeedActions
import com.zallelix.yodayo.ui.dialogs.popup.PostFeedPopupBuilder
import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem
import com.zallelix.yodayo.ui.model.posts.UIPostPreview
import com.zallelix.yodayo.ui.screens.feed.IPostListener
import com.zallelix.yodayo.ui.screens.feed.PostsFeedAdapter
import com.zallelix.yodayo.ui.screens.postDetails.PostDetailsFragment
import com.zallelix.yodayo.yoUtils.asHashTag
import com.zallelix.yodayo.yoUtils.collectSharedFlow
import com.zallelix.yodayo.yoUtils.delayedTextWatcher.DelayedTextWatcher
import com.zallelix.yodayo.yoUtils.delayedTextWatcher.ITextChangeListener
import com.zallelix.yodayo.yoUtils.hideKeyboard
import com.zallelix.yodayo.yoUtils.launchOnStart
import com.zallelix.yodayo.yoUtils.navigateBack
import com.zallelix.yodayo.yoUtils.navigateTo
import com.zallelix.yodayo.yoUtils.recyclerView.PaginatedScrollListener
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationListener
import com.zallelix.yodayo.yoUtils.shareContent
import com.zallelix.yodayo.yoUtils.showRestError
import com.zallelix.yodayo.yoUtils.showToast

/**
 * Searches posts by text, or by hashtag (KEY_HASHTAG opens it on one), and opens a result.
 */
class PostsFeedSearchFragment : Fragment(), IPostListener {

    companion object {
        const val KEY_HASHTAG = "KEY_HASHTAG"
        /**
         * Delay given to DelayedTextWatcher before a typed change is searched.
         */
        private const val SEARCH_DELAY = 500L
    }

    private var _binding: FragmentPostsFeedSearchBinding? = null
    private val binding get() = _binding!!
    private val viewModel: PostsFeedSearchViewModel by viewModels()
    /**
     * Created in onViewCreated, before the flow collectors that depend on it.
     */
    lateinit var mAdapter: PostsFeedAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPostsFeedSearchBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backBtn.setOnClickListener { navigateBack() }

        mAdapter = PostsFeedAdapter(ArrayList(), this)
        binding.postsRV.adapter = mAdapter
        // Two columns of cards, laid out vertically.
        binding.postsRV.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.postsRV.addOnScrollListener(PaginatedScrollListener(object : YoPaginationListener {
            override fun loadMore() {
                viewModel.loadMore()
            }
        }))

        // A hashtag puts its query in the field, which then searches it.
        binding.tagsView.setOnTagClickListener { tag ->
            binding.inputField.setText((tag.identifier ?: tag.title).asHashTag())
        }

        // The ViewModel's query takes priority over the argument, so returning to the screen shows
        // the last search rather than the opening hashtag; with neither, the field starts empty.
        val query = viewModel.query ?: arguments?.getString(KEY_HASHTAG)?.asHashTag() ?: ""
        // Set before the watcher is attached, so this setText does not trigger a delayed search;
        // the search for this text starts in launchOnStart.
        binding.inputField.setText(query)
        binding.inputField.addTextChangedListener(DelayedTextWatcher(SEARCH_DELAY, object : ITextChangeListener {
            override fun onTextChanged(text: String) {
                // The text the screen restores when it comes back is the query already shown.
                if (_binding == null || text.trim() == viewModel.query) return
                search(text)
            }
        }))
        // Returns false, so the default editor action handling still runs after the immediate
        // search.
        binding.inputField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard()
                // Searches at once, without waiting for the watcher's delay.
                search(binding.inputField.text.toString())
            }
            false
        }

        collectSharedFlow(viewModel.uiPostsFlow) { page ->
            binding.progress.isVisible = false
            mAdapter.submitList(page)
            // The not-found text shows only for a non-empty query with no results, so an empty
            // field leaves a blank list.
            binding.notFoundText.isVisible = mAdapter.items.isEmpty() && !viewModel.query.isNullOrEmpty()
        }
        // Each emission adds its tags to the view.
        collectSharedFlow(viewModel.uiHashTagsFlow) { tags -> binding.tagsView.addTags(tags) }
        collectSharedFlow(viewModel.uiErrorFlow) { error ->
            binding.progress.isVisible = false
            showRestError(error)
        }

        // Runs the initial or restored query, even when it is empty.
        launchOnStart { search(query) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun search(text: String) {
        // Turns the spinner on and hides not-found before the request; the posts collector or the
        // error collector turns the spinner off.
        binding.progress.isVisible = true
        binding.notFoundText.isVisible = false
        viewModel.search(text)
    }

    // ============================================== POSTS ==============================================
    override fun onPostClick(post: UIPostPreview) {
        // Posts without a UUID do not open.
        post.uuid?.let { uuid ->
            navigateTo(
                R.id.postsFeedSearchFragment,
                R.id.action_postsFeedSearchFragment_to_postDetailsFragment,
                bundleOf(
                    PostDetailsFragment.KEY_POST_UUID to uuid,
                    "KEY_POST_ITLE" to (post.title.get() ?: getString(R.string.Post))
                )
            )
        }
    }

    override fun likeClick(post: UIPostPreview) {
        viewModel.like(post)
    }

    override fun showMenu(post: UIPostPreview, anchorView: View, x: Int, y: Int) {
        // A menu request that arrives after the view is gone is ignored.
        if (_binding == null) return
        PostFeedPopupBuilder.build(post, requireContext(), anchorView, object : IPostFeedActions {
            override fun collect() {
                viewModel.collectPost(post)
            }

            override fun report(reason: String) {
                // Quick report with a reason chosen inside the popup itself.
                viewModel.reportPost(post.uuid, reason)
            }

            override fun showAllReportReasons() {
                // The full reason list comes from ReportsLocalManager's cache, with the title of
                // the last loaded reports data; nothing is fetched here.
                SelectableDialog.buildDialog(
                    requireContext(),
                    object : ISelectableDialogListener {
                        override fun select(item: ISelectableItem) {
                            // The toast shows before the request ends; a failure comes later
                            // through uiErrorFlow.
                            showToast(R.string.Report_has_been_sent)
                            viewModel.reportPost(post.uuid, item.identifierAsString)
                        }
                    },
                    items = ReportsLocalManager.getItemsForSelect(),
                    ReportsLocalManager.lastReportsData?.title
                )
            }

            override fun share() {
                // Shares only when the raw post has a link; otherwise the tap does nothing.
                post.raw.link?.let { shareContent(it) }
            }
        })
    }
}

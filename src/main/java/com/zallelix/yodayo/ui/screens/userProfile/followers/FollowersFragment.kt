/*
 * Shows a paged list of the users who follow one user, or of those that user follows.
 * Pull-to-refresh, scroll-to-end loading and follow buttons are forwarded to FollowersViewModel.
 * Pages arrive on the view model's shared flow. onPause hands the adapter's rows to saveState, and
 * on start a non-empty allItems is resubmitted instead of reloading, so a recreated view shows the
 * list without a request.
 */
package com.zallelix.yodayo.ui.screens.userProfile.followers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.FragmentFollowersBinding
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.model.user.UIUserPreview
import com.zallelix.yodayo.yoUtils.collectSharedFlow
import com.zallelix.yodayo.yoUtils.launchOnStart
import com.zallelix.yodayo.yoUtils.navigateBack
import com.zallelix.yodayo.yoUtils.navigateTo
import com.zallelix.yodayo.yoUtils.recyclerView.PaginatedScrollListener
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationListener
import com.zallelix.yodayo.yoUtils.showRestError

/**
 * The followers of the user named by KEY_USER_UUID, or, with KEY_FOLLOWING_USERS, the users they
 * follow.
 */
class FollowersFragment : Fragment(), IUserPreviewAdapterListener {
    companion object {
        const val KEY_USER_UUID: String = "KEY_USER_UUID"
        const val KEY_FOLLOWING_USERS: String = "KEY_FOLLOWING_USERS"
    }

    private var _binding: FragmentFollowersBinding? = null
    private val binding get() = _binding!!
    private val viewModel: FollowersViewModel by viewModels()

    lateinit var mAdapter: UserPreviewAdapter

    /**
     * Stays empty when no arguments were passed.
     */
    private var userUUID: String = ""
    private var followingUsers = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // With no uuid in the arguments, the signed-in user is used; with neither, an empty
            // string.
            userUUID = it.getString(KEY_USER_UUID, null) ?: UserLocalManager.uuid ?: ""
            followingUsers = it.getBoolean(KEY_FOLLOWING_USERS, false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFollowersBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.setText(if (followingUsers) R.string.Following else R.string.Followers)
        binding.back.setOnClickListener { navigateBack() }

        mAdapter = UserPreviewAdapter(arrayListOf(), this)
        binding.usersRV.adapter = mAdapter
        binding.usersRV.layoutManager = LinearLayoutManager(requireContext())
        binding.usersRV.addOnScrollListener(
            PaginatedScrollListener(object : YoPaginationListener {
                override fun loadMore() {
                    viewModel.loadMore(userUUID, followingUsers)
                }
            })
        )

        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh(userUUID, followingUsers)
        }

        launchOnStart {
            // An empty allItems means nothing was kept, so the first page is loaded with the
            // spinner on. Otherwise the kept rows are shown without a request.
            if (viewModel.allItems.isEmpty()) {
                binding.refreshLayout.isRefreshing = true
                viewModel.refresh(userUUID, followingUsers)
            } else {
                mAdapter.submitSavedState(viewModel.allItems)
            }
        }

        collectSharedFlow(viewModel.uiStateFlow) { page ->
            binding.refreshLayout.isRefreshing = false
            // The empty-state text shows only when the first page is empty, so an empty later page
            // does not show it.
            binding.notFoundText.isVisible = page.firstPage && page.items.isEmpty()
            mAdapter.submitList(page)
        }

        collectSharedFlow(viewModel.uiErrorFlow) {
            binding.refreshLayout.isRefreshing = false
            // All rows are rebound before the error is shown.
            mAdapter.notifyDataSetChanged()
            showRestError(it)
        }
    }

    override fun onPause() {
        super.onPause()
        // Hands the current rows to the view model, so the next start can show them without
        // reloading.
        viewModel.saveState(mAdapter.items)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onProfileClick(user: UIUserPreview) {
        // Users without a uuid cannot be opened.
        val uuid = user.uuid ?: return
        navigateTo(
            R.id.followersFragment,
            R.id.action_followersFragment_to_userProfileFragment,
            bundleOf(KEY_USER_UUID to uuid)
        )
    }

    override fun follow(user: UIUserPreview) {
        // Follow and unfollow go straight to the view model with the row's user.
        viewModel.follow(user)
    }

    override fun unfollow(user: UIUserPreview) {
        viewModel.unfollow(user)
    }
}

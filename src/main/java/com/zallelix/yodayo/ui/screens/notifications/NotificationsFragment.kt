/*
 * Shows the user's notifications as a paged, pull-to-refresh list and opens a profile, post or
 * character screen when an item is tapped. Pages come from the ViewModel's uiStateFlow and go into
 * the adapter. Errors come from uiErrorFlow and open a dialog; both paths stop the refresh
 * spinner. On pause the adapter's items are handed to the ViewModel. On the next start they are
 * restored, so no new request is made. Scrolling asks for more only while the ViewModel's
 * canMakeQuery flag is set.
 */
package com.zallelix.yodayo.ui.screens.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.FragmentNotificationsBinding
import com.zallelix.yodayo.ui.dialogs.baseDialog.DialogBuilder
import com.zallelix.yodayo.ui.dialogs.baseDialog.IDialogListener
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.yoUtils.collectSharedFlow
import com.zallelix.yodayo.yoUtils.launchOnStart
import com.zallelix.yodayo.yoUtils.navigateTo
import com.zallelix.yodayo.yoUtils.recyclerView.PaginatedScrollListener
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationListener

class NotificationsFragment : Fragment(), INotificationAdapterListener {

    private var _binding: FragmentNotificationsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private val viewModel by viewModels<NotificationsViewModel>()

    lateinit var mAdapter: NotificationAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNotificationsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {}

        // Shown at once and cleared by whichever comes first: restored items, a page or an error.
        binding.refreshLayout.isRefreshing = true
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        mAdapter = NotificationAdapter(arrayListOf(), this)
        binding.notificationsRV.adapter = mAdapter
        binding.notificationsRV.layoutManager = LinearLayoutManager(requireContext())
        binding.notificationsRV.addOnScrollListener(
            PaginatedScrollListener(object : YoPaginationListener {
                override fun loadMore() {
                    // Skips the call while a request is running; loadMore itself checks this flag
                    // again together with the pagination state.
                    if (!viewModel.canMakeQuery) return
                    viewModel.loadMore()
                }
            })
        )

        // An empty allItems means nothing was saved yet, so the first page is fetched. Otherwise
        // the saved list is put back without a network call.
        launchOnStart {
            if (viewModel.allItems.isEmpty()) {
                viewModel.refresh()
            } else {
                mAdapter.submitSavedState(viewModel.allItems)
                binding.refreshLayout.isRefreshing = false
            }
        }

        collectSharedFlow(viewModel.uiStateFlow) { page ->
            binding.refreshLayout.isRefreshing = false
            mAdapter.submitList(page)
        }

        collectSharedFlow(viewModel.uiErrorFlow) { error ->
            showRestError(error)
        }
    }

    private fun showRestError(uiError: UIError) = run {
        binding.refreshLayout.isRefreshing = false

        val restErrorListener = object : IDialogListener {}
        DialogBuilder.showRestErrorDialog(
            requireContext(),
            uiError,
            restErrorListener
        )
    }

    override fun onPause() {
        super.onPause()
        // Saving here lets a recreated view restore the list through allItems instead of reloading
        // from the first page.
        viewModel.saveState(mAdapter.items)
    }

    override fun onProfileClick(userUUID: String) {
        // Besides the user key, the bundle carries the fixed value "notification" under
        // KEY_DESTINATION_UUID.
        val navData = bundleOf(Pair("KEY_USER_UUID", userUUID)).also {
            it.putString("KEY_DESTINATION_UUID", "notification")
        }
        navigateTo(
            R.id.notificationsFragment,
            R.id.action_notificationsFragment_to_userProfileFragment,
            navData
        )
    }

    override fun onPostClick(postUUID: String) {
        val navData = bundleOf(Pair("KEY_POST_UUID", postUUID))
        navigateTo(
            R.id.notificationsFragment,
            R.id.action_notificationsFragment_to_postDetailsFragment,
            navData
        )
    }

    override fun onCharacterClick(characterUUID: String) {
        val navData = bundleOf(Pair("KEY_CHARACTER_UUID", characterUUID))
        navigateTo(
            R.id.notificationsFragment,
            R.id.action_notificationsFragment_to_characterDetailsFragment,
            navData
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so the fragment does not keep it after the view is gone.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}

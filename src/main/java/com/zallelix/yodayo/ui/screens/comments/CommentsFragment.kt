/*
 * Bottom sheet that lists a character's comments with paging, a send box and an action menu for
 * each comment, all driven by CommentsViewModel. The character UUID is read from the arguments in
 * onCreate. The first page is requested through launchOnStart, and later pages when the scroll
 * listener asks. Each page from uiCommentsFlow goes to the adapter. Sending disables the button
 * until the sent or error flow turns it back on, and a deleted comment's row is removed locally.
 * The like, reply, view-more and double-click callbacks do nothing here.
 */
package com.zallelix.yodayo.ui.screens.comments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.FragmentCommentsBinding
import com.zallelix.yodayo.rest.api.report.ReportReasonSubject
import com.zallelix.yodayo.storages.reports.ReportsLocalManager
import com.zallelix.yodayo.ui.dialogs.actions.ActionsDialogBuilder
import com.zallelix.yodayo.ui.dialogs.actions.ICommentActionsDialogListener
import com.zallelix.yodayo.ui.dialogs.itemSelectableDialog.ISelectableDialogListener
import com.zallelix.yodayo.ui.dialogs.itemSelectableDialog.SelectableDialog
import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem
import com.zallelix.yodayo.ui.model.posts.UIComment
import com.zallelix.yodayo.ui.screens.tavern.characterDetails.CharacterDetailsFragment
import com.zallelix.yodayo.yoUtils.collectSharedFlow
import com.zallelix.yodayo.yoUtils.fullScreen
import com.zallelix.yodayo.yoUtils.hideKeyboardFromView
import com.zallelix.yodayo.yoUtils.launchOnStart
import com.zallelix.yodayo.yoUtils.navigateTo
import com.zallelix.yodayo.yoUtils.recyclerView.PaginatedScrollListener
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationListener
import com.zallelix.yodayo.yoUtils.showAsToast
import com.zallelix.yodayo.yoUtils.showRestError

/**
 * The comments of a character in a sheet: read them, write one, delete an own one, report or block
 * the author of another. Character comments have no likes or replies.
 */
class CommentsFragment : BottomSheetDialogFragment(), ICommentsListener {

    companion object {
        const val KEY_CHARACTER_UUID = "KEY_CHARACTER_UUID"

        @JvmStatic
        fun newInstance(characterUUID: String) = CommentsFragment().apply {
            arguments = Bundle().apply { putString(KEY_CHARACTER_UUID, characterUUID) }
        }
    }

    private var _binding: FragmentCommentsBinding? = null
    private val binding get() = _binding!!
    private val viewModel: CommentsViewModel by viewModels()
    /**
     * Created in onViewCreated before the collectors that use it are registered.
     */
    private lateinit var mAdapter: CommentsAdapter
    private var characterUUID: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the sheet was created without newInstance; getComments then receives null, and
        // the ViewModel emits an error instead of loading.
        characterUUID = arguments?.getString(KEY_CHARACTER_UUID)
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because it needs the view, which requireView only returns once
        // onCreateView has produced it.
        dialog.fullScreen(requireContext(), requireView())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCommentsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.close.setOnClickListener { dismiss() }

        // Both visibilities are GONE, which hides the like and reply actions; that is why the
        // matching listener callbacks below are empty.
        mAdapter = CommentsAdapter(arrayListOf(), this, UIChatGeneralSettings(View.GONE, View.GONE))
        binding.commentsRV.adapter = mAdapter
        binding.commentsRV.layoutManager = LinearLayoutManager(requireContext())
        // The listener decides when to call loadMore; the ViewModel ignores the call while a
        // request is running or no pages remain.
        binding.commentsRV.addOnScrollListener(PaginatedScrollListener(object : YoPaginationListener {
            override fun loadMore() {
                viewModel.loadMore()
            }
        }))

        binding.messageInput.sendBtn.setOnClickListener {
            // The trimmed text is sent; a null, empty or whitespace-only field does nothing.
            val text = binding.messageInput.messageEditField.text?.toString()?.trim()
            if (text.isNullOrEmpty()) return@setOnClickListener
            // Disabled to prevent a double send; only uiCommentSentFlow or uiErrorFlow turn it
            // back on.
            binding.messageInput.sendBtn.isEnabled = false
            viewModel.sendComment(text)
        }

        collectSharedFlow(viewModel.uiCommentsFlow) { page ->
            binding.progress.isVisible = false
            // The page carries the first-page flag and the can-load-more state built in
            // CommentsViewModel.loadPage.
            mAdapter.submitList(page)
            // Checked after submitting, so it reflects the adapter's whole list, not just this
            // page.
            binding.noComments.isVisible = mAdapter.items.isEmpty()
        }
        collectSharedFlow(viewModel.uiCommentSentFlow) {
            binding.messageInput.sendBtn.isEnabled = true
            binding.messageInput.messageEditField.text?.clear()
            hideKeyboardFromView(binding.messageInput.messageEditField)
        }
        collectSharedFlow(viewModel.uiCommentDeletedFlow) { comment ->
            mAdapter.removeComment(comment)
            binding.noComments.isVisible = mAdapter.items.isEmpty()
        }
        collectSharedFlow(viewModel.uiErrorFlow) { error ->
            binding.progress.isVisible = false
            binding.messageInput.sendBtn.isEnabled = true
            showRestError(error)
        }

        // Each getComments call starts paging again from the first page.
        launchOnStart { viewModel.getComments(characterUUID) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onProfileClick(comment: UIComment) {
        // Nothing happens when the comment has no author UUID or the sheet is not shown inside
        // CharacterDetailsFragment.
        val userUUID = comment.authorUUID ?: return
        val parent = parentFragment as? CharacterDetailsFragment ?: return
        // The sheet is dismissed first, and then the parent navigates, because the action starts
        // from the parent's destination, characterDetailsFragment.
        dismiss()
        parent.navigateTo(
            R.id.characterDetailsFragment,
            R.id.action_characterDetailsFragment_to_userProfileFragment,
            bundleOf("KEY_USER_UUID" to userUUID)
        )
    }

    override fun onOptionMenuClick(comment: UIComment) {
        // Ignores taps that arrive after the view is gone or the fragment is detached, when
        // requireContext would throw.
        if (_binding == null || !isAdded) return
        ActionsDialogBuilder.showCommentsActionsDialog(requireContext(), object : ICommentActionsDialogListener {
            // Report asks for a reason first; block and delete go straight to the ViewModel.
            override fun report() {
                showReportReasonsDialog(comment)
            }

            override fun blockAuthor() {
                viewModel.blockAuthor(comment)
            }

            override fun delete() {
                viewModel.deleteComment(comment)
            }
        }, comment)
    }

    private fun showReportReasonsDialog(comment: UIComment) {
        if (_binding == null || !isAdded) return
        val listener = object : ISelectableDialogListener {
            override fun select(item: ISelectableItem) {
                // The toast shows before the request finishes; a failure comes later through
                // uiErrorFlow.
                getString(R.string.Report_has_been_sent).showAsToast(requireContext())
                // The chosen item's identifierAsString becomes the report reason.
                viewModel.reportComment(comment, item.identifierAsString)
            }
        }
        // The reasons and the title are read from ReportsLocalManager for the comment subject;
        // nothing is requested here.
        SelectableDialog.buildReportDialog(
            requireContext(),
            listener,
            ReportsLocalManager.getItemsForSelect(ReportReasonSubject.comment),
            ReportsLocalManager.getReportTitle(ReportReasonSubject.comment)
        )
    }

    // Character comments have no replies or likes (their row is hidden).
    override fun onViewMoreClick(comment: UIComment) = Unit

    override fun onCommentDoubleClick(comment: UIComment) = Unit

    override fun onReplyClick(comment: UIComment) = Unit

    override fun onLikeClick(comment: UIComment) = Unit
}

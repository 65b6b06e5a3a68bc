/*
 * Bottom sheet that edits a list of hashtag names. It starts from the KEY_HASHTAGS argument. Names
 * are added from the input field, the Add button or a tapped hint, and removed from the tag view.
 * On apply, a copy goes to the IHashTagsFragmentResult listener. Typing goes through a
 * DelayedTextWatcher to HashTagsViewModel.loadHints, whose hint and error flows feed the hint list
 * and the error display. The opener sets the listener with setResultListener; without one, apply
 * only dismisses.
 */
package com.zallelix.yodayo.ui.screens.postCreation.hashtags

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zallelix.yodayo.databinding.FragmentHashTagsBinding
import com.zallelix.yodayo.ui.customViews.TagItem
import com.zallelix.yodayo.ui.dialogs.itemSelectableDialog.SelectableItemAdapter
import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem
import com.zallelix.yodayo.yoUtils.asHashTag
import com.zallelix.yodayo.yoUtils.collectSharedFlow
import com.zallelix.yodayo.yoUtils.delayedTextWatcher.DelayedTextWatcher
import com.zallelix.yodayo.yoUtils.delayedTextWatcher.ITextChangeListener
import com.zallelix.yodayo.yoUtils.fullScreen
import com.zallelix.yodayo.yoUtils.launchOnStart
import com.zallelix.yodayo.yoUtils.showRestError

/**
 * Sheet to choose a post's hashtags: type one (with hints from the server) or pick a hint, remove
 * a chosen one, then apply the list.
 */
class HashTagsFragment : BottomSheetDialogFragment() {

    companion object {
        const val KEY_HASHTAGS = "KEY_HASHTAGS"
        private const val HINTS_DELAY = 400L

        @JvmStatic
        fun newInstance(hashTags: ArrayList<String>) = HashTagsFragment().apply {
            arguments = Bundle().apply {
                putStringArrayList(KEY_HASHTAGS, hashTags)
            }
        }
    }

    private var _binding: FragmentHashTagsBinding? = null
    /**
     * Throws when read outside onCreateView..onDestroyView, since _binding is null there.
     */
    private val binding get() = _binding!!
    private val viewModel: HashTagsViewModel by viewModels()
    private var resultListener: IHashTagsFragmentResult? = null

    /** The chosen hashtags, raw names in the order chosen. */
    private val hashTags = arrayListOf<String>()

    fun setResultListener(listener: IHashTagsFragmentResult) {
        resultListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getStringArrayList(KEY_HASHTAGS)?.let { hashTags.addAll(it) }
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, when both the dialog and the view from onCreateView exist;
        // requireView() throws before the view is created.
        dialog.fullScreen(requireContext(), requireView())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHashTagsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.close.setOnClickListener { dismiss() }

        val hintsAdapter = SelectableItemAdapter(ArrayList(), object : SelectableItemAdapter.OnItemClickListener {
            override fun onItemClick(item: ISelectableItem) {
                addHashTag(item.identifierAsString)
            }
        })
        binding.hintRV.adapter = hintsAdapter
        binding.hintRV.layoutManager = LinearLayoutManager(requireContext())

        // tag.identifier holds the raw name set in showHashTags, so it matches the entry in
        // hashTags; the tag view is then redrawn from the list.
        binding.tagsView.setOnTagRemoveClickListener { tag ->
            hashTags.remove(tag.identifier)
            showHashTags()
        }
        showHashTags()

        binding.addBtn.setOnClickListener { addHashTag(binding.tagsInputField.text.toString()) }
        binding.tagsInputField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) addHashTag(binding.tagsInputField.text.toString())
            // Returning false leaves the action unconsumed, so the system's default handling of
            // the Done key still runs.
            false
        }
        binding.tagsInputField.addTextChangedListener(DelayedTextWatcher(HINTS_DELAY, object : ITextChangeListener {
            override fun onTextChanged(text: String) {
                // The watcher may call back after onDestroyView has cleared _binding; no hints are
                // requested then.
                if (_binding != null) viewModel.loadHints(text)
            }
        }))

        binding.applyBtn.setOnClickListener {
            // A copy is passed, so the listener never shares hashTags with this fragment.
            resultListener?.apply(ArrayList(hashTags))
            dismiss()
        }

        collectSharedFlow(viewModel.uiHintsFlow) { hints -> hintsAdapter.refresh(hints) }
        collectSharedFlow(viewModel.uiErrorFlow) { error -> showRestError(error) }

        // Empty text makes loadHints ask for trending hashtags, so hints show before anything is
        // typed.
        launchOnStart { viewModel.loadHints("") }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Takes the text without its '#' and spaces around; an empty or already chosen hashtag is not
     * added again. The field is emptied.
     */
    private fun addHashTag(text: String) {
        // Examples: '  #cats ' gives 'cats', '# cats' gives 'cats', and '##cats' gives '#cats',
        // since only one prefix is removed.
        val name = text.trim().removePrefix("#").trim()
        if (name.isNotEmpty() && !hashTags.contains(name)) {
            hashTags.add(name)
            showHashTags()
        }
        // This also runs for skipped text, and the change reaches the DelayedTextWatcher the same
        // way typing does.
        binding.tagsInputField.text?.clear()
    }

    private fun showHashTags() {
        // Titles carry the display form from asHashTag, while identifier keeps the raw name that
        // the remove handler looks up.
        binding.tagsView.addTags(hashTags.map { TagItem(title = it.asHashTag(), identifier = it) })
    }
}

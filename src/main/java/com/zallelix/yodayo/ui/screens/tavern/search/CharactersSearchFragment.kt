/*
 * Search screen for characters: typing triggers a search after SEARCH_DELAY, the keyboard's search
 * action searches at once, and the view model's result and error flows update a two-column grid, a
 * progress indicator and a not-found message. The query lives in the view model, so a recreated
 * view refills the field from it and runs the search again. Scrolling passes load-more requests to
 * the view model, liking a card is passed through too, and the character menu does nothing here.
 */
package com.zallelix.yodayo.ui.screens.tavern.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.FragmentCharactersSearchBinding
import com.zallelix.yodayo.ui.model.tavern.UICharacter
import com.zallelix.yodayo.ui.screens.tavern.characters.adapters.CharactersAdapter
import com.zallelix.yodayo.ui.screens.tavern.characters.adapters.ICharacterListener
import com.zallelix.yodayo.yoUtils.collectSharedFlow
import com.zallelix.yodayo.yoUtils.delayedTextWatcher.DelayedTextWatcher
import com.zallelix.yodayo.yoUtils.delayedTextWatcher.ITextChangeListener
import com.zallelix.yodayo.yoUtils.hideKeyboard
import com.zallelix.yodayo.yoUtils.launchOnStart
import com.zallelix.yodayo.yoUtils.navigateBack
import com.zallelix.yodayo.yoUtils.navigateTo
import com.zallelix.yodayo.yoUtils.recyclerView.PaginatedScrollListener
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationListener
import com.zallelix.yodayo.yoUtils.showRestError

/**
 * Searches characters by text and opens a result.
 */
class CharactersSearchFragment : Fragment(), ICharacterListener {

    companion object {
        private const val SEARCH_DELAY = 500L
    }

    private var _binding: FragmentCharactersSearchBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!
    private val viewModel: CharactersSearchViewModel by viewModels()
    private lateinit var mAdapter: CharactersAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCharactersSearchBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backBtn.setOnClickListener { navigateBack() }

        mAdapter = CharactersAdapter(arrayListOf(), this)
        binding.charactersRV.adapter = mAdapter
        binding.charactersRV.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.charactersRV.addOnScrollListener(PaginatedScrollListener(object : YoPaginationListener {
            override fun loadMore() {
                viewModel.loadMore()
            }
        }))

        // With no query yet, the field starts empty.
        val query = viewModel.query ?: ""
        binding.inputField.setText(query)
        // The delayed callback can fire after onDestroyView, when _binding is null; it is then
        // dropped rather than touching the binding.
        binding.inputField.addTextChangedListener(DelayedTextWatcher(SEARCH_DELAY, object : ITextChangeListener {
            override fun onTextChanged(text: String) {
                // The text the screen restores when it comes back is the query already shown.
                if (_binding == null || text.trim() == viewModel.query) return
                search(text)
            }
        }))
        binding.inputField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard()
                search(binding.inputField.text.toString())
            }
            // Returning false leaves the action to the field's default handling as well.
            false
        }

        collectSharedFlow(viewModel.uiCharactersFlow) { page ->
            binding.progress.isVisible = false
            mAdapter.submitList(page)
            // The not-found text shows only when the list is empty after a non-empty query, so an
            // empty start screen shows nothing.
            binding.notFoundText.isVisible = mAdapter.items.isEmpty() && !viewModel.query.isNullOrEmpty()
        }
        collectSharedFlow(viewModel.uiErrorFlow) { error ->
            binding.progress.isVisible = false
            showRestError(error)
        }

        // The restored query is searched again, empty text included, so a recreated view gets its
        // results.
        launchOnStart { search(query) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun search(text: String) {
        // Progress shows and the not-found text hides before the request; the result or error
        // collector settles both again.
        binding.progress.isVisible = true
        binding.notFoundText.isVisible = false
        viewModel.search(text)
    }

    override fun onCharacterClick(character: UICharacter) {
        navigateTo(
            R.id.charactersSearchFragment,
            R.id.action_charactersSearchFragment_to_characterDetailsFragment,
            bundleOf("KEY_CHARACTER_UUID" to character.uuid)
        )
    }

    /**
     * This screen offers no character menu.
     */
    override fun showCharacterMenu(character: UICharacter) = Unit

    override fun likeClick(item: UICharacter) {
        viewModel.like(item)
    }
}

/*
 * Shows the signed-in user's characters in a two-column grid whose first item is the
 * publish-status tab row; one ConcatAdapter feeds both. Tab picks, pull-to-refresh, scroll-to-end
 * and likes are forwarded to UserCharactersViewModel. The grid is filled by collecting its page
 * and error flows, and each of them also stops the refresh spinner. The spinner is switched on
 * before each refresh started here, so the next page or error turns it off.
 */
package com.zallelix.yodayo.ui.screens.tavern.userChaarcters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.FragmentUserCharactersBinding
import com.zallelix.yodayo.ui.model.tavern.UICharacter
import com.zallelix.yodayo.ui.screens.tavern.characterCreation.CharacterCreationFragment
import com.zallelix.yodayo.ui.screens.tavern.characters.adapters.CharactersAdapter
import com.zallelix.yodayo.ui.screens.tavern.characters.adapters.ICharacterListener
import com.zallelix.yodayo.ui.screens.tavern.userChaarcters.tabSelectorItem.CharacterPublishStatusItemAdapter
import com.zallelix.yodayo.ui.screens.tavern.userChaarcters.tabSelectorItem.ITabChangeListener
import com.zallelix.yodayo.yoUtils.collectSharedFlow
import com.zallelix.yodayo.yoUtils.launchOnStart
import com.zallelix.yodayo.yoUtils.navigateBack
import com.zallelix.yodayo.yoUtils.navigateTo
import com.zallelix.yodayo.yoUtils.recyclerView.PaginatedScrollListener
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationListener
import com.zallelix.yodayo.yoUtils.showRestError

/**
 * The user's own characters under Public / Private / Draft tabs; open one, create a new one.
 */
class UserCharactersFragment : Fragment(), ICharacterListener, ITabChangeListener {

    private var _binding: FragmentUserCharactersBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; it throws outside that window.
     */
    private val binding get() = _binding!!
    private val viewModel: UserCharactersViewModel by viewModels()
    private lateinit var mTabAdapter: CharacterPublishStatusItemAdapter
    private lateinit var mCharactersAdapter: CharactersAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUserCharactersBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.back.setOnClickListener { navigateBack() }
        binding.addCharacterBtn.setOnClickListener {
            CharacterCreationFragment.newInstance(null)
                .show(childFragmentManager, CharacterCreationFragment::class.java.name)
        }

        // The tab row starts on the view model's selected status, so a recreated view keeps the
        // chosen tab.
        mTabAdapter = CharacterPublishStatusItemAdapter(arrayListOf(viewModel.getTabSelector()), this)
        mCharactersAdapter = CharactersAdapter(arrayListOf(), this)
        // The tab adapter comes first, so the tab row is the grid's first item, above the
        // characters.
        binding.charactersRV.adapter = ConcatAdapter(mTabAdapter, mCharactersAdapter)
        binding.charactersRV.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.charactersRV.itemAnimator = null
        binding.charactersRV.addOnScrollListener(PaginatedScrollListener(object : YoPaginationListener {
            override fun loadMore() {
                viewModel.loadMore()
            }
        }))

        // Set before the first load so the spinner shows until the first page or error arrives.
        binding.refreshLayout.isRefreshing = true
        binding.refreshLayout.setOnRefreshListener { viewModel.refresh() }

        collectSharedFlow(viewModel.uiCharactersFlow) { page ->
            binding.refreshLayout.isRefreshing = false
            mCharactersAdapter.submitList(page)
        }
        collectSharedFlow(viewModel.uiErrorFlow) { error ->
            binding.refreshLayout.isRefreshing = false
            showRestError(error)
        }

        // The collectors above are registered before this load is triggered. The flows keep no
        // value, so a page emitted with no collector would be lost.
        launchOnStart { viewModel.refresh() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Called by the creation sheet after a save.
     */
    fun refresh() {
        // The binding is null-checked because the creation sheet can call this after
        // onDestroyView. The view model reload runs either way.
        _binding?.refreshLayout?.isRefreshing = true
        viewModel.refresh()
    }

    override fun onCharacterTabSelected(tab: UserCharactersPublishStatus) {
        // Re-selecting the tab already shown does nothing, which avoids a needless reload.
        if (tab == viewModel.selectedStatus) return
        binding.refreshLayout.isRefreshing = true
        viewModel.selectStatus(tab)
    }

    override fun onCharacterClick(character: UICharacter) {
        // Hands the character uuid to the details screen under KEY_CHARACTER_UUID; a null uuid is
        // passed through unchanged.
        navigateTo(
            R.id.userCharactersFragment,
            R.id.action_userCharactersFragment_to_characterDetailsFragment,
            bundleOf("KEY_CHARACTER_UUID" to character.uuid)
        )
    }

    override fun showCharacterMenu(character: UICharacter) = Unit

    override fun likeClick(item: UICharacter) {
        // The view model toggles the like and updates the card only after the server accepts it.
        viewModel.like(item)
    }
}

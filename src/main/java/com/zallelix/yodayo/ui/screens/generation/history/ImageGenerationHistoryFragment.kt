/*
 * Lists the user's generated images through IGHistoryPagingAdapter. With an empty searchQuery,
 * pages come from RequestImageGenHistoryUseCase. Otherwise they come from YoSearchRepository,
 * paged by its own searchPagination. loadPage is the single way in: first show, pull to refresh
 * and a query change request page one, and the scroll listener requests the next page. One
 * loadingJob runs at a time. Details sheets are shown as child fragments, so they call back into
 * saveImage, confirmDelete, removeItem and useSettingsForGeneration here.
 */
package com.zallelix.yodayo.ui.screens.generation.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.FragmentImageGenerationHistoryBinding
import com.zallelix.yodayo.rest.api.imageGeneration.YoImageGenerationRepository
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoTextToImage
import com.zallelix.yodayo.rest.api.imageGeneration.model.originUrl
import com.zallelix.yodayo.rest.api.search.YoSearchRepository
import com.zallelix.yodayo.rest.api.search.model.YoPage
import com.zallelix.yodayo.rest.api.search.model.YoPaginatedSearchRequest
import com.zallelix.yodayo.storages.TemporaryStorage
import com.zallelix.yodayo.ui.dialogs.actions.ActionsDialogBuilder
import com.zallelix.yodayo.ui.dialogs.actions.IImageHistoryActionDialogListener
import com.zallelix.yodayo.ui.dialogs.baseDialog.DialogBuilder
import com.zallelix.yodayo.ui.dialogs.baseDialog.IDialogListener
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.imageGeneration.history.UIImageGenerationHistory
import com.zallelix.yodayo.ui.screens.generation.details.ImageGenerationDetailsFragment
import com.zallelix.yodayo.ui.useCases.textToImage.RequestImageGenHistoryUseCase
import com.zallelix.yodayo.yoUtils.ImageSavingManager
import com.zallelix.yodayo.yoUtils.delayedTextWatcher.ITextChangeListener
import com.zallelix.yodayo.yoUtils.navigateBack
import com.zallelix.yodayo.yoUtils.recyclerView.PaginatedScrollListener
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationListener
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationState
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationType
import com.zallelix.yodayo.yoUtils.showRestError
import com.zallelix.yodayo.yoUtils.showToast
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The user's generated images, as a grid or as lines, paged; a search over them; per image a menu
 * (save, delete) and the details, from which its settings can be used again.
 */
class ImageGenerationHistoryFragment : Fragment(), IHistoryListener {

    /**
     * The display modes. showAs maps GREED to a three-column grid and LINE to a single column.
     */
    enum class HistoryViewType {
        LINE,
        GREED
    }

    private var _binding: FragmentImageGenerationHistoryBinding? = null
    /**
     * Throws if read outside the view's lifetime. The coroutines check _binding before using it.
     */
    private val binding get() = _binding!!

    private val historyUseCase = RequestImageGenHistoryUseCase()
    private val repository = YoImageGenerationRepository()
    private val searchRepository = YoSearchRepository()
    /**
     * Paging for search results only. It is reset on every refresh while a query is set.
     */
    private val searchPagination = YoPaginationState(YoPaginationType.PAGE)
    /**
     * An empty value means the plain history is paged. Any other value pages the search results
     * for that text.
     */
    private var searchQuery = ""
    /**
     * The load in progress, used by loadPage to drop load-more calls and to cancel a running load
     * on refresh.
     */
    private var loadingJob: Job? = null

    lateinit var historyAdapter: IGHistoryPagingAdapter

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentImageGenerationHistoryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter starts empty. showAs attaches it with the grid layout before the first page
        // arrives.
        historyAdapter = IGHistoryPagingAdapter(arrayListOf(), HistoryViewType.GREED, this)
        showAs(HistoryViewType.GREED)
        // Reaching the end of the list asks for the next page, never a refresh.
        binding.historyRV.addOnScrollListener(PaginatedScrollListener(object : YoPaginationListener {
            override fun loadMore() {
                loadPage(refresh = false)
            }
        }))

        // Several images are removed one by one through each image's menu; there is no
        // selection of many.
        binding.removeItems.visibility = View.GONE

        binding.back.setOnClickListener { navigateBack() }
        binding.gridViewBtn.setOnClickListener { showAs(HistoryViewType.GREED) }
        binding.listViewBtn.setOnClickListener { showAs(HistoryViewType.LINE) }
        binding.refreshLayout.setOnRefreshListener { loadPage(refresh = true) }
        // Text equal to the current query is ignored, so the same search is not reloaded.
        binding.searchView.addDelayedListener(object : ITextChangeListener {
            override fun onTextChanged(text: String) {
                if (text == searchQuery) return
                searchQuery = text
                loadPage(refresh = true)
            }

            // Clearing always reloads page one of the plain history, even if the query was already
            // empty.
            override fun onClearClick() {
                searchQuery = ""
                loadPage(refresh = true)
            }
        })

        // The first page is loaded once the listeners are in place.
        loadPage(refresh = true)
    }

    /**
     * The adapter makes its rows for the view type it has, so it is set again to make them anew.
     */
    private fun showAs(viewType: HistoryViewType) {
        // For example, the list button sets LINE, puts a LinearLayoutManager on the list, then
        // attaches the adapter again.
        historyAdapter.mItemViewType = viewType
        binding.historyRV.layoutManager = when (viewType) {
            HistoryViewType.GREED -> GridLayoutManager(requireContext(), 3)
            HistoryViewType.LINE -> LinearLayoutManager(requireContext())
        }
        binding.historyRV.adapter = historyAdapter
    }

    /**
     * The first page (refresh) or the next one, of the history or of the search for searchQuery.
     */
    private fun loadPage(refresh: Boolean) {
        // A load-more call made while a load is running is dropped. A refresh cancels any running
        // load, whether a next page or an older query, and replaces it.
        if (!refresh && loadingJob?.isActive == true) return
        loadingJob?.cancel()
        loadingJob = viewLifecycleOwner.lifecycleScope.launch {
            // null means there is nothing more to load. Only the refresh spinner is stopped.
            val result = if (searchQuery.isEmpty()) {
                if (refresh) historyUseCase.refresh()
                else if (historyUseCase.paginationProgress.canLoadMore) historyUseCase.get()
                else null
            } else {
                searchHistory(refresh)
            }
            _binding ?: return@launch
            // The spinner is stopped on every outcome, including null.
            binding.refreshLayout.isRefreshing = false
            when (result) {
                is UIResultWrapper.Success -> historyAdapter.submitList(result.value)
                is UIResultWrapper.Error -> showRestError(result.error)
                null -> {}
            }
        }
    }

    private suspend fun searchHistory(refresh: Boolean): UIResultWrapper<UIPaginatedPage<UIImageGenerationHistory>>? {
        // A refresh resets the search paging. A next-page call returns null once no more pages can
        // be loaded.
        if (refresh) searchPagination.refresh() else if (!searchPagination.canLoadMore) return null
        // The page number comes from searchPagination.next() and the page size from its limit.
        val request = YoPaginatedSearchRequest(searchQuery, YoPage(searchPagination.next(), searchPagination.limit))
        return when (val result = searchRepository.searchImageGenHistory(request)) {
            is UIResultWrapper.Success -> {
                // A null text_to_images list counts as an empty page.
                val items = result.value.text_to_images?.map { UIImageGenerationHistory(it) } ?: listOf()
                // Read before setResult records this page's size. canLoadMore and currentProgress
                // are read after it, so they include this page.
                val firstPage = searchPagination.firstPage()
                searchPagination.setResult(items.size)
                UIResultWrapper.Success(
                    UIPaginatedPage(items, firstPage, searchPagination.canLoadMore, searchPagination.currentProgress)
                )
            }
            is UIResultWrapper.Error -> result
        }
    }

    override fun onClick(position: Int, item: UIImageGenerationHistory) {
        // Rows without a uuid do nothing on tap.
        val uuid = item.uuid ?: return
        // Shown on childFragmentManager, so the sheet's parentFragment is this screen and its
        // actions return here.
        ImageGenerationDetailsFragment.newInstance(uuid)
            .show(childFragmentManager, ImageGenerationDetailsFragment::class.simpleName)
    }

    override fun openMenu(position: Int, item: UIImageGenerationHistory) {
        ActionsDialogBuilder.showImageHistoryActionsDialog(requireContext(), object : IImageHistoryActionDialogListener {
            override fun save() {
                saveImage(item.raw.originUrl)
            }

            override fun delete() {
                val uuid = item.uuid ?: return
                // The position is the one the menu was opened for. The row is removed only after
                // the server deletion succeeds.
                confirmDelete(uuid) { historyAdapter.removeByPosition(position, uuid) }
            }
        })
    }

    fun saveImage(url: String?) {
        // The context is taken when the call is made, before the coroutine starts.
        val context = requireContext()
        viewLifecycleOwner.lifecycleScope.launch {
            // One toast for each outcome: saved or failed.
            if (ImageSavingManager(context).saveImageToGallery(url)) {
                showToast(R.string.Saved_to_gallery)
            } else {
                showToast(R.string.Failed)
            }
        }
    }

    /**
     * After the confirmation the image is deleted on the server, then onDeleted removes it here.
     */
    fun confirmDelete(uuid: String, onDeleted: () -> Unit) {
        // Deletion starts only from the destructive button. On error the REST error is shown and
        // onDeleted is not called.
        DialogBuilder.showDeleteGenerationConfirmationDialog(requireContext(), object : IDialogListener {
            override fun onDestructiveButtonClick() {
                // Runs on the view lifecycle, so if this screen's view is destroyed first, the
                // deletion result is not handled here.
                viewLifecycleOwner.lifecycleScope.launch {
                    when (val result = repository.deleteImages(listOf(uuid))) {
                        is UIResultWrapper.Success -> onDeleted()
                        is UIResultWrapper.Error -> showRestError(result.error)
                    }
                }
            }
        })
    }

    /**
     * Removes a deleted image wherever it is shown.
     */
    fun removeItem(uuid: String) {
        // The details sheet knows only the uuid, so the row position is looked up from the
        // adapter's items.
        val position = historyAdapter.items.indexOfFirst { it.uuid == uuid }
        historyAdapter.removeByPosition(position, uuid)
    }

    /**
     * The generation screen applies these settings, with the image, when it is shown again.
     */
    fun useSettingsForGeneration(textToImage: YoTextToImage) {
        TemporaryStorage.setPendingTextToImageSettings(Pair(textToImage, true))
        // The settings are stored before the screen is popped.
        findNavController().popBackStack()
    }
}

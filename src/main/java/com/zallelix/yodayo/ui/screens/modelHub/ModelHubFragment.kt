/*
 * Lists the hub's models as a two-column grid, loaded page by page from the repository's top or
 * hot endpoint. The filters top, interval and category live in this fragment. Each filter change
 * calls showFilters to redraw the controls and loadPage(refresh = true) to start over. Scrolling
 * calls loadPage(refresh = false) for the next page. loadingJob is the request whose result gets
 * shown, and a refresh cancels the one before it. A tap on any card opens
 * ModelHubDetailInfoFragment as a child sheet, which calls onModelTried after a model is tried.
 */
package com.zallelix.yodayo.ui.screens.modelHub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.FragmentModelHubBinding
import com.zallelix.yodayo.rest.api.imageGeneration.YoImageGenerationRepository
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoTopModelsPaginatedRequest
import com.zallelix.yodayo.rest.api.search.model.YoPage
import com.zallelix.yodayo.rest.api.tavern.model.YoRequestInterval
import com.zallelix.yodayo.storages.imageGenerationManager.IGConstants
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.dialogs.popup.CharactersFeedPopupBuilder
import com.zallelix.yodayo.ui.dialogs.popup.ModelHubPopupBuilder
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel
import com.zallelix.yodayo.ui.screens.generation.viewAll.ImageGenerationModelsFullWidthAdapter
import com.zallelix.yodayo.ui.screens.modelHub.details.ModelHubDetailInfoFragment
import com.zallelix.yodayo.yoUtils.navigateBack
import com.zallelix.yodayo.yoUtils.recyclerView.PaginatedScrollListener
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationListener
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationState
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationType
import com.zallelix.yodayo.yoUtils.showRestError
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The model hub: the top (by period) or the hot models and spells, filtered by kind. A model opens
 * its details, from which it can be tried on the generation screen.
 */
class ModelHubFragment : Fragment(), ImageGenerationModelsFullWidthAdapter.IModelSelectionListener {

    private var _binding: FragmentModelHubBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private val repository = YoImageGenerationRepository()
    /**
     * Page-numbered paging whose state carries over between loadPage calls; refresh resets it.
     */
    private val pagination = YoPaginationState(YoPaginationType.PAGE)
    private var loadingJob: Job? = null

    /**
     * true asks for the top list within interval; false asks for the hot list, which is sent no
     * interval.
     */
    private var top = true
    private var interval = YoRequestInterval.weekly
    private var category = ModelCategoryType.ALL

    lateinit var modelsAdapter: ImageGenerationModelsFullWidthAdapter

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentModelHubBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        modelsAdapter = ImageGenerationModelsFullWidthAdapter(arrayListOf(), this)
        binding.modelsRV.adapter = modelsAdapter
        // Two cards per row.
        binding.modelsRV.layoutManager = GridLayoutManager(requireContext(), 2)
        // Fires while scrolling; loadPage itself drops the call when a page is loading or no more
        // pages exist.
        binding.modelsRV.addOnScrollListener(PaginatedScrollListener(object : YoPaginationListener {
            override fun loadMore() {
                loadPage(refresh = false)
            }
        }))

        binding.back.setOnClickListener { navigateBack() }
        binding.topBtn.setOnClickListener {
            top = true
            showFilters()
            loadPage(refresh = true)
        }
        binding.trendingBtn.setOnClickListener {
            top = false
            showFilters()
            loadPage(refresh = true)
        }
        binding.periodSelector.setOnClickListener {
            CharactersFeedPopupBuilder.showIntervalsPopup(requireContext(), binding.periodSelector, models = true) {
                interval = it
                showFilters()
                loadPage(refresh = true)
            }
        }
        binding.categorySelector.setOnClickListener {
            ModelHubPopupBuilder.showLoraTypesPopup(requireContext(), binding.categorySelector) {
                category = it
                showFilters()
                loadPage(refresh = true)
            }
        }

        // Runs on every view creation, with the filters the fields still hold.
        showFilters()
        loadPage(refresh = true)
    }

    private fun showFilters() {
        binding.topBtn.isSelected = top
        binding.trendingBtn.isSelected = !top
        // The period belongs to the top list only.
        binding.periodSelector.visibility = if (top) View.VISIBLE else View.GONE
        // The period text is set even when hidden, so it is right when the top list shows again.
        binding.periodSelector.setText(interval.title)
        binding.categorySelector.setText(
            when (category) {
                ModelCategoryType.ALL -> R.string.All_Types
                ModelCategoryType.MODELS -> R.string.Models
                ModelCategoryType.SPELLS -> R.string.Spells
            }
        )
    }

    private fun loadPage(refresh: Boolean) {
        // A scroll request is ignored while a page loads or after the last page. A refresh always
        // proceeds and cancels any load under way.
        if (!refresh && (loadingJob?.isActive == true || !pagination.canLoadMore)) return
        // Reset before the request is built, so next() and firstPage() below read the fresh state.
        if (refresh) pagination.refresh()
        loadingJob?.cancel()
        // Every outcome except a destroyed view hides the spinner again below.
        binding.progress.visibility = View.VISIBLE
        loadingJob = viewLifecycleOwner.lifecycleScope.launch {
            val request = YoTopModelsPaginatedRequest(
                page = YoPage(pagination.next(), pagination.limit),
                interval = if (top) interval.modelRequestValue else null,
                model_types = when (category) {
                    // ALL sends both lists of types in one request, joined with +.
                    ModelCategoryType.ALL -> IGConstants.modelTypesForModels + IGConstants.modelTypesForSpells
                    ModelCategoryType.MODELS -> IGConstants.modelTypesForModels
                    ModelCategoryType.SPELLS -> IGConstants.modelTypesForSpells
                },
                include_nsfw = UserLocalManager.includeNSFW()
            )
            val result = if (top) repository.getTopModels(request) else repository.getHotModels(request)
            // The view may have been destroyed while the request ran; then nothing is touched.
            _binding ?: return@launch
            binding.progress.visibility = View.GONE
            when (result) {
                is UIResultWrapper.Success -> {
                    // A missing models list counts as an empty page.
                    val models = result.value.models?.map { UIImageGeneratorModel(it) } ?: listOf()
                    // Read before setResult is given this page's size.
                    val firstPage = pagination.firstPage()
                    pagination.setResult(models.size)
                    // A first page replaces the grid and any other page appends, through
                    // submitMyList.
                    modelsAdapter.submitMyList(UIPaginatedPage(models, firstPage, pagination.canLoadMore, pagination.currentProgress))
                }
                is UIResultWrapper.Error -> showRestError(result.error)
            }
        }
    }

    override fun selectModel(model: UIImageGeneratorModel) {
        // Selecting and opening details are the same here, so a card's selected state makes no
        // difference.
        showModelDetails(model)
    }

    override fun showModelDetails(item: UIImageGeneratorModel) {
        // A model without a uuid can't be loaded and opens nothing.
        val uuid = item.uuid ?: return
        // Shown through childFragmentManager, so the sheet's parentFragment is this hub, which its
        // try-it path casts to ModelHubFragment.
        ModelHubDetailInfoFragment.newInstance(uuid, item.selectedModelVersion?.uuid)
            .show(childFragmentManager, ModelHubDetailInfoFragment::class.simpleName)
    }

    /**
     * After a model was tried, the hub closes and the generation screen shows it.
     */
    fun onModelTried() {
        navigateBack()
    }
}

/*
 * Shows a bottom sheet with a two-column grid of either models or spells, chosen once in onCreate
 * from the argument bundle. Scrolling to the end and typing in the search box both go to the view
 * model. Each one either loads the next page or searches, depending on whether the search text is
 * empty. The view model answers through shared flows, whose containers and lists are pushed into
 * the two adapters. Taps are routed three ways: to the parent ImageGenerationFragment for models,
 * to the view model for spell toggles, or to a child LoraModelDetailsFragment. Before a details
 * sheet opens, the tapped item is stored in currentModel so applyModelVersion can write into it
 * later.
 */
package com.zallelix.yodayo.ui.screens.generation.viewAll

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.FragmentViewAllSpellsAndModelsBinding
import com.zallelix.yodayo.storages.imageGenerationManager.ImageGenerationManager
import com.zallelix.yodayo.ui.dialogs.itemSelectableDialog.ISelectableDialogListener
import com.zallelix.yodayo.ui.dialogs.itemSelectableDialog.SelectableDialog
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModelsContainer
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorSpellsContainer
import com.zallelix.yodayo.ui.model.imageGeneration.needToShowSettingsView
import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem
import com.zallelix.yodayo.ui.screens.generation.ImageGenerationFragment
import com.zallelix.yodayo.ui.screens.generation.modelDetails.LoraModelDetailsFragment
import com.zallelix.yodayo.yoUtils.collectSharedFlow
import com.zallelix.yodayo.yoUtils.fullScreen
import com.zallelix.yodayo.yoUtils.hapticError
import com.zallelix.yodayo.yoUtils.hapticTick
import com.zallelix.yodayo.yoUtils.launchOnStart
import com.zallelix.yodayo.yoUtils.delayedTextWatcher.ITextChangeListener
import com.zallelix.yodayo.yoUtils.recyclerView.PaginatedScrollListener
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationListener

class ViewAllSpellsAndModelsFragment : BottomSheetDialogFragment(),
    ImageGenerationSpellsFullWidthAdapter.ISpellSelectionListener,
    ImageGenerationModelsFullWidthAdapter.IModelSelectionListener {

    /**
     * Non-null only from onCreateView until onDestroy; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentViewAllSpellsAndModelsBinding? = null
    private val binding get() = _binding!!
    private val viewModel: ViewAllSpellsAndModelsViewModels by viewModels()
    lateinit var spellsAdapter: ImageGenerationSpellsFullWidthAdapter
    lateinit var modelsAdapter: ImageGenerationModelsFullWidthAdapter

    var spells: UIImageGeneratorSpellsContainer? = null
    var models: UIImageGeneratorModelsContainer? = null
    /**
     * Falls back to models when there are no arguments or the key is absent. Any other string
     * matches no branch below, so the grid gets no adapter and nothing is requested.
     */
    private var content: String = CONTENT_TYPE_MODELS
    /**
     * Set by selectSpell and showModelDetails just before a details sheet is shown, so
     * applyModelVersion targets the item that opened it.
     */
    var currentModel: UIImageGeneratorModel? = null

    override fun onStart() {
        super.onStart()
        // Runs in onStart because by then both the dialog and the inflated view exist, which
        // requireView needs.
        fullScreen(dialog, requireContext(), requireView(), 0.95F)
    }

    override fun onDestroy() {
        super.onDestroy()
        spells = null
        // After this, any use of binding throws, including flow callbacks that arrive late.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            content = it.getString(KEY_CONTENT_TYPE, CONTENT_TYPE_MODELS)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentViewAllSpellsAndModelsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both adapters are created whatever the content type, because the update flows below call
        // submitMyList on each one.
        spellsAdapter = ImageGenerationSpellsFullWidthAdapter(ArrayList(), this)
        modelsAdapter = ImageGenerationModelsFullWidthAdapter(ArrayList(), this)
        when (content) {
            CONTENT_TYPE_MODELS -> {
                binding.title.setText(R.string.Model)
                binding.viewsRV.apply {
                    adapter = modelsAdapter
                    val column = 2
                    layoutManager =
                        GridLayoutManager(requireContext(), column, RecyclerView.VERTICAL, false)
                }
                binding.category.visibility = View.GONE
            }

            CONTENT_TYPE_SPELLS -> {
                binding.title.setText(R.string.Spells)
                binding.viewsRV.apply {
                    adapter = spellsAdapter
                    val column = 2
                    layoutManager =
                        GridLayoutManager(requireContext(), column, RecyclerView.VERTICAL, false)
                }
                binding.category.visibility = View.VISIBLE
            }
        }
        // With an empty search box, reaching the end asks for the next unfiltered page. Otherwise
        // the current text is searched again, so paging through results goes through the search
        // call.
        binding.viewsRV.addOnScrollListener(PaginatedScrollListener(object : YoPaginationListener {
            override fun loadMore() {
                if (content == CONTENT_TYPE_MODELS) {
                    if (binding.searchView.text.isNullOrEmpty()) {
                        viewModel.loadMoreModels()
                    } else {
                        viewModel.searchModels(binding.searchView.text.toString())
                    }
                } else if (content == CONTENT_TYPE_SPELLS) {
                    if (binding.searchView.text.isNullOrEmpty()) {
                        viewModel.loadMoreSpells()
                    } else {
                        viewModel.searchSpells(binding.searchView.text.toString())
                    }
                }
            }
        }))
        binding.close.setOnClickListener {
            this@ViewAllSpellsAndModelsFragment.dismiss()
        }
        // Every settled text value goes to the search of the current type, including an empty
        // string when the box is cleared.
        binding.searchView.addDelayedListener(object : ITextChangeListener {
            override fun onTextChanged(value: String) {
                if (content == CONTENT_TYPE_MODELS) {
                    viewModel.searchModels(value)
                } else if (content == CONTENT_TYPE_SPELLS) {
                    viewModel.searchSpells(value)
                }
            }
        })
        binding.category.setOnClickListener {
            val listener = object : ISelectableDialogListener {
                override fun select(item: ISelectableItem) {
                    viewModel.onCategorySelected(item)
                }
            }
            // Categories come from the last spells container received. Until one arrives, the
            // dialog is built with an empty list.
            SelectableDialog.buildDialog(
                requireContext(),
                listener,
                spells?.categories ?: ArrayList()
            )
        }
        // Only one request runs, matching the content type; the other type's flows stay idle.
        launchOnStart(this) {
            if (content == CONTENT_TYPE_MODELS) {
                viewModel.getAllModels()
            } else if (content == CONTENT_TYPE_SPELLS) {
                viewModel.getAllSpells()
            }
        }
        // Full containers go through processSpells and processModels, while the update flows hand
        // ready lists straight to the adapters.
        collectSharedFlow(this, viewModel.uiSpellItemsFlow, this::processSpells)
        collectSharedFlow(this, viewModel.uiModelItemsFlow, this::processModels)
        collectSharedFlow(this, viewModel.uiUpdateSpellsStateFlow) {
            spellsAdapter.submitMyList(it)
        }
        collectSharedFlow(this, viewModel.uiUpdateModelStateFlow) {
            modelsAdapter.submitMyList(it)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The reset only happens when the host is ImageGenerationFragment. For models, the query
        // is cleared directly on the shared manager state. For spells, the parent's search is
        // re-run with an empty query while keeping the selected category.
        if (parentFragment is ImageGenerationFragment) {
            if (content == CONTENT_TYPE_MODELS) {
                ImageGenerationManager.getCurrentStateForUI().modelsContainer.lastSearchQuery =
                    "" // reset last search
            } else if (content == CONTENT_TYPE_SPELLS) {
                (parentFragment as ImageGenerationFragment).searchSpells(
                    "",
                    spells?.selectedCategory?.identifierAsString
                ) // reset last search
            }
        }
    }

    /**
     * Stores the container so the category dialog and onDismiss can read it, then mirrors its
     * query and category into the views.
     */
    private fun processSpells(spells: UIImageGeneratorSpellsContainer) {
        this.spells = spells
        binding.category.text = spells.selectedCategory.displayName as String
        binding.searchView.setText(spells.lastSearchQuery)
        // The filtered list is shown only when a query exists and likeSelected is false. For
        // example, query "cat" with likeSelected false shows filteredSpells, but the same query
        // with likeSelected true shows the full spells list.
        if (spells.lastSearchQuery.isEmpty() || spells.likeSelected) {
            spellsAdapter.refresh(spells.spells)
        } else {
            spellsAdapter.refresh(spells.filteredSpells)
        }
    }

    /**
     * Same rule as processSpells, but without a category. Models use filteredModels only for a
     * non-empty query when likeSelected is false.
     */
    private fun processModels(models: UIImageGeneratorModelsContainer) {
        this.models = models
        binding.searchView.setText(models.lastSearchQuery)
        if (models.lastSearchQuery.isEmpty() || models.likeSelected) {
            modelsAdapter.refresh(models.models)
        } else {
            modelsAdapter.refresh(models.filteredModels)
        }
    }

    /**
     * Copies the chosen version from the given model onto currentModel. Nothing happens if the
     * model has no selected version or currentModel is still null.
     */
    fun applyModelVersion(model: UIImageGeneratorModel) {
        model.selectedModelVersion?.let { modelVersion ->
            currentModel?.selectModelVersion(modelVersion)
        }
    }

    /**
     * Spells that need settings open the details sheet, passing their version and strength.
     * Otherwise the tap toggles the spell: a selected spell is removed with an error haptic, and
     * an unselected one is added with a tick.
     */
    override fun selectSpell(spell: UIImageGeneratorModel) {
        currentModel = spell
        if (spell.needToShowSettingsView) {
            LoraModelDetailsFragment.newInstance(
                spell.uuid,
                spell.selectedModelVersion?.uuid,
                spell.strength
            ).show(childFragmentManager, LoraModelDetailsFragment::class.simpleName)
        } else {
            if (spell.selected) {
                binding.root.hapticError()
                viewModel.removeSpell(spell)
            } else {
                binding.root.hapticTick()
                viewModel.onSpellSelected(spell)
            }
        }
    }

    /**
     * This sheet keeps no model selection of its own. The choice only takes effect when the host
     * is ImageGenerationFragment.
     */
    override fun selectModel(model: UIImageGeneratorModel) {
        if (parentFragment is ImageGenerationFragment) {
            (parentFragment as ImageGenerationFragment).onModelSelected(model)
        }
    }

    /**
     * Unlike the spell path, no strength is passed here, only the item and its selected version.
     */
    override fun showModelDetails(item: UIImageGeneratorModel) {
        currentModel = item
        LoraModelDetailsFragment.newInstance(
            item.uuid,
            item.selectedModelVersion?.uuid
        ).show(childFragmentManager, LoraModelDetailsFragment::class.simpleName)
    }

    companion object {
        const val KEY_CONTENT_TYPE = "KEY_CONTENT_TYPE"
        const val CONTENT_TYPE_SPELLS = "SPELLS"
        const val CONTENT_TYPE_MODELS = "MODELS"

        /**
         * The content string should be CONTENT_TYPE_SPELLS or CONTENT_TYPE_MODELS, since
         * onViewCreated only handles those two values.
         */
        @JvmStatic
        fun newInstance(content: String): ViewAllSpellsAndModelsFragment {
            return ViewAllSpellsAndModelsFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_CONTENT_TYPE, content)
                }
            }
        }
    }
}

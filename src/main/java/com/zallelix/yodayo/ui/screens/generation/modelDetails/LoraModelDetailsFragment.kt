/*
 * Loads a model in a bottom sheet from the KEY_MODEL_UUID argument. It picks the version from
 * KEY_MODEL_VERSION_UUID and overrides the strength only when KEY_STRENGTH was passed. Trigger
 * words chosen earlier for the same spell and version are restored from ImageGenerationManager's
 * spells container. showModel builds the rows for TriggerWordsAdapter, and the adapter's callbacks
 * (trigger word toggled, like, version changed) update the model held in the model field. The
 * model field stays null until loading succeeds, so select all and apply do nothing before then.
 */
package com.zallelix.yodayo.ui.screens.generation.modelDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zallelix.yodayo.databinding.FragmentLoraModelDetailsBinding
import com.zallelix.yodayo.rest.api.imageGeneration.YoImageGenerationRepository
import com.zallelix.yodayo.storages.imageGenerationManager.IGConstants
import com.zallelix.yodayo.storages.imageGenerationManager.ImageGenerationManager
import com.zallelix.yodayo.ui.customViews.TagItem
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel
import com.zallelix.yodayo.ui.model.imageGeneration.liked
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UIImageGenerationSettingsType
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSliderV2
import com.zallelix.yodayo.ui.model.imageGeneration.spell
import com.zallelix.yodayo.ui.model.imageGeneration.triggerWords
import com.zallelix.yodayo.ui.model.imageGeneration.triggerWords.UITriggerWordsContainer
import com.zallelix.yodayo.ui.model.imageGeneration.triggerWords.UITriggerWordsHeader
import com.zallelix.yodayo.ui.screens.generation.ImageGenerationFragment
import com.zallelix.yodayo.ui.screens.generation.spellConfiguration.ISpellConfigurationListener
import com.zallelix.yodayo.ui.screens.generation.spellConfiguration.TriggerWordsAdapter
import com.zallelix.yodayo.ui.screens.generation.viewAll.ViewAllSpellsAndModelsFragment
import com.zallelix.yodayo.yoUtils.showRestError
import kotlinx.coroutines.launch

/**
 * A model's details: its versions and like, and for a spell its strength and trigger words. Using
 * it puts the chosen version on the model the host remembered (applyModelVersion), then a spell
 * joins the selection with that strength and those trigger words, and a checkpoint is selected
 * with that version's defaults.
 */
class LoraModelDetailsFragment : BottomSheetDialogFragment(), ISpellConfigurationListener {

    private var _binding: FragmentLoraModelDetailsBinding? = null
    private val binding get() = _binding!!

    private val repository = YoImageGenerationRepository()

    lateinit var triggerWordsAdapter: TriggerWordsAdapter
    /**
     * Null until loadModel succeeds. Select all, trigger word toggles and apply all return early
     * while it is null.
     */
    private var model: UIImageGeneratorModel? = null
    /**
     * Created once and reused by later showModel calls, so changing the version keeps the strength
     * the user set.
     */
    private var strengthSlider: UISettingsSliderV2? = null

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLoraModelDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        triggerWordsAdapter = TriggerWordsAdapter(arrayListOf(), this)
        binding.triggerWordsRV.adapter = triggerWordsAdapter
        binding.triggerWordsRV.layoutManager = LinearLayoutManager(requireContext())

        binding.close.setOnClickListener { dismiss() }
        binding.applyBtn.setOnClickListener { apply() }
        binding.selectAll.setOnClickListener {
            val model = model ?: return@setOnClickListener
            // Selects every trigger word, or clears them when all are selected already.
            val all = model.triggerWords.flatMap { it.triggerWords }
            // For example, with three words and two selected, all three are selected. With all
            // three selected, all are cleared. With no words at all, false is passed.
            triggerWordsAdapter.processMultipleSpellSelection(!all.all { it.selected })
        }

        loadModel()
    }

    private fun loadModel() {
        // Without a model uuid nothing is requested and the sheet stays empty.
        val modelUUID = arguments?.getString(KEY_MODEL_UUID) ?: return
        binding.progress.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            val result = repository.getModelByUUID(modelUUID)
            _binding ?: return@launch
            // The progress is hidden on both success and error.
            binding.progress.visibility = View.GONE
            when (result) {
                is UIResultWrapper.Success -> {
                    val model = UIImageGeneratorModel(result.value)
                    model.selectModelVersionByUUID(arguments?.getString(KEY_MODEL_VERSION_UUID))
                    // containsKey is checked because getFloat returns 0f for a missing key. The
                    // loaded strength is replaced only when one was passed.
                    if (arguments?.containsKey(KEY_STRENGTH) == true) model.strength = arguments?.getFloat(KEY_STRENGTH) ?: model.strength
                    // Trigger words chosen before for this spell are chosen again.
                    val spellsContainer = ImageGenerationManager.getCurrentStateForUI().spellsContainer
                    (spellsContainer.spells + spellsContainer.filteredSpells)
                        .firstOrNull { it.uuid == model.uuid && it.selectedModelVersion?.uuid == model.selectedModelVersion?.uuid }
                        ?.let { model.selectedTriggerWords.addAll(it.selectedTriggerWords) }
                    // The model is stored only after its version, strength and trigger words are
                    // set, so callbacks see it complete.
                    this@LoraModelDetailsFragment.model = model
                    // Select all applies only to spells, since only spells show trigger words.
                    binding.selectAll.visibility = if (model.spell) View.VISIBLE else View.GONE
                    showModel(model)
                }
                is UIResultWrapper.Error -> showRestError(result.error)
            }
        }
    }

    /**
     * The model card, then for a spell the strength slider and its version's trigger words.
     */
    private fun showModel(model: UIImageGeneratorModel) {
        val items = arrayListOf<Any>(model)
        if (model.spell) {
            // The slider works in units scaled by STRENGTH_MULTIPLYER. It runs from 0 to
            // MAX_STRENGTH_VALUE times that factor, one factor per step, and starts from
            // model.strength only when first built.
            val slider = strengthSlider ?: UISettingsSliderV2(
                UIImageGenerationSettingsType.STRENGTH,
                value = model.strength,
                minValue = 0f,
                maxValue = IGConstants.MAX_STRENGTH_VALUE * IGConstants.STRENGTH_MULTIPLYER,
                step = IGConstants.STRENGTH_MULTIPLYER
            )
            strengthSlider = slider
            items.add(slider)
            // These are the trigger words of the selected version. The header is added only when
            // there are some.
            val triggerWords: ArrayList<UITriggerWordsContainer> = model.triggerWords
            if (triggerWords.isNotEmpty()) {
                items.add(UITriggerWordsHeader())
                items.addAll(triggerWords)
            }
        }
        // The whole list is replaced on each call, including after a version change.
        triggerWordsAdapter.refresh(items)
    }

    override fun onTriggerWordSelected(triggerWord: TagItem) {
        val model = model ?: return
        // Each toggle adds or removes the word's title in selectedTriggerWords, which addSpell
        // receives with the model on apply.
        if (triggerWord.selected) {
            model.selectedTriggerWords.add(triggerWord.title)
        } else {
            model.selectedTriggerWords.remove(triggerWord.title)
        }
    }

    override fun onLikeClick(model: UIImageGeneratorModel) {
        val uuid = model.uuid ?: return
        // The new like state is computed first, but the model is changed only if the request
        // succeeds.
        val like = !model.liked
        viewLifecycleOwner.lifecycleScope.launch {
            when (val result = repository.likeModel(uuid, like)) {
                is UIResultWrapper.Success -> model.liked(like)
                is UIResultWrapper.Error -> showRestError(result.error)
            }
        }
    }

    override fun onVersionSelected(model: UIImageGeneratorModel) {
        // The rows are rebuilt for the new version. The slider is reused, so its value stays.
        showModel(model)
    }

    private fun apply() {
        val model = model ?: return
        // Only these two hosts receive the version. With any other parent the manager is still
        // updated below.
        when (val host = parentFragment) {
            is ImageGenerationFragment -> host.applyModelVersion(model)
            is ViewAllSpellsAndModelsFragment -> host.applyModelVersion(model)
        }
        if (model.spell) {
            // The slider value is written to the model just before the spell is added. Without a
            // slider, the loaded strength is kept.
            strengthSlider?.let { model.strength = it.getCurrentValue() }
            ImageGenerationManager.addSpell(model)
        } else {
            ImageGenerationManager.selectModel(model, init = true)
        }
        (parentFragment as? ImageGenerationFragment)?.updatePrice()
        dismiss()
    }

    companion object {
        const val KEY_MODEL_UUID = "KEY_MODEL_UUID"
        const val KEY_MODEL_VERSION_UUID = "KEY_MODEL_VERSION_UUID"
        const val KEY_STRENGTH = "KEY_STRENGTH"

        @JvmStatic
        fun newInstance(modelUUID: String?, modelVersionUUID: String?, strength: Float? = null) =
            LoraModelDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_MODEL_UUID, modelUUID)
                    putString(KEY_MODEL_VERSION_UUID, modelVersionUUID)
                    // The strength key is written only when a value is given, which is what
                    // loadModel's containsKey check tests.
                    strength?.let { putFloat(KEY_STRENGTH, it) }
                }
            }
    }
}

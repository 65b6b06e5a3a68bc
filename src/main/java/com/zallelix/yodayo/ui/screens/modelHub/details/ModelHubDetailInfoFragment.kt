/*
 * Loads one model by the uuid in its arguments and shows it through ModelHubDetailAdapter. The
 * list holds the model itself, a general info section and, when there are any, a trigger words
 * header followed by the words. The loaded model is kept in model. Version taps reselect the
 * version on it and rebuild the list, while like and try it act on the model at the tapped
 * position. Try it hands the model to ImageGenerationManager, closes the sheet and then tells the
 * parent hub.
 */
package com.zallelix.yodayo.ui.screens.modelHub.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.FragmentModelHubDetailInfoBinding
import com.zallelix.yodayo.rest.api.imageGeneration.YoImageGenerationRepository
import com.zallelix.yodayo.storages.imageGenerationManager.ImageGenerationManager
import com.zallelix.yodayo.ui.customViews.TagItem
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel
import com.zallelix.yodayo.ui.model.imageGeneration.liked
import com.zallelix.yodayo.ui.model.imageGeneration.modelHubSettings
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingSection
import com.zallelix.yodayo.ui.model.imageGeneration.spell
import com.zallelix.yodayo.ui.model.imageGeneration.triggerWords
import com.zallelix.yodayo.ui.model.imageGeneration.triggerWords.UITriggerWordsHeader
import com.zallelix.yodayo.ui.screens.modelHub.ModelHubFragment
import com.zallelix.yodayo.yoUtils.showRestError
import kotlinx.coroutines.launch

/**
 * One model of the hub: its card (author, versions, likes), its general info and its version's
 * trigger words. "Try it" puts it on the generation screen: a checkpoint is selected, a spell
 * joins the selection.
 */
class ModelHubDetailInfoFragment : BottomSheetDialogFragment(), IModelHubDetailsListener {

    private var _binding: FragmentModelHubDetailInfoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private val repository = YoImageGenerationRepository()
    lateinit var detailAdapter: ModelHubDetailAdapter
    /**
     * Set only after a successful load; it stays null before that and after a failure.
     */
    private var model: UIImageGeneratorModel? = null

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentModelHubDetailInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        detailAdapter = ModelHubDetailAdapter(arrayListOf(), this)
        binding.modelInfoRV.adapter = detailAdapter
        binding.modelInfoRV.layoutManager = LinearLayoutManager(requireContext())
        binding.close.setOnClickListener { dismiss() }

        // Without a uuid the sheet stays empty and shows no spinner.
        val uuid = arguments?.getString(KEY_MODEL_UUID) ?: return
        binding.progress.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            val result = repository.getModelByUUID(uuid)
            // Nothing is shown if the view was destroyed during the request.
            _binding ?: return@launch
            binding.progress.visibility = View.GONE
            when (result) {
                is UIResultWrapper.Success -> {
                    val model = UIImageGeneratorModel(result.value)
                    // Picks the version the hub card showed; the version argument may be null.
                    model.selectModelVersionByUUID(arguments?.getString(KEY_MODEL_VERSION_UUID))
                    // Assigned only here, so version taps act once a load has succeeded.
                    this@ModelHubDetailInfoFragment.model = model
                    binding.title.text = model.title.get()
                    showModel(model)
                }
                is UIResultWrapper.Error -> showRestError(result.error)
            }
        }
    }

    private fun showModel(model: UIImageGeneratorModel) {
        // The model is the first item; the like and try-it handlers cast the item at the tapped
        // position to UIImageGeneratorModel.
        val items = arrayListOf<Any>(model)
        items.add(UISettingSection(R.drawable.ic_settings_24dp, R.string.General_info, null, model.modelHubSettings))
        val triggerWords = model.triggerWords
        // The header is added only with at least one trigger word, so a version without words
        // shows no empty section.
        if (triggerWords.isNotEmpty()) {
            items.add(UITriggerWordsHeader())
            items.addAll(triggerWords)
        }
        detailAdapter.refresh(items)
    }

    override fun onVersionClicked(position: Int, tag: TagItem) {
        // Before a successful load there is no model and the tap is ignored.
        val model = model ?: return
        model.selectModelVersionByUUID(tag.identifier)
        // The whole list is rebuilt so the info and trigger words match the newly selected
        // version.
        showModel(model)
    }

    override fun onLikeClicked(position: Int) {
        val model = detailAdapter.items[position] as UIImageGeneratorModel
        val uuid = model.uuid ?: return
        // The new state is the opposite of the current one, read before the request.
        val like = !model.liked
        viewLifecycleOwner.lifecycleScope.launch {
            // The model is marked only once the request succeeds; a failure leaves it as it was.
            when (val result = repository.likeModel(uuid, like)) {
                is UIResultWrapper.Success -> model.liked(like)
                is UIResultWrapper.Error -> showRestError(result.error)
            }
        }
    }

    /**
     * The like counter likes as the heart does.
     */
    override fun onLikeStatsClicked(position: Int) {
        onLikeClicked(position)
    }

    override fun onTryItClicked(position: Int) {
        val model = detailAdapter.items[position] as UIImageGeneratorModel
        // A spell joins those already added; any other model becomes the selected one.
        if (model.spell) {
            ImageGenerationManager.addSpell(model)
        } else {
            ImageGenerationManager.selectModel(model)
        }
        // Read before dismiss; the hub is told only after the sheet has closed.
        val hub = parentFragment as? ModelHubFragment
        dismiss()
        hub?.onModelTried()
    }

    companion object {
        /**
         * Argument keys read in onViewCreated; newInstance writes both.
         */
        const val KEY_MODEL_UUID = "KEY_MODEL_UUID"
        const val KEY_MODEL_VERSION_UUID = "KEY_MODEL_VERSION_UUID"

        @JvmStatic
        fun newInstance(modelUUID: String, modelVersionUUID: String?) = ModelHubDetailInfoFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_MODEL_UUID, modelUUID)
                putString(KEY_MODEL_VERSION_UUID, modelVersionUUID)
            }
        }
    }
}

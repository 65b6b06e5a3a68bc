/*
 * Wraps a fetched YoModel as observable UI state for a model card: title, description, tags,
 * preview image, version name, and like and generation counters. Construction fills these from the
 * model and selects its first version. select toggles the highlighted look, and selectModelVersion
 * or selectModelVersionByUUID change the chosen version, which drives the preview image and
 * version name. Control-net info is attached later through fillControlNetInfo, and
 * isControlTypeSupported answers false until then.
 */
package com.zallelix.yodayo.ui.model.imageGeneration

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.zallelix.yodayo.R
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoControlTypesResponse
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoModel
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoModelVersion
import com.zallelix.yodayo.rest.api.imageGeneration.model.getModelTypeAsEnum
import com.zallelix.yodayo.rest.api.imageGeneration.model.isControlTypeSupported
import com.zallelix.yodayo.rest.api.imageGeneration.model.sdxl
import com.zallelix.yodayo.ui.customViews.TagItem
import com.zallelix.yodayo.ui.model.modelHub.UIModelAuthor
import com.zallelix.yodayo.ui.model.posts.UIMediaAction
import com.zallelix.yodayo.ui.model.posts.UIMediaActionType
import kotlin.random.Random

class UIImageGeneratorModel(model: YoModel) {
	
	val title = ObservableField("")
	val titleTextColor = ObservableInt(R.color.text_primary)
	val description = ObservableField("")
	val image = ObservableField<String?>()
	
	val selectedBorderVisibility = ObservableInt(View.GONE)
	val selectedBorderWidth = ObservableInt(0)
	val elevation = ObservableInt(0)
	var selected = false
	
	val tags = arrayListOf<TagItem>()
	val versionVisibility = ObservableInt(View.GONE)
	val versionName = ObservableField("")
	
	val loraModelType = ObservableInt(R.string.empty)
	
	val sdxlVisible = ObservableInt(View.GONE)
	
	val triggerWordCount = 4
	
	var selectedModelVersion: YoModelVersion? = null
	
	/**
	 * This set is handed to every trigger-word container built from this model, so picks made in
	 * any of them land in this one set.
	 */
	val selectedTriggerWords = hashSetOf<String>()
	/**
	 * Default weight sent with extraNetwork.
	 */
	var strength = 0.7f
	
	val likeState = UIMediaAction(UIMediaActionType.LIKE, 0, false)
	
	val uuid = model.uuid
	
	/**
	 * Random for each instance, so two wrappers of the same model get different ids, and a
	 * recreated wrapper gets a new one.
	 */
	val displayId = Random.nextLong()
	
	val raw = model
	
	/**
	 * Lowercased name and display name joined by " $". A name "Foo" with display name "Bar" gives
	 * "foo $bar", and a null display name is appended as the text "null".
	 */
	var searchIndex: String = ("${model.name} $" + model.display_name).lowercase()
	
	init {
		
		// likeState starts with a count of 0 and is then given the model's liked flag, with null
		// treated as not liked.
		this.likeState.makeAction(model.liked ?: false)
	}
	
	val author = UIModelAuthor(model)
	val interactedLikeState = UIMediaAction(UIMediaActionType.LIKE, model.likes, model.liked)
	val generationCountState = UIMediaAction(UIMediaActionType.GENERATION, model.image_count)
	
	/**
	 * Runs after the fields above because initializers run in declaration order.
	 * setupDefaultModelVersion must come before the sdxl line, which reads selectedModelVersion.
	 */
	init {
		
		model.hashtags?.let { hashtags -> tags.addAll(hashtags.map { TagItem(it, it) }) }
		
		loraModelType.set(model.getModelTypeAsEnum.title)
		
		model.display_name?.let { title.set(it) }
		
		setupDefaultModelVersion()
		
		model.description?.let { description.set(it) }
		
		
		sdxlVisible.set(if (selectedModelVersion?.sdxl == true) View.VISIBLE else View.GONE)
		
	}
	
	/**
	 * A selected card gets a visible border of width 4, the primary title colour, elevation 8 and
	 * a visible version. Deselecting restores the values the fields start with.
	 */
	fun select(selected: Boolean){
		
		this.selected = selected
		
		when {
			selected -> {
				this.selectedBorderVisibility.set(View.VISIBLE)
				this.selectedBorderWidth.set(4)
				this.titleTextColor.set(R.color.primary)
				this.elevation.set(8)
				
				this.versionVisibility.set(View.VISIBLE)
				
			}
			!selected -> {
				this.selectedBorderVisibility.set(View.GONE)
				this.selectedBorderWidth.set(0)
				this.titleTextColor.set(R.color.text_primary)
				this.elevation.set(0)
				
				this.versionVisibility.set(View.GONE)
			}
		}
		
	}
	
	//устанавливаем только первую версии модели
	fun setupDefaultModelVersion(){
		// If the model has no versions, nothing is selected and selectedModelVersion keeps
		// whatever it held before.
		raw.model_versions?.firstOrNull()?.let { model_version ->
			selectModelVersion(model_version)
		}
	}
	
	/**
	 * A null uuid, or one that matches no version, falls back to the first version.
	 */
	fun selectModelVersionByUUID(uuid: String?){
		
		if(uuid == null){
			setupDefaultModelVersion()
			return
		}
		
		raw.model_versions?.firstOrNull { modelVersion ->
			modelVersion.uuid == uuid
		}?.let { foundedModelVersion ->
			selectModelVersion(foundedModelVersion)
		} ?: run {
			setupDefaultModelVersion()
		}
		
	}
	
	fun getModelVersionByUUID(uuid: String): YoModelVersion? = raw.model_versions?.firstOrNull { it.uuid == uuid }
	
	
	fun selectModelVersion(modelVersion: YoModelVersion){
		selectedModelVersion = modelVersion
		// The image and version name are only overwritten when present, so a version without
		// photos keeps the previous version's picture.
		modelVersion.photos?.firstOrNull()?.url?.let {
			this.image.set(it)
		}
		modelVersion.name?.let { versionName.set(it) }
	}
	
	
	var controlNet: YoControlTypesResponse? = null
	
	fun fillControlNetInfo(controlNet: YoControlTypesResponse){
		this.controlNet = controlNet
	}
	
	fun isControlTypeSupported(controlType: String?) = this.controlNet?.isControlTypeSupported(controlType) ?: false
	
	fun getVersionsAsTags(): ArrayList<TagItem>{
		
		val tagList = arrayListOf<TagItem>()
		
		// The label falls back from display_name to name to an empty string. Only the tag whose
		// uuid matches the selected version is marked selected.
		raw.model_versions?.forEach { version ->
			tagList.add(
				TagItem(version.display_name ?: version.name ?: "", version.uuid, (version.uuid == selectedModelVersion?.uuid))
			)
		}
		
		return tagList
		
	}
	
	fun liked(liked: Boolean){
		// Writes the flag into the raw model as well, so the liked extension property reads the
		// new value.
		this.raw.liked = liked
		this.likeState.makeAction(liked)
		this.interactedLikeState.makeAction(liked)
	}
}

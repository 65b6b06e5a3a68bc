/*
 * Read-only extension properties that derive request and display values from a
 * UIImageGeneratorModel, mostly from its selected version. Each read is recomputed, so it reflects
 * the latest version selection. With no selected version, extraNetwork carries null version
 * fields, negativePrompt is empty, triggerWords is empty and negative is false.
 */
@file:JvmName("UIImageGeneratorModelKt")

package com.zallelix.yodayo.ui.model.imageGeneration

import com.zallelix.yodayo.R
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoExtraNetwork
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoTriggerWordGroup
import com.zallelix.yodayo.ui.model.UITitleSubtitle
import com.zallelix.yodayo.ui.model.imageGeneration.triggerWords.UITriggerWordsContainer
import com.zallelix.yodayo.yoUtils.parseDateTo_MMMdd_yyyy

/**
 * Built from the selected version's display name and uuid, the model uuid and the model's current
 * strength.
 */
val UIImageGeneratorModel.extraNetwork
	get() =
		YoExtraNetwork(this.selectedModelVersion?.display_name, this.uuid, this.selectedModelVersion?.uuid, this.strength)

val UIImageGeneratorModel.negativePrompt
	get() =
		this.selectedModelVersion?.negative_prompt ?: ""

val UIImageGeneratorModel.identifier
	get() =
		this.raw.name

val UIImageGeneratorModel.triggerWords: ArrayList<UITriggerWordsContainer>
	get(){
		val trigger_word_groups = arrayListOf<UITriggerWordsContainer>()
		
		// Uses the version's groups when it has any. Otherwise it wraps a non-empty flat
		// trigger_words list in a single group with a null first argument. Every container shares
		// the model's selectedTriggerWords set.
		if(this.selectedModelVersion?.trigger_word_groups.isNullOrEmpty()){
			// если trigger_word_groups пустой
			this.selectedModelVersion?.trigger_words.takeIf { !it.isNullOrEmpty() }?.let {
				trigger_word_groups.add(UITriggerWordsContainer(YoTriggerWordGroup(null, it), this.selectedTriggerWords))
			}
		}else{
			this.selectedModelVersion?.trigger_word_groups?.forEach {
				trigger_word_groups.add(UITriggerWordsContainer(it, this.selectedTriggerWords))
			}
		}
		
		return trigger_word_groups
	}

val UIImageGeneratorModel.negative
	get() =
		this.selectedModelVersion?.is_negative == true


/**
 * True for every model type except "checkpoint", including a null type.
 */
val UIImageGeneratorModel.spell
	get() =
		this.raw.model_type != "checkpoint"

/**
 * False only for "textual_inversion".
 */
val UIImageGeneratorModel.needToShowSettingsView
	get() =
		this.raw.model_type != "textual_inversion"


val UIImageGeneratorModel.liked
	get() =
		this.raw.liked ?: false


/**
 * Each row is added only when its value exists, so the result can hold zero, one or two items. A
 * creation date whose parse gives null is skipped.
 */
val UIImageGeneratorModel.modelHubSettings: ArrayList<UITitleSubtitle>
	get(){
		val items = arrayListOf<UITitleSubtitle>()
		
		this.selectedModelVersion?.base_model?.let {
			items.add(UITitleSubtitle(R.string.Base_model, it.name))
		}
		
		this.raw.created_at?.parseDateTo_MMMdd_yyyy()?.let {
			items.add(UITitleSubtitle(R.string.Uploaded, it))
		}
		
		return items
	}

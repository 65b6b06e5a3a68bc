package com.zallelix.yodayo.rest.api.imageGeneration.model

import com.zallelix.yodayo.rest.api.user.model.YoPhoto
import com.zallelix.yodayo.storages.imageGenerationManager.IGConstants
import com.zallelix.yodayo.ui.model.UISelectableTitle
import com.zallelix.yodayo.ui.model.imageGeneration.UIControlNetTypeSettings
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UIImageGenerationSettingsType
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSelector
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSlider

/**
 * One ControlNet control type.
 */
data class YoControlNetType(
    val name: String?,
    val display_name: String?,
    val description: String?,
    val modules: List<String>?,
    val models: List<String>?,
    val photos: List<YoPhoto>?,
    val has_processor_output: Boolean?
)

/**
 * The display name, falling back to the name or an empty text.
 */
val YoControlNetType.titleForUI: String
    get() = display_name ?: name ?: ""

/**
 * Returns the thumbnail image for [YoControlNetType.photos].
 */
val YoControlNetType.thumbnailPhoto: YoPhoto?
    get() = photos?.find { it.photo_type == "thumbnail" }

/**
 * Returns the information image for [YoControlNetType.photos].
 */
val YoControlNetType.informationPhoto: YoPhoto?
    get() = photos?.find { it.photo_type == "information" }

/**
 * Returns all default UI settings for a [YoControlNetType]
 *
 * @return a [ArrayList] with all default UI settings
 *
 * @see [ArrayList]
 */
val YoControlNetType.getDefaultUISettings: ArrayList<Any>
    get() = ArrayList<Any>().apply {
        // A null or empty modules list adds no preprocessor selector. Each module string is both
        // the key and the title of its item.
        modules?.let {
            if (it.isNotEmpty()) add(
                UISettingsSelector(
                    UIImageGenerationSettingsType.CN_PREPROCESSOR,
                    selectableValues = ArrayList(it.map { module -> UISelectableTitle(module, module) })
                )
            )
        }

        models?.let {
            if (it.isNotEmpty()) add(
                UISettingsSelector(
                    UIImageGenerationSettingsType.CN_MODELS,
                    selectableValues = ArrayList(it.map { model -> UISelectableTitle(model, model) })
                )
            )
        }

        // The type settings and the weight slider are always added, so the list holds two to four
        // entries in this order.
        add(UIControlNetTypeSettings(this@getDefaultUISettings))
        // Weight defaults to 20 out of a maximum of 40.
        add(
            UISettingsSlider(
                UIImageGenerationSettingsType.WEIGHT, value = IGConstants.CN_WEIGHT_DEFAULT, maxValue = IGConstants.CN_WEIGHT_MAX
            )
        )
    }

/**
 * Returns all UI settings for a [YoControlNetType], filled with the given [settings], [module], [model] and [weight]
 *
 * @return a [ArrayList] with the UI settings set by the given data
 *
 * @see [ArrayList]
 */
fun YoControlNetType.getSettingsWithData(
    settings: UIControlNetTypeSettings,
    module: String?,
    model: String?,
    weight: Int?
): ArrayList<Any> =
    ArrayList<Any>().apply {
        modules?.let {
            // A null or empty module leaves the selector without a selection rather than selecting
            // an empty title.
            if (it.isNotEmpty()) add(
                UISettingsSelector(
                    UIImageGenerationSettingsType.CN_PREPROCESSOR,
                    selectableValues = ArrayList(it.map { module -> UISelectableTitle(module, module) }),
                    if (module.isNullOrEmpty()) null else UISelectableTitle(module, module)
                )
            )
        }

        models?.let {
            if (it.isNotEmpty()) add(
                UISettingsSelector(
                    UIImageGenerationSettingsType.CN_MODELS,
                    selectableValues = ArrayList(it.map { model -> UISelectableTitle(model, model) }),
                    if (model.isNullOrEmpty()) null else UISelectableTitle(model, model),
                )
            )
        }

        // Created from this type first, then overwritten with the given settings before it is
        // added.
        UIControlNetTypeSettings(this@getSettingsWithData).also {
            it.update(settings)
            add(it)
        }
        // A null weight falls back to 20, the same default that getDefaultUISettings uses.
        add(
            UISettingsSlider(
                UIImageGenerationSettingsType.WEIGHT,
                value = weight ?: IGConstants.CN_WEIGHT_DEFAULT,
                maxValue = IGConstants.CN_WEIGHT_MAX
            )
        )
    }

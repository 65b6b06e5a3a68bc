package com.zallelix.yodayo.ui.model.imageGeneration.settings

import androidx.databinding.ObservableField

/**
 * A number field (the seed). currentValue is what the user entered; originValue is the value of
 * the image the settings came from, if any.
 */
class UISettingsInput(
    val type: UIImageGenerationSettingsType,
    uiValue: Long,
    val originValue: Long?
) {
    var currentValue: Long = uiValue
    val title = type.title
    val value = ObservableField(uiValue.toString())

    fun setValue(newValue: Long) {
        currentValue = newValue
        value.set(newValue.toString())
    }
}

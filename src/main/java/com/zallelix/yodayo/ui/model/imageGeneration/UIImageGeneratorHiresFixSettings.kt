/*
 * Observable state for the hires-fix row, holding its icon, title, description, colour and
 * settings text. enableSettings shows the given description and settings in the primary colour.
 * disableSettings shows "Off" in the details colour and hides the settings.
 */
package com.zallelix.yodayo.ui.model.imageGeneration

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.zallelix.yodayo.R

class UIImageGeneratorHiresFixSettings {

    val icon = ObservableInt(R.drawable.ic_menu_generation_active_24dp)
    val title = ObservableInt(R.string.Hires_fix)
    val description = ObservableField<String>("")
    val descriptionColor = ObservableInt(R.color.primary)
    val settingsVisibility = ObservableInt(View.VISIBLE)
    val settingsText = ObservableField<String>("")

    /**
     * The init block runs after the property initializers, so a new instance starts in the off
     * state even though the fields begin as primary and visible.
     */
    init {
        disableSettings()
    }

    fun enableSettings(description : String, settings : String) {
        this.description.set(description)
        descriptionColor.set(R.color.primary)
        settingsVisibility.set(View.VISIBLE)
        settingsText.set(settings)
    }

    /**
     * settingsText is not cleared, only hidden.
     */
    fun disableSettings() {
        description.set("Off")
        descriptionColor.set(R.color.text_details)
        settingsVisibility.set(View.GONE)
    }


}

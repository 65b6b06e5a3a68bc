/*
 * Wraps one YoTextToImage result as bindable fields for a history list row, filling them once in
 * the constructor from the raw record. Nothing here listens for later changes to raw, so a changed
 * record needs a new instance. A failed result hides the save button and shows a short status
 * text. The enhance icon appears only when high-resolution generation was enabled.
 */
package com.zallelix.yodayo.ui.model.imageGeneration.history

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import com.zallelix.yodayo.R
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoTextToImage
import com.zallelix.yodayo.rest.api.imageGeneration.model.canUseForCharacter
import com.zallelix.yodayo.rest.api.imageGeneration.model.originUrl
import com.zallelix.yodayo.rest.api.imageGeneration.model.success
import com.zallelix.yodayo.rest.api.imageGeneration.model.status
import com.zallelix.yodayo.rest.api.imageGeneration.model.timeFromCreated

class UIImageGenerationHistory(val raw: YoTextToImage) {

    val rootVisibility = ObservableInt(View.VISIBLE)

    val prompt = ObservableField<String>("")
    val image = ObservableField<String>("")
    val date = ObservableField<String>("")
    val model = ObservableField<String>("")
    val status = ObservableInt(R.string.empty)
    val statusVisibility = ObservableInt(View.GONE)
    val enhanceIconVisibility = ObservableInt(View.GONE)
    val saveButtonVisibility = ObservableInt(View.VISIBLE)
    val reuseButtonVisibility = ObservableInt(View.VISIBLE)

    val canUseForCharacterCreation = raw.canUseForCharacter
    val uuid = raw.uuid

    init {
        prompt.set(raw.prompt)
        image.set(raw.originUrl)
        raw.timeFromCreated?.let { date.set(it) }
        model.set(raw.model_display_name)

        if (raw.success) statusVisibility.set(View.GONE)
        else {
            saveButtonVisibility.set(View.GONE)
            statusVisibility.set(View.VISIBLE)
            status.set(raw.status.shortDescription)
        }

        // enable_hr is nullable, so the explicit true check treats null the same as false and
        // hides the icon.
        if (raw.enable_hr == true) {
            enhanceIconVisibility.set(View.VISIBLE)
        } else enhanceIconVisibility.set(View.GONE)
    }
}

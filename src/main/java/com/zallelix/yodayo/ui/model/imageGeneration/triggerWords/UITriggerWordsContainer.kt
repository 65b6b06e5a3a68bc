/*
 * Turns one trigger-word group from the API into bindable UI state: a title with its visibility,
 * and one TagItem per trigger word, pre-selected when that word's name is in alreadySelected.
 */
package com.zallelix.yodayo.ui.model.imageGeneration.triggerWords

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoTriggerWordGroup
import com.zallelix.yodayo.ui.customViews.TagItem

class UITriggerWordsContainer(
    val raw: YoTriggerWordGroup,
    val alreadySelected: HashSet<String>,
) {

    val title = ObservableField("")
    val titleVisibility = ObservableInt(View.GONE)

    val triggerWords = arrayListOf<TagItem>()

    init {
        // A null or empty name keeps the title empty and hidden; any other name is set and shown.
        if (raw.name.isNullOrEmpty()) {
            titleVisibility.set(View.GONE)
        } else {
            title.set(raw.name)
            titleVisibility.set(View.VISIBLE)
        }
        // A null trigger_words list leaves triggerWords empty.
        raw.trigger_words
            ?.forEach {
                triggerWords.add(
                    TagItem(
                        title = it.name ?: "",
                        selected = alreadySelected.contains(it.name),
                    )
                )
            }
    }
}

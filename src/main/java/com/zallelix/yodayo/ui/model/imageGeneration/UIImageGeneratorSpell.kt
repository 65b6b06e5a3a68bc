/*
 * Wraps a spell for display, copying its name, image and category into observables for data
 * binding and building a lowercase search string. The select call switches the border, border
 * width and title colour between their selected and unselected values. Deselecting also clears the
 * chosen trigger words.
 */
package com.zallelix.yodayo.ui.model.imageGeneration

import android.view.View

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import com.zallelix.yodayo.R
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoSpell
import com.zallelix.yodayo.rest.api.imageGeneration.model.getTriggerWordsCount

import java.util.HashSet

import kotlin.random.Random

class UIImageGeneratorSpell(spell: YoSpell) {
    val title = ObservableField("")
    val titleTextColor = ObservableInt(R.color.text_primary)
    val image = ObservableField<String>()
    val categoryVisibility = ObservableInt(View.GONE)
    val categoryTitle = ObservableField("")
    val selectedBorderVisibility = ObservableInt(View.GONE)
    val selectedBorderWidth = ObservableInt(0)
    val selectedTriggerWords = HashSet<String>()
    var strength = 0.7f
    val raw = spell
    /**
     * The id is random for each wrapper, so two wrappers of the same spell get different ids.
     */
    val displayId = Random.nextLong()
    /**
     * Kotlin writes null fields as "null" here. For example, display name "Foo", name "bar" and a
     * null category give "foo bar null".
     */
    val searchIndex = "${spell.display_name} ${spell.name} ${spell.category}".lowercase()
    val triggerWordCount = spell.getTriggerWordsCount()
    var selected = false


    init {
        spell.display_name?.also { title.set(it) }
        spell.image_url?.also { image.set(it) }
        spell.category?.also {
            categoryVisibility.set(View.VISIBLE)
            categoryTitle.set(it.uppercase())
        } ?: run {
            categoryVisibility.set(View.GONE)
        }
    }


    fun select(selected: Boolean) {
        this.selected = selected
        when {
            selected -> {
                selectedBorderVisibility.set(View.VISIBLE)
                selectedBorderWidth.set(4)
                titleTextColor.set(R.color.primary)
            }
            !selected -> {
                selectedBorderVisibility.set(View.GONE)
                selectedBorderWidth.set(0)
                titleTextColor.set(R.color.text_primary)
                // Trigger word choices are dropped on deselection, so selecting the spell again
                // starts with an empty set.
                selectedTriggerWords.clear()
            }
        }
    }
}

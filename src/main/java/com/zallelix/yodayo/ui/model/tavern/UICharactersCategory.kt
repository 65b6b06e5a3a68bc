/*
 * Binding model for a selectable category chip. It can be built from an image-model category, from
 * a tavern character category, or from a plain title. The NSFW badge comes from the nsfw flag
 * through processNSFW. Selection always goes through select and deselect, which keep the
 * background drawable matching the selected flag.
 */
package com.zallelix.yodayo.ui.model.tavern

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import com.zallelix.yodayo.R
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoModelCategory
import com.zallelix.yodayo.rest.api.tavern.model.YoTavernCharacterCategory

import kotlin.random.Random

class UICharactersCategory {

    val title = ObservableField<String>()
    val nsfwVisibility = ObservableInt(View.GONE)
    val background = ObservableInt(R.drawable.bg_base_rounded_corners)
    val displayId = Random.nextLong()

    var selected = false
    var nsfw = false
    var placeholder = false

    /**
     * The cast throws if displayName is null or not a String. Model categories are never marked
     * NSFW.
     */
    constructor(raw: YoModelCategory) {
        title.set(raw.displayName as String)
        nsfw = false
        processNSFW()
    }

    constructor(raw: YoTavernCharacterCategory) {
        raw.name?.let { title.set(it) }
        // A null nsfw flag is read as false, which hides the badge.
        nsfw = raw.nsfw ?: false
        processNSFW()
    }

    /**
     * Only this constructor sets placeholder. It uses select or deselect, so the bordered
     * background matches the initial state.
     */
    constructor(title: String, isSelected: Boolean) {
        this.title.set(title)
        placeholder = true
        nsfwVisibility.set(View.GONE)
        if (isSelected) {
            select()
        } else if (!isSelected) {
            deselect()
        }
    }

    private fun processNSFW() {
        if (nsfw) nsfwVisibility.set(View.VISIBLE)
        else nsfwVisibility.set(View.GONE)
    }

    /**
     * Toggles the selection: a selected chip loses its border, and an unselected one gains it.
     */
    fun changeState() {
        if (selected) deselect()
        else if (!selected) select()
    }

    fun select() {
        selected = true
        background.set(R.drawable.bg_base_rounded_corners_with_border)
    }

    fun deselect() {
        selected = false
        background.set(R.drawable.bg_base_rounded_corners)
    }
}

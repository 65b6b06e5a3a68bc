package com.zallelix.yodayo.ui.screens.tavern.characterCreation.adapter

import android.view.View
import com.zallelix.yodayo.ui.screens.tavern.characterCreation.CharacterCreationStep

/**
 * One text field of the summary (title and content) with the step that edits it. Only the name
 * row shows the avatar, which its avatar step edits.
 */
class UISummaryField(
    val avatarVisibility: Int = View.GONE,
    val avatarUrl: String? = null,
    val title: Int,
    val content: String,
    val stateRef: CharacterCreationStep,
    val avatar: CharacterCreationStep.Avatar? = null
) {
    constructor(name: Int, fieldValue: String, stateRef: CharacterCreationStep) :
            this(title = name, content = fieldValue, stateRef = stateRef)

    var expanded = false
}

/*
 * Gets the summary screen's taps: which step to reopen for editing, and the chosen public/private
 * status.
 */
package com.zallelix.yodayo.ui.screens.tavern.characterCreation.adapter

import com.zallelix.yodayo.ui.screens.tavern.characterCreation.CharacterCreationStep

interface ICharacterCreationSummaryListener {

    fun onSummaryEditClick(step: CharacterCreationStep)
    fun onPublishingStatusChanged(isPublic: Boolean)

}

/*
 * Receives the taps that a character list row reports, each with the tapped UICharacter.
 */
package com.zallelix.yodayo.ui.screens.tavern.characters.adapters

import com.zallelix.yodayo.ui.model.tavern.UICharacter

interface ICharacterListener {
    fun onCharacterClick(character: UICharacter)
    fun showCharacterMenu(character: UICharacter)
    fun likeClick(item: UICharacter)
}
